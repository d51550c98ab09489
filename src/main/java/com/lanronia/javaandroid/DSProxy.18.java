package com.lanronia.javaandroid;

public class DSProxy {

	/**
	 * Client proxy for the server class TServerMethods1. Each public method follows the same
	 * steps: create a command, name the server method, attach its metadata, fill inputs by index,
	 * execute, then read the result from the slot just past the last input. The connection comes
	 * from DSAdmin through getConnection().
	 */
	public static class TServerMethods1 extends DSAdmin {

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
		private DSRESTParameterMetaData[] TServerMethods1_GetAttackInfo_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_GetSubjectStdInfo_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_InitiateGame_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_AddCardToCrammerAttackList_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_RemoveCardFromCrammerAttackList_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_AddRandomCards_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_GetAttackListChoices_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_AddCardToGameAttack_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_GetRandomAttackListChoices_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_GetMyGamesField_Metadata;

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
		private DSRESTParameterMetaData[] TServerMethods1_AcceptGameRequest_Metadata;
	}

}
