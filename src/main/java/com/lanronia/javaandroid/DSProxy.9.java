package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy
{
   /**
    * Client side of the server class "TServerMethods1". Each public method makes one blocking GET
    * round trip through getConnection() and returns the value the server sends back. Each prepare
    * call takes a metadata array built on first use and reused by this instance.
    */
   public static class TServerMethods1 extends DSAdmin
   {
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

   private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyToGang_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyToGang_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnswered_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetShoutsXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetNewShoutsCount_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_CBL_GetShoutsXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_SubmitScores_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetScoresXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetMyScoresXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetPackScoresXML_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackAdVersion_Metadata;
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

   private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackAdVersion_Metadata;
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

   }
}
