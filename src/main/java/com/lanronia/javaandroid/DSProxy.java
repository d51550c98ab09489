package com.lanronia.javaandroid;

import java.util.Date;

/*
 * Outer holder for the generated client proxy classes. Each nested class wraps the methods of one
 * server class and sends them over a shared DSRESTConnection.
 *
 * Container for the generated client proxies. The nested proxy class is static, so this outer
 * class holds no state.
 *
 * The nested TServerMethods1 proxy wraps remote calls to the server's methods
 * and caches the parameter metadata for each one.
 *
 * Holds the client proxy for the TServerMethods1 server class.
 *
 * This groups the client proxies, where each nested class maps Java calls onto named server
 * methods over a DSAdmin connection.
 */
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
      // cache information for all methods
      // Metadata objects
      /*
       * Each field caches one parameter layout and stays null until its getter first builds it.
       *
       * One metadata array per server method. Each stays null until its getter first runs, then
       * the same array is reused.
       *
       * Each array stays null until its getter first runs. The getters only ever assign these
       * fields, so once an array is built it is kept for the life of this proxy instance.
       *
       * Each field caches one server method's parameter layout for this instance. It stays null
       * until its getter first runs.
       *
       * Each metadata array stays null until its method is first called. After that it is reused
       * for every later call on this instance.
       */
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
      private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersionVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_IsSystemUserVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_IsSystemUser_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetGMTDateTime_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ConvertDateTime_Metadata;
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
      private DSRESTParameterMetaData[] TServerMethods1_GetBuddyList_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddy_Metadata;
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
      private DSRESTParameterMetaData[] TServerMethods1_RemoveBuddy_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShootQuestion_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer2_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer3_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnswered_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_AttackQuestionAnswered_Metadata;
      private DSRESTParameterMetaData[] TServerMethods1_GetImageURL_Metadata;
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

    /*
     * Every server method follows the same pattern: a metadata array built on first use, and a
     * wrapper that creates a command, prepares it from that array, fills the inputs, executes it
     * and then reads any result. Keep those steps in that order in every wrapper.
     */
        
        /**
         * The connection is kept by DSAdmin, and every wrapper reaches it through getConnection(),
         * so all calls from this proxy share one connection.
         */
        public TServerMethods1(DSRESTConnection conn) {
            super(conn);
        }
        
        /**
         * Built on the first call to the getter below and reused for the life of this proxy
         * instance. The array is only ever assigned, never changed in place.
         */
        private DSRESTParameterMetaData[] TServerMethods1_DSServerModuleCreate_Metadata;
        /**
         * Returns the cached array and builds it only while the field is still null. The metadata
         * getters for the other methods below follow the same pattern.
         */
        private DSRESTParameterMetaData[] get_TServerMethods1_DSServerModuleCreate_Metadata() {
            if (TServerMethods1_DSServerModuleCreate_Metadata == null) {
                TServerMethods1_DSServerModuleCreate_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
                };
            }
            return TServerMethods1_DSServerModuleCreate_Metadata;
        }
        /**
         * Sends Sender as a JSON value. The method has no result slot, so nothing is read back
         * after execute.
         */
        public void DSServerModuleCreate(TJSONObject Sender) throws DBXException {
            // A new command is created for each call, so calls do not share parameter values.
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            // This text names the server class and method that the request reaches. It must match
            // the server-side name exactly, and changing it addresses a different method.
            cmd.setText("TServerMethods1.DSServerModuleCreate");
            // prepare creates the parameter slots from the metadata. getParameter(i) is only valid
            // after this call, and index i is the position of the entry in the metadata array.
            cmd.prepare(get_TServerMethods1_DSServerModuleCreate_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(Sender);
            // Failures while executing reach the caller as DBXException, as the throws clause
            // declares.
            getConnection().execute(cmd);
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_DSServerModuleDestroy_Metadata() {
            if (TServerMethods1_DSServerModuleDestroy_Metadata == null) {
                TServerMethods1_DSServerModuleDestroy_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
                };
            }
            return TServerMethods1_DSServerModuleDestroy_Metadata;
        }
        public void DSServerModuleDestroy(TJSONObject Sender) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.DSServerModuleDestroy");
            cmd.prepare(get_TServerMethods1_DSServerModuleDestroy_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(Sender);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetActivitiesBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetActivitiesBeforeOpen_Metadata() {
            if (TServerMethods1_quGetActivitiesBeforeOpen_Metadata == null) {
                TServerMethods1_quGetActivitiesBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetActivitiesBeforeOpen_Metadata;
        }
        /**
         * The dataset methods below differ only in the command text. Each one sends a single
         * TDataSet and reads nothing back.
         */
        public void quGetActivitiesBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetActivitiesBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetActivitiesBeforeOpen_Metadata());
            // The dataset goes through SetAsTable instead of SetAsJSONValue, to match the TDataSet
            // entry in its metadata.
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata;
        }
        public void quGetActivitiesRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetActivitiesRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata;
        }
        public void quGetBudActivitiesRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetBudActivitiesRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata() {
            if (TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata == null) {
                TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata;
        }
        public void quGetBudActivitiesBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetBudActivitiesBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetShoutsBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetShoutsBeforeOpen_Metadata() {
            if (TServerMethods1_quGetShoutsBeforeOpen_Metadata == null) {
                TServerMethods1_quGetShoutsBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetShoutsBeforeOpen_Metadata;
        }
        public void quGetShoutsBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetShoutsBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetShoutsBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata;
        }
        public void quGetShoutsRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetShoutsRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        /**
         * The metadata has three entries: two inputs and one entry with an empty name, which is
         * read back as the result.
         */
        private DSRESTParameterMetaData[] TServerMethods1_UploadImage_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_UploadImage_Metadata() {
            if (TServerMethods1_UploadImage_Metadata == null) {
                TServerMethods1_UploadImage_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("FileName", 1, 26, "string"),
                    new DSRESTParameterMetaData("Stream", 1, 33, "TStream"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_UploadImage_Metadata;
        }
        /**
         * Sends the file name and stream with POST, then returns the integer in slot 2.
         */
        public int UploadImage(String FileName, TStream Stream) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.UploadImage");
            cmd.prepare(get_TServerMethods1_UploadImage_Metadata());
            cmd.getParameter(0).getValue().SetAsString(FileName);
            // The stream goes into slot 1 because "Stream" is the second entry in the metadata
            // array. Reordering the metadata without changing these indices would put values into
            // the wrong slots.
            cmd.getParameter(1).getValue().SetAsStream(Stream);
            getConnection().execute(cmd);
            // The result slot is read only after execute. Before execute it holds no server reply.
            return cmd.getParameter(2).getValue().GetAsInt32();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_updateJSONObject_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_updateJSONObject_Metadata() {
            if (TServerMethods1_updateJSONObject_Metadata == null) {
                TServerMethods1_updateJSONObject_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sStringKey", 1, 26, "string"),
                    new DSRESTParameterMetaData("test", 1, 37, "TJSONObject"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_updateJSONObject_Metadata;
        }
        /**
         * Sends a string key and a JSON object, then returns the string in slot 2.
         */
        public String updateJSONObject(String sStringKey, TJSONObject test) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.updateJSONObject");
            cmd.prepare(get_TServerMethods1_updateJSONObject_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sStringKey);
            cmd.getParameter(1).getValue().SetAsJSONValue(test);
            getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_updateImage_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_updateImage_Metadata() {
            if (TServerMethods1_updateImage_Metadata == null) {
                TServerMethods1_updateImage_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("oObj", 1, 37, "TJSONObject"),
                    new DSRESTParameterMetaData("", 4, 37, "TObject")
                };
            }
            return TServerMethods1_updateImage_Metadata;
        }
        /**
         * The metadata types the result as TObject, but this wrapper casts it to TJSONObject. If
         * the returned value is not a TJSONObject, the cast throws ClassCastException.
         */
        public TJSONObject updateImage(TJSONObject oObj) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.updateImage");
            cmd.prepare(get_TServerMethods1_updateImage_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(oObj);
            getConnection().execute(cmd);
            // The result sits at index 1 because the single input occupies index 0.
            return (TJSONObject) cmd.getParameter(1).getValue().GetAsJSONValue();
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_ConvertDateTime_Metadata() {
            if (TServerMethods1_ConvertDateTime_Metadata == null) {
                TServerMethods1_ConvertDateTime_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 11, "TDateTime")
                };
            }
            return TServerMethods1_ConvertDateTime_Metadata;
        }
        /**
         * Uses GET because its only input is a string. The methods that send objects, datasets or
         * streams use POST.
         */
        public Date ConvertDateTime(String sDateTime) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ConvertDateTime");
            cmd.prepare(get_TServerMethods1_ConvertDateTime_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sDateTime);
            getConnection().execute(cmd);
            // The result slot is converted to java.util.Date by GetAsDateTime.
            return cmd.getParameter(1).getValue().GetAsDateTime();
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_GetGMTDateTime_Metadata() {
            if (TServerMethods1_GetGMTDateTime_Metadata == null) {
                TServerMethods1_GetGMTDateTime_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("", 4, 11, "TDateTime")
                };
            }
            return TServerMethods1_GetGMTDateTime_Metadata;
        }
        /**
         * Has no inputs, so the result is the only slot and is read at index 0.
         */
        public Date GetGMTDateTime() throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGMTDateTime");
            cmd.prepare(get_TServerMethods1_GetGMTDateTime_Metadata());
            getConnection().execute(cmd);
            return cmd.getParameter(0).getValue().GetAsDateTime();
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_GeneratePassword_Metadata() {
            if (TServerMethods1_GeneratePassword_Metadata == null) {
                TServerMethods1_GeneratePassword_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GeneratePassword_Metadata;
        }
        /**
         * Has no inputs, and the result string is the only slot, at index 0.
         */
        public String GeneratePassword() throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GeneratePassword");
            cmd.prepare(get_TServerMethods1_GeneratePassword_Metadata());
            getConnection().execute(cmd);
            return cmd.getParameter(0).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUser_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_ValidateUser_Metadata() {
            if (TServerMethods1_ValidateUser_Metadata == null) {
                TServerMethods1_ValidateUser_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
                    new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_ValidateUser_Metadata;
        }
        /**
         * Sends both strings with POST and returns the integer in slot 2, which comes after the two
         * inputs.
         */
        public int ValidateUser(String sUserId, String sPassword) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.ValidateUser");
            cmd.prepare(get_TServerMethods1_ValidateUser_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sUserId);
            cmd.getParameter(1).getValue().SetAsString(sPassword);
            getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUserWithVer_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_ValidateUserWithVer_Metadata() {
            if (TServerMethods1_ValidateUserWithVer_Metadata == null) {
                TServerMethods1_ValidateUserWithVer_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
                    new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
                    new DSRESTParameterMetaData("sVerNo", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_ValidateUserWithVer_Metadata;
        }
        /**
         * Same as ValidateUser with a third string input. Because of that extra input, the result
         * moves to index 3.
         */
        public int ValidateUserWithVer(String sUserId, String sPassword, String sVerNo) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.ValidateUserWithVer");
            cmd.prepare(get_TServerMethods1_ValidateUserWithVer_Metadata());
            // Inputs are filled in metadata order: user id, password, version. Swapping these
            // lines would send each value under the wrong name.
            cmd.getParameter(0).getValue().SetAsString(sUserId);
            cmd.getParameter(1).getValue().SetAsString(sPassword);
            cmd.getParameter(2).getValue().SetAsString(sVerNo);
            getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsInt32();
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerNickName_Metadata() {
            if (TServerMethods1_GetCrammerNickName_Metadata == null) {
                TServerMethods1_GetCrammerNickName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetCrammerNickName_Metadata;
        }
        /**
         * The key is passed as a Java int through SetAsInt32, and the result string is read from
         * slot 1.
         */
        public String GetCrammerNickName(int iMyCrammersKey) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetCrammerNickName");
            cmd.prepare(get_TServerMethods1_GetCrammerNickName_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
            getConnection().execute(cmd);
            return cmd.getParameter(1).getValue().GetAsString();
        }
        private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackName_Metadata() {
            if (TServerMethods1_GetLearnPackName_Metadata == null) {
                TServerMethods1_GetLearnPackName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetLearnPackName_Metadata;
        }
        /**
         * Same shape as GetCrammerNickName: one int input at slot 0 and a string result at slot 1.
         */
        public String GetLearnPackName(int iPackKey) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetLearnPackName");
            cmd.prepare(get_TServerMethods1_GetLearnPackName_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
            getConnection().execute(cmd);
            return cmd.getParameter(1).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_UpdateBoardAndClass_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UpdateBoardAndClassVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDevice_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailId_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailIdVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUserWithVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackName_Metadata() {
            if (TServerMethods1_GetQuizPackName_Metadata == null) {
                TServerMethods1_GetQuizPackName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetQuizPackName_Metadata;
        }

    public String GetQuizPackName(int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizPackName");
      cmd.prepare(get_TServerMethods1_GetQuizPackName_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetStateNames_Metadata() {
      if (TServerMethods1_GetStateNames_Metadata == null) {
        TServerMethods1_GetStateNames_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetStateNames_Metadata;
    }

    public String GetStateNames() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetStateNames");
      cmd.prepare(get_TServerMethods1_GetStateNames_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetCityNames_Metadata() {
      if (TServerMethods1_GetCityNames_Metadata == null) {
        TServerMethods1_GetCityNames_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCityNames_Metadata;
    }

    public String GetCityNames() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCityNames");
      cmd.prepare(get_TServerMethods1_GetCityNames_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetDataVersion_Metadata() {
      if (TServerMethods1_GetDataVersion_Metadata == null) {
        TServerMethods1_GetDataVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetDataVersion_Metadata;
    }

    public String GetDataVersion() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetDataVersion");
      cmd.prepare(get_TServerMethods1_GetDataVersion_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetAppVersion_Metadata() {
      if (TServerMethods1_GetAppVersion_Metadata == null) {
        TServerMethods1_GetAppVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetAppVersion_Metadata;
    }

    public int GetAppVersion() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetAppVersion");
      cmd.prepare(get_TServerMethods1_GetAppVersion_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendEmailConfirmation_Metadata() {
      if (TServerMethods1_SendEmailConfirmation_Metadata == null) {
        TServerMethods1_SendEmailConfirmation_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailD", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iMailType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SendEmailConfirmation_Metadata;
    }

    public int SendEmailConfirmation(int iMyCrammersKey, String sEmailD, String sSysPass, int iMailType) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendEmailConfirmation");
      cmd.prepare(get_TServerMethods1_SendEmailConfirmation_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailD);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iMailType);
      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendForgotPwdMail_Metadata() {
      if (TServerMethods1_SendForgotPwdMail_Metadata == null) {
        TServerMethods1_SendForgotPwdMail_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sUserID", 1, 26, "string"),
          new DSRESTParameterMetaData("sEmail", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SendForgotPwdMail_Metadata;
    }

    public int SendForgotPwdMail(String sUserID, String sEmail) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendForgotPwdMail");
      cmd.prepare(get_TServerMethods1_SendForgotPwdMail_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sUserID);
      cmd.getParameter(1).getValue().SetAsString(sEmail);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ChangePassword_Metadata() {
      if (TServerMethods1_ChangePassword_Metadata == null) {
        TServerMethods1_ChangePassword_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sOldPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("sNewPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ChangePassword_Metadata;
    }

    public int ChangePassword(int iMyCrammersKey, String sOldPwd, String sNewPwd) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ChangePassword");
      cmd.prepare(get_TServerMethods1_ChangePassword_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sOldPwd);
      cmd.getParameter(2).getValue().SetAsString(sNewPwd);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ValidateEmailId_Metadata() {
      if (TServerMethods1_ValidateEmailId_Metadata == null) {
        TServerMethods1_ValidateEmailId_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ValidateEmailId_Metadata;
    }

    public int ValidateEmailId(int iMyCrammersKey, String sEmailID, String sSysPass) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ValidateEmailId");
      cmd.prepare(get_TServerMethods1_ValidateEmailId_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailID);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ResendSysPwd_Metadata() {
      if (TServerMethods1_ResendSysPwd_Metadata == null) {
        TServerMethods1_ResendSysPwd_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ResendSysPwd_Metadata;
    }

    public int ResendSysPwd(int iMyCrammersKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ResendSysPwd");
      cmd.prepare(get_TServerMethods1_ResendSysPwd_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_RegisterCrammerDevice_Metadata() {
      if (TServerMethods1_RegisterCrammerDevice_Metadata == null) {
        TServerMethods1_RegisterCrammerDevice_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("sOldCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_RegisterCrammerDevice_Metadata;
    }

    public int RegisterCrammerDevice(int iMyCrammerKey, String sCrammerDeviceID, String sOldCrammerDeviceID) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegisterCrammerDevice");
      cmd.prepare(get_TServerMethods1_RegisterCrammerDevice_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsString(sOldCrammerDeviceID);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_UnRegisterCrammerDevice_Metadata() {
      if (TServerMethods1_UnRegisterCrammerDevice_Metadata == null) {
        TServerMethods1_UnRegisterCrammerDevice_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_UnRegisterCrammerDevice_Metadata;
    }

    public int UnRegisterCrammerDevice(int iMyCrammerKey, String sCrammerDeviceID) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UnRegisterCrammerDevice");
      cmd.prepare(get_TServerMethods1_UnRegisterCrammerDevice_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetJSONObject_Metadata() {
      if (TServerMethods1_GetJSONObject_Metadata == null) {
        TServerMethods1_GetJSONObject_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetJSONObject_Metadata;
    }

    public int GetJSONObject(TJSONObject MyObject) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.GetJSONObject");
      cmd.prepare(get_TServerMethods1_GetJSONObject_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SubmitJSONObjArray_Metadata() {
      if (TServerMethods1_SubmitJSONObjArray_Metadata == null) {
        TServerMethods1_SubmitJSONObjArray_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONArray"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SubmitJSONObjArray_Metadata;
    }

    public int SubmitJSONObjArray(TJSONArray MyObject) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SubmitJSONObjArray");
      cmd.prepare(get_TServerMethods1_SubmitJSONObjArray_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetFTPDetails_Metadata() {
      if (TServerMethods1_GetFTPDetails_Metadata == null) {
        TServerMethods1_GetFTPDetails_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sFTPIP", 3, 26, "string"),
          new DSRESTParameterMetaData("sUserName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 3, 26, "string"),
          new DSRESTParameterMetaData("sRootDir", 3, 26, "string"),
          new DSRESTParameterMetaData("iPort", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iConnectionTimeOut", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetFTPDetails_Metadata;
    }

    public static class GetFTPDetailsReturns {
      public String sFTPIP;
      public String sUserName;
      public String sPassword;
      public String sRootDir;
      public int iPort;
      public int iConnectionTimeOut;
      public int returnValue;
    }

    public GetFTPDetailsReturns GetFTPDetails(String sFTPIP, String sUserName, String sPassword, String sRootDir, int iPort, int iConnectionTimeOut) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFTPDetails");
      cmd.prepare(get_TServerMethods1_GetFTPDetails_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sFTPIP);
      cmd.getParameter(1).getValue().SetAsString(sUserName);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsString(sRootDir);
      cmd.getParameter(4).getValue().SetAsInt32(iPort);
      cmd.getParameter(5).getValue().SetAsInt32(iConnectionTimeOut);
      getConnection().execute(cmd);
      GetFTPDetailsReturns ret = new GetFTPDetailsReturns();
      ret.sFTPIP = cmd.getParameter(0).getValue().GetAsString();
      ret.sUserName = cmd.getParameter(1).getValue().GetAsString();
      ret.sPassword = cmd.getParameter(2).getValue().GetAsString();
      ret.sRootDir = cmd.getParameter(3).getValue().GetAsString();
      ret.iPort = cmd.getParameter(4).getValue().GetAsInt32();
      ret.iConnectionTimeOut = cmd.getParameter(5).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(6).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SignUp_Metadata() {
      if (TServerMethods1_SignUp_Metadata == null) {
        TServerMethods1_SignUp_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SignUp_Metadata;
    }

    public int SignUp(String sEmailID, String sUserId, String sPassword) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SignUp");
      cmd.prepare(get_TServerMethods1_SignUp_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sEmailID);
      cmd.getParameter(1).getValue().SetAsString(sUserId);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

  // Meta data information for com.lanronia.javaandroid.DSProxy.TServerMethods1

    /**
     * Stays null until the first SetProfileInfo call on this instance.
     */
    private DSRESTParameterMetaData[] TServerMethods1_SetProfileInfo_Metadata;

    private DSRESTParameterMetaData[] get_TServerMethods1_SetProfileInfo_Metadata() {
      // The array is built on the first call and kept in the field, so later calls on the same
      // instance reuse it instead of allocating a new one.
      if (TServerMethods1_SetProfileInfo_Metadata == null) {
        TServerMethods1_SetProfileInfo_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sFirstName", 1, 26, "string"),
          new DSRESTParameterMetaData("sLastName", 1, 26, "string"),
          new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
          new DSRESTParameterMetaData("sAddress", 1, 26, "string"),
          new DSRESTParameterMetaData("sPinCode", 1, 26, "string"),
          new DSRESTParameterMetaData("sSchool", 1, 26, "string"),
          new DSRESTParameterMetaData("sMobileNo", 1, 26, "string"),
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("iGender", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iCity", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iState", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iClass", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iBoard", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iAvtarId", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iGetOnlyMyPacks", 1, 6, "Integer"),
          new DSRESTParameterMetaData("dtDateOfBirth", 1, 11, "TDateTime"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_SetProfileInfo_Metadata;
    }

    /**
     * Sends 17 inputs in metadata order and returns the integer from the unnamed return slot.
     * Inputs declared as int cannot be null, while the strings and the date are passed through as
     * given.
     */
    public int SetProfileInfo(int iMyCrammersKey, String sFirstName, String sLastName, String sNickName, String sAddress, String sPinCode, String sSchool, String sMobileNo, String sEmailID, int iGender, int iCity, int iState, int iClass, int iBoard, int iAvtarId, int iGetOnlyMyPacks, java.util.Date dtDateOfBirth) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      // The command text names the server class and method as a single string. It is not tied to
      // this Java method's name, so renaming only one side breaks the call.
      cmd.setText("TServerMethods1.SetProfileInfo");
      // The getParameter indexes below are positions in the metadata array passed here, so the
      // setters must come after this call. Reordering the array without changing the indexes would
      // send values under the wrong names.
      cmd.prepare(get_TServerMethods1_SetProfileInfo_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sFirstName);
      cmd.getParameter(2).getValue().SetAsString(sLastName);
      cmd.getParameter(3).getValue().SetAsString(sNickName);
      cmd.getParameter(4).getValue().SetAsString(sAddress);
      cmd.getParameter(5).getValue().SetAsString(sPinCode);
      cmd.getParameter(6).getValue().SetAsString(sSchool);
      cmd.getParameter(7).getValue().SetAsString(sMobileNo);
      cmd.getParameter(8).getValue().SetAsString(sEmailID);
      cmd.getParameter(9).getValue().SetAsInt32(iGender);
      cmd.getParameter(10).getValue().SetAsInt32(iCity);
      cmd.getParameter(11).getValue().SetAsInt32(iState);
      cmd.getParameter(12).getValue().SetAsInt32(iClass);
      cmd.getParameter(13).getValue().SetAsInt32(iBoard);
      cmd.getParameter(14).getValue().SetAsInt32(iAvtarId);
      cmd.getParameter(15).getValue().SetAsInt32(iGetOnlyMyPacks);
      // The date goes into the slot whose metadata type is TDateTime. Its position must match that
      // entry.
      cmd.getParameter(16).getValue().SetAsDateTime(dtDateOfBirth);
      // Results are read only after execute, so every read of a return slot has to stay below this
      // line.
      getConnection().execute(cmd);
      // Slots 0 to 16 hold the 17 inputs, so slot 17 is the unnamed entry marked 4 at the end of
      // the metadata. Adding or removing an input shifts this index.
      return cmd.getParameter(17).getValue().GetAsInt32();
    }

    /**
     * Holds the in/out values and the return value of GetProfileInfo. The fields follow slots 2 to
     * 24 of the metadata and then returnValue. sState and sCity are strings, while iState and
     * iCity are integers, and both pairs come back.
     */
    public static class GetProfileInfoReturns {
      public String sNickName;
      public String sFirstName;
      public String sLastName;
      public String sAddress;
      public String sPinCode;
      public String sSchool;
      public String sMobileNo;
      public String sState;
      public String sCity;
      public String sEmailID;
      public int iGender;
      public int iCity;
      public int iState;
      public int iClass;
      public int iBoard;
      public int iAvtarId;
      public int iGetOnlyMyPacks;
      public int iBuddyCount;
      public int iGangCount;
      public int iRewards;
      public int iIsEmailVerified;
      public Date dtDateOfBirth;
      public int iBuddyStatusFlag;
      /**
       * Filled from the unnamed return slot, index 25.
       */
      public int returnValue;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetProfileInfo_Metadata() {
      if (TServerMethods1_GetProfileInfo_Metadata == null) {
        TServerMethods1_GetProfileInfo_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iBudCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sNickName", 3, 26, "string"),
          new DSRESTParameterMetaData("sFirstName", 3, 26, "string"),
          new DSRESTParameterMetaData("sLastName", 3, 26, "string"),
          new DSRESTParameterMetaData("sAddress", 3, 26, "string"),
          new DSRESTParameterMetaData("sPinCode", 3, 26, "string"),
          new DSRESTParameterMetaData("sSchool", 3, 26, "string"),
          new DSRESTParameterMetaData("sMobileNo", 3, 26, "string"),
          new DSRESTParameterMetaData("sState", 3, 26, "string"),
          new DSRESTParameterMetaData("sCity", 3, 26, "string"),
          new DSRESTParameterMetaData("sEmailID", 3, 26, "string"),
          new DSRESTParameterMetaData("iGender", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iCity", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iState", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iClass", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iBoard", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iAvtarId", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iGetOnlyMyPacks", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iBuddyCount", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iGangCount", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iRewards", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iIsEmailVerified", 3, 6, "Integer"),
          new DSRESTParameterMetaData("dtDateOfBirth", 3, 11, "TDateTime"),
          new DSRESTParameterMetaData("iBuddyStatusFlag", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_GetProfileInfo_Metadata;
    }

    /**
     * Entries 2 to 24 are marked 3 in the metadata, so each one is both written before the call
     * and read back after it. That is why every profile field is passed in as well as the two
     * keys. Whatever the caller passes is sent, and the returned object holds whatever comes back
     * in the same slots.
     */
    public GetProfileInfoReturns GetProfileInfo(int iMyCrammerKey, int iBudCrammerKey, String sNickName, String sFirstName, String sLastName, String sAddress, String sPinCode, String sSchool, String sMobileNo, String sState, String sCity, String sEmailID, int iGender, int iCity, int iState, int iClass, int iBoard, int iAvtarId, int iGetOnlyMyPacks, int iBuddyCount, int iGangCount, int iRewards, int iIsEmailVerified, java.util.Date dtDateOfBirth, int iBuddyStatusFlag) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetProfileInfo");
      cmd.prepare(get_TServerMethods1_GetProfileInfo_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iBudCrammerKey);
      cmd.getParameter(2).getValue().SetAsString(sNickName);
      cmd.getParameter(3).getValue().SetAsString(sFirstName);
      cmd.getParameter(4).getValue().SetAsString(sLastName);
      cmd.getParameter(5).getValue().SetAsString(sAddress);
      cmd.getParameter(6).getValue().SetAsString(sPinCode);
      cmd.getParameter(7).getValue().SetAsString(sSchool);
      cmd.getParameter(8).getValue().SetAsString(sMobileNo);
      cmd.getParameter(9).getValue().SetAsString(sState);
      cmd.getParameter(10).getValue().SetAsString(sCity);
      cmd.getParameter(11).getValue().SetAsString(sEmailID);
      cmd.getParameter(12).getValue().SetAsInt32(iGender);
      cmd.getParameter(13).getValue().SetAsInt32(iCity);
      cmd.getParameter(14).getValue().SetAsInt32(iState);
      cmd.getParameter(15).getValue().SetAsInt32(iClass);
      cmd.getParameter(16).getValue().SetAsInt32(iBoard);
      cmd.getParameter(17).getValue().SetAsInt32(iAvtarId);
      cmd.getParameter(18).getValue().SetAsInt32(iGetOnlyMyPacks);
      cmd.getParameter(19).getValue().SetAsInt32(iBuddyCount);
      cmd.getParameter(20).getValue().SetAsInt32(iGangCount);
      cmd.getParameter(21).getValue().SetAsInt32(iRewards);
      cmd.getParameter(22).getValue().SetAsInt32(iIsEmailVerified);
      cmd.getParameter(23).getValue().SetAsDateTime(dtDateOfBirth);
      cmd.getParameter(24).getValue().SetAsInt32(iBuddyStatusFlag);
      getConnection().execute(cmd);
      // The result object is filled only after execute returns. A DBXException from execute leaves
      // the method before any slot is read back.
      GetProfileInfoReturns ret = new GetProfileInfoReturns();
      // Each field is read from the same slot index it was written to above. Changing one index
      // without the other splits the request and the reply.
      ret.sNickName = cmd.getParameter(2).getValue().GetAsString();
      ret.sFirstName = cmd.getParameter(3).getValue().GetAsString();
      ret.sLastName = cmd.getParameter(4).getValue().GetAsString();
      ret.sAddress = cmd.getParameter(5).getValue().GetAsString();
      ret.sPinCode = cmd.getParameter(6).getValue().GetAsString();
      ret.sSchool = cmd.getParameter(7).getValue().GetAsString();
      ret.sMobileNo = cmd.getParameter(8).getValue().GetAsString();
      ret.sState = cmd.getParameter(9).getValue().GetAsString();
      ret.sCity = cmd.getParameter(10).getValue().GetAsString();
      ret.sEmailID = cmd.getParameter(11).getValue().GetAsString();
      ret.iGender = cmd.getParameter(12).getValue().GetAsInt32();
      ret.iCity = cmd.getParameter(13).getValue().GetAsInt32();
      ret.iState = cmd.getParameter(14).getValue().GetAsInt32();
      ret.iClass = cmd.getParameter(15).getValue().GetAsInt32();
      ret.iBoard = cmd.getParameter(16).getValue().GetAsInt32();
      ret.iAvtarId = cmd.getParameter(17).getValue().GetAsInt32();
      ret.iGetOnlyMyPacks = cmd.getParameter(18).getValue().GetAsInt32();
      ret.iBuddyCount = cmd.getParameter(19).getValue().GetAsInt32();
      ret.iGangCount = cmd.getParameter(20).getValue().GetAsInt32();
      ret.iRewards = cmd.getParameter(21).getValue().GetAsInt32();
      ret.iIsEmailVerified = cmd.getParameter(22).getValue().GetAsInt32();
      ret.dtDateOfBirth = cmd.getParameter(23).getValue().GetAsDateTime();
      ret.iBuddyStatusFlag = cmd.getParameter(24).getValue().GetAsInt32();
      // Slot 25 is the unnamed entry marked 4, after the two inputs and the 23 in/out slots. It is
      // read separately into returnValue.
      ret.returnValue = cmd.getParameter(25).getValue().GetAsInt32();
      return ret;
    }

    /**
     * Returns the same array on every call after the first. Callers share it through prepare and
     * must not edit it.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetBuddyList_Metadata() {
      if (TServerMethods1_GetBuddyList_Metadata == null) {
        TServerMethods1_GetBuddyList_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("fBuddyKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string") };
      }
      return TServerMethods1_GetBuddyList_Metadata;
    }

    /**
     * Sends fBuddyKey and returns the string from slot 1, the unnamed return entry.
     */
    public String GetBuddyList(int fBuddyKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetBuddyList");
      cmd.prepare(get_TServerMethods1_GetBuddyList_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(fBuddyKey);
      getConnection().execute(cmd);
      // Slot 1 is the return entry because only one input precedes it.
      return cmd.getParameter(1).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_AddBuddy_Metadata() {
      if (TServerMethods1_AddBuddy_Metadata == null) {
        TServerMethods1_AddBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_AddBuddy_Metadata;
    }

    /**
     * The nickname comes before the key here, matching the metadata order. Swapping the arguments
     * at the call site still compiles only if the types match, and these do not.
     */
    public int AddBuddy(String sNickName, int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.AddBuddy");
      cmd.prepare(get_TServerMethods1_AddBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sNickName);
      cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_RemoveBuddy_Metadata() {
      if (TServerMethods1_RemoveBuddy_Metadata == null) {
        TServerMethods1_RemoveBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_RemoveBuddy_Metadata;
    }

    /**
     * Uses the same slot layout as AddBuddy: the nickname in slot 0, the key in slot 1 and the
     * integer return in slot 2.
     */
    public int RemoveBuddy(String sNickName, int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RemoveBuddy");
      cmd.prepare(get_TServerMethods1_RemoveBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sNickName);
      cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetBuddyProfile_Metadata() {
      if (TServerMethods1_GetBuddyProfile_Metadata == null) {
        TServerMethods1_GetBuddyProfile_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string") };
      }
      return TServerMethods1_GetBuddyProfile_Metadata;
    }

    /**
     * Uses the same inputs as RemoveBuddy, but the return slot is typed string, so it is read with
     * GetAsString.
     */
    public String GetBuddyProfile(String sNickName, int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetBuddyProfile");
      cmd.prepare(get_TServerMethods1_GetBuddyProfile_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sNickName);
      cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_AcceptBuddy_Metadata() {
      if (TServerMethods1_AcceptBuddy_Metadata == null) {
        TServerMethods1_AcceptBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_AcceptBuddy_Metadata;
    }

    /**
     * Both arguments are ints, so passing them in the wrong order still compiles. Slot 0 is
     * iMyCrammerKey and slot 1 is iBuddyKey.
     */
    public int AcceptBuddy(int iMyCrammerKey, int iBuddyKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.AcceptBuddy");
      cmd.prepare(get_TServerMethods1_AcceptBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_DeclineBuddy_Metadata() {
      if (TServerMethods1_DeclineBuddy_Metadata == null) {
        TServerMethods1_DeclineBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_DeclineBuddy_Metadata;
    }

    /**
     * Uses the same layout as AcceptBuddy: two int keys in the same order and an integer return in
     * slot 2.
     */
    public int DeclineBuddy(int iMyCrammerKey, int iBuddyKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.DeclineBuddy");
      cmd.prepare(get_TServerMethods1_DeclineBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SearchBuddy_Metadata() {
      if (TServerMethods1_SearchBuddy_Metadata == null) {
        TServerMethods1_SearchBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sBuddyName", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 26, "string") };
      }
      return TServerMethods1_SearchBuddy_Metadata;
    }

    /**
     * Has one string input and returns the string from the unnamed return slot at index 1.
     */
    public String SearchBuddy(String sBuddyName) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SearchBuddy");
      cmd.prepare(get_TServerMethods1_SearchBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sBuddyName);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_InviteBuddy_Metadata() {
      if (TServerMethods1_InviteBuddy_Metadata == null) {
        TServerMethods1_InviteBuddy_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sBuddyEmailId", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer") };
      }
      return TServerMethods1_InviteBuddy_Metadata;
    }

    /**
     * The key comes first and the email second, the reverse of AddBuddy's order, so follow the
     * metadata rather than the neighbouring methods.
     */
    public int InviteBuddy(int iMyCrammerKey, String sBuddyEmailId) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.InviteBuddy");
      cmd.prepare(get_TServerMethods1_InviteBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sBuddyEmailId);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

  /*
   * The proxy class that has methods that call their corresponding TServerMethods1 methods
   * in the server.
   */
  
    /**
     * Output parameters for GetCardDetails.
     */
    public static class GetCardDetailsReturns {
      /**
       * Type: Integer
       */
      public int iSubjectKey;
  
      /**
       * Type: Integer
       */
      public int iPackKey;
  
      /**
       * Type: string
       */
      public String sSubjectName;
  
      /**
       * Type: string
       */
      public String sChapterName;
  
      /**
       * Type: string
       */
      public String sPackName;
  
      /**
       * Type: Integer
       */
      public int iCardType;
  
      /**
       * Type: Integer
       */
      public int iComplexity;
  
      /**
       * Type: Integer
       */
      public int iMarks;
  
      /**
       * Type: Integer
       */
      public int iAnsOption;
  
      /**
       * Type: string
       */
      public String sQuizOptions;
  
      /**
       * Type: string
       */
      public String sQuizQuestion;
  
      /**
       * Return value type: Integer
       */
      public int returnValue;
  
    }

    /**
     * Output parameters for GetPackInfo.
     */
    public static class GetPackInfoReturns {
      /**
       * Type: Integer
       */
      public int iNoOfCards;
  
      /**
       * Type: Integer
       */
      public int iNoOfImageCards;
  
      /**
       * Type: Integer
       */
      public int iNoOfAdImages;
  
      /**
       * Return value type: Integer
       */
      public int returnValue;
  
    }

    /**
     * Built on first use and then reused by every GetLearnCardType call on this proxy instance.
     * Any change to the array would affect all later calls.
     */
    private DSRESTParameterMetaData[] TServerMethods1_GetLearnCardType_Metadata;
    private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnCardType_Metadata() {
      if (TServerMethods1_GetLearnCardType_Metadata == null) {
        // Entry order fixes the indices passed to getParameter: sUnitKey is 0, sOrder is 1, and
        // the unnamed entry at 2 is the result read after execute. Each entry's type name matches
        // its accessor: "string" entries use SetAsString/GetAsString and "Integer" entries use
        // SetAsInt32/GetAsInt32.
        TServerMethods1_GetLearnCardType_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("sUnitKey", 1, 26, "string"),
          new DSRESTParameterMetaData("sOrder", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetLearnCardType_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetLearnCardType.
     * @param sUnitKey Type: string
     * @param sOrder Type: string
     * @return  Type: string
     */
    public String GetLearnCardType(String sUnitKey, String sOrder) throws DBXException {
      // A fresh command is created on every call, so no parameter values carry over from an
      // earlier call.
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetLearnCardType");
      // prepare must run before any getParameter call. The indices used below follow the order of
      // this metadata array.
      cmd.prepare(get_TServerMethods1_GetLearnCardType_Metadata());
  
      cmd.getParameter(0).getValue().SetAsString(sUnitKey);
      cmd.getParameter(1).getValue().SetAsString(sOrder);
  
      // Values are read only after this returns. If it throws DBXException, the method ends
      // without a result.
      getConnection().execute(cmd);
  
      // Index 2 is the third and unnamed metadata entry, which holds the server's string result.
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetFlashCard_Metadata() {
      if (TServerMethods1_GetFlashCard_Metadata == null) {
        // sCardKey is at index 0 and the unnamed string result is at index 1.
        TServerMethods1_GetFlashCard_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("sCardKey", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetFlashCard_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetFlashCard.
     * @param sCardKey Type: string
     * @return  Type: string
     */
    public String GetFlashCard(String sCardKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFlashCard");
      cmd.prepare(get_TServerMethods1_GetFlashCard_Metadata());
  
      cmd.getParameter(0).getValue().SetAsString(sCardKey);
  
      getConnection().execute(cmd);
  
      // Index 1 is the unnamed result entry, the last in the metadata.
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetPackInfo_Metadata() {
      if (TServerMethods1_GetPackInfo_Metadata == null) {
        // Layout is iPackKey at 0, the three counts at 1 to 3, and the result at 4. Unlike the XML
        // and JSON calls, the result here is Integer and is read with GetAsInt32. The three counts
        // share one direction code that differs from iPackKey's, and the method both writes and
        // reads them.
        TServerMethods1_GetPackInfo_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iNoOfCards", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iNoOfImageCards", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iNoOfAdImages", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetPackInfo_Metadata;
    }
    
    /**
     * Output method for GetPackInfo. Output values
     * will be set on successful return.
     * @param iPackKey Type: Integer
     * @param iNoOfCards Type: Integer
     * @param iNoOfImageCards Type: Integer
     * @param iNoOfAdImages Type: Integer
     * @return  Output values
     */
    public GetPackInfoReturns GetPackInfo(int iPackKey, int iNoOfCards, int iNoOfImageCards, int iNoOfAdImages) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetPackInfo");
      cmd.prepare(get_TServerMethods1_GetPackInfo_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
      // The count arguments are also sent to the server. The values in the returned object are the
      // ones read back after execute, not these arguments.
      cmd.getParameter(1).getValue().SetAsInt32(iNoOfCards);
      cmd.getParameter(2).getValue().SetAsInt32(iNoOfImageCards);
      cmd.getParameter(3).getValue().SetAsInt32(iNoOfAdImages);
  
      getConnection().execute(cmd);
  
      // Only indices 1 to 4 are copied into the result object, so iPackKey is not echoed back.
      // returnValue comes from the unnamed entry at index 4.
      GetPackInfoReturns ret = new GetPackInfoReturns();
      ret.iNoOfCards = cmd.getParameter(1).getValue().GetAsInt32();
      ret.iNoOfImageCards = cmd.getParameter(2).getValue().GetAsInt32();
      ret.iNoOfAdImages = cmd.getParameter(3).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
  
      return ret;
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCards_Metadata() {
      if (TServerMethods1_GetCards_Metadata == null) {
        // iPackKey is at index 0 and is set as Int32. The unnamed string result is at index 1.
        TServerMethods1_GetCards_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCards_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetCards.
     * @param iPackKey Type: Integer
     * @return  Type: string
     */
    public String GetCards(int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCards");
      cmd.prepare(get_TServerMethods1_GetCards_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectsXML_Metadata() {
      if (TServerMethods1_GetSubjectsXML_Metadata == null) {
        // iMyCrammerKey is at index 0 and the unnamed string result is at index 1.
        TServerMethods1_GetSubjectsXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetSubjectsXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetSubjectsXML.
     * @param iMyCrammerKey Type: Integer
     * @return  Type: string
     */
    public String GetSubjectsXML(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetSubjectsXML");
      cmd.prepare(get_TServerMethods1_GetSubjectsXML_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetAllSubjects_Metadata() {
      if (TServerMethods1_GetAllSubjects_Metadata == null) {
        // There are no input entries, so the unnamed result is the only entry and sits at index 0.
        TServerMethods1_GetAllSubjects_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetAllSubjects_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetAllSubjects.
     * @return  Type: string
     */
    public String GetAllSubjects() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetAllSubjects");
      cmd.prepare(get_TServerMethods1_GetAllSubjects_Metadata());
  
      getConnection().execute(cmd);
  
      // Index 0 because this call has no inputs. Adding an input ahead of the result entry would
      // shift this index.
      return cmd.getParameter(0).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetChaptersXML_Metadata() {
      if (TServerMethods1_GetChaptersXML_Metadata == null) {
        // Same layout as GetSubjectsXML: iMyCrammerKey at 0 and the string result at 1.
        TServerMethods1_GetChaptersXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetChaptersXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetChaptersXML.
     * @param iMyCrammerKey Type: Integer
     * @return  Type: string
     */
    public String GetChaptersXML(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetChaptersXML");
      cmd.prepare(get_TServerMethods1_GetChaptersXML_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetPacksXML_Metadata() {
      if (TServerMethods1_GetPacksXML_Metadata == null) {
        // Same layout as GetSubjectsXML: iMyCrammerKey at 0 and the string result at 1.
        TServerMethods1_GetPacksXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetPacksXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetPacksXML.
     * @param iMyCrammerKey Type: Integer
     * @return  Type: string
     */
    public String GetPacksXML(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetPacksXML");
      cmd.prepare(get_TServerMethods1_GetPacksXML_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCardsXML_Metadata() {
      if (TServerMethods1_GetCardsXML_Metadata == null) {
        // iMyCrammerKey is at 0, iPackKey at 1, and the unnamed string result at 2.
        TServerMethods1_GetCardsXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCardsXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetCardsXML.
     * @param iMyCrammerKey Type: Integer
     * @param iPackKey Type: Integer
     * @return  Type: string
     */
    public String GetCardsXML(int iMyCrammerKey, int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCardsXML");
      cmd.prepare(get_TServerMethods1_GetCardsXML_Metadata());
  
      // Both inputs are Int32, so swapping the two arguments or their indices passes type checks
      // and only shows up as wrong server results.
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPacksXML_Metadata() {
      if (TServerMethods1_GetQuizPacksXML_Metadata == null) {
        // Same layout as GetSubjectsXML: iMyCrammerKey at 0 and the string result at 1.
        TServerMethods1_GetQuizPacksXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetQuizPacksXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetQuizPacksXML.
     * @param iMyCrammerKey Type: Integer
     * @return  Type: string
     */
    public String GetQuizPacksXML(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizPacksXML");
      cmd.prepare(get_TServerMethods1_GetQuizPacksXML_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizCardsXML_Metadata() {
      if (TServerMethods1_GetQuizCardsXML_Metadata == null) {
        // iMyCrammerKey is at 0, iPackKey at 1, and the unnamed string result at 2.
        TServerMethods1_GetQuizCardsXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetQuizCardsXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetQuizCardsXML.
     * @param iMyCrammerKey Type: Integer
     * @param iPackKey Type: Integer
     * @return  Type: string
     */
    public String GetQuizCardsXML(int iMyCrammerKey, int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizCardsXML");
      cmd.prepare(get_TServerMethods1_GetQuizCardsXML_Metadata());
  
      // The argument order must match metadata positions 0 and 1. Both are Int32, so a mismatch is
      // not caught by type.
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizRandCardsXML_Metadata() {
      if (TServerMethods1_GetQuizRandCardsXML_Metadata == null) {
        // Same layout as GetQuizCardsXML: iMyCrammerKey at 0, iPackKey at 1, and the string result
        // at 2.
        TServerMethods1_GetQuizRandCardsXML_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetQuizRandCardsXML_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetQuizRandCardsXML.
     * @param iMyCrammerKey Type: Integer
     * @param iPackKey Type: Integer
     * @return  Type: string
     */
    public String GetQuizRandCardsXML(int iMyCrammerKey, int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizRandCardsXML");
      cmd.prepare(get_TServerMethods1_GetQuizRandCardsXML_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectsJSON_Metadata() {
      if (TServerMethods1_GetSubjectsJSON_Metadata == null) {
        // Same layout as GetSubjectsXML: iMyCrammerKey at 0 and the string result at 1.
        TServerMethods1_GetSubjectsJSON_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetSubjectsJSON_Metadata;
    }
    
    /**
     * Server method TServerMethods1.GetSubjectsJSON.
     * @param iMyCrammerKey Type: Integer
     * @return  Type: string
     */
    public String GetSubjectsJSON(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetSubjectsJSON");
      cmd.prepare(get_TServerMethods1_GetSubjectsJSON_Metadata());
  
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
  
      getConnection().execute(cmd);
  
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCardDetails_Metadata() {
      if (TServerMethods1_GetCardDetails_Metadata == null) {
        // There are thirteen entries. iCardKey at 0 is the only input-only one, the eleven values
        // at 1 to 11 are written and then read back, and the unnamed Integer result sits at 12.
        // The getters below rely on these exact positions.
        TServerMethods1_GetCardDetails_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iSubjectKey", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iPackKey", 3, 6, "Integer"),
          new DSRESTParameterMetaData("sSubjectName", 3, 26, "string"),
          new DSRESTParameterMetaData("sChapterName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPackName", 3, 26, "string"),
          new DSRESTParameterMetaData("iCardType", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iComplexity", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iMarks", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iAnsOption", 3, 6, "Integer"),
          new DSRESTParameterMetaData("sQuizOptions", 3, 26, "string"),
          new DSRESTParameterMetaData("sQuizQuestion", 3, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetCardDetails_Metadata;
    }
    
    /**
     * Output method for GetCardDetails. Output values
     * will be set on successful return.
     * @param iCardKey Type: Integer
     * @param iSubjectKey Type: Integer
     * @param iPackKey Type: Integer
     * @param sSubjectName Type: string
     * @param sChapterName Type: string
     * @param sPackName Type: string
     * @param iCardType Type: Integer
     * @param iComplexity Type: Integer
     * @param iMarks Type: Integer
     * @param iAnsOption Type: Integer
     * @param sQuizOptions Type: string
     * @param sQuizQuestion Type: string
     * @return  Output values
     */
    public GetCardDetailsReturns GetCardDetails(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCardDetails");
      cmd.prepare(get_TServerMethods1_GetCardDetails_Metadata());
  
      // All twelve arguments are sent, including the eleven that the server returns again. Strings
      // and Integers alternate in blocks, so each index must keep its matching SetAsString or
      // SetAsInt32.
      cmd.getParameter(0).getValue().SetAsInt32(iCardKey);
      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
      cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
      cmd.getParameter(3).getValue().SetAsString(sSubjectName);
      cmd.getParameter(4).getValue().SetAsString(sChapterName);
      cmd.getParameter(5).getValue().SetAsString(sPackName);
      cmd.getParameter(6).getValue().SetAsInt32(iCardType);
      cmd.getParameter(7).getValue().SetAsInt32(iComplexity);
      cmd.getParameter(8).getValue().SetAsInt32(iMarks);
      cmd.getParameter(9).getValue().SetAsInt32(iAnsOption);
      cmd.getParameter(10).getValue().SetAsString(sQuizOptions);
      cmd.getParameter(11).getValue().SetAsString(sQuizQuestion);
  
      getConnection().execute(cmd);
  
      // The reads mirror the writes at indices 1 to 11. iCardKey at index 0 is not copied into the
      // result object.
      GetCardDetailsReturns ret = new GetCardDetailsReturns();
      ret.iSubjectKey = cmd.getParameter(1).getValue().GetAsInt32();
      ret.iPackKey = cmd.getParameter(2).getValue().GetAsInt32();
      ret.sSubjectName = cmd.getParameter(3).getValue().GetAsString();
      ret.sChapterName = cmd.getParameter(4).getValue().GetAsString();
      ret.sPackName = cmd.getParameter(5).getValue().GetAsString();
      ret.iCardType = cmd.getParameter(6).getValue().GetAsInt32();
      ret.iComplexity = cmd.getParameter(7).getValue().GetAsInt32();
      ret.iMarks = cmd.getParameter(8).getValue().GetAsInt32();
      ret.iAnsOption = cmd.getParameter(9).getValue().GetAsInt32();
      ret.sQuizOptions = cmd.getParameter(10).getValue().GetAsString();
      ret.sQuizQuestion = cmd.getParameter(11).getValue().GetAsString();
      // Index 12 is the unnamed Integer result, which follows the eleven returned values.
      ret.returnValue = cmd.getParameter(12).getValue().GetAsInt32();
  
      return ret;
    }

    /*
     * Every public method follows one pattern. It creates a GET command named
     * "TServerMethods1.<method>" and prepares it with a cached parameter layout. It then fills
     * inputs by index, executes, and reads results back by the same indices.
     */

	/**
	 * Holds the in/out values and the result read back from GetCardDetailsVer3. returnValue is
	 * declared first here but comes from the last parameter slot.
	 * Same fields as GetCardDetailsReturns, plus iTimeToAns.
	 */
	public static class GetCardDetailsVer3Returns {
	    public int returnValue;
	    public int iSubjectKey;
	    public int iPackKey;
	    public String sSubjectName;
	    public String sChapterName;
	    public String sPackName;
	    public int iCardType;
	    public int iComplexity;
	    public int iMarks;
	    public int iAnsOption;
	    public String sQuizOptions;
	    public String sQuizQuestion;
	    public int iTimeToAns;
	}
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCardDetailsVer3_Metadata() {
      if (TServerMethods1_GetCardDetailsVer3_Metadata == null) {
        // Same layout as GetCardDetails, with iTimeToAns inserted at 12. This moves the unnamed
        // Integer result to 13, so reading index 12 as the result here would return iTimeToAns
        // instead.
        TServerMethods1_GetCardDetailsVer3_Metadata = new DSRESTParameterMetaData [] {
          new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iSubjectKey", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iPackKey", 3, 6, "Integer"),
          new DSRESTParameterMetaData("sSubjectName", 3, 26, "string"),
          new DSRESTParameterMetaData("sChapterName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPackName", 3, 26, "string"),
          new DSRESTParameterMetaData("iCardType", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iComplexity", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iMarks", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iAnsOption", 3, 6, "Integer"),
          new DSRESTParameterMetaData("sQuizOptions", 3, 26, "string"),
          new DSRESTParameterMetaData("sQuizQuestion", 3, 26, "string"),
          new DSRESTParameterMetaData("iTimeToAns", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetCardDetailsVer3_Metadata;
    }
	public GetCardDetailsVer3Returns GetCardDetailsVer3(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetCardDetailsVer3");
	    cmd.prepare(get_TServerMethods1_GetCardDetailsVer3_Metadata());
	    // Values go in at indices 0 to 12 in metadata order. The caller's own variables are never
	    // modified, since Java passes them by value. Updated values reach the caller only through
	    // the returned object.
	    cmd.getParameter(0).getValue().SetAsInt32(iCardKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
	    cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
	    cmd.getParameter(3).getValue().SetAsString(sSubjectName);
	    cmd.getParameter(4).getValue().SetAsString(sChapterName);
	    cmd.getParameter(5).getValue().SetAsString(sPackName);
	    cmd.getParameter(6).getValue().SetAsInt32(iCardType);
	    cmd.getParameter(7).getValue().SetAsInt32(iComplexity);
	    cmd.getParameter(8).getValue().SetAsInt32(iMarks);
	    cmd.getParameter(9).getValue().SetAsInt32(iAnsOption);
	    cmd.getParameter(10).getValue().SetAsString(sQuizOptions);
	    cmd.getParameter(11).getValue().SetAsString(sQuizQuestion);
	    cmd.getParameter(12).getValue().SetAsInt32(iTimeToAns);
	    // The values read below exist only after this call. If it throws DBXException, the
	    // exception propagates and no Returns object is built.
	    getConnection().execute(cmd);
	    GetCardDetailsVer3Returns ret = new GetCardDetailsVer3Returns();
	    ret.iSubjectKey = cmd.getParameter(1).getValue().GetAsInt32();
	    ret.iPackKey = cmd.getParameter(2).getValue().GetAsInt32();
	    ret.sSubjectName = cmd.getParameter(3).getValue().GetAsString();
	    ret.sChapterName = cmd.getParameter(4).getValue().GetAsString();
	    ret.sPackName = cmd.getParameter(5).getValue().GetAsString();
	    ret.iCardType = cmd.getParameter(6).getValue().GetAsInt32();
	    ret.iComplexity = cmd.getParameter(7).getValue().GetAsInt32();
	    ret.iMarks = cmd.getParameter(8).getValue().GetAsInt32();
	    ret.iAnsOption = cmd.getParameter(9).getValue().GetAsInt32();
	    ret.sQuizOptions = cmd.getParameter(10).getValue().GetAsString();
	    ret.sQuizQuestion = cmd.getParameter(11).getValue().GetAsString();
	    ret.iTimeToAns = cmd.getParameter(12).getValue().GetAsInt32();
	    // In Ver3 the result sits at index 13, one lower than in Ver4 and CBLGetCardDetails,
	    // because this method has no image string parameter.
	    ret.returnValue = cmd.getParameter(13).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Same fields as the Ver3 result plus sAdImages, which is read from index 12.
	 */
	public static class GetCardDetailsVer4Returns {
	    public int returnValue;
	    public int iSubjectKey;
	    public int iPackKey;
	    public String sSubjectName;
	    public String sChapterName;
	    public String sPackName;
	    public int iCardType;
	    public int iComplexity;
	    public int iMarks;
	    public int iAnsOption;
	    public String sQuizOptions;
	    public String sQuizQuestion;
	    public String sAdImages;
	    public int iTimeToAns;
	}
	/**
	 * Fifteen entries: one input key, thirteen in/out values and the unnamed result. The order
	 * here fixes every index used in GetCardDetailsVer4.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetCardDetailsVer4_Metadata() {
	    // The array is built on first use and kept for the life of this proxy instance, so every
	    // later call reuses it.
	    if (TServerMethods1_GetCardDetailsVer4_Metadata == null) {
		TServerMethods1_GetCardDetailsVer4_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iSubjectKey", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iPackKey", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("sSubjectName", 3, 26, "string"),
	            new DSRESTParameterMetaData("sChapterName", 3, 26, "string"),
	            new DSRESTParameterMetaData("sPackName", 3, 26, "string"),
	            new DSRESTParameterMetaData("iCardType", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iComplexity", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iMarks", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iAnsOption", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("sQuizOptions", 3, 26, "string"),
	            new DSRESTParameterMetaData("sQuizQuestion", 3, 26, "string"),
	            new DSRESTParameterMetaData("sAdImages", 3, 26, "string"),
	            new DSRESTParameterMetaData("iTimeToAns", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 6, "Integer")
		};
	    }
	    return TServerMethods1_GetCardDetailsVer4_Metadata;
	}
	public GetCardDetailsVer4Returns GetCardDetailsVer4(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, String sAdImages, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetCardDetailsVer4");
	    cmd.prepare(get_TServerMethods1_GetCardDetailsVer4_Metadata());
	    // Each index must match the position of the same name in
	    // get_TServerMethods1_GetCardDetailsVer4_Metadata. sAdImages sits at 12, so iTimeToAns
	    // moves to 13 compared with GetCardDetailsVer3.
	    cmd.getParameter(0).getValue().SetAsInt32(iCardKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
	    cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
	    cmd.getParameter(3).getValue().SetAsString(sSubjectName);
	    cmd.getParameter(4).getValue().SetAsString(sChapterName);
	    cmd.getParameter(5).getValue().SetAsString(sPackName);
	    cmd.getParameter(6).getValue().SetAsInt32(iCardType);
	    cmd.getParameter(7).getValue().SetAsInt32(iComplexity);
	    cmd.getParameter(8).getValue().SetAsInt32(iMarks);
	    cmd.getParameter(9).getValue().SetAsInt32(iAnsOption);
	    cmd.getParameter(10).getValue().SetAsString(sQuizOptions);
	    cmd.getParameter(11).getValue().SetAsString(sQuizQuestion);
	    cmd.getParameter(12).getValue().SetAsString(sAdImages);
	    cmd.getParameter(13).getValue().SetAsInt32(iTimeToAns);
	    getConnection().execute(cmd);
	    GetCardDetailsVer4Returns ret = new GetCardDetailsVer4Returns();
	    // Reading starts at index 1 because iCardKey at index 0 is the only entry marked 1 in the
	    // metadata, and it is sent but never read back. Indices 1 through 13 are marked 3 and are
	    // both sent and read back.
	    ret.iSubjectKey = cmd.getParameter(1).getValue().GetAsInt32();
	    ret.iPackKey = cmd.getParameter(2).getValue().GetAsInt32();
	    ret.sSubjectName = cmd.getParameter(3).getValue().GetAsString();
	    ret.sChapterName = cmd.getParameter(4).getValue().GetAsString();
	    ret.sPackName = cmd.getParameter(5).getValue().GetAsString();
	    ret.iCardType = cmd.getParameter(6).getValue().GetAsInt32();
	    ret.iComplexity = cmd.getParameter(7).getValue().GetAsInt32();
	    ret.iMarks = cmd.getParameter(8).getValue().GetAsInt32();
	    ret.iAnsOption = cmd.getParameter(9).getValue().GetAsInt32();
	    ret.sQuizOptions = cmd.getParameter(10).getValue().GetAsString();
	    ret.sQuizQuestion = cmd.getParameter(11).getValue().GetAsString();
	    ret.sAdImages = cmd.getParameter(12).getValue().GetAsString();
	    ret.iTimeToAns = cmd.getParameter(13).getValue().GetAsInt32();
	    // Index 14 is the unnamed last metadata entry and holds the server's result. It is read
	    // after every in/out value, and its index shifts if a parameter is inserted before it.
	    ret.returnValue = cmd.getParameter(14).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Same layout as GetCardDetailsVer4Returns; only the name of the index 12 field differs.
	 */
	public static class CBLGetCardDetailsReturns {
	    public int returnValue;
	    public int iSubjectKey;
	    public int iPackKey;
	    public String sSubjectName;
	    public String sChapterName;
	    public String sPackName;
	    public int iCardType;
	    public int iComplexity;
	    public int iMarks;
	    public int iAnsOption;
	    public String sQuizOptions;
	    public String sQuizQuestion;
	    public String sADImagePath;
	    public int iTimeToAns;
	}
	/**
	 * Same order and markings as the Ver4 layout, with sADImagePath in place of sAdImages at index
	 * 12.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_CBLGetCardDetails_Metadata() {
	    if (TServerMethods1_CBLGetCardDetails_Metadata == null) {
		TServerMethods1_CBLGetCardDetails_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iSubjectKey", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iPackKey", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("sSubjectName", 3, 26, "string"),
	            new DSRESTParameterMetaData("sChapterName", 3, 26, "string"),
	            new DSRESTParameterMetaData("sPackName", 3, 26, "string"),
	            new DSRESTParameterMetaData("iCardType", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iComplexity", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iMarks", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("iAnsOption", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("sQuizOptions", 3, 26, "string"),
	            new DSRESTParameterMetaData("sQuizQuestion", 3, 26, "string"),
	            new DSRESTParameterMetaData("sADImagePath", 3, 26, "string"),
	            new DSRESTParameterMetaData("iTimeToAns", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 6, "Integer")
		};
	    }
	    return TServerMethods1_CBLGetCardDetails_Metadata;
	}
	public CBLGetCardDetailsReturns CBLGetCardDetails(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, String sADImagePath, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.CBLGetCardDetails");
	    cmd.prepare(get_TServerMethods1_CBLGetCardDetails_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iCardKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
	    cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
	    cmd.getParameter(3).getValue().SetAsString(sSubjectName);
	    cmd.getParameter(4).getValue().SetAsString(sChapterName);
	    cmd.getParameter(5).getValue().SetAsString(sPackName);
	    cmd.getParameter(6).getValue().SetAsInt32(iCardType);
	    cmd.getParameter(7).getValue().SetAsInt32(iComplexity);
	    cmd.getParameter(8).getValue().SetAsInt32(iMarks);
	    cmd.getParameter(9).getValue().SetAsInt32(iAnsOption);
	    cmd.getParameter(10).getValue().SetAsString(sQuizOptions);
	    cmd.getParameter(11).getValue().SetAsString(sQuizQuestion);
	    cmd.getParameter(12).getValue().SetAsString(sADImagePath);
	    cmd.getParameter(13).getValue().SetAsInt32(iTimeToAns);
	    getConnection().execute(cmd);
	    CBLGetCardDetailsReturns ret = new CBLGetCardDetailsReturns();
	    ret.iSubjectKey = cmd.getParameter(1).getValue().GetAsInt32();
	    ret.iPackKey = cmd.getParameter(2).getValue().GetAsInt32();
	    ret.sSubjectName = cmd.getParameter(3).getValue().GetAsString();
	    ret.sChapterName = cmd.getParameter(4).getValue().GetAsString();
	    ret.sPackName = cmd.getParameter(5).getValue().GetAsString();
	    ret.iCardType = cmd.getParameter(6).getValue().GetAsInt32();
	    ret.iComplexity = cmd.getParameter(7).getValue().GetAsInt32();
	    ret.iMarks = cmd.getParameter(8).getValue().GetAsInt32();
	    ret.iAnsOption = cmd.getParameter(9).getValue().GetAsInt32();
	    ret.sQuizOptions = cmd.getParameter(10).getValue().GetAsString();
	    ret.sQuizQuestion = cmd.getParameter(11).getValue().GetAsString();
	    // Index 12 carries sADImagePath here, in the slot where Ver4 carries sAdImages.
	    ret.sADImagePath = cmd.getParameter(12).getValue().GetAsString();
	    ret.iTimeToAns = cmd.getParameter(13).getValue().GetAsInt32();
	    ret.returnValue = cmd.getParameter(14).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Two inputs followed by an unnamed string result at index 2. The trending and recent pack
	 * methods share this shape, but each keeps its own cache.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetTrendingQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetTrendingQuizPacksXML_Metadata == null) {
		TServerMethods1_GetTrendingQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetTrendingQuizPacksXML_Metadata;
	}
	/**
	 * The server's string result is returned unchanged, and any parsing is left to the caller.
	 */
	public String GetTrendingQuizPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetTrendingQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetTrendingQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    // The result slot is index 2 because exactly two inputs precede it.
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetTrendingLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetTrendingLearnPacksXML_Metadata == null) {
		TServerMethods1_GetTrendingLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetTrendingLearnPacksXML_Metadata;
	}
	public String GetTrendingLearnPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetTrendingLearnPacksXML");
	    cmd.prepare(get_TServerMethods1_GetTrendingLearnPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetRecentQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetRecentQuizPacksXML_Metadata == null) {
		TServerMethods1_GetRecentQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetRecentQuizPacksXML_Metadata;
	}
	public String GetRecentQuizPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetRecentQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetRecentQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetRecentLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetRecentLearnPacksXML_Metadata == null) {
		TServerMethods1_GetRecentLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetRecentLearnPacksXML_Metadata;
	}
	public String GetRecentLearnPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetRecentLearnPacksXML");
	    cmd.prepare(get_TServerMethods1_GetRecentLearnPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	/**
	 * iLearnPackKey is a third input here, which pushes the string result to index 3.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata == null) {
		TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iLearnPackKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata;
	}
	public String GetLearnRelatedQuizPacksXML(int iMyCrammerKey, int iVerNo, int iLearnPackKey) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetLearnRelatedQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    cmd.getParameter(2).getValue().SetAsInt32(iLearnPackKey);
	    getConnection().execute(cmd);
	    // The result is at index 3 here, not 2, because of the extra iLearnPackKey input.
	    return cmd.getParameter(3).getValue().GetAsString();
	}

/*
 * TServerMethods1 wraps the server's gang, board and screams calls and builds their request metadata.
 */
	/*
	 * Every server call follows the same order: create a fresh command, set GET and the method
	 * name, prepare it with that method's metadata, fill the input slots by index, execute, then
	 * read results by index. Only the metadata arrays are kept between calls; each call builds its
	 * own command.
	 */

	/**
	 * Same shape as the learn-related layout, with iQuizPackKey as the third input and the string
	 * result at index 3.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata == null) {
		TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iQuizPackKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata;
	}
	  
	  
	  /**
	   * The result is read from slot 3, right after the three integer inputs at slots 0 to 2.
	   */
	  public String GetQuizRelatedLearnPacksXML(int iMyCrammerKey, int iVerNo, int iQuizPackKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetQuizRelatedLearnPacksXML");
	    // The parameter slots filled below follow the layout of the metadata passed here, so
	    // prepare comes before any getParameter call.
	    _RESTCmd.prepare(get_TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iQuizPackKey);

	    // A DBXException raised here reaches the caller, and no result slot is read in that case.
	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsString();
	  }
	  
	  /**
	   * Built on first use and kept in the field, so later calls get the same array. Each entry's
	   * position must match the getParameter index used in GetScreamsXML. The unnamed direction-4
	   * entry at the end is the result, read as a string.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetScreamsXML_Metadata() {
	    if (TServerMethods1_GetScreamsXML_Metadata == null) {
	      TServerMethods1_GetScreamsXML_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_GetScreamsXML_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetScreamsXML_Metadata[1] = new DSRESTParameterMetaData("iFromScreamKey", 1, 6, "Integer");
	      TServerMethods1_GetScreamsXML_Metadata[2] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetScreamsXML_Metadata;
	  }
	  
	  public String GetScreamsXML(int iMyCrammerKey, int iFromScreamKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetScreamsXML");
	    _RESTCmd.prepare(get_TServerMethods1_GetScreamsXML_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iFromScreamKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsString();
	  }
	  
	  /**
	   * Three inputs then an unnamed integer return entry at index 3. sGangName is the only string
	   * input.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_CreateGang_Metadata() {
	    if (TServerMethods1_CreateGang_Metadata == null) {
	      TServerMethods1_CreateGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_CreateGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_CreateGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_CreateGang_Metadata[2] = new DSRESTParameterMetaData("iGangAvtarId", 1, 6, "Integer");
	      TServerMethods1_CreateGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_CreateGang_Metadata;
	  }
	  
	  public int CreateGang(int iMyCrammerKey, String sGangName, int iGangAvtarId) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.CreateGang");
	    _RESTCmd.prepare(get_TServerMethods1_CreateGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);

	    getConnection().execute(_RESTCmd);
	    // The integer comes from the unnamed return slot and is passed back without
	    // interpretation.
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same layout as RemoveFromGang: caller key, gang name, buddy key, then the integer return
	   * at index 3.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_AddToGang_Metadata() {
	    if (TServerMethods1_AddToGang_Metadata == null) {
	      TServerMethods1_AddToGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_AddToGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_AddToGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_AddToGang_Metadata[2] = new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer");
	      TServerMethods1_AddToGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_AddToGang_Metadata;
	  }
	  
	  public int AddToGang(int iMyCrammerKey, String sGangName, int iBuddyKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.AddToGang");
	    _RESTCmd.prepare(get_TServerMethods1_AddToGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same slot layout as AddToGang. Only the method name sent in RemoveFromGang differs.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_RemoveFromGang_Metadata() {
	    if (TServerMethods1_RemoveFromGang_Metadata == null) {
	      TServerMethods1_RemoveFromGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_RemoveFromGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_RemoveFromGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_RemoveFromGang_Metadata[2] = new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer");
	      TServerMethods1_RemoveFromGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_RemoveFromGang_Metadata;
	  }
	  
	  public int RemoveFromGang(int iMyCrammerKey, String sGangName, int iBuddyKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.RemoveFromGang");
	    _RESTCmd.prepare(get_TServerMethods1_RemoveFromGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Unlike AddToGang, the third input is a string, sBuddyKeys, not an integer key.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_AddManyToGang_Metadata() {
	    if (TServerMethods1_AddManyToGang_Metadata == null) {
	      TServerMethods1_AddManyToGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_AddManyToGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_AddManyToGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_AddManyToGang_Metadata[2] = new DSRESTParameterMetaData("sBuddyKeys", 1, 26, "string");
	      TServerMethods1_AddManyToGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_AddManyToGang_Metadata;
	  }
	  
	  public int AddManyToGang(int iMyCrammerKey, String sGangName, String sBuddyKeys) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.AddManyToGang");
	    _RESTCmd.prepare(get_TServerMethods1_AddManyToGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    // All buddy keys go as one string value. No splitting or checking happens here.
	    _RESTCmd.getParameter(2).getValue().SetAsString(sBuddyKeys);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Caller key and gang name in, string result in the unnamed entry at index 2.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangMembers_Metadata() {
	    if (TServerMethods1_GetGangMembers_Metadata == null) {
	      TServerMethods1_GetGangMembers_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_GetGangMembers_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangMembers_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_GetGangMembers_Metadata[2] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetGangMembers_Metadata;
	  }
	  
	  public String GetGangMembers(int iMyCrammerKey, String sGangName) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangMembers");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangMembers_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsString();
	  }
	  
	  /**
	   * The only call here whose sole input is a gang key rather than the caller's key.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetInvitedGangMembers_Metadata() {
	    if (TServerMethods1_GetInvitedGangMembers_Metadata == null) {
	      TServerMethods1_GetInvitedGangMembers_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetInvitedGangMembers_Metadata[0] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_GetInvitedGangMembers_Metadata[1] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetInvitedGangMembers_Metadata;
	  }
	  
	  /**
	   * The gang is identified by iGangKey, where the name-based gang calls take sGangName.
	   */
	  public String GetInvitedGangMembers(int iGangKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetInvitedGangMembers");
	    _RESTCmd.prepare(get_TServerMethods1_GetInvitedGangMembers_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iGangKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsString();
	  }
	  
	  /**
	   * One integer input and a string result at index 1.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangList_Metadata() {
	    if (TServerMethods1_GetGangList_Metadata == null) {
	      TServerMethods1_GetGangList_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetGangList_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangList_Metadata[1] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetGangList_Metadata;
	  }
	  
	  public String GetGangList(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangList");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangList_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsString();
	  }
	  
	  /**
	   * Caller key and gang name in, integer return at index 2.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_LeaveGang_Metadata() {
	    if (TServerMethods1_LeaveGang_Metadata == null) {
	      TServerMethods1_LeaveGang_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_LeaveGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_LeaveGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_LeaveGang_Metadata[2] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_LeaveGang_Metadata;
	  }
	  
	  public int LeaveGang(int iMyCrammerKey, String sGangName) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.LeaveGang");
	    _RESTCmd.prepare(get_TServerMethods1_LeaveGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsInt32();
	  }
	  
	  
	  /**
	   * Seven entries: two inputs, four direction-3 slots that are both sent and read back, and a
	   * final unnamed direction-4 entry for the return value. Reordering any entry shifts every
	   * getParameter index used in GetGangInfo.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangInfo_Metadata() {
	    if (TServerMethods1_GetGangInfo_Metadata == null) {
	      TServerMethods1_GetGangInfo_Metadata = new DSRESTParameterMetaData[7];
	      TServerMethods1_GetGangInfo_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[1] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[2] = new DSRESTParameterMetaData("sGangName", 3, 26, "string");
	      TServerMethods1_GetGangInfo_Metadata[3] = new DSRESTParameterMetaData("sOwnersNickName", 3, 26, "string");
	      TServerMethods1_GetGangInfo_Metadata[4] = new DSRESTParameterMetaData("iAvtarId", 3, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[5] = new DSRESTParameterMetaData("iMemberCount", 3, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[6] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetGangInfo_Metadata;
	  }
	  
	  /**
	   * Holds what GetGangInfo reads back from slots 2 to 6, one field per slot in metadata order.
	   * returnValue comes from the unnamed last slot.
	   */
	  public static class GetGangInfoReturns {
	    public String sGangName;
	    public String sOwnersNickName;
	    public int iAvtarId;
	    public int iMemberCount;
	    public int returnValue;	    
	  }
	  
	  /**
	   * Four of the six arguments fill slots whose metadata direction is 3, so they are sent with
	   * the request and then read back after execute. The values passed for sGangName,
	   * sOwnersNickName, iAvtarId and iMemberCount act only as inputs. The server's values come
	   * back in the returned GetGangInfoReturns, not in the arguments.
	   */
	  public GetGangInfoReturns GetGangInfo(int iMyCrammerKey, int iGangKey, String sGangName, String sOwnersNickName, int iAvtarId, int iMemberCount) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangInfo");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangInfo_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iGangKey);
	    _RESTCmd.getParameter(2).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(3).getValue().SetAsString(sOwnersNickName);
	    _RESTCmd.getParameter(4).getValue().SetAsInt32(iAvtarId);
	    _RESTCmd.getParameter(5).getValue().SetAsInt32(iMemberCount);

	    getConnection().execute(_RESTCmd);
	    // Results are read only after execute, from the same slot indices used when sending. With
	    // six named entries before it, the unnamed return entry sits at index 6.
	    GetGangInfoReturns oGetGangInfoReturns = new GetGangInfoReturns();
	    oGetGangInfoReturns.sGangName = _RESTCmd.getParameter(2).getValue().GetAsString();
	    oGetGangInfoReturns.sOwnersNickName = _RESTCmd.getParameter(3).getValue().GetAsString();
	    oGetGangInfoReturns.iAvtarId = _RESTCmd.getParameter(4).getValue().GetAsInt32();
	    oGetGangInfoReturns.iMemberCount = _RESTCmd.getParameter(5).getValue().GetAsInt32();
	    oGetGangInfoReturns.returnValue = _RESTCmd.getParameter(6).getValue().GetAsInt32();
	    return oGetGangInfoReturns;
	  }
	  
	  /**
	   * Identifies the gang by iGangKey, while CreateGang, AddToGang and RemoveFromGang use
	   * sGangName.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_ChangeGangAvatar_Metadata() {
	    if (TServerMethods1_ChangeGangAvatar_Metadata == null) {
	      TServerMethods1_ChangeGangAvatar_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_ChangeGangAvatar_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[1] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[2] = new DSRESTParameterMetaData("iGangAvatarID", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_ChangeGangAvatar_Metadata;
	  }
	  
	  public int ChangeGangAvatar(int iMyCrammerKey, int iGangKey, int iGangAvatarID) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.ChangeGangAvatar");
	    _RESTCmd.prepare(get_TServerMethods1_ChangeGangAvatar_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iGangKey);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iGangAvatarID);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * One input and an integer return at index 1. GetStandardKey and IsSystemUser use the same
	   * layout.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardKey_Metadata() {
	    if (TServerMethods1_GetBoardKey_Metadata == null) {
	      TServerMethods1_GetBoardKey_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetBoardKey_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetBoardKey_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetBoardKey_Metadata;
	  }
	  
	  public int GetBoardKey(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetBoardKey");
	    _RESTCmd.prepare(get_TServerMethods1_GetBoardKey_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same two-entry layout as GetBoardKey, with a different server method name.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetStandardKey_Metadata() {
	    if (TServerMethods1_GetStandardKey_Metadata == null) {
	      TServerMethods1_GetStandardKey_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetStandardKey_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetStandardKey_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetStandardKey_Metadata;
	  }
	  
	  public int GetStandardKey(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetStandardKey");
	    _RESTCmd.prepare(get_TServerMethods1_GetStandardKey_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }
	  
	  
	  /**
	   * Only iMyCrammerKey is a pure input. Slots 1 and 2 are both sent and read back, and slot 3
	   * is the return value read by GetBoardAndClass.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardAndClass_Metadata() {
	    if (TServerMethods1_GetBoardAndClass_Metadata == null) {
	      TServerMethods1_GetBoardAndClass_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_GetBoardAndClass_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[1] = new DSRESTParameterMetaData("iBoardKey", 3, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[2] = new DSRESTParameterMetaData("iStandardKey", 3, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetBoardAndClass_Metadata;
	  }
	  
	  /**
	   * Filled from slots 1, 2 and 3 of the GetBoardAndClass command after execute.
	   */
	  public static class GetBoardAndClassReturns {
	    public int iBoardKey;
	    public int iStandardKey;
	    public int returnValue;	    
	  }
	  
	  /**
	   * iBoardKey and iStandardKey fill direction-3 slots, so they go out with the request and the
	   * server's values come back in GetBoardAndClassReturns. The int arguments themselves are
	   * never changed.
	   */
	  public GetBoardAndClassReturns GetBoardAndClass(int iMyCrammerKey, int iBoardKey, int iStandardKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetBoardAndClass");
	    _RESTCmd.prepare(get_TServerMethods1_GetBoardAndClass_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iBoardKey);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iStandardKey);

	    getConnection().execute(_RESTCmd);
	    GetBoardAndClassReturns oGetBoardAndClassReturns = new GetBoardAndClassReturns();
	    oGetBoardAndClassReturns.iBoardKey = _RESTCmd.getParameter(1).getValue().GetAsInt32();
	    oGetBoardAndClassReturns.iStandardKey = _RESTCmd.getParameter(2).getValue().GetAsInt32();
	    oGetBoardAndClassReturns.returnValue = _RESTCmd.getParameter(3).getValue().GetAsInt32();
	    return oGetBoardAndClassReturns;
	  }
	  
		  
	  /**
	   * The return entry is declared as Integer, so IsSystemUser yields an int rather than a
	   * boolean.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_IsSystemUser_Metadata() {
	    if (TServerMethods1_IsSystemUser_Metadata == null) {
	      TServerMethods1_IsSystemUser_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_IsSystemUser_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_IsSystemUser_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_IsSystemUser_Metadata;
	  }
	  
	  /**
	   * The raw integer from the return slot is passed back unchanged.
	   */
	  public int IsSystemUser(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.IsSystemUser");
	    _RESTCmd.prepare(get_TServerMethods1_IsSystemUser_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }

	/*
	 * Client-side proxy for the TServerMethods1 server methods. Each public method builds one REST
	 * command, runs it on the connection from DSAdmin and returns the value in its last parameter
	 * slot. Every call here is sent as GET.
	 */
		/**
		 * Builds the parameter layout on first use and keeps it in the field above, so later calls
		 * reuse the same array. An entry's position in the array is the index that getParameter
		 * uses for it. The final entry, the one with an empty name, is the slot the result is read
		 * from.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_UpdateBoardAndClass_Metadata() {
			if(TServerMethods1_UpdateBoardAndClass_Metadata == null)  {
				TServerMethods1_UpdateBoardAndClass_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBoardKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iStandardKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_UpdateBoardAndClass_Metadata;
		}


		/**
		 * The three setters below fill slots 0 to 2 in the order the metadata lists them. Slot 3
		 * holds the result. Adding a parameter means changing the metadata, the setters and the
		 * result index together. For example, a fourth input would move the result to slot 4.
		 */
		public int UpdateBoardAndClass(int iMyCrammerKey, int iBoardKey, int iStandardKey) throws DBXException {
			// A new command is created on every call, so no parameter values carry over from one
			// call to the next.
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			// The command text is the class name and the method name joined by a dot. Every proxy
			// below follows this same pattern.
			cmd.setText("TServerMethods1.UpdateBoardAndClass");
			// prepare has to come before any getParameter call, because the slots are created from
			// the metadata passed here.
			cmd.prepare(get_TServerMethods1_UpdateBoardAndClass_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iBoardKey );
			cmd.getParameter(2).getValue().SetAsInt32( iStandardKey );

			// The result slot is only meaningful after execute returns. If execute throws, the
			// method returns nothing and the exception passes to the caller.
			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_InsertActivity_Metadata() {
			if(TServerMethods1_InsertActivity_Metadata == null)  {
				TServerMethods1_InsertActivity_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtActivityDate", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iActivityType", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sNote", 1, 26, "string"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_InsertActivity_Metadata;
		}


		/**
		 * Here the date goes in slot 0 as a TDateTime and the note goes in slot 3 as a string.
		 * With four inputs, the integer result sits at slot 4.
		 */
		public int InsertActivity(Date dtActivityDate, int iMyCrammerKey, int iActivityType, String sNote) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.InsertActivity");
			cmd.prepare(get_TServerMethods1_InsertActivity_Metadata());
			cmd.getParameter(0).getValue().SetAsDateTime( dtActivityDate );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iActivityType );
			cmd.getParameter(3).getValue().SetAsString( sNote );

			getConnection().execute(cmd);

			return cmd.getParameter(4).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_StartLearnActivity_Metadata() {
			if(TServerMethods1_StartLearnActivity_Metadata == null)  {
				TServerMethods1_StartLearnActivity_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_StartLearnActivity_Metadata;
		}


		/**
		 * Unlike InsertActivity, the moment is passed as a string that the caller formats, and it
		 * is sent unchanged. StartLearnActivity, EndLearnActivity, StartQuizActivity and
		 * EndQuizActivity all use this same layout: a string, two integer keys, and an integer
		 * result at slot 3.
		 */
		public int StartLearnActivity(String sDateTime, int iMyCrammerKey, int iPackKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.StartLearnActivity");
			cmd.prepare(get_TServerMethods1_StartLearnActivity_Metadata());
			cmd.getParameter(0).getValue().SetAsString( sDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iPackKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_EndLearnActivity_Metadata() {
			if(TServerMethods1_EndLearnActivity_Metadata == null)  {
				TServerMethods1_EndLearnActivity_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_EndLearnActivity_Metadata;
		}


		public int EndLearnActivity(String sDateTime, int iMyCrammerKey, int iPackKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.EndLearnActivity");
			cmd.prepare(get_TServerMethods1_EndLearnActivity_Metadata());
			cmd.getParameter(0).getValue().SetAsString( sDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iPackKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_StartQuizActivity_Metadata() {
			if(TServerMethods1_StartQuizActivity_Metadata == null)  {
				TServerMethods1_StartQuizActivity_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_StartQuizActivity_Metadata;
		}


		public int StartQuizActivity(String sDateTime, int iMyCrammerKey, int iPackKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.StartQuizActivity");
			cmd.prepare(get_TServerMethods1_StartQuizActivity_Metadata());
			cmd.getParameter(0).getValue().SetAsString( sDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iPackKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_EndQuizActivity_Metadata() {
			if(TServerMethods1_EndQuizActivity_Metadata == null)  {
				TServerMethods1_EndQuizActivity_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_EndQuizActivity_Metadata;
		}


		public int EndQuizActivity(String sDateTime, int iMyCrammerKey, int iPackKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.EndQuizActivity");
			cmd.prepare(get_TServerMethods1_EndQuizActivity_Metadata());
			cmd.getParameter(0).getValue().SetAsString( sDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iPackKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_GetActivitiesXML_Metadata() {
			if(TServerMethods1_GetActivitiesXML_Metadata == null)  {
				TServerMethods1_GetActivitiesXML_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("dtFromDate", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromRowKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string") };
				}
			return TServerMethods1_GetActivitiesXML_Metadata;
		}


		/**
		 * The metadata puts the key first and the TDateTime second, which is the reverse of
		 * InsertActivity's order. The reply is read from slot 3 as a string, not an integer.
		 */
		public String GetActivitiesXML(int iMyCrammerKey, Date dtFromDate, int iFromRowKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetActivitiesXML");
			cmd.prepare(get_TServerMethods1_GetActivitiesXML_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsDateTime( dtFromDate );
			cmd.getParameter(2).getValue().SetAsInt32( iFromRowKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsString();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_GetImage_Metadata() {
			if(TServerMethods1_GetImage_Metadata == null)  {
				TServerMethods1_GetImage_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sFileName", 1, 26, "string"),
					new DSRESTParameterMetaData("", 4, 33, "TStream") };
				}
			return TServerMethods1_GetImage_Metadata;
		}


		/**
		 * This is the only call whose result is typed TStream. It is read with GetAsStream from
		 * slot 1, right after the single file name input.
		 */
		public TStream GetImage(String sFileName) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetImage");
			cmd.prepare(get_TServerMethods1_GetImage_Metadata());
			cmd.getParameter(0).getValue().SetAsString( sFileName );

			getConnection().execute(cmd);

			return cmd.getParameter(1).getValue().GetAsStream();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammersActXML_Metadata() {
			if(TServerMethods1_GetCrammersActXML_Metadata == null)  {
				TServerMethods1_GetCrammersActXML_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBuddyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("dtFromDate", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromRowKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string") };
				}
			return TServerMethods1_GetCrammersActXML_Metadata;
		}


		/**
		 * This follows the same pattern as GetActivitiesXML, with a second key inserted at slot 1.
		 * That shifts the date to slot 2, the row key to slot 3 and the string reply to slot 4.
		 */
		public String GetCrammersActXML(int iMyCrammerKey, int iBuddyCrammerKey, Date dtFromDate, int iFromRowKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetCrammersActXML");
			cmd.prepare(get_TServerMethods1_GetCrammersActXML_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iBuddyCrammerKey );
			cmd.getParameter(2).getValue().SetAsDateTime( dtFromDate );
			cmd.getParameter(3).getValue().SetAsInt32( iFromRowKey );

			getConnection().execute(cmd);

			return cmd.getParameter(4).getValue().GetAsString();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_InsertShouts_Metadata() {
			if(TServerMethods1_InsertShouts_Metadata == null)  {
				TServerMethods1_InsertShouts_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtShoutDate", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iShoutType", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sNote", 1, 26, "string"),
					new DSRESTParameterMetaData("iShoutInfoValue", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iShoutAnsValue", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iShoutAnsIsCorrect", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_InsertShouts_Metadata;
		}


		/**
		 * Nine inputs fill slots 0 to 8 in the order the metadata declares them. Swapping two
		 * setters without swapping their metadata entries sends each value under the other's name,
		 * and same-typed pairs give no type mismatch to reveal it. The integer result is at slot
		 * 9.
		 */
		public int InsertShouts(Date dtShoutDate, int iFromCrammerKey, int iToCrammerKey, int iShoutType, String sNote, int iShoutInfoValue, int iShoutAnsValue, int iShoutAnsIsCorrect, String sPerMsg) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.InsertShouts");
			cmd.prepare(get_TServerMethods1_InsertShouts_Metadata());
			cmd.getParameter(0).getValue().SetAsDateTime( dtShoutDate );
			cmd.getParameter(1).getValue().SetAsInt32( iFromCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iToCrammerKey );
			cmd.getParameter(3).getValue().SetAsInt32( iShoutType );
			cmd.getParameter(4).getValue().SetAsString( sNote );
			cmd.getParameter(5).getValue().SetAsInt32( iShoutInfoValue );
			cmd.getParameter(6).getValue().SetAsInt32( iShoutAnsValue );
			cmd.getParameter(7).getValue().SetAsInt32( iShoutAnsIsCorrect );
			cmd.getParameter(8).getValue().SetAsString( sPerMsg );

			getConnection().execute(cmd);

			return cmd.getParameter(9).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_ShootQuestion_Metadata() {
			if(TServerMethods1_ShootQuestion_Metadata == null)  {
				TServerMethods1_ShootQuestion_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sToCrammerKeys", 1, 26, "string"),
					new DSRESTParameterMetaData("sToGangKeys", 1, 26, "string"),
					new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_ShootQuestion_Metadata;
		}


		/**
		 * The recipients are sent as two strings, not integers, so whatever list format the caller
		 * builds passes through as given. With six inputs, the result is at slot 6.
		 */
		public int ShootQuestion(Date dtDateTime, int iFromCrammerKey, String sToCrammerKeys, String sToGangKeys, int iCardKey, String sPerMsg) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.ShootQuestion");
			cmd.prepare(get_TServerMethods1_ShootQuestion_Metadata());
			cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iFromCrammerKey );
			cmd.getParameter(2).getValue().SetAsString( sToCrammerKeys );
			cmd.getParameter(3).getValue().SetAsString( sToGangKeys );
			cmd.getParameter(4).getValue().SetAsInt32( iCardKey );
			cmd.getParameter(5).getValue().SetAsString( sPerMsg );

			getConnection().execute(cmd);

			return cmd.getParameter(6).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_CopyAns_Metadata() {
			if(TServerMethods1_CopyAns_Metadata == null)  {
				TServerMethods1_CopyAns_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_CopyAns_Metadata;
		}


		/**
		 * This takes a Date where the activity calls take a string, so the moment is sent as a
		 * TDateTime in slot 0. The integer result is at slot 3.
		 */
		public int CopyAns(Date dtDateTime, int iMyCrammerKey, int iPackKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.CopyAns");
			cmd.prepare(get_TServerMethods1_CopyAns_Metadata());
			cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iPackKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}
		private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddy_Metadata() {
			if(TServerMethods1_ShoutAddBuddy_Metadata == null)  {
				TServerMethods1_ShoutAddBuddy_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_ShoutAddBuddy_Metadata;
		}


		/**
		 * The date goes in slot 0, followed by the sender key and the receiver key. The integer
		 * result is at slot 3.
		 */
		public int ShoutAddBuddy(Date dtDateTime, int iFromCrammerKey, int iToCrammerKey) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.ShoutAddBuddy");
			cmd.prepare(get_TServerMethods1_ShoutAddBuddy_Metadata());
			cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
			cmd.getParameter(1).getValue().SetAsInt32( iFromCrammerKey );
			cmd.getParameter(2).getValue().SetAsInt32( iToCrammerKey );

			getConnection().execute(cmd);

			return cmd.getParameter(3).getValue().GetAsInt32();
		}

   /*
    * Client side of the server class "TServerMethods1". Each public method makes one blocking GET
    * round trip through getConnection() and returns the value the server sends back. Each prepare
    * call takes a metadata array built on first use and reused by this instance.
    */
		private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAcceptBuddy_Metadata() {
			if(TServerMethods1_ShoutAcceptBuddy_Metadata == null)  {
				TServerMethods1_ShoutAcceptBuddy_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iCrammersAnsValue", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer") };
				}
			return TServerMethods1_ShoutAcceptBuddy_Metadata;
		}
      /**
       * Slot 3 is read back as the result, so the metadata prepared here must list three values to
       * send and then the result entry. The argument order is from, to, answer value.
       * ShoutQuestionAnswered below takes "to" before "from".
       */
      public int ShoutAcceptBuddy(int iFromCrammerKey, int iToCrammerKey, int iCrammersAnsValue) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ShoutAcceptBuddy");
      cmd.prepare(this.get_TServerMethods1_ShoutAcceptBuddy_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iFromCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iToCrammerKey);
      cmd.getParameter(2).getValue().SetAsInt32(iCrammersAnsValue);

      // The result slot is read only after execute returns. If the call fails, a DBXException
      // propagates and no value is returned.
      this.getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
   }
   /**
    * Built on the first call and cached in the field above. Every later prepare on this instance
    * gets the same array, so changing an entry changes all later calls. Entries marked 1 are set
    * before execute. The trailing unnamed entry marked 4 is read back afterwards.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddyToGang_Metadata() {
      if (this.TServerMethods1_ShoutAddBuddyToGang_Metadata == null) {
         this.TServerMethods1_ShoutAddBuddyToGang_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("sGangName", 1, 26, "string"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_ShoutAddBuddyToGang_Metadata;
   }
   /**
    * The gang name goes out as a string in slot 2. The int result comes back in slot 3.
    */
   public int ShoutAddBuddyToGang(int iFromCrammerKey, int iToCrammerKey, String sGangName) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ShoutAddBuddyToGang");
      cmd.prepare(this.get_TServerMethods1_ShoutAddBuddyToGang_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iFromCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iToCrammerKey);
      // This must be SetAsString because entry 2 is declared "string". Each setter has to match
      // the type named in its metadata entry.
      cmd.getParameter(2).getValue().SetAsString(sGangName);

      this.getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
   }
   /**
    * Same layout as ShoutAcceptBuddy, but slot 1 is a gang key, not a second crammer key.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAcceptBuddyToGang_Metadata() {
      if (this.TServerMethods1_ShoutAcceptBuddyToGang_Metadata == null) {
         this.TServerMethods1_ShoutAcceptBuddyToGang_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iCrammersAnsValue", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_ShoutAcceptBuddyToGang_Metadata;
   }
   public int ShoutAcceptBuddyToGang(int iFromCrammerKey, int iGangKey, int iCrammersAnsValue) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ShoutAcceptBuddyToGang");
      cmd.prepare(this.get_TServerMethods1_ShoutAcceptBuddyToGang_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iFromCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iGangKey);
      cmd.getParameter(2).getValue().SetAsInt32(iCrammersAnsValue);

      this.getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
   }
   /**
    * Eight values to send, then the result in slot 8. The "to" key comes first and the "from" key
    * second. Swapping the two arguments still compiles but sends each key in the other's slot.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_ShoutQuestionAnswered_Metadata() {
      if (this.TServerMethods1_ShoutQuestionAnswered_Metadata == null) {
         this.TServerMethods1_ShoutQuestionAnswered_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iToCrammersKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iFromCrammersKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iAnsIndex", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iAnsIsCorrect", 1, 6, "Integer"),
            new DSRESTParameterMetaData("dtAnsDateTime", 1, 11, "TDateTime"),
            new DSRESTParameterMetaData("iShoutKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_ShoutQuestionAnswered_Metadata;
   }
   /**
    * Slot 5 is the only date in this call and is sent with SetAsDateTime to match its "TDateTime"
    * entry. The answer index and the correctness flag travel as plain ints.
    */
   public int ShoutQuestionAnswered(int iToCrammersKey, int iFromCrammersKey, int iCardKey, int iAnsIndex, int iAnsIsCorrect, Date dtAnsDateTime, int iShoutKey, String sPerMsg) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ShoutQuestionAnswered");
      // The setters below fill slots by position, so they must stay in the order of the metadata
      // entries. Adding or reordering an entry shifts every later index, including the result slot
      // read at the end.
      cmd.prepare(this.get_TServerMethods1_ShoutQuestionAnswered_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iToCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iFromCrammersKey);
      cmd.getParameter(2).getValue().SetAsInt32(iCardKey);
      cmd.getParameter(3).getValue().SetAsInt32(iAnsIndex);
      cmd.getParameter(4).getValue().SetAsInt32(iAnsIsCorrect);
      cmd.getParameter(5).getValue().SetAsDateTime(dtAnsDateTime);
      cmd.getParameter(6).getValue().SetAsInt32(iShoutKey);
      cmd.getParameter(7).getValue().SetAsString(sPerMsg);

      this.getConnection().execute(cmd);
      // Index 8 is the unnamed trailing entry. With eight values sent, this is the ninth slot.
      return cmd.getParameter(8).getValue().GetAsInt32();
   }
   /**
    * Same four values and string result as the CBL_ variant below. Only the command text sent to
    * the server differs.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetShoutsXML_Metadata() {
      if (this.TServerMethods1_GetShoutsXML_Metadata == null) {
         this.TServerMethods1_GetShoutsXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("dtLastShout", 1, 11, "TDateTime"),
            new DSRESTParameterMetaData("iFromRowKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iShoutType", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_GetShoutsXML_Metadata;
   }
   /**
    * Returns the result slot as a string. The Java side does not parse the content.
    */
   public String GetShoutsXML(int iMyCrammerKey, Date dtLastShout, int iFromRowKey, int iShoutType) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetShoutsXML");
      cmd.prepare(this.get_TServerMethods1_GetShoutsXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsDateTime(dtLastShout);
      cmd.getParameter(2).getValue().SetAsInt32(iFromRowKey);
      cmd.getParameter(3).getValue().SetAsInt32(iShoutType);

      this.getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsString();
   }
   /**
    * Smallest layout here: one key sent and an int result in slot 1.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetNewShoutsCount_Metadata() {
      if (this.TServerMethods1_GetNewShoutsCount_Metadata == null) {
         this.TServerMethods1_GetNewShoutsCount_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_GetNewShoutsCount_Metadata;
   }
   public int GetNewShoutsCount(int iMyCrammerKey) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetNewShoutsCount");
      cmd.prepare(this.get_TServerMethods1_GetNewShoutsCount_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

      this.getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
   }
   /**
    * Identical entries to the GetShoutsXML metadata, but kept in a separate cache field. Changing
    * one layout does not change the other.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_CBL_GetShoutsXML_Metadata() {
      if (this.TServerMethods1_CBL_GetShoutsXML_Metadata == null) {
         this.TServerMethods1_CBL_GetShoutsXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("dtLastShout", 1, 11, "TDateTime"),
            new DSRESTParameterMetaData("iFromRowKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iShoutType", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_CBL_GetShoutsXML_Metadata;
   }
   /**
    * Differs from GetShoutsXML only in the method name sent with the command.
    */
   public String CBL_GetShoutsXML(int iMyCrammerKey, Date dtLastShout, int iFromRowKey, int iShoutType) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.CBL_GetShoutsXML");
      cmd.prepare(this.get_TServerMethods1_CBL_GetShoutsXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsDateTime(dtLastShout);
      cmd.getParameter(2).getValue().SetAsInt32(iFromRowKey);
      cmd.getParameter(3).getValue().SetAsInt32(iShoutType);

      this.getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsString();
   }
   /**
    * Eight values to send, then the int result in slot 8. The attempt date and the score are
    * declared "string". Unlike the shout calls, they are not sent as TDateTime.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_SubmitScores_Metadata() {
      if (this.TServerMethods1_SubmitScores_Metadata == null) {
         this.TServerMethods1_SubmitScores_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iAttemptNo", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iAnsCorrect", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iAnsWrong", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iPassCount", 1, 6, "Integer"),
            new DSRESTParameterMetaData("sAttemptDate", 1, 26, "string"),
            new DSRESTParameterMetaData("sScore", 1, 26, "string"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_SubmitScores_Metadata;
   }
   /**
    * The caller formats sAttemptDate and sScore. They are passed through unchanged as strings in
    * slots 6 and 7.
    */
   public int SubmitScores(int iMyCrammerKey, int iPackKey, int iAttemptNo, int iAnsCorrect, int iAnsWrong, int iPassCount, String sAttemptDate, String sScore) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SubmitScores");
      cmd.prepare(this.get_TServerMethods1_SubmitScores_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
      cmd.getParameter(2).getValue().SetAsInt32(iAttemptNo);
      cmd.getParameter(3).getValue().SetAsInt32(iAnsCorrect);
      cmd.getParameter(4).getValue().SetAsInt32(iAnsWrong);
      cmd.getParameter(5).getValue().SetAsInt32(iPassCount);
      cmd.getParameter(6).getValue().SetAsString(sAttemptDate);
      cmd.getParameter(7).getValue().SetAsString(sScore);

      this.getConnection().execute(cmd);
      return cmd.getParameter(8).getValue().GetAsInt32();
   }
   /**
    * Three ints sent, then a string result in slot 3.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetScoresXML_Metadata() {
      if (this.TServerMethods1_GetScoresXML_Metadata == null) {
         this.TServerMethods1_GetScoresXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_GetScoresXML_Metadata;
   }
   public String GetScoresXML(int iMyCrammerKey, int iSubjectKey, int iCallType) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetScoresXML");
      cmd.prepare(this.get_TServerMethods1_GetScoresXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
      cmd.getParameter(2).getValue().SetAsInt32(iCallType);

      this.getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsString();
   }
   /**
    * Two ints sent, so the string result sits at index 2.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectScoresXML_Metadata() {
      if (this.TServerMethods1_GetSubjectScoresXML_Metadata == null) {
         this.TServerMethods1_GetSubjectScoresXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_GetSubjectScoresXML_Metadata;
   }
   /**
    * Takes no subject key, unlike GetScoresXML. The result index is therefore 2, not 3.
    */
   public String GetSubjectScoresXML(int iMyCrammerKey, int iCallType) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetSubjectScoresXML");
      cmd.prepare(this.get_TServerMethods1_GetSubjectScoresXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iCallType);

      this.getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
   }
   /**
    * Same slot count as GetSubjectScoresXML, but slot 1 holds a subject key, not a call type.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetMyScoresXML_Metadata() {
      if (this.TServerMethods1_GetMyScoresXML_Metadata == null) {
         this.TServerMethods1_GetMyScoresXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_GetMyScoresXML_Metadata;
   }
   public String GetMyScoresXML(int iMyCrammerKey, int iSubjectKey) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetMyScoresXML");
      cmd.prepare(this.get_TServerMethods1_GetMyScoresXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);

      this.getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
   }
   /**
    * iNoOfRows is sent as a plain int in slot 2. The Java side puts no range check on it.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetPackScoresXML_Metadata() {
      if (this.TServerMethods1_GetPackScoresXML_Metadata == null) {
         this.TServerMethods1_GetPackScoresXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iNoOfRows", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return this.TServerMethods1_GetPackScoresXML_Metadata;
   }
   public String GetPackScoresXML(int iMyCrammerKey, int iSubjectKey, int iNoOfRows) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetPackScoresXML");
      cmd.prepare(this.get_TServerMethods1_GetPackScoresXML_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
      cmd.getParameter(2).getValue().SetAsInt32(iNoOfRows);

      this.getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsString();
   }
   /**
    * The key entry is named "iMyCrammersKey" with an s. This matches the Java parameter name,
    * unlike the other calls, which use "iMyCrammerKey".
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackAdVersion_Metadata() {
      if (this.TServerMethods1_GetQuizPackAdVersion_Metadata == null) {
         this.TServerMethods1_GetQuizPackAdVersion_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_GetQuizPackAdVersion_Metadata;
   }
   /**
    * Two ints sent, then the int result in slot 2.
    */
   public int GetQuizPackAdVersion(int iMyCrammersKey, int iPackKey) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizPackAdVersion");
      cmd.prepare(this.get_TServerMethods1_GetQuizPackAdVersion_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);

      this.getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
   }
   /**
    * Same layout as the quiz pack call, in its own cache field.
    */
   private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackAdVersion_Metadata() {
      if (this.TServerMethods1_GetLearnPackAdVersion_Metadata == null) {
         this.TServerMethods1_GetLearnPackAdVersion_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
            new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return this.TServerMethods1_GetLearnPackAdVersion_Metadata;
   }
   /**
    * Differs from GetQuizPackAdVersion only in the method name sent to the server.
    */
   public int GetLearnPackAdVersion(int iMyCrammersKey, int iPackKey) throws DBXException {
      DSRESTCommand cmd = this.getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetLearnPackAdVersion");
      cmd.prepare(this.get_TServerMethods1_GetLearnPackAdVersion_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);

      this.getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
   }

  /*
   * Every remote method below follows one pattern. A metadata array is built lazily, a command is
   * prepared from it, its leading slots are filled, it is executed, and results are read back by
   * position. The string passed to setText names the server method as TServerMethods1.<Method>.
   */

    /**
     * Null until the matching getter first runs; after that it keeps the same array for the life
     * of this proxy instance.
     */
    private DSRESTParameterMetaData[] TServerMethods1_GetSubjectAdVersion_Metadata;
    /**
     * Built on first use, then reused, so every call to GetSubjectAdVersion hands the same array
     * to prepare. The entry order fixes the indexes used with getParameter below, and the unnamed
     * last entry is the slot read back as the result.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectAdVersion_Metadata() {
      if (TServerMethods1_GetSubjectAdVersion_Metadata == null) {
        TServerMethods1_GetSubjectAdVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetSubjectAdVersion_Metadata;
    }
    /**
     * Two integer arguments go into slots 0 and 1. The integer result is read from slot 2, the
     * third metadata entry, after execute.
     */
    public int GetSubjectAdVersion(int iMyCrammersKey, int iSubjectKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetSubjectAdVersion");
      // prepare has to run before any getParameter call, because the slots come from this
      // metadata. The indexes below follow the array order, so reordering the metadata without the
      // indexes puts values in the wrong slot.
      cmd.prepare(get_TServerMethods1_GetSubjectAdVersion_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
      // Results are read only after execute returns. If it throws DBXException, nothing is read
      // and the exception passes to the caller.
      getConnection().execute(cmd);
      // Slot 2 is the unnamed entry that follows the two arguments, not slot 0.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetUnitAdVersion_Metadata() {
      if (TServerMethods1_GetUnitAdVersion_Metadata == null) {
        TServerMethods1_GetUnitAdVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iUnitKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetUnitAdVersion_Metadata;
    }
    public int GetUnitAdVersion(int iMyCrammersKey, int iUnitKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetUnitAdVersion");
      cmd.prepare(get_TServerMethods1_GetUnitAdVersion_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iUnitKey);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetAdVersion_Metadata() {
      if (TServerMethods1_GetAdVersion_Metadata == null) {
        // Seven entries: three sent only, three sent and read back after the call, and the unnamed
        // result last. Adding or moving an entry shifts every index used in GetAdVersion.
        TServerMethods1_GetAdVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iPackType", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iPackAdVersion", 3, 6, "Integer"), 
          new DSRESTParameterMetaData("iSubjectAdVersion", 3, 6, "Integer"), 
          new DSRESTParameterMetaData("iUnitAdVersion", 3, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetAdVersion_Metadata;
    }
    /**
     * Holder for what GetAdVersion reads back: the function result plus the three version slots
     * that the call both sends and receives.
     */
    public static class GetAdVersionReturns {
      public int returnValue;
      public int iPackAdVersion;
      public int iSubjectAdVersion;
      public int iUnitAdVersion;
    }
    /**
     * The three version arguments are sent, then replaced by whatever the server puts in the same
     * slots. Java passes ints by value, so the caller sees the new values only in the returned
     * object, never in its own variables.
     */
    public GetAdVersionReturns GetAdVersion(int iMyCrammersKey, int iPackType, int iPackKey, int iPackAdVersion, int iSubjectAdVersion, int iUnitAdVersion) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetAdVersion");
      cmd.prepare(get_TServerMethods1_GetAdVersion_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackType);
      cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
      // Slots 3 to 5 are written here and read again after execute. Their indexes must stay in
      // step with the reads below.
      cmd.getParameter(3).getValue().SetAsInt32(iPackAdVersion);
      cmd.getParameter(4).getValue().SetAsInt32(iSubjectAdVersion);
      cmd.getParameter(5).getValue().SetAsInt32(iUnitAdVersion);
      getConnection().execute(cmd);
      GetAdVersionReturns ret = new GetAdVersionReturns();
      // Read back from the same slots that were filled before execute, so these hold the server's
      // values, not the arguments.
      ret.iPackAdVersion = cmd.getParameter(3).getValue().GetAsInt32();
      ret.iSubjectAdVersion = cmd.getParameter(4).getValue().GetAsInt32();
      ret.iUnitAdVersion = cmd.getParameter(5).getValue().GetAsInt32();
      // The function result comes after all six arguments, at slot 6.
      ret.returnValue = cmd.getParameter(6).getValue().GetAsInt32();
      return ret;
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetImageURL_Metadata() {
      if (TServerMethods1_GetImageURL_Metadata == null) {
        // Unlike the version calls, the result entry here is declared as a string, which is why
        // GetImageURL reads it with GetAsString.
        TServerMethods1_GetImageURL_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetImageURL_Metadata;
    }
    public String GetImageURL(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetImageURL");
      cmd.prepare(get_TServerMethods1_GetImageURL_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      // Two integer inputs, so the string result sits at slot 2.
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetDateTime_Metadata() {
      if (TServerMethods1_GetDateTime_Metadata == null) {
        // No arguments, so the result is the only entry.
        TServerMethods1_GetDateTime_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetDateTime_Metadata;
    }
    public String GetDateTime() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetDateTime");
      cmd.prepare(get_TServerMethods1_GetDateTime_Metadata());
      getConnection().execute(cmd);
      // Slot 0 holds the result, because GetDateTime sends no arguments.
      return cmd.getParameter(0).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_EchoString_Metadata() {
      if (TServerMethods1_EchoString_Metadata == null) {
        // One string in and one string out, so the result sits at slot 1.
        TServerMethods1_EchoString_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("Value", 1, 26, "string"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_EchoString_Metadata;
    }
    public String EchoString(String Value) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.EchoString");
      cmd.prepare(get_TServerMethods1_EchoString_Metadata());
      cmd.getParameter(0).getValue().SetAsString(Value);
      getConnection().execute(cmd);
      // Slot 1 is the unnamed result entry that follows the single argument.
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_ReverseString_Metadata() {
      if (TServerMethods1_ReverseString_Metadata == null) {
        // Same shape as EchoString. Only the method name passed to setText differs.
        TServerMethods1_ReverseString_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("Value", 1, 26, "string"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_ReverseString_Metadata;
    }
    public String ReverseString(String Value) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ReverseString");
      cmd.prepare(get_TServerMethods1_ReverseString_Metadata());
      cmd.getParameter(0).getValue().SetAsString(Value);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_ConcatString_Metadata() {
      if (TServerMethods1_ConcatString_Metadata == null) {
        // Two string arguments, then the unnamed string result at slot 2.
        TServerMethods1_ConcatString_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sStr1", 1, 26, "string"), 
          new DSRESTParameterMetaData("sStr2", 1, 26, "string"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_ConcatString_Metadata;
    }
    public String ConcatString(String sStr1, String sStr2) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ConcatString");
      cmd.prepare(get_TServerMethods1_ConcatString_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sStr1);
      cmd.getParameter(1).getValue().SetAsString(sStr2);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_ABCD_Metadata() {
      if (TServerMethods1_ABCD_Metadata == null) {
        // Same metadata shape as ConcatString. The call differs only in the method name passed to
        // setText.
        TServerMethods1_ABCD_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sStr1", 1, 26, "string"), 
          new DSRESTParameterMetaData("sStr2", 1, 26, "string"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_ABCD_Metadata;
    }
    /**
     * ABCD has the same signature and slot layout as ConcatString but goes to its own server
     * method.
     */
    public String ABCD(String sStr1, String sStr2) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ABCD");
      cmd.prepare(get_TServerMethods1_ABCD_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sStr1);
      cmd.getParameter(1).getValue().SetAsString(sStr2);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_ValidateUserWithVer2_Metadata() {
      if (TServerMethods1_ValidateUserWithVer2_Metadata == null) {
        // String and integer entries are mixed. Each index must keep the setter that matches its
        // declared type: slots 0 to 2 use SetAsString, slot 3 uses SetAsInt32, and slot 4 is the
        // integer result.
        TServerMethods1_ValidateUserWithVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sUserId", 1, 26, "string"), 
          new DSRESTParameterMetaData("sPassword", 1, 26, "string"), 
          new DSRESTParameterMetaData("sVerNo", 1, 26, "string"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ValidateUserWithVer2_Metadata;
    }
    /**
     * The version is passed twice, once as sVerNo in slot 2 and once as iVerNo in slot 3, and each
     * must go to the slot whose type it matches.
     */
    public int ValidateUserWithVer2(String sUserId, String sPassword, String sVerNo, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ValidateUserWithVer2");
      cmd.prepare(get_TServerMethods1_ValidateUserWithVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sUserId);
      cmd.getParameter(1).getValue().SetAsString(sPassword);
      cmd.getParameter(2).getValue().SetAsString(sVerNo);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerNickNameVer2_Metadata() {
      if (TServerMethods1_GetCrammerNickNameVer2_Metadata == null) {
        TServerMethods1_GetCrammerNickNameVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCrammerNickNameVer2_Metadata;
    }
    public String GetCrammerNickNameVer2(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCrammerNickNameVer2");
      cmd.prepare(get_TServerMethods1_GetCrammerNickNameVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackNameVer2_Metadata() {
      if (TServerMethods1_GetLearnPackNameVer2_Metadata == null) {
        // Three integer arguments, so the string result moves to slot 3.
        TServerMethods1_GetLearnPackNameVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetLearnPackNameVer2_Metadata;
    }
    /**
     * The result is read from slot 3 here, not slot 2 as in the two-argument calls.
     */
    public String GetLearnPackNameVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetLearnPackNameVer2");
      cmd.prepare(get_TServerMethods1_GetLearnPackNameVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackNameVer2_Metadata() {
      if (TServerMethods1_GetQuizPackNameVer2_Metadata == null) {
        // Same layout as GetLearnPackNameVer2: three integers in, string result at slot 3.
        TServerMethods1_GetQuizPackNameVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetQuizPackNameVer2_Metadata;
    }
    public String GetQuizPackNameVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizPackNameVer2");
      cmd.prepare(get_TServerMethods1_GetQuizPackNameVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetStateNamesVer2_Metadata() {
      if (TServerMethods1_GetStateNamesVer2_Metadata == null) {
        // Two integers in, string result at slot 2, the same layout as GetCrammerNickNameVer2.
        TServerMethods1_GetStateNamesVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetStateNamesVer2_Metadata;
    }
    public String GetStateNamesVer2(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetStateNamesVer2");
      cmd.prepare(get_TServerMethods1_GetStateNamesVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetCityNamesVer2_Metadata() {
      if (TServerMethods1_GetCityNamesVer2_Metadata == null) {
        TServerMethods1_GetCityNamesVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCityNamesVer2_Metadata;
    }
    public String GetCityNamesVer2(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCityNamesVer2");
      cmd.prepare(get_TServerMethods1_GetCityNamesVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetDataVersionVer2_Metadata() {
      if (TServerMethods1_GetDataVersionVer2_Metadata == null) {
        // The first entry is named iMyCrammerKey here, and the Java parameter below uses the same
        // spelling.
        TServerMethods1_GetDataVersionVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"), 
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetDataVersionVer2_Metadata;
    }
    /**
     * This call returns its version as a string read with GetAsString, while the AdVersion calls
     * return Int32.
     */
    public String GetDataVersionVer2(int iMyCrammerKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetDataVersionVer2");
      cmd.prepare(get_TServerMethods1_GetDataVersionVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsString();
    }

  /*
   * Every call follows the same steps. It creates a fresh command from getConnection(), names the
   * server method, prepares it with that method's metadata, fills the inputs by position,
   * executes, and reads the results by position. The indices in each method must match the order
   * of its metadata array entry for entry.
   */

    /**
     * A result holder is needed because Java has no out parameters. returnValue is the server's
     * own result, and bIsNewUser is the value the server leaves in the in-out slot.
     * bIsNewUser is a boolean here, whereas ConnectToFBVer2Returns and ConnectToGoogleReturns use
     * an int iIsNewUser.
     */
    public static class ConnectToFBReturns {
      public boolean bIsNewUser;
      public int returnValue;
    }

    /**
     * Holds the six values the server returns for the in-out slots, plus its own result as
     * returnValue. Nothing here is set before execute succeeds, because the object is created only
     * after the call returns.
     * The fields are the same as in GetFTPDetailsReturns.
     */
    public static class GetFTPDetailsVer2Returns {
      public int iConnectionTimeOut;
      public int iPort;
      public int returnValue;
      public String sFTPIP;
      public String sPassword;
      public String sRootDir;
      public String sUserName;
    }

    /**
     * The array is built on first use and cached in the field, so later calls on this instance
     * reuse it. The unnamed last entry of kind 4 is the return value, so its index is always the
     * entry count minus one. Here that is 5.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_SendEmailConfirmationVer2_Metadata() {
      if (TServerMethods1_SendEmailConfirmationVer2_Metadata == null)
        TServerMethods1_SendEmailConfirmationVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailD", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iMailType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SendEmailConfirmationVer2_Metadata;
    }

    public int SendEmailConfirmationVer2(int iMyCrammersKey, String sEmailD, String sSysPass, int iMailType, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendEmailConfirmationVer2");
      cmd.prepare(get_TServerMethods1_SendEmailConfirmationVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailD);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iMailType);
      cmd.getParameter(4).getValue().SetAsInt32(iVerNo);

      // If execute throws DBXException, the result slot is never read and the exception reaches
      // the caller unchanged.
      getConnection().execute(cmd);
      // Index 5 is the unnamed return entry that follows the five inputs.
      return cmd.getParameter(5).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendForgotPwdMailVer2_Metadata() {
      if (TServerMethods1_SendForgotPwdMailVer2_Metadata == null)
        TServerMethods1_SendForgotPwdMailVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sUserID", 1, 26, "string"),
          new DSRESTParameterMetaData("sEmail", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SendForgotPwdMailVer2_Metadata;
    }

    public int SendForgotPwdMailVer2(String sUserID, String sEmail, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendForgotPwdMailVer2");
      cmd.prepare(get_TServerMethods1_SendForgotPwdMailVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sUserID);
      cmd.getParameter(1).getValue().SetAsString(sEmail);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 3 is the return entry after the three inputs.
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ChangePasswordVer2_Metadata() {
      if (TServerMethods1_ChangePasswordVer2_Metadata == null)
        TServerMethods1_ChangePasswordVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sOldPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("sNewPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ChangePasswordVer2_Metadata;
    }

    public int ChangePasswordVer2(int iMyCrammersKey, String sOldPwd, String sNewPwd, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ChangePasswordVer2");
      cmd.prepare(get_TServerMethods1_ChangePasswordVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sOldPwd);
      cmd.getParameter(2).getValue().SetAsString(sNewPwd);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ValidateEmailIdVer2_Metadata() {
      if (TServerMethods1_ValidateEmailIdVer2_Metadata == null)
        TServerMethods1_ValidateEmailIdVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ValidateEmailIdVer2_Metadata;
    }

    public int ValidateEmailIdVer2(int iMyCrammersKey, String sEmailID, String sSysPass, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ValidateEmailIdVer2");
      cmd.prepare(get_TServerMethods1_ValidateEmailIdVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailID);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ResendSysPwdVer2_Metadata() {
      if (TServerMethods1_ResendSysPwdVer2_Metadata == null)
        TServerMethods1_ResendSysPwdVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ResendSysPwdVer2_Metadata;
    }

    public int ResendSysPwdVer2(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ResendSysPwdVer2");
      cmd.prepare(get_TServerMethods1_ResendSysPwdVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the two inputs.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_RegisterCrammerDeviceVer2_Metadata() {
      if (TServerMethods1_RegisterCrammerDeviceVer2_Metadata == null)
        TServerMethods1_RegisterCrammerDeviceVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("sOldCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_RegisterCrammerDeviceVer2_Metadata;
    }

    /**
     * The key parameter is named iMyCrammerKey here and in the metadata, unlike iMyCrammersKey in
     * the other methods. The metadata name has to stay as it is written above.
     */
    public int RegisterCrammerDeviceVer2(int iMyCrammerKey, String sCrammerDeviceID, String sOldCrammerDeviceID, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegisterCrammerDeviceVer2");
      cmd.prepare(get_TServerMethods1_RegisterCrammerDeviceVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsString(sOldCrammerDeviceID);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata() {
      if (TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata == null)
        TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata;
    }

    public int UnRegisterCrammerDeviceVer2(int iMyCrammerKey, String sCrammerDeviceID, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UnRegisterCrammerDeviceVer2");
      cmd.prepare(get_TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 3 is the return entry after the three inputs.
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetJSONObjectVer2_Metadata() {
      if (TServerMethods1_GetJSONObjectVer2_Metadata == null)
        TServerMethods1_GetJSONObjectVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_GetJSONObjectVer2_Metadata;
    }

    public int GetJSONObjectVer2(TJSONObject MyObject, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      // Methods that take a TJSONObject or TJSONArray use POST. Those that send only integers,
      // strings and booleans use GET. A new JSON parameter should keep this split.
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.GetJSONObjectVer2");
      cmd.prepare(get_TServerMethods1_GetJSONObjectVer2_Metadata());

      // The JSON object is stored through SetAsJSONValue, which matches the TJSONObject entry at
      // index 0.
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the JSON object and iVerNo.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SubmitJSONObjArrayVer2_Metadata() {
      if (TServerMethods1_SubmitJSONObjArrayVer2_Metadata == null)
        TServerMethods1_SubmitJSONObjArrayVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONArray"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SubmitJSONObjArrayVer2_Metadata;
    }

    public int SubmitJSONObjArrayVer2(TJSONArray MyObject, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SubmitJSONObjArrayVer2");
      cmd.prepare(get_TServerMethods1_SubmitJSONObjArrayVer2_Metadata());

      // The JSON array is stored through SetAsJSONValue, which matches the TJSONArray entry at
      // index 0.
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the JSON array and iVerNo.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetFTPDetailsVer2_Metadata() {
      if (TServerMethods1_GetFTPDetailsVer2_Metadata == null)
        TServerMethods1_GetFTPDetailsVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sFTPIP", 3, 26, "string"),
          new DSRESTParameterMetaData("sUserName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 3, 26, "string"),
          new DSRESTParameterMetaData("sRootDir", 3, 26, "string"),
          new DSRESTParameterMetaData("iPort", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iConnectionTimeOut", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_GetFTPDetailsVer2_Metadata;
    }

    /**
     * Every argument except iVerNo is sent and then read back into the result holder. Callers that
     * only want the results still have to pass something for each one, because SetAsString and
     * SetAsInt32 are called for all of them.
     */
    public GetFTPDetailsVer2Returns GetFTPDetailsVer2(String sFTPIP, String sUserName, String sPassword, String sRootDir, int iPort, int iConnectionTimeOut, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFTPDetailsVer2");
      cmd.prepare(get_TServerMethods1_GetFTPDetailsVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sFTPIP);
      cmd.getParameter(1).getValue().SetAsString(sUserName);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsString(sRootDir);
      cmd.getParameter(4).getValue().SetAsInt32(iPort);
      cmd.getParameter(5).getValue().SetAsInt32(iConnectionTimeOut);
      cmd.getParameter(6).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      GetFTPDetailsVer2Returns ret = new GetFTPDetailsVer2Returns();
      // Slots 0 to 5 were filled from the arguments before execute and are read again here. For
      // kind-3 entries the server's values replace what the caller passed, so the arguments act
      // only as starting values.
      ret.sFTPIP = cmd.getParameter(0).getValue().GetAsString();
      ret.sUserName = cmd.getParameter(1).getValue().GetAsString();
      ret.sPassword = cmd.getParameter(2).getValue().GetAsString();
      ret.sRootDir = cmd.getParameter(3).getValue().GetAsString();
      ret.iPort = cmd.getParameter(4).getValue().GetAsInt32();
      ret.iConnectionTimeOut = cmd.getParameter(5).getValue().GetAsInt32();
      // Index 6 is skipped on purpose. It holds iVerNo, which is only sent. The return value comes
      // from index 7, the last metadata entry, so adding a parameter shifts this index.
      ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ConnectToFB_Metadata() {
      if (TServerMethods1_ConnectToFB_Metadata == null)
        TServerMethods1_ConnectToFB_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("bSyncDetails", 1, 4, "Boolean"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("bIsNewUser", 3, 4, "Boolean"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ConnectToFB_Metadata;
    }

    public ConnectToFBReturns ConnectToFB(TJSONObject MyObject, boolean bSyncDetails, int iVerNo, boolean bIsNewUser) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ConnectToFB");
      cmd.prepare(get_TServerMethods1_ConnectToFB_Metadata());

      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsBoolean(bSyncDetails);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      // The caller's bIsNewUser is sent as the starting value of the in-out slot.
      cmd.getParameter(3).getValue().SetAsBoolean(bIsNewUser);

      getConnection().execute(cmd);
      ConnectToFBReturns ret = new ConnectToFBReturns();
      // bIsNewUser goes out and comes back through the same slot 3. Its metadata kind is 3, like
      // the GetFTPDetailsVer2 values, so the caller's value is overwritten by whatever the server
      // leaves there after execute.
      ret.bIsNewUser = cmd.getParameter(3).getValue().GetAsBoolean();
      // Index 4 is the return entry. It follows the in-out slot at index 3.
      ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_LinkToFB_Metadata() {
      if (TServerMethods1_LinkToFB_Metadata == null)
        TServerMethods1_LinkToFB_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("bSyncDetails", 1, 4, "Boolean"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_LinkToFB_Metadata;
    }

    /**
     * The sync setting is sent as a Boolean at index 2, which matches the Boolean entry in this
     * method's metadata.
     */
    public int LinkToFB(int iMyCrammersKey, TJSONObject MyObject, boolean bSyncDetails, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.LinkToFB");
      cmd.prepare(get_TServerMethods1_LinkToFB_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(2).getValue().SetAsBoolean(bSyncDetails);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    /**
     * Same layout as LinkToFB, except the sync setting is sent as an Integer named iSyncDetails
     * instead of a Boolean. A method using this array has to call SetAsInt32 at index 2, not
     * SetAsBoolean.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_LinkToFBVer2_Metadata() {
      if (TServerMethods1_LinkToFBVer2_Metadata == null)
        TServerMethods1_LinkToFBVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iSyncDetails", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_LinkToFBVer2_Metadata;
    }

    /**
     * The sync setting goes as an Integer at index 2, matching the getter above.
     */
    public int LinkToFBVer2(int iMyCrammersKey, TJSONObject MyObject, int iSyncDetails, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.LinkToFBVer2");
      cmd.prepare(get_TServerMethods1_LinkToFBVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(2).getValue().SetAsInt32(iSyncDetails);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ConnectToFBVer2_Metadata() {
      if (TServerMethods1_ConnectToFBVer2_Metadata == null)
        TServerMethods1_ConnectToFBVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iSyncDetails", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iIsNewUser", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ConnectToFBVer2_Metadata;
    }

    /**
     * Same layout as ConnectToFB, with the two Boolean entries sent as Integers.
     */
    public ConnectToFBVer2Returns ConnectToFBVer2(TJSONObject MyObject, int iSyncDetails, int iVerNo, int iIsNewUser) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ConnectToFBVer2");
      cmd.prepare(get_TServerMethods1_ConnectToFBVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iSyncDetails);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      cmd.getParameter(3).getValue().SetAsInt32(iIsNewUser);

      getConnection().execute(cmd);
      ConnectToFBVer2Returns ret = new ConnectToFBVer2Returns();
      ret.iIsNewUser = cmd.getParameter(3).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ConnectToGoogle_Metadata() {
      if (TServerMethods1_ConnectToGoogle_Metadata == null)
        TServerMethods1_ConnectToGoogle_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iSyncDetails", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iIsNewUser", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ConnectToGoogle_Metadata;
    }

    /**
     * Same layout as ConnectToFBVer2.
     */
    public ConnectToGoogleReturns ConnectToGoogle(TJSONObject MyObject, int iSyncDetails, int iVerNo, int iIsNewUser) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ConnectToGoogle");
      cmd.prepare(get_TServerMethods1_ConnectToGoogle_Metadata());

      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iSyncDetails);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      cmd.getParameter(3).getValue().SetAsInt32(iIsNewUser);

      getConnection().execute(cmd);
      ConnectToGoogleReturns ret = new ConnectToGoogleReturns();
      ret.iIsNewUser = cmd.getParameter(3).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetFTPDetailsVer3_Metadata() {
      if (TServerMethods1_GetFTPDetailsVer3_Metadata == null)
        TServerMethods1_GetFTPDetailsVer3_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sFTPIP", 3, 26, "string"),
          new DSRESTParameterMetaData("sUserName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 3, 26, "string"),
          new DSRESTParameterMetaData("sRootDir", 3, 26, "string"),
          new DSRESTParameterMetaData("sImageURL", 3, 26, "string"),
          new DSRESTParameterMetaData("iPort", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iConnectionTimeOut", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_GetFTPDetailsVer3_Metadata;
    }

    /**
     * GetFTPDetailsVer2 plus sImageURL, which is read back like the other values.
     */
    public GetFTPDetailsVer3Returns GetFTPDetailsVer3(String sFTPIP, String sUserName, String sPassword, String sRootDir, String sImageURL, int iPort, int iConnectionTimeOut, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFTPDetailsVer3");
      cmd.prepare(get_TServerMethods1_GetFTPDetailsVer3_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sFTPIP);
      cmd.getParameter(1).getValue().SetAsString(sUserName);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsString(sRootDir);
      cmd.getParameter(4).getValue().SetAsString(sImageURL);
      cmd.getParameter(5).getValue().SetAsInt32(iPort);
      cmd.getParameter(6).getValue().SetAsInt32(iConnectionTimeOut);
      cmd.getParameter(7).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      GetFTPDetailsVer3Returns ret = new GetFTPDetailsVer3Returns();
      ret.sFTPIP = cmd.getParameter(0).getValue().GetAsString();
      ret.sUserName = cmd.getParameter(1).getValue().GetAsString();
      ret.sPassword = cmd.getParameter(2).getValue().GetAsString();
      ret.sRootDir = cmd.getParameter(3).getValue().GetAsString();
      ret.sImageURL = cmd.getParameter(4).getValue().GetAsString();
      ret.iPort = cmd.getParameter(5).getValue().GetAsInt32();
      ret.iConnectionTimeOut = cmd.getParameter(6).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(8).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SignUpVer2_Metadata() {
      if (TServerMethods1_SignUpVer2_Metadata == null)
        TServerMethods1_SignUpVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SignUpVer2_Metadata;
    }

    public int SignUpVer2(String sEmailID, String sUserId, String sPassword, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SignUpVer2");
      cmd.prepare(get_TServerMethods1_SignUpVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sEmailID);
      cmd.getParameter(1).getValue().SetAsString(sUserId);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

	/*
	 * Each server method here follows the same pattern. Its metadata is cached on first use, and a
	 * GET command named TServerMethods1.<method> is prepared with that metadata. Arguments are set
	 * by position, the command is executed, and results are read back by position.
	 */

		/**
		 * Stays null until get_TServerMethods1_GetProfileInfoVer2_Metadata first runs. Read it
		 * only through that getter.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfoVer2_Metadata;

		
		/**
		 * Stays null until get_TServerMethods1_GetProfileInfoVer3_Metadata first runs. Read it
		 * only through that getter.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfoVer3_Metadata;

		/**
		 * Holds the InOut values and the return value of GetProfileInfoVer2 after the call. The
		 * field order here does not follow the parameter order, so it cannot be used to work out
		 * indexes.
		 * Adds sCityName and sStateName to the fields of GetProfileInfoReturns, next to the existing
		 * sCity/iCity and sState/iState pairs.
		 */
		public static class GetProfileInfoVer2Returns {
			public int iGetOnlyMyPacks;
			public int iBuddyStatusFlag;
			public String sNickName;
			public String sFirstName;
			public String sLastName;
			public String sAddress;
			public String sPinCode;
			public String sSchool;
			public String sMobileNo;
			public String sState;
			public String sCity;
			public String sEmailID;
			public String sStateName;
			public String sCityName;
			public int iGender;
			public int iCity;
			public int iState;
			public int iClass;
			public int iBoard;
			public int iAvtarId;
			public Date dtDateOfBirth;
			public int iBuddyCount;
			public int iGangCount;
			public int iRewards;
			public int iIsEmailVerified;
			public int returnValue;
		}

		/**
		 * Has the same fields as GetProfileInfoVer2Returns plus iScoreValue, which is filled from
		 * parameter index 28.
		 */
		public static class GetProfileInfoVer3Returns {
			public int iGetOnlyMyPacks;
			public int iBuddyStatusFlag;
			public String sNickName;
			public String sFirstName;
			public String sLastName;
			public String sAddress;
			public String sPinCode;
			public String sSchool;
			public String sMobileNo;
			public String sState;
			public String sCity;
			public String sEmailID;
			public String sStateName;
			public String sCityName;
			public int iGender;
			public int iCity;
			public int iState;
			public int iClass;
			public int iBoard;
			public int iAvtarId;
			public Date dtDateOfBirth;
			public int iBuddyCount;
			public int iGangCount;
			public int iRewards;
			public int iIsEmailVerified;
			public int iScoreValue;
			public int returnValue;
		}

		/**
		 * The array is built on the first call and kept in the field. Every later
		 * GetProfileInfoVer2 call on this instance reuses that same array.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetProfileInfoVer2_Metadata() {
			if (TServerMethods1_GetProfileInfoVer2_Metadata == null) {
				
				// The order of entries fixes every getParameter index used in GetProfileInfoVer2.
				// Inserting, removing or reordering an entry means renumbering both the setter
				// block and the reader block. The numeric code always pairs with the same type
				// name: 6 with Integer, 26 with string and 11 with TDateTime.
				TServerMethods1_GetProfileInfoVer2_Metadata = new DSRESTParameterMetaData[] {
	                    new DSRESTParameterMetaData( "iMyCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBudCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "sNickName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sFirstName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sLastName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sAddress", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sPinCode", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sSchool", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sMobileNo", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sState", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sCity", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sEmailID", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sStateName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sCityName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "iGender", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iCity", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iState", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iClass", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBoard", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iAvtarId", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iGetOnlyMyPacks", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBuddyCount", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iGangCount", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iRewards", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iIsEmailVerified", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "dtDateOfBirth", DSRESTParamDirection.InOut, 11, "TDateTime" )
	                    , new DSRESTParameterMetaData( "iBuddyStatusFlag", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iVerNo", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "", DSRESTParamDirection.ReturnValue, 6, "Integer" )
	                };
				
			}
			return TServerMethods1_GetProfileInfoVer2_Metadata;
		}

		/**
		 * Sends every profile field in and returns the server's values for the InOut fields. The
		 * two key parameters and iVerNo are sent but never copied back. The argument order matches
		 * the metadata order, so argument n goes to index n.
		 */
		public GetProfileInfoVer2Returns GetProfileInfoVer2( int iMyCrammerKey, int iBudCrammerKey, String sNickName, String sFirstName, String sLastName, String sAddress, String sPinCode, String sSchool, String sMobileNo, String sState, String sCity, String sEmailID, String sStateName, String sCityName, int iGender, int iCity, int iState, int iClass, int iBoard, int iAvtarId, int iGetOnlyMyPacks, int iBuddyCount, int iGangCount, int iRewards, int iIsEmailVerified, Date dtDateOfBirth, int iBuddyStatusFlag, int iVerNo ) throws DBXException {

			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetProfileInfoVer2");
			// After this call, parameters are addressed purely by their position in the metadata
			// array. No name lookup protects against an index that points at the wrong entry.
			cmd.prepare(get_TServerMethods1_GetProfileInfoVer2_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
			cmd.getParameter(1).getValue().SetAsInt32(iBudCrammerKey);
			cmd.getParameter(2).getValue().SetAsString(sNickName);
			cmd.getParameter(3).getValue().SetAsString(sFirstName);
			cmd.getParameter(4).getValue().SetAsString(sLastName);
			cmd.getParameter(5).getValue().SetAsString(sAddress);
			cmd.getParameter(6).getValue().SetAsString(sPinCode);
			cmd.getParameter(7).getValue().SetAsString(sSchool);
			cmd.getParameter(8).getValue().SetAsString(sMobileNo);
			cmd.getParameter(9).getValue().SetAsString(sState);
			cmd.getParameter(10).getValue().SetAsString(sCity);
			cmd.getParameter(11).getValue().SetAsString(sEmailID);
			cmd.getParameter(12).getValue().SetAsString(sStateName);
			cmd.getParameter(13).getValue().SetAsString(sCityName);
			cmd.getParameter(14).getValue().SetAsInt32(iGender);
			cmd.getParameter(15).getValue().SetAsInt32(iCity);
			cmd.getParameter(16).getValue().SetAsInt32(iState);
			cmd.getParameter(17).getValue().SetAsInt32(iClass);
			cmd.getParameter(18).getValue().SetAsInt32(iBoard);
			cmd.getParameter(19).getValue().SetAsInt32(iAvtarId);
			cmd.getParameter(20).getValue().SetAsInt32(iGetOnlyMyPacks);
			cmd.getParameter(21).getValue().SetAsInt32(iBuddyCount);
			cmd.getParameter(22).getValue().SetAsInt32(iGangCount);
			cmd.getParameter(23).getValue().SetAsInt32(iRewards);
			cmd.getParameter(24).getValue().SetAsInt32(iIsEmailVerified);
			cmd.getParameter(25).getValue().SetAsDateTime(dtDateOfBirth);
			cmd.getParameter(26).getValue().SetAsInt32(iBuddyStatusFlag);
			// iVerNo is In only, so the value set here is never read after execute.
			cmd.getParameter(27).getValue().SetAsInt32(iVerNo);
			
			// If execute throws, the DBXException reaches the caller and no result object is
			// built. Callers never see a half-filled GetProfileInfoVer2Returns.
			getConnection().execute(cmd);

			// Every InOut slot, 2 through 26, is copied back, plus the return value. Fields are
			// filled by index, not by name.
			GetProfileInfoVer2Returns _out = new GetProfileInfoVer2Returns();
			_out.sNickName = cmd.getParameter(2).getValue().GetAsString();
			_out.sFirstName = cmd.getParameter(3).getValue().GetAsString();
			_out.sLastName = cmd.getParameter(4).getValue().GetAsString();
			_out.sAddress = cmd.getParameter(5).getValue().GetAsString();
			_out.sPinCode = cmd.getParameter(6).getValue().GetAsString();
			_out.sSchool = cmd.getParameter(7).getValue().GetAsString();
			_out.sMobileNo = cmd.getParameter(8).getValue().GetAsString();
			_out.sState = cmd.getParameter(9).getValue().GetAsString();
			_out.sCity = cmd.getParameter(10).getValue().GetAsString();
			_out.sEmailID = cmd.getParameter(11).getValue().GetAsString();
			_out.sStateName = cmd.getParameter(12).getValue().GetAsString();
			_out.sCityName = cmd.getParameter(13).getValue().GetAsString();
			_out.iGender = cmd.getParameter(14).getValue().GetAsInt32();
			_out.iCity = cmd.getParameter(15).getValue().GetAsInt32();
			_out.iState = cmd.getParameter(16).getValue().GetAsInt32();
			_out.iClass = cmd.getParameter(17).getValue().GetAsInt32();
			_out.iBoard = cmd.getParameter(18).getValue().GetAsInt32();
			_out.iAvtarId = cmd.getParameter(19).getValue().GetAsInt32();
			_out.iGetOnlyMyPacks = cmd.getParameter(20).getValue().GetAsInt32();
			_out.iBuddyCount = cmd.getParameter(21).getValue().GetAsInt32();
			_out.iGangCount = cmd.getParameter(22).getValue().GetAsInt32();
			_out.iRewards = cmd.getParameter(23).getValue().GetAsInt32();
			_out.iIsEmailVerified = cmd.getParameter(24).getValue().GetAsInt32();
			_out.dtDateOfBirth = cmd.getParameter(25).getValue().GetAsDateTime();
			_out.iBuddyStatusFlag = cmd.getParameter(26).getValue().GetAsInt32();
			// The return value sits at index 28, after iVerNo at 27. iVerNo is In only and is not
			// read back, so no result field comes from index 27.
			_out.returnValue = cmd.getParameter(28).getValue().GetAsInt32();

			return _out;
		}

		/**
		 * Built once per instance in the same way as the Ver2 metadata, and reused afterwards.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetProfileInfoVer3_Metadata() {
			if (TServerMethods1_GetProfileInfoVer3_Metadata == null) {
				// This is the same layout as Ver2 up to iVerNo at 27. iScoreValue is added at 28
				// and the unnamed return slot moves to 29. Index-based code written for Ver2
				// cannot be reused unchanged here.
				TServerMethods1_GetProfileInfoVer3_Metadata = new DSRESTParameterMetaData[] {
	                    new DSRESTParameterMetaData( "iMyCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBudCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "sNickName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sFirstName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sLastName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sAddress", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sPinCode", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sSchool", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sMobileNo", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sState", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sCity", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sEmailID", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sStateName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "sCityName", DSRESTParamDirection.InOut, 26, "string" )
	                    , new DSRESTParameterMetaData( "iGender", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iCity", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iState", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iClass", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBoard", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iAvtarId", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iGetOnlyMyPacks", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iBuddyCount", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iGangCount", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iRewards", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iIsEmailVerified", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "dtDateOfBirth", DSRESTParamDirection.InOut, 11, "TDateTime" )
	                    , new DSRESTParameterMetaData( "iBuddyStatusFlag", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iVerNo", DSRESTParamDirection.In, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "iScoreValue", DSRESTParamDirection.InOut, 6, "Integer" )
	                    , new DSRESTParameterMetaData( "", DSRESTParamDirection.ReturnValue, 6, "Integer" )
	                };
			}
			return TServerMethods1_GetProfileInfoVer3_Metadata;
		}

		/**
		 * Takes the Ver2 arguments plus a trailing iScoreValue, which is sent and also read back,
		 * since it is InOut.
		 */
		public GetProfileInfoVer3Returns GetProfileInfoVer3( int iMyCrammerKey, int iBudCrammerKey, String sNickName, String sFirstName, String sLastName, String sAddress, String sPinCode, String sSchool, String sMobileNo, String sState, String sCity, String sEmailID, String sStateName, String sCityName, int iGender, int iCity, int iState, int iClass, int iBoard, int iAvtarId, int iGetOnlyMyPacks, int iBuddyCount, int iGangCount, int iRewards, int iIsEmailVerified, Date dtDateOfBirth, int iBuddyStatusFlag, int iVerNo, int iScoreValue ) throws DBXException {

			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetProfileInfoVer3");
			cmd.prepare(get_TServerMethods1_GetProfileInfoVer3_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
			cmd.getParameter(1).getValue().SetAsInt32(iBudCrammerKey);
			cmd.getParameter(2).getValue().SetAsString(sNickName);
			cmd.getParameter(3).getValue().SetAsString(sFirstName);
			cmd.getParameter(4).getValue().SetAsString(sLastName);
			cmd.getParameter(5).getValue().SetAsString(sAddress);
			cmd.getParameter(6).getValue().SetAsString(sPinCode);
			cmd.getParameter(7).getValue().SetAsString(sSchool);
			cmd.getParameter(8).getValue().SetAsString(sMobileNo);
			cmd.getParameter(9).getValue().SetAsString(sState);
			cmd.getParameter(10).getValue().SetAsString(sCity);
			cmd.getParameter(11).getValue().SetAsString(sEmailID);
			cmd.getParameter(12).getValue().SetAsString(sStateName);
			cmd.getParameter(13).getValue().SetAsString(sCityName);
			cmd.getParameter(14).getValue().SetAsInt32(iGender);
			cmd.getParameter(15).getValue().SetAsInt32(iCity);
			cmd.getParameter(16).getValue().SetAsInt32(iState);
			cmd.getParameter(17).getValue().SetAsInt32(iClass);
			cmd.getParameter(18).getValue().SetAsInt32(iBoard);
			cmd.getParameter(19).getValue().SetAsInt32(iAvtarId);
			cmd.getParameter(20).getValue().SetAsInt32(iGetOnlyMyPacks);
			cmd.getParameter(21).getValue().SetAsInt32(iBuddyCount);
			cmd.getParameter(22).getValue().SetAsInt32(iGangCount);
			cmd.getParameter(23).getValue().SetAsInt32(iRewards);
			cmd.getParameter(24).getValue().SetAsInt32(iIsEmailVerified);
			cmd.getParameter(25).getValue().SetAsDateTime(dtDateOfBirth);
			cmd.getParameter(26).getValue().SetAsInt32(iBuddyStatusFlag);
			cmd.getParameter(27).getValue().SetAsInt32(iVerNo);
			// iScoreValue goes last, after iVerNo and before the return slot. It must stay at
			// index 28 to match the metadata order in
			// get_TServerMethods1_GetProfileInfoVer3_Metadata.
			cmd.getParameter(28).getValue().SetAsInt32(iScoreValue);
			getConnection().execute(cmd);

			GetProfileInfoVer3Returns _out = new GetProfileInfoVer3Returns();
			_out.sNickName = cmd.getParameter(2).getValue().GetAsString();
			_out.sFirstName = cmd.getParameter(3).getValue().GetAsString();
			_out.sLastName = cmd.getParameter(4).getValue().GetAsString();
			_out.sAddress = cmd.getParameter(5).getValue().GetAsString();
			_out.sPinCode = cmd.getParameter(6).getValue().GetAsString();
			_out.sSchool = cmd.getParameter(7).getValue().GetAsString();
			_out.sMobileNo = cmd.getParameter(8).getValue().GetAsString();
			_out.sState = cmd.getParameter(9).getValue().GetAsString();
			_out.sCity = cmd.getParameter(10).getValue().GetAsString();
			_out.sEmailID = cmd.getParameter(11).getValue().GetAsString();
			_out.sStateName = cmd.getParameter(12).getValue().GetAsString();
			_out.sCityName = cmd.getParameter(13).getValue().GetAsString();
			_out.iGender = cmd.getParameter(14).getValue().GetAsInt32();
			_out.iCity = cmd.getParameter(15).getValue().GetAsInt32();
			_out.iState = cmd.getParameter(16).getValue().GetAsInt32();
			_out.iClass = cmd.getParameter(17).getValue().GetAsInt32();
			_out.iBoard = cmd.getParameter(18).getValue().GetAsInt32();
			_out.iAvtarId = cmd.getParameter(19).getValue().GetAsInt32();
			_out.iGetOnlyMyPacks = cmd.getParameter(20).getValue().GetAsInt32();
			_out.iBuddyCount = cmd.getParameter(21).getValue().GetAsInt32();
			_out.iGangCount = cmd.getParameter(22).getValue().GetAsInt32();
			_out.iRewards = cmd.getParameter(23).getValue().GetAsInt32();
			_out.iIsEmailVerified = cmd.getParameter(24).getValue().GetAsInt32();
			_out.dtDateOfBirth = cmd.getParameter(25).getValue().GetAsDateTime();
			_out.iBuddyStatusFlag = cmd.getParameter(26).getValue().GetAsInt32();
			// iScoreValue is read from 28, not 27. Index 27 is still the In-only iVerNo, the same
			// as in Ver2.
			_out.iScoreValue = cmd.getParameter(28).getValue().GetAsInt32();			
			// In Ver3 the return value moves to index 29 because iScoreValue takes 28. Using 28
			// here, as Ver2 does, would copy the score into returnValue.
			_out.returnValue = cmd.getParameter(29).getValue().GetAsInt32();

			return _out;
		}



		/**
		 * Stays null until get_TServerMethods1_GetBuddyListVer2_Metadata first runs.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_GetBuddyListVer2_Metadata;
		private DSRESTParameterMetaData[] get_TServerMethods1_GetBuddyListVer2_Metadata() 
		{
			if( TServerMethods1_GetBuddyListVer2_Metadata == null )
			{
				// There are two In integers at 0 and 1. The return slot at 2 is a string, so
				// GetBuddyListVer2 reads it with GetAsString.
				TServerMethods1_GetBuddyListVer2_Metadata = new DSRESTParameterMetaData[] 
						{
							new DSRESTParameterMetaData( "fBuddyKey", DSRESTParamDirection.In, 6, "Integer" )
		                    , new DSRESTParameterMetaData( "iVerNo", DSRESTParamDirection.In, 6, "Integer" )
		                    , new DSRESTParameterMetaData( "", DSRESTParamDirection.ReturnValue, 26, "string" )
		                };
			}
			
			return TServerMethods1_GetBuddyListVer2_Metadata;
		}

		
		/**
		 * Returns the server's string result unchanged; nothing here parses it.
		 */
		public String GetBuddyListVer2( int fBuddyKey, int iVerNo ) throws DBXException 
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.GetBuddyListVer2");
			cmd.prepare(get_TServerMethods1_GetBuddyListVer2_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(fBuddyKey);
			cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
			
			getConnection().execute(cmd);

			// Index 2 is the unnamed return slot, the entry right after the two inputs.
			String _out = cmd.getParameter(2).getValue().GetAsString();
			return _out;
		}		



		/**
		 * Stays null until get_TServerMethods1_AddBuddyVer2_Metadata first runs.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_AddBuddyVer2_Metadata;
		private DSRESTParameterMetaData[] get_TServerMethods1_AddBuddyVer2_Metadata() 
		{
			if( TServerMethods1_AddBuddyVer2_Metadata == null )
			{
				TServerMethods1_AddBuddyVer2_Metadata = new DSRESTParameterMetaData[] 
						{
							new DSRESTParameterMetaData( "sNickName", DSRESTParamDirection.In, 26, "string" )
		                    , new DSRESTParameterMetaData( "iMyCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
							, new DSRESTParameterMetaData( "iVerNo", DSRESTParamDirection.In, 6, "Integer" )
		                    , new DSRESTParameterMetaData( "", DSRESTParamDirection.ReturnValue, 6, "Integer" )
		                };
			}
			
			return TServerMethods1_AddBuddyVer2_Metadata;
		}
		
		
		/**
		 * All three arguments are In only, so only the integer return value comes back.
		 */
		public int AddBuddyVer2( String sNickName, int iMyCrammerKey, int iVerNo ) throws DBXException 
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TServerMethods1.AddBuddyVer2");
			cmd.prepare(get_TServerMethods1_AddBuddyVer2_Metadata());
			cmd.getParameter(0).getValue().SetAsString(sNickName);
			cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
			cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
			
			getConnection().execute(cmd);

			// Index 3 is the return slot that follows sNickName, iMyCrammerKey and iVerNo.
			int _out = cmd.getParameter(3).getValue().GetAsInt32();
			return _out;
		}

/*
 * Each public method follows the same steps: create a command, name the remote method, prepare it
 * from the metadata, fill the inputs by index, execute, then read the result by index. The text
 * passed to setText must match the method's name on the server.
 */
	/**
	 * Holds the three counts echoed back by GetPackInfoVer2 plus its integer status, in the same
	 * order as the metadata.
	 * The fields are the same as in GetPackInfoReturns.
	 */
	public static class GetPackInfoVer2Returns {
		public int iNoOfCards;
		public int iNoOfImageCards;
		public int iNoOfAdImages;
		public int returnValue;
	}
		
		
		/**
		 * The entry layout matches AddBuddyVer2: sNickName, iMyCrammerKey and iVerNo at 0 to 2,
		 * with the integer return at 3.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_RemoveBuddyVer2_Metadata;
		private DSRESTParameterMetaData[] get_TServerMethods1_RemoveBuddyVer2_Metadata() 
		{
			if( TServerMethods1_RemoveBuddyVer2_Metadata == null )
			{
				TServerMethods1_RemoveBuddyVer2_Metadata = new DSRESTParameterMetaData[] 
						{
							new DSRESTParameterMetaData( "sNickName", DSRESTParamDirection.In, 26, "string" )
		                    , new DSRESTParameterMetaData( "iMyCrammerKey", DSRESTParamDirection.In, 6, "Integer" )
							, new DSRESTParameterMetaData( "iVerNo", DSRESTParamDirection.In, 6, "Integer" )
		                    , new DSRESTParameterMetaData( "", DSRESTParamDirection.ReturnValue, 6, "Integer" )
		                };
			}
			
			return TServerMethods1_RemoveBuddyVer2_Metadata;
		}



	public int RemoveBuddyVer2(String sNickName, int iMyCrammerKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.RemoveBuddyVer2");
		// prepare comes before any getParameter call, since the parameters are set up from this
		// metadata.
		cmd.prepare(get_TServerMethods1_RemoveBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sNickName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		// Any DBXException from execute reaches the caller, and no result is read in that case.
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_GetBuddyProfileVer2_Metadata() {
		// The array is built on first use and then reused by this proxy instance for every later
		// call. The order of its entries fixes the parameter indexes used by the matching method,
		// so reordering one means renumbering the other.
		if (TServerMethods1_GetBuddyProfileVer2_Metadata == null) {
			TServerMethods1_GetBuddyProfileVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetBuddyProfileVer2_Metadata;
	}



	/**
	 * Returns the server's string result from index 3, just as the other string-returning calls
	 * read their unnamed last entry.
	 */
	public String GetBuddyProfileVer2(String sNickName, int iMyCrammerKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetBuddyProfileVer2");
		cmd.prepare(get_TServerMethods1_GetBuddyProfileVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sNickName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_AcceptBuddyVer2_Metadata() {
		if (TServerMethods1_AcceptBuddyVer2_Metadata == null) {
			TServerMethods1_AcceptBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_AcceptBuddyVer2_Metadata;
	}



	/**
	 * AcceptBuddyVer2 and DeclineBuddyVer2 share the same parameter layout and differ only in the
	 * remote method named in setText.
	 */
	public int AcceptBuddyVer2(int iMyCrammerKey, int iBuddyKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.AcceptBuddyVer2");
		cmd.prepare(get_TServerMethods1_AcceptBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_DeclineBuddyVer2_Metadata() {
		if (TServerMethods1_DeclineBuddyVer2_Metadata == null) {
			TServerMethods1_DeclineBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_DeclineBuddyVer2_Metadata;
	}



	public int DeclineBuddyVer2(int iMyCrammerKey, int iBuddyKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.DeclineBuddyVer2");
		cmd.prepare(get_TServerMethods1_DeclineBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_SearchBuddyVer2_Metadata() {
		if (TServerMethods1_SearchBuddyVer2_Metadata == null) {
			TServerMethods1_SearchBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sBuddyName", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_SearchBuddyVer2_Metadata;
	}



	/**
	 * The parameter name iMyCrammersKey matches the metadata entry spelled the same way, unlike
	 * the iMyCrammerKey used by the other buddy calls.
	 */
	public String SearchBuddyVer2(String sBuddyName, int iMyCrammersKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.SearchBuddyVer2");
		cmd.prepare(get_TServerMethods1_SearchBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sBuddyName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammersKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_InviteBuddyVer2_Metadata() {
		if (TServerMethods1_InviteBuddyVer2_Metadata == null) {
			TServerMethods1_InviteBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sBuddyEmailId", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_InviteBuddyVer2_Metadata;
	}



	/**
	 * The buddy is addressed by the string sBuddyEmailId, not by a key. The result is an integer
	 * status.
	 */
	public int InviteBuddyVer2(int iMyCrammerKey, String sBuddyEmailId, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.InviteBuddyVer2");
		cmd.prepare(get_TServerMethods1_InviteBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsString(sBuddyEmailId);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_AddBuddyVer3_Metadata() {
		if (TServerMethods1_AddBuddyVer3_Metadata == null) {
			TServerMethods1_AddBuddyVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_AddBuddyVer3_Metadata;
	}



	/**
	 * The target key comes before the caller's own key here, while ShoutAddBuddyVer3 takes the
	 * sender first. Both keys are ints, so mixing up the order is not caught at compile time.
	 */
	public int AddBuddyVer3(int iToCrammerKey, int iMyCrammerKey, String sPerMsg, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.AddBuddyVer3");
		cmd.prepare(get_TServerMethods1_AddBuddyVer3_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iToCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsString(sPerMsg);
		cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(4).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddyVer3_Metadata() {
		if (TServerMethods1_ShoutAddBuddyVer3_Metadata == null) {
			TServerMethods1_ShoutAddBuddyVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_ShoutAddBuddyVer3_Metadata;
	}



	/**
	 * The date goes out as a TDateTime (type code 11) at index 0. The status is read from index 5,
	 * after the four other inputs.
	 */
	public int ShoutAddBuddyVer3(Date dtDateTime, int iFromCrammerKey, int iToCrammerKey, String sPerMsg, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.ShoutAddBuddyVer3");
		cmd.prepare(get_TServerMethods1_ShoutAddBuddyVer3_Metadata());
		// Conversion of the Date, including a null one, is handled by SetAsDateTime.
		cmd.getParameter(0).getValue().SetAsDateTime(dtDateTime);
		cmd.getParameter(1).getValue().SetAsInt32(iFromCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iToCrammerKey);
		cmd.getParameter(3).getValue().SetAsString(sPerMsg);
		cmd.getParameter(4).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(5).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_ShoutQuestionAnsweredVer3_Metadata() {
		if (TServerMethods1_ShoutQuestionAnsweredVer3_Metadata == null) {
			TServerMethods1_ShoutQuestionAnsweredVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iToCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iFromCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iAnsIndex", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iAnsIsCorrect", 1, 6, "Integer"),
					new DSRESTParameterMetaData("dtAnsDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iShoutKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iResponseTime", 1, 18, "Int64"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_ShoutQuestionAnsweredVer3_Metadata;
	}



	/**
	 * Ten inputs go out in a fixed order, and the integer status sits at index 10. Most of them
	 * are ints, so a swapped argument still compiles and is sent in the wrong slot.
	 */
	public int ShoutQuestionAnsweredVer3(int iToCrammersKey, int iFromCrammersKey, int iCardKey, int iAnsIndex, int iAnsIsCorrect, Date dtAnsDateTime, int iShoutKey, String sPerMsg, long iResponseTime, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.ShoutQuestionAnsweredVer3");
		cmd.prepare(get_TServerMethods1_ShoutQuestionAnsweredVer3_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iToCrammersKey);
		cmd.getParameter(1).getValue().SetAsInt32(iFromCrammersKey);
		cmd.getParameter(2).getValue().SetAsInt32(iCardKey);
		cmd.getParameter(3).getValue().SetAsInt32(iAnsIndex);
		// iAnsIsCorrect travels as a plain Integer rather than a boolean. Whatever int the caller
		// passes is sent unchanged.
		cmd.getParameter(4).getValue().SetAsInt32(iAnsIsCorrect);
		cmd.getParameter(5).getValue().SetAsDateTime(dtAnsDateTime);
		cmd.getParameter(6).getValue().SetAsInt32(iShoutKey);
		cmd.getParameter(7).getValue().SetAsString(sPerMsg);
		// iResponseTime is the only 64-bit value. Its entry uses type code 18 and "Int64", so the
		// setter has to be SetAsInt64 to match.
		cmd.getParameter(8).getValue().SetAsInt64(iResponseTime);
		cmd.getParameter(9).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(10).getValue().GetAsInt32();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnCardTypeVer2_Metadata() {
		if (TServerMethods1_GetLearnCardTypeVer2_Metadata == null) {
			TServerMethods1_GetLearnCardTypeVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sUnitKey", 1, 26, "string"),
					new DSRESTParameterMetaData("sOrder", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetLearnCardTypeVer2_Metadata;
	}



	/**
	 * Both sUnitKey and sOrder are passed as strings without any checks. Their format is decided
	 * on the server.
	 */
	public String GetLearnCardTypeVer2(String sUnitKey, String sOrder, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetLearnCardTypeVer2");
		cmd.prepare(get_TServerMethods1_GetLearnCardTypeVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sUnitKey);
		cmd.getParameter(1).getValue().SetAsString(sOrder);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_GetFlashCardVer2_Metadata() {
		if (TServerMethods1_GetFlashCardVer2_Metadata == null) {
			TServerMethods1_GetFlashCardVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sCardKey", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetFlashCardVer2_Metadata;
	}



	public String GetFlashCardVer2(String sCardKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetFlashCardVer2");
		cmd.prepare(get_TServerMethods1_GetFlashCardVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sCardKey);
		cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(2).getValue().GetAsString();
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_GetPackInfoVer2_Metadata() {
		if (TServerMethods1_GetPackInfoVer2_Metadata == null) {
			// Entries marked 3 are both written before execute and read back after it. Entries
			// marked 1 are only written, and the unnamed entry marked 4 is only read. Changing a 3
			// to a 1 here would leave those fields without a value to read back.
			TServerMethods1_GetPackInfoVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfCards", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfImageCards", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfAdImages", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_GetPackInfoVer2_Metadata;
	}



	/**
	 * Sends three in/out counts along with the pack key. It returns the server's updated counts
	 * and the status together, because one Java return value cannot carry them. The values passed
	 * in for the counts reach the server as they are; the caller still gets the server's values
	 * back in the result.
	 */
	public DSProxy.TServerMethods1.GetPackInfoVer2Returns GetPackInfoVer2(int iPackKey, int iNoOfCards, int iNoOfImageCards, int iNoOfAdImages, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetPackInfoVer2");
		cmd.prepare(get_TServerMethods1_GetPackInfoVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
		cmd.getParameter(1).getValue().SetAsInt32(iNoOfCards);
		cmd.getParameter(2).getValue().SetAsInt32(iNoOfImageCards);
		cmd.getParameter(3).getValue().SetAsInt32(iNoOfAdImages);
		cmd.getParameter(4).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		DSProxy.TServerMethods1.GetPackInfoVer2Returns ret = new DSProxy.TServerMethods1.GetPackInfoVer2Returns();
		// Indexes 1 to 3 line up with the in/out entries of the metadata. Reading them only makes
		// sense after execute has filled them.
		ret.iNoOfCards = cmd.getParameter(1).getValue().GetAsInt32();
		ret.iNoOfImageCards = cmd.getParameter(2).getValue().GetAsInt32();
		ret.iNoOfAdImages = cmd.getParameter(3).getValue().GetAsInt32();
		// The status is read from index 5, not 4. Index 4 is the input iVerNo, and the return
		// entry always comes after every named parameter.
		ret.returnValue = cmd.getParameter(5).getValue().GetAsInt32();
		return ret;
	}
	private DSRESTParameterMetaData[] get_TServerMethods1_GetCardsVer2_Metadata() {
		if (TServerMethods1_GetCardsVer2_Metadata == null) {
			TServerMethods1_GetCardsVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetCardsVer2_Metadata;
	}



	/**
	 * The pack key goes out as an int here, while GetFlashCardVer2 takes its card key as a string.
	 * The metadata entries must keep the matching type codes, 6 and 26.
	 */
	public String GetCardsVer2(int iPackKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetCardsVer2");
		cmd.prepare(get_TServerMethods1_GetCardsVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
		cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(2).getValue().GetAsString();
	}

  /*
   * Every public method here follows one pattern: make a new command, name the server method,
   * prepare it with that method's parameter layout, fill input slots by index, execute, then read
   * the result slot. The connection comes from DSAdmin through getConnection().
   */

      // Metadata arguments: name, direction (1 in, 3 in/out, 4 result), data type (6 integer, 26 string), type name.
      private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectsXMLVer2_Metadata() {
        // The layout is built on first use and reused by every later call on this instance. The
        // getter never rebuilds or changes it.
        if (TServerMethods1_GetSubjectsXMLVer2_Metadata == null) {
          TServerMethods1_GetSubjectsXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetSubjectsXMLVer2_Metadata;
      }

      public String GetSubjectsXMLVer2(int iMyCrammerKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        // The text names the server method. It and the prepared metadata must describe the same
        // signature.
        cmd.setText("TServerMethods1.GetSubjectsXMLVer2");
        // The getParameter indices below follow the order of this metadata array: 0 iMyCrammerKey,
        // 1 iVerNo, 2 result.
        cmd.prepare(get_TServerMethods1_GetSubjectsXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        // Output slots are read only after execute, which fills them from the response.
        getConnection().execute(cmd);
        // The result is at index 2 because two inputs come before it. Adding an input to the
        // layout shifts this index.
        return cmd.getParameter(2).getValue().GetAsString();
      }
      

      private  DSRESTParameterMetaData[] get_TServerMethods1_GetAllSubjectsVer2_Metadata() {
        if (TServerMethods1_GetAllSubjectsVer2_Metadata == null) {
          TServerMethods1_GetAllSubjectsVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetAllSubjectsVer2_Metadata;
      }

      /**
       * Only the version number is sent, with no crammer key, so the result slot is index 1.
       */
      public  String GetAllSubjectsVer2(int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetAllSubjectsVer2");
        cmd.prepare(get_TServerMethods1_GetAllSubjectsVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        // Index 1 is the result, placed right after the single input.
        return cmd.getParameter(1).getValue().GetAsString();
      }

      private  DSRESTParameterMetaData[] get_TServerMethods1_GetChaptersXMLVer2_Metadata() {
        if (TServerMethods1_GetChaptersXMLVer2_Metadata == null) {
          TServerMethods1_GetChaptersXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetChaptersXMLVer2_Metadata;
      }

      public  String GetChaptersXMLVer2(int iMyCrammerKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetChaptersXMLVer2");
        cmd.prepare(get_TServerMethods1_GetChaptersXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        return cmd.getParameter(2).getValue().GetAsString();
      }

      private  DSRESTParameterMetaData[] get_TServerMethods1_GetPacksXMLVer2_Metadata() {
        if (TServerMethods1_GetPacksXMLVer2_Metadata == null) {
          TServerMethods1_GetPacksXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetPacksXMLVer2_Metadata;
      }

      public  String GetPacksXMLVer2(int iMyCrammerKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetPacksXMLVer2");
        cmd.prepare(get_TServerMethods1_GetPacksXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        return cmd.getParameter(2).getValue().GetAsString();
      }

      /**
       * Three inputs, pack key in the middle, then the string result at index 3.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetCardsXMLVer2_Metadata() {
        if (TServerMethods1_GetCardsXMLVer2_Metadata == null) {
          TServerMethods1_GetCardsXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetCardsXMLVer2_Metadata;
      }

      /**
       * Argument order matches the layout: crammer key, pack key, version number.
       */
      public  String GetCardsXMLVer2(int iMyCrammerKey, int iPackKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetCardsXMLVer2");
        cmd.prepare(get_TServerMethods1_GetCardsXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iPackKey );
        cmd.getParameter(2).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        // The result is at index 3, after three inputs.
        return cmd.getParameter(3).getValue().GetAsString();
      }

      private  DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPacksXMLVer2_Metadata() {
        if (TServerMethods1_GetQuizPacksXMLVer2_Metadata == null) {
          TServerMethods1_GetQuizPacksXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetQuizPacksXMLVer2_Metadata;
      }

      public  String GetQuizPacksXMLVer2(int iMyCrammerKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetQuizPacksXMLVer2");
        cmd.prepare(get_TServerMethods1_GetQuizPacksXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        return cmd.getParameter(2).getValue().GetAsString();
      }

      /**
       * Same slot layout as GetCardsXMLVer2, but it is a separate cached array with its own server
       * method name.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetQuizCardsXMLVer2_Metadata() {
        if (TServerMethods1_GetQuizCardsXMLVer2_Metadata == null) {
          TServerMethods1_GetQuizCardsXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetQuizCardsXMLVer2_Metadata;
      }

      public  String GetQuizCardsXMLVer2(int iMyCrammerKey, int iPackKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetQuizCardsXMLVer2");
        cmd.prepare(get_TServerMethods1_GetQuizCardsXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iPackKey );
        cmd.getParameter(2).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        return cmd.getParameter(3).getValue().GetAsString();
      }

      /**
       * Slot layout: 0 iCardKey is input only, 1 to 11 are in/out, 12 iVerNo is input only, and 13
       * is an integer result. Reads after execute must use these exact indices.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetCardDetailsVer2_Metadata() {
        if (TServerMethods1_GetCardDetailsVer2_Metadata == null) {
          TServerMethods1_GetCardDetailsVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iSubjectKey", 3, 6, "Integer"),
              new DSRESTParameterMetaData("iPackKey", 3, 6, "Integer"),
              new DSRESTParameterMetaData("sSubjectName", 3, 26, "string"),
              new DSRESTParameterMetaData("sChapterName", 3, 26, "string"),
              new DSRESTParameterMetaData("sPackName", 3, 26, "string"),
              new DSRESTParameterMetaData("iCardType", 3, 6, "Integer"),
              new DSRESTParameterMetaData("iComplexity", 3, 6, "Integer"),
              new DSRESTParameterMetaData("iMarks", 3, 6, "Integer"),
              new DSRESTParameterMetaData("iAnsOption", 3, 6, "Integer"),
              new DSRESTParameterMetaData("sQuizOptions", 3, 26, "string"),
              new DSRESTParameterMetaData("sQuizQuestion", 3, 26, "string"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 6, "Integer")
          };
        }
        return TServerMethods1_GetCardDetailsVer2_Metadata;
      }
            /**
             * Carries the values sent back for the in/out slots 1 to 11, plus the integer result.
             * iCardKey and iVerNo have no field because their slots are input only.
             * The fields are the same as in GetCardDetailsReturns.
             */
            static public class GetCardDetailsVer2Returns{
              public int iSubjectKey;
              public int iPackKey;
              public String sSubjectName;
              public String sChapterName;
              public String sPackName;
              public int iCardType;
              public int iComplexity;
              public int iMarks;
              public int iAnsOption;
              public String sQuizOptions;
              public String sQuizQuestion;
              public int returnValue;
            }
      /**
       * Every in/out argument is sent, and the server's value for it comes back in the returned
       * object. The caller's own arguments are left as they were, since Java passes ints and
       * String references by value.
       */
      public GetCardDetailsVer2Returns GetCardDetailsVer2(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetCardDetailsVer2");
        cmd.prepare(get_TServerMethods1_GetCardDetailsVer2_Metadata());
        // The indices follow the metadata order. A mismatch would put a value in the wrong slot,
        // or in a slot of the wrong type.
        cmd.getParameter(0).getValue().SetAsInt32(  iCardKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iSubjectKey );
        cmd.getParameter(2).getValue().SetAsInt32(  iPackKey );
        cmd.getParameter(3).getValue().SetAsString( sSubjectName );
        cmd.getParameter(4).getValue().SetAsString( sChapterName );
        cmd.getParameter(5).getValue().SetAsString( sPackName );
        cmd.getParameter(6).getValue().SetAsInt32(  iCardType );
        cmd.getParameter(7).getValue().SetAsInt32(  iComplexity );
        cmd.getParameter(8).getValue().SetAsInt32(  iMarks );
        cmd.getParameter(9).getValue().SetAsInt32(  iAnsOption );
        cmd.getParameter(10).getValue().SetAsString( sQuizOptions );
        cmd.getParameter(11).getValue().SetAsString( sQuizQuestion );
        // iVerNo sits after all the in/out slots. That is why the read-back below skips from 11 to
        // the result at 13.
        cmd.getParameter(12).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        // A new holder is made for each call, so results from different calls never share state.
        GetCardDetailsVer2Returns ret = new GetCardDetailsVer2Returns();
        // Read-back starts at index 1 because slot 0, iCardKey, is input only.
        ret.iSubjectKey = cmd.getParameter(1).getValue().GetAsInt32();
        ret.iPackKey = cmd.getParameter(2).getValue().GetAsInt32();
        ret.sSubjectName = cmd.getParameter(3).getValue().GetAsString();
        ret.sChapterName = cmd.getParameter(4).getValue().GetAsString();
        ret.sPackName = cmd.getParameter(5).getValue().GetAsString();
        ret.iCardType = cmd.getParameter(6).getValue().GetAsInt32();
        ret.iComplexity = cmd.getParameter(7).getValue().GetAsInt32();
        ret.iMarks = cmd.getParameter(8).getValue().GetAsInt32();
        ret.iAnsOption = cmd.getParameter(9).getValue().GetAsInt32();
        ret.sQuizOptions = cmd.getParameter(10).getValue().GetAsString();
        ret.sQuizQuestion = cmd.getParameter(11).getValue().GetAsString();
        // The result is index 13, not 12. Slot 12 is the iVerNo input.
        ret.returnValue = cmd.getParameter(13).getValue().GetAsInt32();
        return ret;
    }

      /**
       * The search string is the third input, after the version number. The Java method takes its
       * arguments in the same order.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetSearchedLearnPacksXML_Metadata() {
        if (TServerMethods1_GetSearchedLearnPacksXML_Metadata == null) {
          TServerMethods1_GetSearchedLearnPacksXML_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("sSearhStr", 1, 26, "string"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetSearchedLearnPacksXML_Metadata;
      }

      /**
       * The string parameter is named sSearhStr in both the layout and the signature. Arguments
       * fill slots 0 to 2, and the result is at 3.
       */
      public  String GetSearchedLearnPacksXML(int iMyCrammerKey, int iVerNo, String sSearhStr) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetSearchedLearnPacksXML");
        cmd.prepare(get_TServerMethods1_GetSearchedLearnPacksXML_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        cmd.getParameter(2).getValue().SetAsString( sSearhStr );
        getConnection().execute(cmd);
        return cmd.getParameter(3).getValue().GetAsString();
      }

      
      /**
       * Same slot order as the learn-pack search, but the string parameter is named sSearchStr
       * here.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetSearchedQuizPacksXML_Metadata() {
        if (TServerMethods1_GetSearchedQuizPacksXML_Metadata == null) {
          TServerMethods1_GetSearchedQuizPacksXML_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("sSearchStr", 1, 26, "string"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetSearchedQuizPacksXML_Metadata;
      }

      public  String GetSearchedQuizPacksXML(int iMyCrammerKey, int iVerNo, String sSearchStr) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetSearchedQuizPacksXML");
        cmd.prepare(get_TServerMethods1_GetSearchedQuizPacksXML_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iVerNo );
        cmd.getParameter(2).getValue().SetAsString( sSearchStr );
        getConnection().execute(cmd);
        return cmd.getParameter(3).getValue().GetAsString();
      }

      /**
       * Four integer inputs, iPackType before iPackKey, then a string result at index 4.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerPackActivities_Metadata() {
        if (TServerMethods1_GetCrammerPackActivities_Metadata == null) {
          TServerMethods1_GetCrammerPackActivities_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iPackType", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetCrammerPackActivities_Metadata;
      }

      /**
       * Argument order matches slots 0 to 3. Swapping iPackType and iPackKey would send each value
       * in the other's slot with no type error, since both are Integer.
       */
      public  String GetCrammerPackActivities(int iMyCrammerKey, int iPackType, int iPackKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetCrammerPackActivities");
        cmd.prepare(get_TServerMethods1_GetCrammerPackActivities_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iPackType );
        cmd.getParameter(2).getValue().SetAsInt32(  iPackKey );
        cmd.getParameter(3).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        // The result is at index 4, after the four inputs.
        return cmd.getParameter(4).getValue().GetAsString();
      }

      /**
       * Three integer inputs, with iFromScreamKey between the crammer key and the version number,
       * then a string result at index 3.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_GetScreamsXMLVer2_Metadata() {
        if (TServerMethods1_GetScreamsXMLVer2_Metadata == null) {
          TServerMethods1_GetScreamsXMLVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iFromScreamKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 26, "string")
          };
        }
        return TServerMethods1_GetScreamsXMLVer2_Metadata;
      }

      /**
       * Argument order matches slots 0 to 2.
       */
      public  String GetScreamsXMLVer2(int iMyCrammerKey, int iFromScreamKey, int iVerNo) throws DBXException {
        DSRESTCommand cmd = getConnection().CreateCommand();
        cmd.setRequestType(DSHTTPRequestType.GET);
        cmd.setText("TServerMethods1.GetScreamsXMLVer2");
        cmd.prepare(get_TServerMethods1_GetScreamsXMLVer2_Metadata());
        cmd.getParameter(0).getValue().SetAsInt32(  iMyCrammerKey );
        cmd.getParameter(1).getValue().SetAsInt32(  iFromScreamKey );
        cmd.getParameter(2).getValue().SetAsInt32(  iVerNo );
        getConnection().execute(cmd);
        // The result is at index 3.
        return cmd.getParameter(3).getValue().GetAsString();
      }

    /*
     * Every call follows the same fixed order: create a command, set the server method name,
     * prepare it with that method's metadata, fill the inputs by index, execute, then read results
     * by index. Reading a parameter before execute gives back only what was set locally.
     */

        /**
         * This holds the out value and function result of CreateGangVer3. The fields stay at their
         * Java defaults until CreateGangVer3 assigns them.
         */
        public static class CreateGangVer3Returns {
            public int returnValue;
            public String sErrorMsg;
        }

        /**
         * This holds the four values GetGangInfoVer2 reads back plus its integer result, copied
         * from parameters 2 to 5 and 7.
         * The fields are the same as in GetGangInfoReturns.
         */
        public static class GetGangInfoVer2Returns {
            public String sGangName;
            public String sOwnersNickName;
            public int iAvtarId;
            public int iMemberCount;
            public int returnValue;
        }

      /**
       * The result slot here is typed integer (6), unlike the string results of the XML getters.
       * It must be read as Int32 rather than as a string.
       */
      private  DSRESTParameterMetaData[] get_TServerMethods1_CreateGangVer2_Metadata() {
        // The string name sits between two integers at index 1, so any call filling this layout
        // must use SetAsString for that slot.
        if (TServerMethods1_CreateGangVer2_Metadata == null) {
          TServerMethods1_CreateGangVer2_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
              new DSRESTParameterMetaData("sGangName", 1, 26, "string"),
              new DSRESTParameterMetaData("iGangAvtarId", 1, 6, "Integer"),
              new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
              new DSRESTParameterMetaData("", 4, 6, "Integer")
          };
        }
        return TServerMethods1_CreateGangVer2_Metadata;
      }

        /**
         * The four inputs go to indexes 0 to 3 and the integer result is read from index 4. The
         * index layout must match the metadata this method prepares with.
         */
        public int CreateGangVer2 (int iMyCrammerKey, String sGangName, int iGangAvtarId, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.CreateGangVer2");
            cmd.prepare(get_TServerMethods1_CreateGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            // Index 4 is the slot after the four inputs, so adding a parameter moves the return
            // index along with it.
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        /**
         * This array is built on first use and then reused by every later call on the same
         * instance. Each server method has its own field, so changing one method's layout leaves
         * the others unchanged.
         */
        private DSRESTParameterMetaData[] TServerMethods1_AddToGangVer2_Metadata;

        /**
         * Array order is the wire order, and the index numbers in the trailing comments are the
         * ones the calling method uses. A reorder here must be repeated in AddToGangVer2, or
         * values will be bound to the wrong names. The 6 and 26 codes pair with Integer and
         * string, as their type names show.
         */
        private DSRESTParameterMetaData[] get_TServerMethods1_AddToGangVer2_Metadata()
        {
            // A null field means the array has not been built yet, so it is created once and
            // returned from then on.
            if (TServerMethods1_AddToGangVer2_Metadata == null)
            {
                TServerMethods1_AddToGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iBuddyKey", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_AddToGangVer2_Metadata;
        }

        /**
         * The four inputs are at indexes 0 to 3 and the result at index 4, matching
         * get_TServerMethods1_AddToGangVer2_Metadata.
         */
        public int AddToGangVer2 (int iMyCrammerKey, String sGangName, int iBuddyKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.AddToGangVer2");
            cmd.prepare(get_TServerMethods1_AddToGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            // All SetAs calls have to happen before execute, because a value set afterwards is not
            // part of the request that was sent.
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_RemoveFromGangVer2_Metadata()
        {
            if (TServerMethods1_RemoveFromGangVer2_Metadata == null)
            {
                TServerMethods1_RemoveFromGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iBuddyKey", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_RemoveFromGangVer2_Metadata;
        }

        /**
         * This has the same layout as AddToGangVer2. The two differ only in the server method
         * name, so a call with the wrong name still binds every argument.
         */
        public int RemoveFromGangVer2 (int iMyCrammerKey, String sGangName, int iBuddyKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.RemoveFromGangVer2");
            cmd.prepare(get_TServerMethods1_RemoveFromGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_AddManyToGangVer2_Metadata()
        {
            if (TServerMethods1_AddManyToGangVer2_Metadata == null)
            {
                TServerMethods1_AddManyToGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("sBuddyKeys", 1, 26,  "string" /* String */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_AddManyToGangVer2_Metadata;
        }

        /**
         * sBuddyKeys travels as one string at index 2. Its format is passed through as given and
         * is not checked or split here.
         */
        public int AddManyToGangVer2 (int iMyCrammerKey, String sGangName, String sBuddyKeys, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.AddManyToGangVer2");
            cmd.prepare(get_TServerMethods1_AddManyToGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsString(sBuddyKeys);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangMembersVer2_Metadata()
        {
            if (TServerMethods1_GetGangMembersVer2_Metadata == null)
            {
                TServerMethods1_GetGangMembersVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 3 function return value
                };
            }
            return TServerMethods1_GetGangMembersVer2_Metadata;
        }

        /**
         * The result is a single string at index 3, read with GetAsString. Any structure in it is
         * left to the caller to parse.
         */
        public String GetGangMembersVer2 (int iMyCrammerKey, String sGangName, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangMembersVer2");
            cmd.prepare(get_TServerMethods1_GetGangMembersVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetInvitedGangMembersVer2_Metadata()
        {
            if (TServerMethods1_GetInvitedGangMembersVer2_Metadata == null)
            {
                TServerMethods1_GetInvitedGangMembersVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 2 function return value
                };
            }
            return TServerMethods1_GetInvitedGangMembersVer2_Metadata;
        }

        /**
         * This is keyed by iGangKey, not by the caller's key. Its string result is at index 2.
         */
        public String GetInvitedGangMembersVer2 (int iGangKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetInvitedGangMembersVer2");
            cmd.prepare(get_TServerMethods1_GetInvitedGangMembersVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangListVer2_Metadata()
        {
            if (TServerMethods1_GetGangListVer2_Metadata == null)
            {
                TServerMethods1_GetGangListVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 2 function return value
                };
            }
            return TServerMethods1_GetGangListVer2_Metadata;
        }

        /**
         * The list comes back as one string at index 2, the slot after the two integer inputs.
         */
        public String GetGangListVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangListVer2");
            cmd.prepare(get_TServerMethods1_GetGangListVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_LeaveGangVer2_Metadata()
        {
            if (TServerMethods1_LeaveGangVer2_Metadata == null)
            {
                TServerMethods1_LeaveGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 3 function return value
                };
            }
            return TServerMethods1_LeaveGangVer2_Metadata;
        }

        /**
         * The three inputs are at indexes 0 to 2 and the integer result at index 3.
         */
        public int LeaveGangVer2 (int iMyCrammerKey, String sGangName, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.LeaveGangVer2");
            cmd.prepare(get_TServerMethods1_LeaveGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangInfoVer2_Metadata()
        {
            if (TServerMethods1_GetGangInfoVer2_Metadata == null)
            {
                // Entries marked 3 are both sent and read back after execute, while entries marked
                // 1 are sent only. Changing an entry from 3 to 1 would stop its value from
                // reaching GetGangInfoVer2Returns.
                TServerMethods1_GetGangInfoVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("sGangName", 3, 26,  "string" /* String */), // 2
                    new DSRESTParameterMetaData("sOwnersNickName", 3, 26,  "string" /* String */), // 3
                    new DSRESTParameterMetaData("iAvtarId", 3, 6,  "Integer" /* Integer */), // 4
                    new DSRESTParameterMetaData("iMemberCount", 3, 6,  "Integer" /* Integer */), // 5
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 6
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 7 function return value
                };
            }
            return TServerMethods1_GetGangInfoVer2_Metadata;
        }

        /**
         * The gang name, owner nickname, avatar id and member count arguments are sent to the
         * server and then replaced by what it writes back. Callers must read the returned object,
         * because the Java arguments themselves are never updated.
         */
        public TServerMethods1.GetGangInfoVer2Returns GetGangInfoVer2 (int iMyCrammerKey, int iGangKey, String sGangName, String sOwnersNickName, int iAvtarId, int iMemberCount, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangInfoVer2");
            cmd.prepare(get_TServerMethods1_GetGangInfoVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(2).getValue().SetAsString(sGangName);
            cmd.getParameter(3).getValue().SetAsString(sOwnersNickName);
            cmd.getParameter(4).getValue().SetAsInt32(iAvtarId);
            cmd.getParameter(5).getValue().SetAsInt32(iMemberCount);
            cmd.getParameter(6).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            // The result object is filled only after execute, each field from the index its
            // metadata entry gives it.
            TServerMethods1.GetGangInfoVer2Returns ret = new TServerMethods1.GetGangInfoVer2Returns();
            ret.sGangName = cmd.getParameter(2).getValue().GetAsString();
            ret.sOwnersNickName = cmd.getParameter(3).getValue().GetAsString();
            ret.iAvtarId = cmd.getParameter(4).getValue().GetAsInt32();
            ret.iMemberCount = cmd.getParameter(5).getValue().GetAsInt32();
            // The return value sits at index 7, after iVerNo at index 6, not straight after the
            // read-back values. Reading index 6 here would give back the version number that was
            // sent.
            ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
            return ret;

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_ChangeGangAvatarVer2_Metadata()
        {
            if (TServerMethods1_ChangeGangAvatarVer2_Metadata == null)
            {
                TServerMethods1_ChangeGangAvatarVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iGangAvatarID", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_ChangeGangAvatarVer2_Metadata;
        }

        /**
         * The avatar is chosen by iGangKey, not by gang name as in the create and member calls.
         */
        public int ChangeGangAvatarVer2 (int iMyCrammerKey, int iGangKey, int iGangAvatarID, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ChangeGangAvatarVer2");
            cmd.prepare(get_TServerMethods1_ChangeGangAvatarVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvatarID);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_CreateGangVer3_Metadata()
        {
            if (TServerMethods1_CreateGangVer3_Metadata == null)
            {
                TServerMethods1_CreateGangVer3_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iGangAvtarId", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("sErrorMsg", 3, 26,  "string" /* String */), // 4
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 5 function return value
                };
            }
            return TServerMethods1_CreateGangVer3_Metadata;
        }

        /**
         * sErrorMsg is sent as an input and then overwritten with whatever the server writes back.
         * The caller gets the new text from CreateGangVer3Returns.sErrorMsg, never from its own
         * argument.
         */
        public TServerMethods1.CreateGangVer3Returns CreateGangVer3 (int iMyCrammerKey, String sGangName, int iGangAvtarId, int iVerNo, String sErrorMsg) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.CreateGangVer3");
            cmd.prepare(get_TServerMethods1_CreateGangVer3_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            // The message must be set before execute, because index 4 is an in-out slot that is
            // sent with the request.
            cmd.getParameter(4).getValue().SetAsString(sErrorMsg);
            this.getConnection().execute(cmd);
            TServerMethods1.CreateGangVer3Returns ret = new TServerMethods1.CreateGangVer3Returns();
            // Index 4 is read again after execute to get the server's text, not the value that was
            // sent.
            ret.sErrorMsg = cmd.getParameter(4).getValue().GetAsString();
            // The return value is at index 5 because sErrorMsg occupies index 4 in this method's
            // metadata.
            ret.returnValue = cmd.getParameter(5).getValue().GetAsInt32();
            return ret;

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardKeyVer2_Metadata()
        {
            if (TServerMethods1_GetBoardKeyVer2_Metadata == null)
            {
                TServerMethods1_GetBoardKeyVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 2 function return value
                };
            }
            return TServerMethods1_GetBoardKeyVer2_Metadata;
        }

        /**
         * The inputs are at indexes 0 and 1 and the integer result at index 2.
         */
        public int GetBoardKeyVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetBoardKeyVer2");
            cmd.prepare(get_TServerMethods1_GetBoardKeyVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetStandardKeyVer2_Metadata()
        {
            if (TServerMethods1_GetStandardKeyVer2_Metadata == null)
            {
                TServerMethods1_GetStandardKeyVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 2 function return value
                };
            }
            return TServerMethods1_GetStandardKeyVer2_Metadata;
        }

        /**
         * This has the same layout as GetBoardKeyVer2, with only the method name differing.
         */
        public int GetStandardKeyVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetStandardKeyVer2");
            cmd.prepare(get_TServerMethods1_GetStandardKeyVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardAndClassVer2_Metadata()
        {
            if (TServerMethods1_GetBoardAndClassVer2_Metadata == null)
            {
                // iBoardKey and iStandardKey are marked 3, so a caller must set them before
                // execute and read them back afterwards. Only index 4 holds the function return
                // value.
                TServerMethods1_GetBoardAndClassVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iBoardKey", 3, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iStandardKey", 3, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_GetBoardAndClassVer2_Metadata;
        }

        /**
         * iBoardKey and iStandardKey come back from indexes 1 and 2, the result from index 4.
         */
        public TServerMethods1.GetBoardAndClassVer2Returns GetBoardAndClassVer2 (int iMyCrammerKey, int iBoardKey, int iStandardKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetBoardAndClassVer2");
            cmd.prepare(get_TServerMethods1_GetBoardAndClassVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iBoardKey);
            cmd.getParameter(2).getValue().SetAsInt32(iStandardKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            TServerMethods1.GetBoardAndClassVer2Returns ret = new TServerMethods1.GetBoardAndClassVer2Returns();
            ret.iBoardKey = cmd.getParameter(1).getValue().GetAsInt32();
            ret.iStandardKey = cmd.getParameter(2).getValue().GetAsInt32();
            ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
            return ret;

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_UpdateBoardAndClassVer2_Metadata()
        {
            if (TServerMethods1_UpdateBoardAndClassVer2_Metadata == null)
            {
                TServerMethods1_UpdateBoardAndClassVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iBoardKey", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iStandardKey", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_UpdateBoardAndClassVer2_Metadata;
        }

        public int UpdateBoardAndClassVer2 (int iMyCrammerKey, int iBoardKey, int iStandardKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.UpdateBoardAndClassVer2");
            cmd.prepare(get_TServerMethods1_UpdateBoardAndClassVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iBoardKey);
            cmd.getParameter(2).getValue().SetAsInt32(iStandardKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] get_TServerMethods1_GetPendingCount_Metadata()
        {
            if (TServerMethods1_GetPendingCount_Metadata == null)
            {
                TServerMethods1_GetPendingCount_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iBuddyCount", 3, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iGangCount", 3, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_GetPendingCount_Metadata;
        }

        /**
         * The buddy and gang request counts come back from indexes 1 and 2.
         */
        public TServerMethods1.GetPendingCountReturns GetPendingCount (int iMyCrammerKey, int iBuddyCount, int iGangCount, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetPendingCount");
            cmd.prepare(get_TServerMethods1_GetPendingCount_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iBuddyCount);
            cmd.getParameter(2).getValue().SetAsInt32(iGangCount);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            TServerMethods1.GetPendingCountReturns ret = new TServerMethods1.GetPendingCountReturns();
            ret.iBuddyCount = cmd.getParameter(1).getValue().GetAsInt32();
            ret.iGangCount = cmd.getParameter(2).getValue().GetAsInt32();
            ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
            return ret;

        }

		/*
		 * * TServerMethods1 proxy for invoking server side class
		 * **/

			/**
			 * The seven inputs go to slots 0 to 6 in the order of the metadata array. Reordering
			 * either the setters or the array entries sends values under the wrong names. The int
			 * result comes back in slot 7.
			 */
			public int ShootQuestionVer2 ( Date dtDateTime, int iFromCrammerKey, String sToCrammerKeys, String sToGangKeys, int iCardKey, String sPerMsg, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShootQuestionVer2");
				// prepare must run before any getParameter call, because the slots it hands out
				// are laid out from this metadata.
				cmd.prepare(get_TServerMethods1_ShootQuestionVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iFromCrammerKey );
				cmd.getParameter(2).getValue().SetAsString( sToCrammerKeys );
				cmd.getParameter(3).getValue().SetAsString( sToGangKeys );
				cmd.getParameter(4).getValue().SetAsInt32( iCardKey );
				cmd.getParameter(5).getValue().SetAsString( sPerMsg );
				// In this method iVerNo is the last input, directly before the result slot.
				cmd.getParameter(6).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				// The result is read only after execute returns. If execute throws DBXException,
				// nothing is read and the exception reaches the caller.
				return cmd.getParameter(7).getValue().GetAsInt32();
			}

			/**
			 * This stays null until the first call. The getter below fills it once and returns the
			 * same array on every later call.
			 */
			private DSRESTParameterMetaData[] TServerMethods1_ShootQuestionVer2_Metadata = null;
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShootQuestionVer2_Metadata() {
				if (TServerMethods1_ShootQuestionVer2_Metadata == null) {
					// In every entry the third argument matches the type name in the fourth: 6
					// goes with "Integer", 11 with "TDateTime" and 26 with "string". Inputs carry
					// 1 in the second argument. The last, unnamed entry carries 4 and is the slot
					// the result is read from. A new input needs its entry placed before that last
					// one, and the result index then moves up by one.
					TServerMethods1_ShootQuestionVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("dtDateTime", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iFromCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sToCrammerKeys", 1, 26 , "string"),  new DSRESTParameterMetaData("sToGangKeys", 1, 26 , "string"),  new DSRESTParameterMetaData("iCardKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sPerMsg", 1, 26 , "string"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShootQuestionVer2_Metadata;
			}

			/**
			 * This has the same shape as ShootQuestionVer2 with four inputs, so the result is in
			 * slot 4.
			 */
			public int CopyAnsVer2 ( Date dtDateTime, int iMyCrammerKey, int iPackKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.CopyAnsVer2");
				cmd.prepare(get_TServerMethods1_CopyAnsVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_CopyAnsVer2_Metadata() {
				if (TServerMethods1_CopyAnsVer2_Metadata == null) {
					TServerMethods1_CopyAnsVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("dtDateTime", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_CopyAnsVer2_Metadata;
			}

			public int ShoutAddBuddyVer2 ( Date dtDateTime, int iFromCrammerKey, int iToCrammerKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShoutAddBuddyVer2");
				cmd.prepare(get_TServerMethods1_ShoutAddBuddyVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsDateTime( dtDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iFromCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iToCrammerKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddyVer2_Metadata() {
				if (TServerMethods1_ShoutAddBuddyVer2_Metadata == null) {
					TServerMethods1_ShoutAddBuddyVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("dtDateTime", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iFromCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iToCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShoutAddBuddyVer2_Metadata;
			}

			/**
			 * Unlike the two methods above, no date is sent, so slot 0 holds iFromCrammerKey here.
			 * Code copied from ShoutAddBuddyVer2 must drop the date setter and shift every index
			 * down by one.
			 */
			public int ShoutAcceptBuddyVer2 ( int iFromCrammerKey, int iToCrammerKey, int iCrammersAnsValue, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShoutAcceptBuddyVer2");
				cmd.prepare(get_TServerMethods1_ShoutAcceptBuddyVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iFromCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iToCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iCrammersAnsValue );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShoutAcceptBuddyVer2_Metadata() {
				if (TServerMethods1_ShoutAcceptBuddyVer2_Metadata == null) {
					TServerMethods1_ShoutAcceptBuddyVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iFromCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iToCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCrammersAnsValue", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShoutAcceptBuddyVer2_Metadata;
			}

			/**
			 * sGangName is the only string input here and sits in slot 2, matching the "string"
			 * entry at the same position in the metadata.
			 */
			public int ShoutAddBuddyToGangVer2 ( int iFromCrammerKey, int iToCrammerKey, String sGangName, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShoutAddBuddyToGangVer2");
				cmd.prepare(get_TServerMethods1_ShoutAddBuddyToGangVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iFromCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iToCrammerKey );
				cmd.getParameter(2).getValue().SetAsString( sGangName );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddyToGangVer2_Metadata() {
				if (TServerMethods1_ShoutAddBuddyToGangVer2_Metadata == null) {
					TServerMethods1_ShoutAddBuddyToGangVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iFromCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iToCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sGangName", 1, 26 , "string"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShoutAddBuddyToGangVer2_Metadata;
			}

			public int ShoutAcceptBuddyToGangVer2 ( int iFromCrammerKey, int iGangKey, int iCrammersAnsValue, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShoutAcceptBuddyToGangVer2");
				cmd.prepare(get_TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iFromCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iGangKey );
				cmd.getParameter(2).getValue().SetAsInt32( iCrammersAnsValue );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata() {
				if (TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata == null) {
					TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iFromCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iGangKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCrammersAnsValue", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata;
			}

			/**
			 * There are nine inputs, with the date in slot 5 rather than slot 0 as in
			 * ShootQuestionVer2. The int result is read from slot 9.
			 */
			public int ShoutQuestionAnsweredVer2 ( int iToCrammersKey, int iFromCrammersKey, int iCardKey, int iAnsIndex, int iAnsIsCorrect, Date dtAnsDateTime, int iShoutKey, String sPerMsg, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.ShoutQuestionAnsweredVer2");
				cmd.prepare(get_TServerMethods1_ShoutQuestionAnsweredVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iToCrammersKey );
				cmd.getParameter(1).getValue().SetAsInt32( iFromCrammersKey );
				cmd.getParameter(2).getValue().SetAsInt32( iCardKey );
				cmd.getParameter(3).getValue().SetAsInt32( iAnsIndex );
				cmd.getParameter(4).getValue().SetAsInt32( iAnsIsCorrect );
				cmd.getParameter(5).getValue().SetAsDateTime( dtAnsDateTime );
				cmd.getParameter(6).getValue().SetAsInt32( iShoutKey );
				cmd.getParameter(7).getValue().SetAsString( sPerMsg );
				cmd.getParameter(8).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				// Slot 9 is the tenth metadata entry, the unnamed one that carries 4.
				return cmd.getParameter(9).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_ShoutQuestionAnsweredVer2_Metadata() {
				if (TServerMethods1_ShoutQuestionAnsweredVer2_Metadata == null) {
					TServerMethods1_ShoutQuestionAnsweredVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iToCrammersKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iFromCrammersKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCardKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAnsIndex", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAnsIsCorrect", 1, 6 , "Integer"),  new DSRESTParameterMetaData("dtAnsDateTime", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iShoutKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sPerMsg", 1, 26 , "string"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_ShoutQuestionAnsweredVer2_Metadata;
			}

			/**
			 * The result slot is declared "string" in the metadata, so it is read with GetAsString
			 * rather than GetAsInt32 as in the methods above.
			 */
			public String GetShoutsXMLVer2 ( int iMyCrammerKey, Date dtLastShout, int iFromRowKey, int iShoutType, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.GetShoutsXMLVer2");
				cmd.prepare(get_TServerMethods1_GetShoutsXMLVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsDateTime( dtLastShout );
				cmd.getParameter(2).getValue().SetAsInt32( iFromRowKey );
				cmd.getParameter(3).getValue().SetAsInt32( iShoutType );
				cmd.getParameter(4).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				// Slot 5 is the first slot after the five inputs.
				return cmd.getParameter(5).getValue().GetAsString();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_GetShoutsXMLVer2_Metadata() {
				if (TServerMethods1_GetShoutsXMLVer2_Metadata == null) {
					TServerMethods1_GetShoutsXMLVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("dtLastShout", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iFromRowKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iShoutType", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 26 , "string")  };
				}
				return TServerMethods1_GetShoutsXMLVer2_Metadata;
			}

			/**
			 * This is the smallest call here: two inputs, with the result in slot 2.
			 */
			public int GetNewShoutsCountVer2 ( int iMyCrammerKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.GetNewShoutsCountVer2");
				cmd.prepare(get_TServerMethods1_GetNewShoutsCountVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(2).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_GetNewShoutsCountVer2_Metadata() {
				if (TServerMethods1_GetNewShoutsCountVer2_Metadata == null) {
					TServerMethods1_GetNewShoutsCountVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_GetNewShoutsCountVer2_Metadata;
			}

			/**
			 * sAttemptDate is sent as a string, not through SetAsDateTime, so its format is
			 * whatever the caller builds. The metadata declares it "string" to match.
			 */
			public int SubmitScoresVer2 ( int iMyCrammerKey, int iPackKey, int iAttemptNo, int iAnsCorrect, int iAnsWrong, int iPassCount, String sAttemptDate, String sScore, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.SubmitScoresVer2");
				cmd.prepare(get_TServerMethods1_SubmitScoresVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(2).getValue().SetAsInt32( iAttemptNo );
				cmd.getParameter(3).getValue().SetAsInt32( iAnsCorrect );
				cmd.getParameter(4).getValue().SetAsInt32( iAnsWrong );
				cmd.getParameter(5).getValue().SetAsInt32( iPassCount );
				// Slots 6 and 7 are both strings, so swapping sAttemptDate and sScore would still
				// pass type-wise and only the names on the server side would be wrong.
				cmd.getParameter(6).getValue().SetAsString( sAttemptDate );
				cmd.getParameter(7).getValue().SetAsString( sScore );
				cmd.getParameter(8).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(9).getValue().GetAsInt32();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_SubmitScoresVer2_Metadata() {
				if (TServerMethods1_SubmitScoresVer2_Metadata == null) {
					TServerMethods1_SubmitScoresVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAttemptNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAnsCorrect", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAnsWrong", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPassCount", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sAttemptDate", 1, 26 , "string"),  new DSRESTParameterMetaData("sScore", 1, 26 , "string"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_SubmitScoresVer2_Metadata;
			}

			/**
			 * As in GetShoutsXMLVer2, the result is declared "string". With four inputs it sits in
			 * slot 4.
			 */
			public String GetScoresXMLVer2 ( int iMyCrammerKey, int iSubjectKey, int iCallType, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.GetScoresXMLVer2");
				cmd.prepare(get_TServerMethods1_GetScoresXMLVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iSubjectKey );
				cmd.getParameter(2).getValue().SetAsInt32( iCallType );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsString();
			}
			private  DSRESTParameterMetaData[] get_TServerMethods1_GetScoresXMLVer2_Metadata() {
				if (TServerMethods1_GetScoresXMLVer2_Metadata == null) {
					TServerMethods1_GetScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iSubjectKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCallType", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 26 , "string")  };
				}
				return TServerMethods1_GetScoresXMLVer2_Metadata;
			}

			public int StartLearnActivityVer2 ( String sDateTime, int iMyCrammerKey, int iPackKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.StartLearnActivityVer2");
				cmd.prepare(get_TServerMethods1_StartLearnActivityVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsString( sDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_StartLearnActivityVer2_Metadata() {
				if (TServerMethods1_StartLearnActivityVer2_Metadata == null) {
					TServerMethods1_StartLearnActivityVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("sDateTime", 1, 26 , "string"),  new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_StartLearnActivityVer2_Metadata;
			}

			public int StartQuizActivityVer2 ( String sDateTime, int iMyCrammerKey, int iPackKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.StartQuizActivityVer2");
				cmd.prepare(get_TServerMethods1_StartQuizActivityVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsString( sDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_StartQuizActivityVer2_Metadata() {
				if (TServerMethods1_StartQuizActivityVer2_Metadata == null) {
					TServerMethods1_StartQuizActivityVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("sDateTime", 1, 26 , "string"),  new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_StartQuizActivityVer2_Metadata;
			}

			public int EndLearnActivityVer2 ( String sDateTime, int iMyCrammerKey, int iPackKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.EndLearnActivityVer2");
				cmd.prepare(get_TServerMethods1_EndLearnActivityVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsString( sDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_EndLearnActivityVer2_Metadata() {
				if (TServerMethods1_EndLearnActivityVer2_Metadata == null) {
					TServerMethods1_EndLearnActivityVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("sDateTime", 1, 26 , "string"),  new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_EndLearnActivityVer2_Metadata;
			}

			public int EndQuizActivityVer2 ( String sDateTime, int iMyCrammerKey, int iPackKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.EndQuizActivityVer2");
				cmd.prepare(get_TServerMethods1_EndQuizActivityVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsString( sDateTime );
				cmd.getParameter(1).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_EndQuizActivityVer2_Metadata() {
				if (TServerMethods1_EndQuizActivityVer2_Metadata == null) {
					TServerMethods1_EndQuizActivityVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("sDateTime", 1, 26 , "string"),  new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_EndQuizActivityVer2_Metadata;
			}

			public String GetActivitiesXMLVer2 ( int iMyCrammerKey, Date dtFromDate, int iFromRowKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.GetActivitiesXMLVer2");
				cmd.prepare(get_TServerMethods1_GetActivitiesXMLVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsDateTime( dtFromDate );
				cmd.getParameter(2).getValue().SetAsInt32( iFromRowKey );
				cmd.getParameter(3).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(4).getValue().GetAsString();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_GetActivitiesXMLVer2_Metadata() {
				if (TServerMethods1_GetActivitiesXMLVer2_Metadata == null) {
					TServerMethods1_GetActivitiesXMLVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("dtFromDate", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iFromRowKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 26 , "string")  };
				}
				return TServerMethods1_GetActivitiesXMLVer2_Metadata;
			}

			public String GetCrammersActXMLVer2 ( int iMyCrammerKey, int iBuddyCrammerKey, Date dtFromDate, int iFromRowKey, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.GetCrammersActXMLVer2");
				cmd.prepare(get_TServerMethods1_GetCrammersActXMLVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iBuddyCrammerKey );
				cmd.getParameter(2).getValue().SetAsDateTime( dtFromDate );
				cmd.getParameter(3).getValue().SetAsInt32( iFromRowKey );
				cmd.getParameter(4).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(5).getValue().GetAsString();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_GetCrammersActXMLVer2_Metadata() {
				if (TServerMethods1_GetCrammersActXMLVer2_Metadata == null) {
					TServerMethods1_GetCrammersActXMLVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iBuddyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("dtFromDate", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iFromRowKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 26 , "string")  };
				}
				return TServerMethods1_GetCrammersActXMLVer2_Metadata;
			}

			/**
			 * SetProfileInfo with sState and sCity after sEmailID, and iVerNo last.
			 */
			public int SetProfileInfoVer2 ( int iMyCrammersKey, String sFirstName, String sLastName, String sNickName, String sAddress, String sPinCode, String sSchool, String sMobileNo, String sEmailID, String sState, String sCity, int iGender, int iCity, int iState, int iClass, int iBoard, int iAvtarId, int iGetOnlyMyPacks, Date dtDateOfBirth, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.SetProfileInfoVer2");
				cmd.prepare(get_TServerMethods1_SetProfileInfoVer2_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammersKey );
				cmd.getParameter(1).getValue().SetAsString( sFirstName );
				cmd.getParameter(2).getValue().SetAsString( sLastName );
				cmd.getParameter(3).getValue().SetAsString( sNickName );
				cmd.getParameter(4).getValue().SetAsString( sAddress );
				cmd.getParameter(5).getValue().SetAsString( sPinCode );
				cmd.getParameter(6).getValue().SetAsString( sSchool );
				cmd.getParameter(7).getValue().SetAsString( sMobileNo );
				cmd.getParameter(8).getValue().SetAsString( sEmailID );
				cmd.getParameter(9).getValue().SetAsString( sState );
				cmd.getParameter(10).getValue().SetAsString( sCity );
				cmd.getParameter(11).getValue().SetAsInt32( iGender );
				cmd.getParameter(12).getValue().SetAsInt32( iCity );
				cmd.getParameter(13).getValue().SetAsInt32( iState );
				cmd.getParameter(14).getValue().SetAsInt32( iClass );
				cmd.getParameter(15).getValue().SetAsInt32( iBoard );
				cmd.getParameter(16).getValue().SetAsInt32( iAvtarId );
				cmd.getParameter(17).getValue().SetAsInt32( iGetOnlyMyPacks );
				cmd.getParameter(18).getValue().SetAsDateTime( dtDateOfBirth );
				cmd.getParameter(19).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(20).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_SetProfileInfoVer2_Metadata() {
				if (TServerMethods1_SetProfileInfoVer2_Metadata == null) {
					TServerMethods1_SetProfileInfoVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammersKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("sFirstName", 1, 26 , "string"),  new DSRESTParameterMetaData("sLastName", 1, 26 , "string"),  new DSRESTParameterMetaData("sNickName", 1, 26 , "string"),  new DSRESTParameterMetaData("sAddress", 1, 26 , "string"),  new DSRESTParameterMetaData("sPinCode", 1, 26 , "string"),  new DSRESTParameterMetaData("sSchool", 1, 26 , "string"),  new DSRESTParameterMetaData("sMobileNo", 1, 26 , "string"),  new DSRESTParameterMetaData("sEmailID", 1, 26 , "string"),  new DSRESTParameterMetaData("sState", 1, 26 , "string"),  new DSRESTParameterMetaData("sCity", 1, 26 , "string"),  new DSRESTParameterMetaData("iGender", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCity", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iState", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iClass", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iBoard", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iAvtarId", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iGetOnlyMyPacks", 1, 6 , "Integer"),  new DSRESTParameterMetaData("dtDateOfBirth", 1, 11 , "TDateTime"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_SetProfileInfoVer2_Metadata;
			}

			/**
			 * The rating goes as a Double entry (type 7) through SetAsDouble.
			 */
			public int SetPackRating ( int iMyCrammerKey, int iPackType, int iPackKey, float fRating, int iVerNo  ) throws DBXException {
				DSRESTCommand cmd = getConnection().CreateCommand();
				cmd.setRequestType(DSHTTPRequestType.GET);
				cmd.setText("TServerMethods1.SetPackRating");
				cmd.prepare(get_TServerMethods1_SetPackRating_Metadata());
				cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
				cmd.getParameter(1).getValue().SetAsInt32( iPackType );
				cmd.getParameter(2).getValue().SetAsInt32( iPackKey );
				cmd.getParameter(3).getValue().SetAsDouble( fRating );
				cmd.getParameter(4).getValue().SetAsInt32( iVerNo );
				getConnection().execute(cmd);
				return cmd.getParameter(5).getValue().GetAsInt32();
			}

			private  DSRESTParameterMetaData[] get_TServerMethods1_SetPackRating_Metadata() {
				if (TServerMethods1_SetPackRating_Metadata == null) {
					TServerMethods1_SetPackRating_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackType", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iPackKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("fRating", 1, 7 , "Double"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 6 , "Integer")  };
				}
				return TServerMethods1_SetPackRating_Metadata;
			}

	/*
	 * Client proxy for the TServerMethods1 server methods. Each public method follows the same
	 * steps: create a command, name the server method, prepare it with its metadata, fill the
	 * input slots by position, execute, then read the result from the last slot.
	 */

		
		/**
		 * Holds what GetAdVersionVer2 reads back: the three in-out values and the method's own
		 * return value.
		 * Result holder: returnValue carries the call's return and the other fields carry the extra
		 * values. The fields are the same as in GetAdVersionReturns.
		 */
		public static class GetAdVersionVer2Returns {
			public int iPackAdVersion;
			public int iSubjectAdVersion;
			public int iUnitAdVersion;
			public int returnValue;
		}


		// Parameter metadata: (name, direction 1=in/3=in-out/4=return, data type 6=int32/26=wide string, type name)
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectScoresXMLVer2_Metadata() {
	      // The array is built once and cached. Changing it here changes every later call, so it
	      // must keep matching the slot indices used by the caller.
	      if (TServerMethods1_GetSubjectScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetSubjectScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetSubjectScoresXMLVer2_Metadata;
	    }

		
		/**
		 * The metadata order fixes the slot order, so slots 0 to 2 carry the inputs and slot 3
		 * carries the string result.
		 */
		public String GetSubjectScoresXMLVer2(int iMyCrammerKey, int iCallType, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      // The text names the server class and method. It must match the server-side name or the
	      // call will not reach that method.
	      cmd.setText("TServerMethods1.GetSubjectScoresXMLVer2");
	      // Prepare comes before any getParameter call, because the slots follow the metadata
	      // array. Setting or reading a slot assumes that layout is in place.
	      cmd.prepare(get_TServerMethods1_GetSubjectScoresXMLVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iCallType);
	      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      // The result is read only after execute returns. Its index equals the number of inputs:
	      // 3 here.
	      return cmd.getParameter(3).getValue().GetAsString();
	    }



		private DSRESTParameterMetaData[] get_TServerMethods1_GetMyScoresXMLVer2_Metadata() {
	      if (TServerMethods1_GetMyScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetMyScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetMyScoresXMLVer2_Metadata;
	    }
	    


		
		/**
		 * Same slot layout as GetSubjectScoresXMLVer2, but the second input is iSubjectKey rather
		 * than iCallType.
		 */
		public String GetMyScoresXMLVer2(int iMyCrammerKey, int iSubjectKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetMyScoresXMLVer2");
		      cmd.prepare(get_TServerMethods1_GetMyScoresXMLVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsString();
		    }


		

		private DSRESTParameterMetaData[] get_TServerMethods1_GetPackScoresXMLVer2_Metadata() {
	      if (TServerMethods1_GetPackScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetPackScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iNoOfRows", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetPackScoresXMLVer2_Metadata;
	    }
	    
		
		/**
		 * Four inputs, so the string result sits at index 4.
		 */
		public String GetPackScoresXMLVer2(int iMyCrammerKey, int iSubjectKey, int iNoOfRows, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetPackScoresXMLVer2");
		      cmd.prepare(get_TServerMethods1_GetPackScoresXMLVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iNoOfRows);
		      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      // If an input is added to or removed from the metadata, this index must move with
		      // it.
		      return cmd.getParameter(4).getValue().GetAsString();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetScoresXMLVer3_Metadata() {
	      if (TServerMethods1_GetScoresXMLVer3_Metadata == null) {
	        TServerMethods1_GetScoresXMLVer3_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iOffsetMin", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetScoresXMLVer3_Metadata;
	    }
	    

		
		/**
		 * Five inputs, with iOffsetMin last, so the result sits at index 5.
		 */
		public String GetScoresXMLVer3(int iMyCrammerKey, int iSubjectKey, int iCallType, int iVerNo, int iOffsetMin) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetScoresXMLVer3");
		      cmd.prepare(get_TServerMethods1_GetScoresXMLVer3_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iCallType);
		      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		      cmd.getParameter(4).getValue().SetAsInt32(iOffsetMin);
		      getConnection().execute(cmd);
		      // Index 5 matches the sixth metadata entry, the return slot.
		      return cmd.getParameter(5).getValue().GetAsString();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectScoresXMLVer3_Metadata() {
	      if (TServerMethods1_GetSubjectScoresXMLVer3_Metadata == null) {
	        TServerMethods1_GetSubjectScoresXMLVer3_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iOffsetMin", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetSubjectScoresXMLVer3_Metadata;
	    }
	    

		
		/**
		 * Same layout as GetSubjectScoresXMLVer2, plus iOffsetMin as a fourth input. The result
		 * therefore moves from index 3 to index 4.
		 */
		public String GetSubjectScoresXMLVer3(int iMyCrammerKey, int iCallType, int iVerNo, int iOffsetMin) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetSubjectScoresXMLVer3");
		      cmd.prepare(get_TServerMethods1_GetSubjectScoresXMLVer3_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iCallType);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      cmd.getParameter(3).getValue().SetAsInt32(iOffsetMin);
		      getConnection().execute(cmd);
		      return cmd.getParameter(4).getValue().GetAsString();
		    }
		    
		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetQuizPackAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetQuizPackAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetQuizPackAdVersionVer2_Metadata;
	    }

		

		
		/**
		 * The return entry in this metadata is declared as Integer, so the result is read with
		 * GetAsInt32 rather than GetAsString.
		 */
		public int GetQuizPackAdVersionVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetQuizPackAdVersionVer2");
	      cmd.prepare(get_TServerMethods1_GetQuizPackAdVersionVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
	      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      // Three inputs, so the integer result sits at index 3.
	      return cmd.getParameter(3).getValue().GetAsInt32();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetLearnPackAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetLearnPackAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetLearnPackAdVersionVer2_Metadata;
	    }
	    

		
		/**
		 * Same layout as GetQuizPackAdVersionVer2. Only the server method name differs.
		 */
		public int GetLearnPackAdVersionVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetLearnPackAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetLearnPackAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetSubjectAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetSubjectAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetSubjectAdVersionVer2_Metadata;
	    }
	    
		
		/**
		 * Same layout as the pack versions, but the second input is iSubjectKey.
		 */
		public int GetSubjectAdVersionVer2(int iMyCrammersKey, int iSubjectKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetSubjectAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetSubjectAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetUnitAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetUnitAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetUnitAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iUnitKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetUnitAdVersionVer2_Metadata;
	    }
	    

		
		/**
		 * Same layout as the pack versions, but the second input is iUnitKey.
		 */
		public int GetUnitAdVersionVer2(int iMyCrammersKey, int iUnitKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetUnitAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetUnitAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iUnitKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		/**
		 * This is the only metadata here with direction 3 entries. Slots 3 to 5 are sent to the
		 * server and read back after the call.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iUnitAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetAdVersionVer2_Metadata;
	    }

		

		
		/**
		 * The three version arguments are sent as current values. The values returned in the
		 * result object come from the server after execute.
		 */
		public GetAdVersionVer2Returns GetAdVersionVer2(int iMyCrammersKey, int iPackType, 
				int iPackKey, int iPackAdVersion, int iSubjectAdVersion, 
				int iUnitAdVersion, int iVerNo
				) throws DBXException {

	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetAdVersionVer2");
	      cmd.prepare(get_TServerMethods1_GetAdVersionVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iPackType);
	      cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
	      // Slots 3 to 5 are in-out. What is written here is only the value going out; the same
	      // slots are read again after execute.
	      cmd.getParameter(3).getValue().SetAsInt32(iPackAdVersion);
	      cmd.getParameter(4).getValue().SetAsInt32(iSubjectAdVersion);
	      cmd.getParameter(5).getValue().SetAsInt32(iUnitAdVersion);
	      // iVerNo comes after the in-out slots, because the slot order follows the metadata, not
	      // the kind of parameter.
	      cmd.getParameter(6).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      
	      GetAdVersionVer2Returns ret = new GetAdVersionVer2Returns();
	      // These reads must come after execute, or they would return the values that were just
	      // sent.
	      ret.iPackAdVersion = cmd.getParameter(3).getValue().GetAsInt32();
	      ret.iSubjectAdVersion = cmd.getParameter(4).getValue().GetAsInt32();
	      ret.iUnitAdVersion = cmd.getParameter(5).getValue().GetAsInt32();
	      // The return value is at index 7, not 6. There are eight entries: seven parameters, then
	      // the return slot.
	      ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
	      return ret;
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerKey_Metadata() {
	      if (TServerMethods1_GetCrammerKey_Metadata == null) {
	        TServerMethods1_GetCrammerKey_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetCrammerKey_Metadata;
	    }
	    

		
		/**
		 * iVerNo is the only input, so the integer result sits at index 1.
		 */
		public int GetCrammerKey(int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetCrammerKey");
	      cmd.prepare(get_TServerMethods1_GetCrammerKey_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      return cmd.getParameter(1).getValue().GetAsInt32();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizCategoriesXML_Metadata() {
	      if (TServerMethods1_GetQuizCategoriesXML_Metadata == null) {
	        TServerMethods1_GetQuizCategoriesXML_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetQuizCategoriesXML_Metadata;
	    }
	    

		
		/**
		 * Two inputs, so the string result sits at index 2.
		 */
		public String GetQuizCategoriesXML(int iMyCrammersKey, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetQuizCategoriesXML");
	      cmd.prepare(get_TServerMethods1_GetQuizCategoriesXML_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      return cmd.getParameter(2).getValue().GetAsString();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_SetQuizCategories_Metadata() {
	      if (TServerMethods1_SetQuizCategories_Metadata == null) {
	        TServerMethods1_SetQuizCategories_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("sSelectedCategories", 1, 26, "string"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_SetQuizCategories_Metadata;
	    }
	    

		
		/**
		 * This is the only method here that sends a string input. It still uses a GET request,
		 * like every other method in this proxy.
		 */
		public int SetQuizCategories(int iMyCrammersKey, int iVerNo, String sSelectedCategories) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.SetQuizCategories");
	      cmd.prepare(get_TServerMethods1_SetQuizCategories_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	      // Slot 2 is declared as a wide string, so the value is set with SetAsString.
	      cmd.getParameter(2).getValue().SetAsString(sSelectedCategories);
	      getConnection().execute(cmd);
	      // Three inputs, so the integer result sits at index 3.
	      return cmd.getParameter(3).getValue().GetAsInt32();
	    }

	/*
	 * Client proxy for the server class TServerMethods1. Each public method follows the same
	 * steps: create a command, name the server method, attach its metadata, fill inputs by index,
	 * execute, then read the result from the slot just past the last input. The connection comes
	 * from DSAdmin through getConnection().
	 */

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetGameInfo(int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetGameInfo_Metadata() {
			// The array is built on the first call, and later calls on this proxy reuse the same
			// instance. It is never rebuilt, so an entry changed after creation would affect every
			// later call.
			if (TServerMethods1_GetGameInfo_Metadata == null) {
				// Entry order is the wire order, so entry i is the slot filled by
				// cmd.getParameter(i) in GetGameInfo. Named inputs carry 1, and the unnamed last
				// entry carries 4 and holds the result. The third field follows the type name: 6
				// goes with "Integer" and 26 with "string".
				TServerMethods1_GetGameInfo_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetGameInfo_Metadata;
		}
		/**
		 * Stays null until get_TServerMethods1_GetGameInfo_Metadata() fills it on first use.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_GetGameInfo_Metadata;

		/**
		 * public String TServerMethods1.GetGameInfo(int,int,int)
		 */
		public String GetGameInfo( int iMyCrammerKey, int iVerNo, int iResultType ) throws DBXException {
			// A fresh command for each call, so no parameter values carry over from an earlier
			// call.
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			// Must match the server's class and method name exactly, written as "Class.Method".
			cmd.setText( "TServerMethods1.GetGameInfo" );
			// prepare must run before any getParameter call, because it builds the parameter slots
			// from the metadata. The indices used below exist only after it.
			cmd.prepare( get_TServerMethods1_GetGameInfo_Metadata() );
			// Indices 0 to 2 follow the metadata order. Swapping two ints here would still compile
			// but would send the values to the wrong server parameters.
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iResultType );
			// If execute throws a DBXException, the result is never read and the exception reaches
			// the caller.
			getConnection().execute(cmd);
			// The result sits at index 3, one past the three inputs. Adding or removing an input
			// in the metadata shifts it.
			return cmd.getParameter(3).getValue().GetAsString();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetAttackInfo(int,int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetAttackInfo_Metadata() {
			if (TServerMethods1_GetAttackInfo_Metadata == null) {
				TServerMethods1_GetAttackInfo_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameMasterKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetAttackInfo_Metadata;
		}

		/**
		 * public String TServerMethods1.GetAttackInfo(int,int,int,int)
		 */
		public String GetAttackInfo( int iMyCrammerKey, int iVerNo, int iGameMasterKey, int iResultType ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.GetAttackInfo" );
			cmd.prepare( get_TServerMethods1_GetAttackInfo_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameMasterKey );
			cmd.getParameter(3).getValue().SetAsInt32( iResultType );
			getConnection().execute(cmd);
			// Four inputs, so the result is at index 4.
			return cmd.getParameter(4).getValue().GetAsString();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetSubjectStdInfo(int,int,int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectStdInfo_Metadata() {
			if (TServerMethods1_GetSubjectStdInfo_Metadata == null) {
				TServerMethods1_GetSubjectStdInfo_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameMasterKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iSubjectKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetSubjectStdInfo_Metadata;
		}

		/**
		 * public String TServerMethods1.GetSubjectStdInfo(int,int,int,int,int)
		 */
		public String GetSubjectStdInfo( int iMyCrammerKey, int iVerNo, int iGameMasterKey, int iSubjectKey, int iResultType ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.GetSubjectStdInfo" );
			cmd.prepare( get_TServerMethods1_GetSubjectStdInfo_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameMasterKey );
			cmd.getParameter(3).getValue().SetAsInt32( iSubjectKey );
			cmd.getParameter(4).getValue().SetAsInt32( iResultType );
			getConnection().execute(cmd);
			// Five inputs, so the result is at index 5.
			return cmd.getParameter(5).getValue().GetAsString();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.InitiateGame(int,int,int,int,int,String,String,String,String,String)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_InitiateGame_Metadata() {
			if (TServerMethods1_InitiateGame_Metadata == null) {
				// Ten inputs: five ints at 0 to 4, then five strings at 5 to 9. The result at
				// index 10 is an "Integer", unlike the string results of the Get methods.
				TServerMethods1_InitiateGame_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameMasterKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iSubjectKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "sSessionName", 1, 26, "string" ),
					new DSRESTParameterMetaData( "sPerMsg", 1, 26, "string" ),
					new DSRESTParameterMetaData( "sToCrammerKeys", 1, 26, "string" ),
					new DSRESTParameterMetaData( "sToGangKey", 1, 26, "string" ),
					new DSRESTParameterMetaData( "sQuizCardKeys", 1, 26, "string" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			return TServerMethods1_InitiateGame_Metadata;
		}

		/**
		 * public int TServerMethods1.InitiateGame(int,int,int,int,int,String,String,String,String,String)
		 */
		public int InitiateGame( int iMyCrammerKey, int iVerNo, int iGameMasterKey, int iSubjectKey, int iStandardNo, String sSessionName, String sPerMsg, String sToCrammerKeys, String sToGangKey, String sQuizCardKeys ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.InitiateGame" );
			cmd.prepare( get_TServerMethods1_InitiateGame_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameMasterKey );
			cmd.getParameter(3).getValue().SetAsInt32( iSubjectKey );
			cmd.getParameter(4).getValue().SetAsInt32( iStandardNo );
			// The strings start at index 5, which matches the first entry typed "string" in the
			// metadata.
			cmd.getParameter(5).getValue().SetAsString( sSessionName );
			cmd.getParameter(6).getValue().SetAsString( sPerMsg );
			cmd.getParameter(7).getValue().SetAsString( sToCrammerKeys );
			cmd.getParameter(8).getValue().SetAsString( sToGangKey );
			cmd.getParameter(9).getValue().SetAsString( sQuizCardKeys );
			getConnection().execute(cmd);
			// Index 10 is one past the ten inputs. It is read with GetAsInt32 because its metadata
			// entry is "Integer".
			return cmd.getParameter(10).getValue().GetAsInt32();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.AddCardToCrammerAttackList(int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_AddCardToCrammerAttackList_Metadata() {
			if (TServerMethods1_AddCardToCrammerAttackList_Metadata == null) {
				// Same layout as RemoveCardFromCrammerAttackList: three int inputs and an Integer
				// result at index 3. Each method still keeps its own array.
				TServerMethods1_AddCardToCrammerAttackList_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iQuizCardKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			return TServerMethods1_AddCardToCrammerAttackList_Metadata;
		}

		/**
		 * public int TServerMethods1.AddCardToCrammerAttackList(int,int,int)
		 */
		public int AddCardToCrammerAttackList( int iMyCrammerKey, int iVerNo, int iQuizCardKey ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.AddCardToCrammerAttackList" );
			cmd.prepare( get_TServerMethods1_AddCardToCrammerAttackList_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iQuizCardKey );
			getConnection().execute(cmd);
			return cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.RemoveCardFromCrammerAttackList(int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_RemoveCardFromCrammerAttackList_Metadata() {
			if (TServerMethods1_RemoveCardFromCrammerAttackList_Metadata == null) {
				// Same layout as AddCardToCrammerAttackList, kept as a separate array so either
				// can change without affecting the other.
				TServerMethods1_RemoveCardFromCrammerAttackList_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iQuizCardKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			return TServerMethods1_RemoveCardFromCrammerAttackList_Metadata;
		}

		/**
		 * public int TServerMethods1.RemoveCardFromCrammerAttackList(int,int,int)
		 */
		public int RemoveCardFromCrammerAttackList( int iMyCrammerKey, int iVerNo, int iQuizCardKey ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.RemoveCardFromCrammerAttackList" );
			cmd.prepare( get_TServerMethods1_RemoveCardFromCrammerAttackList_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iQuizCardKey );
			getConnection().execute(cmd);
			return cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.AddRandomCards(int,int,int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_AddRandomCards_Metadata() {
			if (TServerMethods1_AddRandomCards_Metadata == null) {
				// iNoOfCards is third here but fourth in GetRandomAttackListChoices. Each method
				// keeps its own order, so positions cannot be copied from one method to another.
				TServerMethods1_AddRandomCards_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iNoOfCards", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iSubjectKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			return TServerMethods1_AddRandomCards_Metadata;
		}

		/**
		 * public int TServerMethods1.AddRandomCards(int,int,int,int,int)
		 */
		public int AddRandomCards( int iMyCrammerKey, int iVerNo, int iNoOfCards, int iSubjectKey, int iStandardKey ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.AddRandomCards" );
			cmd.prepare( get_TServerMethods1_AddRandomCards_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iNoOfCards );
			cmd.getParameter(3).getValue().SetAsInt32( iSubjectKey );
			cmd.getParameter(4).getValue().SetAsInt32( iStandardKey );
			getConnection().execute(cmd);
			// The result slot is an "Integer", so it is read with GetAsInt32 at index 5, one past
			// the five inputs.
			return cmd.getParameter(5).getValue().GetAsInt32();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetAttackListChoices(int,int,int,int,int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetAttackListChoices_Metadata() {
			if (TServerMethods1_GetAttackListChoices_Metadata == null) {
				// Seven inputs. iStandardKey and iStandardNo are both ints at 4 and 5, so mixing
				// them up is not caught at compile time.
				TServerMethods1_GetAttackListChoices_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameMasterKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iSubjectKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetAttackListChoices_Metadata;
		}

		/**
		 * public String TServerMethods1.GetAttackListChoices(int,int,int,int,int,int,int)
		 */
		public String GetAttackListChoices( int iMyCrammerKey, int iVerNo, int iGameMasterKey, int iSubjectKey, int iStandardKey, int iStandardNo, int iResultType ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.GetAttackListChoices" );
			cmd.prepare( get_TServerMethods1_GetAttackListChoices_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameMasterKey );
			cmd.getParameter(3).getValue().SetAsInt32( iSubjectKey );
			cmd.getParameter(4).getValue().SetAsInt32( iStandardKey );
			cmd.getParameter(5).getValue().SetAsInt32( iStandardNo );
			cmd.getParameter(6).getValue().SetAsInt32( iResultType );
			getConnection().execute(cmd);
			// Seven inputs, so the string result is at index 7.
			return cmd.getParameter(7).getValue().GetAsString();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.AddCardToGameAttack(int,int,int,String)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_AddCardToGameAttack_Metadata() {
			if (TServerMethods1_AddCardToGameAttack_Metadata == null) {
				// sQuizCardKeys travels as one string slot at index 3. Any separation of several
				// keys is left to the caller and the server.
				TServerMethods1_AddCardToGameAttack_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameSessionKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "sQuizCardKeys", 1, 26, "string" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			return TServerMethods1_AddCardToGameAttack_Metadata;
		}

		/**
		 * public int TServerMethods1.AddCardToGameAttack(int,int,int,String)
		 */
		public int AddCardToGameAttack( int iMyCrammerKey, int iVerNo, int iGameSessionKey, String sQuizCardKeys ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.AddCardToGameAttack" );
			cmd.prepare( get_TServerMethods1_AddCardToGameAttack_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameSessionKey );
			// The only string input of this method. The metadata types it "string" at index 3, so
			// SetAsString is used rather than SetAsInt32.
			cmd.getParameter(3).getValue().SetAsString( sQuizCardKeys );
			getConnection().execute(cmd);
			return cmd.getParameter(4).getValue().GetAsInt32();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetRandomAttackListChoices(int,int,int,int,int,int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetRandomAttackListChoices_Metadata() {
			if (TServerMethods1_GetRandomAttackListChoices_Metadata == null) {
				// Eight inputs, the most of any string-returning method here. The result is at
				// index 8.
				TServerMethods1_GetRandomAttackListChoices_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameMasterKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iNoOfCards", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iSubjectKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iStandardNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetRandomAttackListChoices_Metadata;
		}

		/**
		 * public String TServerMethods1.GetRandomAttackListChoices(int,int,int,int,int,int,int,int)
		 */
		public String GetRandomAttackListChoices( int iMyCrammerKey, int iVerNo, int iGameMasterKey, int iNoOfCards, int iSubjectKey, int iStandardKey, int iStandardNo, int iResultType ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.GetRandomAttackListChoices" );
			cmd.prepare( get_TServerMethods1_GetRandomAttackListChoices_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iGameMasterKey );
			cmd.getParameter(3).getValue().SetAsInt32( iNoOfCards );
			cmd.getParameter(4).getValue().SetAsInt32( iSubjectKey );
			cmd.getParameter(5).getValue().SetAsInt32( iStandardKey );
			cmd.getParameter(6).getValue().SetAsInt32( iStandardNo );
			cmd.getParameter(7).getValue().SetAsInt32( iResultType );
			getConnection().execute(cmd);
			// Eight inputs, so the string result is at index 8.
			return cmd.getParameter(8).getValue().GetAsString();
		}

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public String TServerMethods1.GetMyGamesField(int,int,int)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetMyGamesField_Metadata() {
			if (TServerMethods1_GetMyGamesField_Metadata == null) {
				// Same layout as GetGameInfo: three int inputs and a string result at index 3.
				TServerMethods1_GetMyGamesField_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResultType", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "", 4, 26, "string" )
				};
			}
			return TServerMethods1_GetMyGamesField_Metadata;
		}

		/**
		 * public String TServerMethods1.GetMyGamesField(int,int,int)
		 */
		public String GetMyGamesField( int iMyCrammerKey, int iVerNo, int iResultType ) throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText( "TServerMethods1.GetMyGamesField" );
			cmd.prepare( get_TServerMethods1_GetMyGamesField_Metadata() );
			cmd.getParameter(0).getValue().SetAsInt32( iMyCrammerKey );
			cmd.getParameter(1).getValue().SetAsInt32( iVerNo );
			cmd.getParameter(2).getValue().SetAsInt32( iResultType );
			getConnection().execute(cmd);
			// Three inputs, so the string result is at index 3.
			return cmd.getParameter(3).getValue().GetAsString();
		}

  /*
   * Each method builds a new command, fills its input slots by position, executes it through
   * getConnection() and then reads the result from the slot after the last input.
   */

		/**
		 * Exact-order, parallel collection of Metadata describing all method's parameters
		 * Given this signature:
		 * public int TServerMethods1.AcceptGameRequest(int,int,int,int,String)
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_AcceptGameRequest_Metadata() {
			if (TServerMethods1_AcceptGameRequest_Metadata == null) {
				// The order here differs from every other method: iGameSessionKey is second and
				// iVerNo third, where all others put iVerNo second. Code that sets these by index
				// must put the session key at 1 and the version at 2, or the two values reach the
				// server swapped.
				TServerMethods1_AcceptGameRequest_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData( "iMyCrammerKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iGameSessionKey", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iVerNo", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "iResponse", 1, 6, "Integer" ),
					new DSRESTParameterMetaData( "sQuizCardKeys", 1, 26, "string" ),
					new DSRESTParameterMetaData( "", 4, 6, "Integer" )
				};
			}
			// Once built, the same array is handed out on every later call for this proxy.
			return TServerMethods1_AcceptGameRequest_Metadata;
		}

    /**
     * Sends five inputs and returns the value left in slot 5. The metadata for this call must
     * therefore list five inputs followed by the result entry. A failed call throws DBXException
     * and returns no value.
     */
    public int AcceptGameRequest( int iMyCrammerKey, int iGameSessionKey, int iVerNo, int iResponse, String sQuizCardKeys ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.AcceptGameRequest" );
      // prepare has to run before any getParameter call, because the slots being filled come from
      // this metadata array.
      cmd.prepare( get_TServerMethods1_AcceptGameRequest_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammerKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iGameSessionKey );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iVerNo );
      cmd.getParameter( 3 ).getValue().SetAsInt32( iResponse );
      cmd.getParameter( 4 ).getValue().SetAsString( sQuizCardKeys );

      getConnection().execute( cmd );

      // Index 5 is the slot after the last input. It has to move if an input is added or removed.
      return cmd.getParameter( 5 ).getValue().GetAsInt32();
    }
    /**
     * The array is built on first use and reused by later calls on this instance. Its order
     * defines the slot indices used by getParameter in GetMyGameDetails. The unnamed last entry is
     * the slot read back as the result.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_GetMyGameDetails_Metadata() {
      if( TServerMethods1_GetMyGameDetails_Metadata == null )
        TServerMethods1_GetMyGameDetails_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iGameSessionId", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iResultType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      return TServerMethods1_GetMyGameDetails_Metadata;
    }

    /**
     * The session id comes third here, while GetGameSessionInfo takes the session key first. All
     * the arguments are ints, so a call with them swapped compiles and sends the wrong values.
     */
    public String GetMyGameDetails( int iMyCrammerKey, int iVerNo, int iGameSessionId, int iResultType ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.GetMyGameDetails" );
      cmd.prepare( get_TServerMethods1_GetMyGameDetails_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammerKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iVerNo );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iGameSessionId );
      cmd.getParameter( 3 ).getValue().SetAsInt32( iResultType );

      getConnection().execute( cmd );

      // Slot 4 is the unnamed string entry in the metadata.
      return cmd.getParameter( 4 ).getValue().GetAsString();
    }
    /**
     * Eleven entries: ten inputs, then the unnamed result at index 10. The types differ by slot
     * (TDateTime at 4, string at 7, Int64 at 8), so each setter in AttackQuestionAnswered must
     * match the type of the slot it fills.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_AttackQuestionAnswered_Metadata() {
      if( TServerMethods1_AttackQuestionAnswered_Metadata == null )
        TServerMethods1_AttackQuestionAnswered_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iAnsIndex", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iAnsIsCorrect", 1, 6, "Integer"),
          new DSRESTParameterMetaData("dtAnsDateTime", 1, 11, "TDateTime"),
          new DSRESTParameterMetaData("iGameSessionCardKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iGameSessionKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
          new DSRESTParameterMetaData("iResponseTime", 1, 18, "Int64"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      return TServerMethods1_AttackQuestionAnswered_Metadata;
    }

    /**
     * dtAnsDateTime is sent through SetAsDateTime and iResponseTime as a 64-bit value. The other
     * inputs go out as 32-bit ints.
     */
    public int AttackQuestionAnswered( int iMyCrammersKey, int iCardKey, int iAnsIndex, int iAnsIsCorrect, Date/*TDateTime*/ dtAnsDateTime, int iGameSessionCardKey, int iGameSessionKey, String sPerMsg, long/*Int64*/ iResponseTime, int iVerNo ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.AttackQuestionAnswered" );
      cmd.prepare( get_TServerMethods1_AttackQuestionAnswered_Metadata() );

      // Indices 0 to 9 follow the metadata order exactly. Most slots are Int32, so reordering one
      // side without the other still compiles and silently sends values into the wrong parameters.
      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammersKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iCardKey );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iAnsIndex );
      cmd.getParameter( 3 ).getValue().SetAsInt32( iAnsIsCorrect );
      cmd.getParameter( 4 ).getValue().SetAsDateTime( dtAnsDateTime );
      cmd.getParameter( 5 ).getValue().SetAsInt32( iGameSessionCardKey );
      cmd.getParameter( 6 ).getValue().SetAsInt32( iGameSessionKey );
      cmd.getParameter( 7 ).getValue().SetAsString( sPerMsg );
      cmd.getParameter( 8 ).getValue().SetAsInt64( iResponseTime );
      cmd.getParameter( 9 ).getValue().SetAsInt32( iVerNo );

      getConnection().execute( cmd );

      // Index 10 is the entry after the ten inputs.
      return cmd.getParameter( 10 ).getValue().GetAsInt32();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GameTerminated_Metadata() {
      if( TServerMethods1_GameTerminated_Metadata == null )
        TServerMethods1_GameTerminated_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iGameSessionKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      return TServerMethods1_GameTerminated_Metadata;
    }

    /**
     * Three inputs, with the result read from index 3.
     */
    public int GameTerminated( int iMyCrammersKey, int iGameSessionKey, int iVerNo ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.GameTerminated" );
      cmd.prepare( get_TServerMethods1_GameTerminated_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammersKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iGameSessionKey );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iVerNo );

      getConnection().execute( cmd );

      return cmd.getParameter( 3 ).getValue().GetAsInt32();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetMyGameScores_Metadata() {
      if( TServerMethods1_GetMyGameScores_Metadata == null )
        TServerMethods1_GetMyGameScores_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iGameMasterKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iOffSetMin", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iResultType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      return TServerMethods1_GetMyGameScores_Metadata;
    }

    /**
     * Six inputs, with the result string read from index 6.
     */
    public String GetMyGameScores( int iMyCrammerKey, int iVerNo, int iCallType, int iGameMasterKey, int iOffSetMin, int iResultType ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.GetMyGameScores" );
      cmd.prepare( get_TServerMethods1_GetMyGameScores_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammerKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iVerNo );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iCallType );
      cmd.getParameter( 3 ).getValue().SetAsInt32( iGameMasterKey );
      cmd.getParameter( 4 ).getValue().SetAsInt32( iOffSetMin );
      cmd.getParameter( 5 ).getValue().SetAsInt32( iResultType );

      getConnection().execute( cmd );

      return cmd.getParameter( 6 ).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_GetGameSessionInfo_Metadata() {
      if( TServerMethods1_GetGameSessionInfo_Metadata == null )
        TServerMethods1_GetGameSessionInfo_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyGameSessionKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iResultType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      return TServerMethods1_GetGameSessionInfo_Metadata;
    }

    /**
     * Unlike GetMyGameDetails, the session key comes first here and the crammer key second.
     */
    public String GetGameSessionInfo( int iMyGameSessionKey, int iMyCrammerKey, int iVerNo, int iResultType ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.GetGameSessionInfo" );
      cmd.prepare( get_TServerMethods1_GetGameSessionInfo_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyGameSessionKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iMyCrammerKey );
      cmd.getParameter( 2 ).getValue().SetAsInt32( iVerNo );
      cmd.getParameter( 3 ).getValue().SetAsInt32( iResultType );

      getConnection().execute( cmd );

      return cmd.getParameter( 4 ).getValue().GetAsString();
    }
    private DSRESTParameterMetaData[] get_TServerMethods1_ClearAttackList_Metadata() {
      if( TServerMethods1_ClearAttackList_Metadata == null )
        TServerMethods1_ClearAttackList_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      return TServerMethods1_ClearAttackList_Metadata;
    }

    /**
     * Two inputs, with the result read from index 2.
     */
    public int ClearAttackList( int iMyCrammerKey, int iVerNo ) throws DBXException {

      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType( DSHTTPRequestType.GET );
      cmd.setText( "TServerMethods1.ClearAttackList" );
      cmd.prepare( get_TServerMethods1_ClearAttackList_Metadata() );

      cmd.getParameter( 0 ).getValue().SetAsInt32( iMyCrammerKey );
      cmd.getParameter( 1 ).getValue().SetAsInt32( iVerNo );

      getConnection().execute( cmd );

      return cmd.getParameter( 2 ).getValue().GetAsInt32();
    }


    /**
     * The fields are the same as in GetBoardAndClassReturns.
     */
    public static class GetBoardAndClassVer2Returns
    {
      public    int iBoardKey;
      public    int iStandardKey;
      public    int returnValue;
    }


    /**
     * Same fields as GetFTPDetailsVer2Returns, plus sImageURL.
     */
    public static class GetFTPDetailsVer3Returns
    {
      public    String sFTPIP;
      public    int iPort;
      public    String sUserName;
      public    String sPassword;
      public    String sRootDir;
      public    int iConnectionTimeOut;
      public    String sImageURL;
      public    int returnValue;
    }


    public static class GetPendingCountReturns
    {
      public    int iBuddyCount;
      public    int iGangCount;
      public    int returnValue;
    }


    public static class ConnectToGoogleReturns
    {
      public    int iIsNewUser;
      public    int returnValue;
    }


    /**
     * Same shape as ConnectToGoogleReturns: iIsNewUser is an int, not a boolean.
     */
    public static class ConnectToFBVer2Returns
    {
      public    int iIsNewUser;
      public    int returnValue;
    }
   }
}
