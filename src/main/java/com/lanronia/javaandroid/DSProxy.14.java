package com.lanronia.javaandroid;

/**
 * Holds the client proxy for the TServerMethods1 server class.
 */
public class DSProxy {
  /**
   * Every public method here follows one pattern: make a new command, name the server method,
   * prepare it with that method's parameter layout, fill input slots by index, execute, then read
   * the result slot. The connection comes from DSAdmin through getConnection().
   */
  public static class TServerMethods1 extends DSAdmin {

    /**
     * Each field caches one server method's parameter layout for this instance. It stays null
     * until its getter first runs.
     */
    private DSRESTParameterMetaData[] TServerMethods1_CreateGangVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetAllSubjectsVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetCardsXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetChaptersXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetCrammerPackActivities_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetPacksXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetQuizCardsXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetQuizPacksXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetScreamsXMLVer2_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetSearchedLearnPacksXML_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetSearchedQuizPacksXML_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsXMLVer2_Metadata;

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
    }
  }
