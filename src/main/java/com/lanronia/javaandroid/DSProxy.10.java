package com.lanronia.javaandroid;

/*
 * The nested TServerMethods1 proxy wraps remote calls to the server's methods
 * and caches the parameter metadata for each one.
 */
public class DSProxy {

  /**
   * Every remote method below follows one pattern. A metadata array is built lazily, a command is
   * prepared from it, its leading slots are filled, it is executed, and results are read back by
   * position. The string passed to setText names the server method as TServerMethods1.<Method>.
   */
  public static class TServerMethods1 extends DSAdmin {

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

    private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersion_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetAdVersion_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetImageURL_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetDateTime_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_EchoString_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_ReverseString_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_ConcatString_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_ABCD_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_ValidateUserWithVer2_Metadata;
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
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ValidateUserWithVer2");
      cmd.prepare(get_TServerMethods1_ValidateUserWithVer2_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sUserId);
      cmd.getParameter(1).getValue().SetAsString(sPassword);
      cmd.getParameter(2).getValue().SetAsString(sVerNo);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] TServerMethods1_GetCrammerNickNameVer2_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackNameVer2_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackNameVer2_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetStateNamesVer2_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetCityNamesVer2_Metadata;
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

    private DSRESTParameterMetaData[] TServerMethods1_GetDataVersionVer2_Metadata;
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

  }
}
