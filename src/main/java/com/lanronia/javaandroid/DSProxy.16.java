package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {

		/**
		 * * TServerMethods1 proxy for invoking server side class
		 * **/
		public static class TServerMethods1 extends DSAdmin {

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
				// iVerNo is the last input in every method of this class, directly before the
				// result slot.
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

			private DSRESTParameterMetaData[] TServerMethods1_CopyAnsVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyToGangVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_ShoutAcceptBuddyToGangVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_GetShoutsXMLVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_GetNewShoutsCountVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_SubmitScoresVer2_Metadata = null;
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

			private DSRESTParameterMetaData[] TServerMethods1_GetScoresXMLVer2_Metadata = null;
			private  DSRESTParameterMetaData[] get_TServerMethods1_GetScoresXMLVer2_Metadata() {
				if (TServerMethods1_GetScoresXMLVer2_Metadata == null) {
					TServerMethods1_GetScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("iMyCrammerKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iSubjectKey", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iCallType", 1, 6 , "Integer"),  new DSRESTParameterMetaData("iVerNo", 1, 6 , "Integer"),  new DSRESTParameterMetaData("", 4, 26 , "string")  };
				}
				return TServerMethods1_GetScoresXMLVer2_Metadata;
			}

		}
}
