package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {

  /**
   * Each method builds a new command, fills its input slots by position, executes it through
   * getConnection() and then reads the result from the slot after the last input.
   */
  public static class TServerMethods1 extends DSAdmin {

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

    private DSRESTParameterMetaData[] TServerMethods1_GetMyGameDetails_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_AttackQuestionAnswered_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GameTerminated_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetMyGameScores_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetGameSessionInfo_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_ClearAttackList_Metadata;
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
     * Result holder: returnValue carries the call's return and the other fields carry the extra
     * values. The fields are the same as in GetAdVersionReturns.
     */
    public static class GetAdVersionVer2Returns
    {
      public    int iUnitAdVersion;
      public    int iSubjectAdVersion;
      public    int iPackAdVersion;
      public    int returnValue;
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


    public static class CreateGangVer3Returns
    {
      public    String sErrorMsg;
      public    int returnValue;
    }


    /**
     * The fields are the same as in GetGangInfoReturns.
     */
    public static class GetGangInfoVer2Returns
    {
      public    String sGangName;
      public    int iAvtarId;
      public    String sOwnersNickName;
      public    int iMemberCount;
      public    int returnValue;
    }


    /**
     * The fields are the same as in GetCardDetailsReturns.
     */
    public static class GetCardDetailsVer2Returns
    {
      public    String sQuizQuestion;
      public    String sQuizOptions;
      public    int iAnsOption;
      public    int iCardType;
      public    int iComplexity;
      public    int iSubjectKey;
      public    String sSubjectName;
      public    int iPackKey;
      public    String sPackName;
      public    String sChapterName;
      public    int iMarks;
      public    int returnValue;
    }


    /**
     * The fields are the same as in GetPackInfoReturns.
     */
    public static class GetPackInfoVer2Returns
    {
      public    int iNoOfCards;
      public    int iNoOfAdImages;
      public    int iNoOfImageCards;
      public    int returnValue;
    }


    /**
     * Same fields as GetProfileInfoVer2Returns, plus iScoreValue.
     */
    public static class GetProfileInfoVer3Returns
    {
      public    String sFirstName;
      public    String sLastName;
      public    String sNickName;
      public    String sMobileNo;
      public    String sEmailID;
      public    Date/*TDateTime*/ dtDateOfBirth;
      public    int iGender;
      public    int iBoard;
      public    int iClass;
      public    String sSchool;
      public    String sAddress;
      public    String sCity;
      public    int iCity;
      public    String sCityName;
      public    String sState;
      public    int iState;
      public    String sStateName;
      public    String sPinCode;
      public    int iRewards;
      public    int iAvtarId;
      public    int iBuddyStatusFlag;
      public    int iIsEmailVerified;
      public    int iBuddyCount;
      public    int iGangCount;
      public    int iGetOnlyMyPacks;
      public    int iScoreValue;
      public    int returnValue;
    }


    /**
     * Adds sCityName and sStateName to the fields of GetProfileInfoReturns, next to the existing
     * sCity/iCity and sState/iState pairs.
     */
    public static class GetProfileInfoVer2Returns
    {
      public    String sFirstName;
      public    String sLastName;
      public    String sNickName;
      public    String sMobileNo;
      public    String sEmailID;
      public    Date/*TDateTime*/ dtDateOfBirth;
      public    int iGender;
      public    int iBoard;
      public    int iClass;
      public    String sSchool;
      public    String sAddress;
      public    String sCity;
      public    int iCity;
      public    String sCityName;
      public    String sState;
      public    int iState;
      public    String sStateName;
      public    String sPinCode;
      public    int iRewards;
      public    int iAvtarId;
      public    int iBuddyStatusFlag;
      public    int iIsEmailVerified;
      public    int iBuddyCount;
      public    int iGangCount;
      public    int iGetOnlyMyPacks;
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


    /**
     * bIsNewUser is a boolean here, whereas ConnectToFBVer2Returns and ConnectToGoogleReturns use
     * an int iIsNewUser.
     */
    public static class ConnectToFBReturns
    {
      public    boolean bIsNewUser;
      public    int returnValue;
    }


    /**
     * The fields are the same as in GetFTPDetailsReturns.
     */
    public static class GetFTPDetailsVer2Returns
    {
      public    String sFTPIP;
      public    int iPort;
      public    String sUserName;
      public    String sPassword;
      public    String sRootDir;
      public    int iConnectionTimeOut;
      public    int returnValue;
    }


    public static class GetAdVersionReturns
    {
      public    int iUnitAdVersion;
      public    int iSubjectAdVersion;
      public    int iPackAdVersion;
      public    int returnValue;
    }


    public static class GetBoardAndClassReturns
    {
      public    int iBoardKey;
      public    int iStandardKey;
      public    int returnValue;
    }


    public static class GetGangInfoReturns
    {
      public    String sGangName;
      public    int iAvtarId;
      public    String sOwnersNickName;
      public    int iMemberCount;
      public    int returnValue;
    }


    /**
     * Like GetCardDetailsVer4Returns, but the ad field is sADImagePath instead of sAdImages.
     * iTimeToAns is declared after returnValue, as it is in the Ver3 and Ver4 holders.
     */
    public static class CBLGetCardDetailsReturns
    {
      public    String sQuizQuestion;
      public    String sQuizOptions;
      public    int iAnsOption;
      public    int iCardType;
      public    int iComplexity;
      public    int iSubjectKey;
      public    String sSubjectName;
      public    int iPackKey;
      public    String sPackName;
      public    String sChapterName;
      public    int iMarks;
      public    String sADImagePath;
      public    int returnValue;
      public    int iTimeToAns;
    }


    /**
     * Same fields as GetCardDetailsVer3Returns, plus sAdImages.
     */
    public static class GetCardDetailsVer4Returns
    {
      public    String sQuizQuestion;
      public    String sQuizOptions;
      public    int iAnsOption;
      public    int iCardType;
      public    int iComplexity;
      public    int iSubjectKey;
      public    String sSubjectName;
      public    int iPackKey;
      public    String sPackName;
      public    String sChapterName;
      public    int iMarks;
      public    String sAdImages;
      public    int returnValue;
      public    int iTimeToAns;
    }


    /**
     * Same fields as GetCardDetailsReturns, plus iTimeToAns.
     */
    public static class GetCardDetailsVer3Returns
    {
      public    String sQuizQuestion;
      public    String sQuizOptions;
      public    int iAnsOption;
      public    int iCardType;
      public    int iComplexity;
      public    int iSubjectKey;
      public    String sSubjectName;
      public    int iPackKey;
      public    String sPackName;
      public    String sChapterName;
      public    int iMarks;
      public    int returnValue;
      public    int iTimeToAns;
    }


    public static class GetCardDetailsReturns
    {
      public    String sQuizQuestion;
      public    String sQuizOptions;
      public    int iAnsOption;
      public    int iCardType;
      public    int iComplexity;
      public    int iSubjectKey;
      public    String sSubjectName;
      public    int iPackKey;
      public    String sPackName;
      public    String sChapterName;
      public    int iMarks;
      public    int returnValue;
    }


    public static class GetPackInfoReturns
    {
      public    int iNoOfCards;
      public    int iNoOfAdImages;
      public    int iNoOfImageCards;
      public    int returnValue;
    }


    public static class GetProfileInfoReturns
    {
      public    String sFirstName;
      public    String sLastName;
      public    String sNickName;
      public    String sMobileNo;
      public    String sEmailID;
      public    Date/*TDateTime*/ dtDateOfBirth;
      public    int iGender;
      public    int iBoard;
      public    int iClass;
      public    String sSchool;
      public    String sAddress;
      public    String sCity;
      public    int iCity;
      public    String sState;
      public    int iState;
      public    String sPinCode;
      public    int iRewards;
      public    int iAvtarId;
      public    int iBuddyStatusFlag;
      public    int iIsEmailVerified;
      public    int iBuddyCount;
      public    int iGangCount;
      public    int iGetOnlyMyPacks;
      public    int returnValue;
    }


    public static class GetFTPDetailsReturns
    {
      public    String sFTPIP;
      public    int iPort;
      public    String sUserName;
      public    String sPassword;
      public    String sRootDir;
      public    int iConnectionTimeOut;
      public    int returnValue;
    }

  }

}
