package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {

  // Meta data information for com.lanronia.javaandroid.DSProxy.TServerMethods1
  public static class TServerMethods1 extends DSAdmin {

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

    private DSRESTParameterMetaData[] TServerMethods1_GetProfileInfo_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_GetBuddyList_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_AddBuddy_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_RemoveBuddy_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_GetBuddyProfile_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_AcceptBuddy_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_DeclineBuddy_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_SearchBuddy_Metadata;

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

    private DSRESTParameterMetaData[] TServerMethods1_InviteBuddy_Metadata;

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

  }

}
