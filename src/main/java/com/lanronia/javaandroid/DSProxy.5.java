package com.lanronia.javaandroid;

/**
 * Container for the generated client proxies. The nested proxy class is static, so this outer
 * class holds no state.
 */
public class DSProxy {

  /**
   * The proxy class that has methods that call their corresponding TServerMethods1 methods
   * in the server.
   */
  public static class TServerMethods1 extends DSAdmin {
  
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetFlashCard_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetPackInfo_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetCards_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetAllSubjects_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetChaptersXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetPacksXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetCardsXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetQuizPacksXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetQuizCardsXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetQuizRandCardsXML_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetSubjectsJSON_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetCardDetails_Metadata;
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
  
    private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer3_Metadata;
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
    
  
  }

}
