package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {

	/**
	 * Each server method here follows the same pattern. Its metadata is cached on first use, and a
	 * GET command named TServerMethods1.<method> is prepared with that metadata. Arguments are set
	 * by position, the command is executed, and results are read back by position.
	 */
	public static class TServerMethods1 extends DSAdmin {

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
		
	}
    	
}
