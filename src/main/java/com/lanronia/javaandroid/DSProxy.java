package com.lanronia.javaandroid;

/**
 * DSProxy has no fields or methods of its own outside the nested class below, so none of the code
 * here needs a DSProxy instance.
 */
public class DSProxy {
   /**
    * Because this class is static, it can be created without an enclosing DSProxy object. It
    * inherits everything else from DSAdmin, so any members used here that are not declared below
    * come from there.
    */
   public static class TServerMethods1 extends DSAdmin{
      /**
       * None of these fields is final or has an initializer, so by Java's default each one is null
       * until code assigns it. Any reader must assign the field first or handle null. The fields
       * are per instance, so separate TServerMethods1 objects never share an array.
       */
      private DSRESTParameterMetaData[] TServerMethods1_EchoString_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ReverseString_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ConcatString_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ABCD_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetDateTime_Metadata;
      /**
       * A Ver2 method has its own field, separate from the unsuffixed one. Assigning or changing
       * one version's array leaves the other untouched, so each version must be set up on its own.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetDataVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetDataVersion_Metadata;
      /**
       * CBLGetCardDetails is a different name from GetCardDetails further down. It has its own
       * array and is not one of the GetCardDetails versions.
       */
      private DSRESTParameterMetaData[] TServerMethods1_CBLGetCardDetails_Metadata;
      /**
       * The method part of this name contains an underscore. Splitting field names on "_"
       * therefore gives four pieces here rather than three, so any code that parses these names
       * cannot assume a fixed count.
       */
      private DSRESTParameterMetaData[] TServerMethods1_CBL_GetShoutsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPendingCount_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetMyScoresXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetMyScoresXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPacksXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAllSubjectsVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAllSubjects_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsJSON_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectStdInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBoardAndClassVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBoardAndClass_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetChaptersXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetChaptersXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetImageVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetImage_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCardsVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCards_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCardsXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCardsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetFlashCardVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetFlashCard_Metadata;
      /**
       * GetCardDetails has four fields: the unsuffixed one plus Ver2, Ver3 and Ver4. These are
       * four independent arrays. Removing or reassigning one does not affect the other three.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer2_Metadata;
      /**
       * The version suffix sits between the method name and _Metadata. For example, GetCardDetails
       * with Ver3 becomes TServerMethods1_GetCardDetailsVer3_Metadata.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer4_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCardDetails_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPacksXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackNameVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackName_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizCardsXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizCardsXML_Metadata;
      /**
       * GetQuizRandCardsXML has no Ver2 counterpart, unlike GetQuizCardsXML just above. Not every
       * method here comes in more than one version.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizRandCardsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_IsSystemUserVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_IsSystemUser_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGMTDateTime_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ConvertDateTime_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_DSServerModuleCreate_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_DSServerModuleDestroy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBoardKeyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBoardKey_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammerNickNameVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammerNickName_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetStandardKeyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetStandardKey_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCityNamesVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCityNames_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetStateNamesVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetStateNames_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAppVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackNameVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackName_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnCardTypeVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnCardType_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetActivitiesXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetActivitiesXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXMLVer2_Metadata;
      /**
       * GetSubjectScoresXML has Ver2 and Ver3 fields in addition to the unsuffixed one. The same
       * three-field pattern appears for GetScoresXML, GetProfileInfo, RegisterCrammerDevice,
       * GetFTPDetails, CreateGang, ShoutAddBuddy, AddBuddy and ShoutQuestionAnswered.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXMLVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GeneratePassword_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ConnectToFBVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ConnectToFB_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_LinkToFBVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_LinkToFB_Metadata;
      /**
       * ConnectToGoogle has only an unsuffixed field. ConnectToFB, just above it, has both an
       * unsuffixed field and a Ver2 field.
       */
      private DSRESTParameterMetaData[] TServerMethods1_ConnectToGoogle_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetScoresXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetScoresXMLVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetScoresXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPackInfoVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPackInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfoVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfoVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfo_Metadata;
      /**
       * The fields from here to the end of the class, like those above, are plain declarations.
       * Their position in the source does not tie them to any index or order at run time.
       */
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizCategoriesXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SetQuizCategories_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SetPackRating_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RegisterCrammerDeviceVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RegisterCrammerDeviceVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RegisterCrammerDevice_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammerKey_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetFTPDetailsVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetFTPDetailsVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetFTPDetails_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SignUpVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SignUp_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ResendSysPwdVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ResendSysPwd_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SendEmailConfirmationVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SendEmailConfirmation_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ChangePasswordVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ChangePassword_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SendForgotPwdMailVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SendForgotPwdMail_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammersActXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammersActXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SubmitJSONObjArrayVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SubmitJSONObjArray_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetJSONObjectVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetJSONObject_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SubmitScoresVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SubmitScores_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSearchedLearnPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetSearchedQuizPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetTrendingLearnPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetTrendingQuizPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetRecentLearnPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetRecentQuizPacksXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetMyGamesField_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddManyToGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddManyToGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddToGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddToGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddCardToCrammerAttackList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RemoveCardFromCrammerAttackList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetCrammerPackActivities_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddCardToGameAttack_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ClearAttackList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddRandomCards_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAttackListChoices_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetRandomAttackListChoices_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_CreateGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_CreateGangVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_CreateGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RemoveFromGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RemoveFromGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangListVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetInvitedGangMembersVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetInvitedGangMembers_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangMembersVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangMembers_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ChangeGangAvatarVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ChangeGangAvatar_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_LeaveGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_LeaveGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangInfoVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGangInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBuddyListVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBuddyList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddBuddyVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AddBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InviteBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InviteBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AcceptBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AcceptBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_DeclineBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_DeclineBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RemoveBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_RemoveBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShootQuestionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShootQuestion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnswered_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AttackQuestionAnswered_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetImageURL_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGameInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGameSessionInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InitiateGame_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GameTerminated_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBuddyProfileVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetBuddyProfile_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyToGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyToGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SearchBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SearchBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyToGang_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AcceptGameRequest_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetMyGameScores_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetMyGameDetails_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetScreamsXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetScreamsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InsertShoutsVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InsertShouts_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetNewShoutsCountVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetNewShoutsCount_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetShoutsXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetShoutsXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetAttackInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SetProfileInfoVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_SetProfileInfo_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_StartLearnActivityVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_StartLearnActivity_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_EndLearnActivityVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_EndLearnActivity_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_StartQuizActivityVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_StartQuizActivity_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_EndQuizActivityVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_EndQuizActivity_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPackScoresXMLVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetPackScoresXML_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InsertActivityVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_InsertActivity_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_CopyAnsVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_CopyAns_Metadata;
   }
}
