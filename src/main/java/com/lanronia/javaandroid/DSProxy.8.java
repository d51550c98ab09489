package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {

	/**
	 * Client-side proxy for the TServerMethods1 server methods. Each public method builds one REST
	 * command, runs it on the connection from DSAdmin and returns the value in its last parameter
	 * slot. Every call here is sent as GET.
	 */
	public static class TServerMethods1 extends DSAdmin {

		// cache information for all methods
		private DSRESTParameterMetaData[] TServerMethods1_UpdateBoardAndClass_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_InsertActivity_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_StartLearnActivity_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_EndLearnActivity_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_StartQuizActivity_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_EndQuizActivity_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_GetActivitiesXML_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_GetImage_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_GetCrammersActXML_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_InsertShouts_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_ShootQuestion_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_CopyAns_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddy_Metadata;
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
		private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddy_Metadata;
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

	}
}
