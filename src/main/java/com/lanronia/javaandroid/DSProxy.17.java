package com.lanronia.javaandroid;

public class DSProxy {
	
	
	
	/**
	 * Client proxy for the TServerMethods1 server methods. Each public method follows the same
	 * steps: create a command, name the server method, prepare it with its metadata, fill the
	 * input slots by position, execute, then read the result from the last slot.
	 */
	public static class TServerMethods1 extends DSAdmin {
		/**
		 * Each metadata array stays null until its method is first called. After that it is reused
		 * for every later call on this instance.
		 */
		private DSRESTParameterMetaData[] TServerMethods1_GetQuizCategoriesXML_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_SetQuizCategories_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetCrammerKey_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetAdVersionVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetUnitAdVersionVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetSubjectAdVersionVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackAdVersionVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackAdVersionVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXMLVer3_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetScoresXMLVer3_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetPackScoresXMLVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetMyScoresXMLVer2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods1_GetSubjectScoresXMLVer2_Metadata;

		
		/**
		 * Holds what GetAdVersionVer2 reads back: the three in-out values and the method's own
		 * return value.
		 */
		public static class GetAdVersionVer2Returns {
			public int iPackAdVersion;
			public int iSubjectAdVersion;
			public int iUnitAdVersion;
			public int returnValue;
		}


		// Parameter metadata: (name, direction 1=in/3=in-out/4=return, data type 6=int32/26=wide string, type name)
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectScoresXMLVer2_Metadata() {
	      // The array is built once and cached. Changing it here changes every later call, so it
	      // must keep matching the slot indices used by the caller.
	      if (TServerMethods1_GetSubjectScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetSubjectScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetSubjectScoresXMLVer2_Metadata;
	    }

		
		/**
		 * The metadata order fixes the slot order, so slots 0 to 2 carry the inputs and slot 3
		 * carries the string result.
		 */
		public String GetSubjectScoresXMLVer2(int iMyCrammerKey, int iCallType, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      // The text names the server class and method. It must match the server-side name or the
	      // call will not reach that method.
	      cmd.setText("TServerMethods1.GetSubjectScoresXMLVer2");
	      // Prepare comes before any getParameter call, because the slots follow the metadata
	      // array. Setting or reading a slot assumes that layout is in place.
	      cmd.prepare(get_TServerMethods1_GetSubjectScoresXMLVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iCallType);
	      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      // The result is read only after execute returns. Its index equals the number of inputs:
	      // 3 here.
	      return cmd.getParameter(3).getValue().GetAsString();
	    }



		private DSRESTParameterMetaData[] get_TServerMethods1_GetMyScoresXMLVer2_Metadata() {
	      if (TServerMethods1_GetMyScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetMyScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetMyScoresXMLVer2_Metadata;
	    }
	    


		
		/**
		 * Same slot layout as GetSubjectScoresXMLVer2, but the second input is iSubjectKey rather
		 * than iCallType.
		 */
		public String GetMyScoresXMLVer2(int iMyCrammerKey, int iSubjectKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetMyScoresXMLVer2");
		      cmd.prepare(get_TServerMethods1_GetMyScoresXMLVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsString();
		    }


		

		private DSRESTParameterMetaData[] get_TServerMethods1_GetPackScoresXMLVer2_Metadata() {
	      if (TServerMethods1_GetPackScoresXMLVer2_Metadata == null) {
	        TServerMethods1_GetPackScoresXMLVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iNoOfRows", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetPackScoresXMLVer2_Metadata;
	    }
	    
		
		/**
		 * Four inputs, so the string result sits at index 4.
		 */
		public String GetPackScoresXMLVer2(int iMyCrammerKey, int iSubjectKey, int iNoOfRows, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetPackScoresXMLVer2");
		      cmd.prepare(get_TServerMethods1_GetPackScoresXMLVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iNoOfRows);
		      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      // If an input is added to or removed from the metadata, this index must move with
		      // it.
		      return cmd.getParameter(4).getValue().GetAsString();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetScoresXMLVer3_Metadata() {
	      if (TServerMethods1_GetScoresXMLVer3_Metadata == null) {
	        TServerMethods1_GetScoresXMLVer3_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iOffsetMin", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetScoresXMLVer3_Metadata;
	    }
	    

		
		/**
		 * Five inputs, with iOffsetMin last, so the result sits at index 5.
		 */
		public String GetScoresXMLVer3(int iMyCrammerKey, int iSubjectKey, int iCallType, int iVerNo, int iOffsetMin) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetScoresXMLVer3");
		      cmd.prepare(get_TServerMethods1_GetScoresXMLVer3_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iCallType);
		      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		      cmd.getParameter(4).getValue().SetAsInt32(iOffsetMin);
		      getConnection().execute(cmd);
		      // Index 5 matches the sixth metadata entry, the return slot.
		      return cmd.getParameter(5).getValue().GetAsString();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectScoresXMLVer3_Metadata() {
	      if (TServerMethods1_GetSubjectScoresXMLVer3_Metadata == null) {
	        TServerMethods1_GetSubjectScoresXMLVer3_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iCallType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iOffsetMin", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetSubjectScoresXMLVer3_Metadata;
	    }
	    

		
		/**
		 * Same layout as GetSubjectScoresXMLVer2, plus iOffsetMin as a fourth input. The result
		 * therefore moves from index 3 to index 4.
		 */
		public String GetSubjectScoresXMLVer3(int iMyCrammerKey, int iCallType, int iVerNo, int iOffsetMin) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetSubjectScoresXMLVer3");
		      cmd.prepare(get_TServerMethods1_GetSubjectScoresXMLVer3_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iCallType);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      cmd.getParameter(3).getValue().SetAsInt32(iOffsetMin);
		      getConnection().execute(cmd);
		      return cmd.getParameter(4).getValue().GetAsString();
		    }
		    
		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetQuizPackAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetQuizPackAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetQuizPackAdVersionVer2_Metadata;
	    }

		

		
		/**
		 * The return entry in this metadata is declared as Integer, so the result is read with
		 * GetAsInt32 rather than GetAsString.
		 */
		public int GetQuizPackAdVersionVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetQuizPackAdVersionVer2");
	      cmd.prepare(get_TServerMethods1_GetQuizPackAdVersionVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
	      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      // Three inputs, so the integer result sits at index 3.
	      return cmd.getParameter(3).getValue().GetAsInt32();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetLearnPackAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetLearnPackAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetLearnPackAdVersionVer2_Metadata;
	    }
	    

		
		/**
		 * Same layout as GetQuizPackAdVersionVer2. Only the server method name differs.
		 */
		public int GetLearnPackAdVersionVer2(int iMyCrammersKey, int iPackKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetLearnPackAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetLearnPackAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iPackKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetSubjectAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetSubjectAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetSubjectAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetSubjectAdVersionVer2_Metadata;
	    }
	    
		
		/**
		 * Same layout as the pack versions, but the second input is iSubjectKey.
		 */
		public int GetSubjectAdVersionVer2(int iMyCrammersKey, int iSubjectKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetSubjectAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetSubjectAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iSubjectKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetUnitAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetUnitAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetUnitAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iUnitKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetUnitAdVersionVer2_Metadata;
	    }
	    

		
		/**
		 * Same layout as the pack versions, but the second input is iUnitKey.
		 */
		public int GetUnitAdVersionVer2(int iMyCrammersKey, int iUnitKey, int iVerNo) throws DBXException {
		      DSRESTCommand cmd = getConnection().CreateCommand();
		      cmd.setRequestType(DSHTTPRequestType.GET);
		      cmd.setText("TServerMethods1.GetUnitAdVersionVer2");
		      cmd.prepare(get_TServerMethods1_GetUnitAdVersionVer2_Metadata());
		      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
		      cmd.getParameter(1).getValue().SetAsInt32(iUnitKey);
		      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		      getConnection().execute(cmd);
		      return cmd.getParameter(3).getValue().GetAsInt32();
		    }
		    

		
		/**
		 * This is the only metadata here with direction 3 entries. Slots 3 to 5 are sent to the
		 * server and read back after the call.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods1_GetAdVersionVer2_Metadata() {
	      if (TServerMethods1_GetAdVersionVer2_Metadata == null) {
	        TServerMethods1_GetAdVersionVer2_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackType", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iPackAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iSubjectAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iUnitAdVersion", 3, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetAdVersionVer2_Metadata;
	    }

		

		
		/**
		 * The three version arguments are sent as current values. The values returned in the
		 * result object come from the server after execute.
		 */
		public GetAdVersionVer2Returns GetAdVersionVer2(int iMyCrammersKey, int iPackType, 
				int iPackKey, int iPackAdVersion, int iSubjectAdVersion, 
				int iUnitAdVersion, int iVerNo
				) throws DBXException {

	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetAdVersionVer2");
	      cmd.prepare(get_TServerMethods1_GetAdVersionVer2_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iPackType);
	      cmd.getParameter(2).getValue().SetAsInt32(iPackKey);
	      // Slots 3 to 5 are in-out. What is written here is only the value going out; the same
	      // slots are read again after execute.
	      cmd.getParameter(3).getValue().SetAsInt32(iPackAdVersion);
	      cmd.getParameter(4).getValue().SetAsInt32(iSubjectAdVersion);
	      cmd.getParameter(5).getValue().SetAsInt32(iUnitAdVersion);
	      // iVerNo comes after the in-out slots, because the slot order follows the metadata, not
	      // the kind of parameter.
	      cmd.getParameter(6).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      
	      GetAdVersionVer2Returns ret = new GetAdVersionVer2Returns();
	      // These reads must come after execute, or they would return the values that were just
	      // sent.
	      ret.iPackAdVersion = cmd.getParameter(3).getValue().GetAsInt32();
	      ret.iSubjectAdVersion = cmd.getParameter(4).getValue().GetAsInt32();
	      ret.iUnitAdVersion = cmd.getParameter(5).getValue().GetAsInt32();
	      // The return value is at index 7, not 6. There are eight entries: seven parameters, then
	      // the return slot.
	      ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
	      return ret;
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerKey_Metadata() {
	      if (TServerMethods1_GetCrammerKey_Metadata == null) {
	        TServerMethods1_GetCrammerKey_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_GetCrammerKey_Metadata;
	    }
	    

		
		/**
		 * iVerNo is the only input, so the integer result sits at index 1.
		 */
		public int GetCrammerKey(int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetCrammerKey");
	      cmd.prepare(get_TServerMethods1_GetCrammerKey_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      return cmd.getParameter(1).getValue().GetAsInt32();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizCategoriesXML_Metadata() {
	      if (TServerMethods1_GetQuizCategoriesXML_Metadata == null) {
	        TServerMethods1_GetQuizCategoriesXML_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("", 4, 26, "string")
	        };
	      }
	      return TServerMethods1_GetQuizCategoriesXML_Metadata;
	    }
	    

		
		/**
		 * Two inputs, so the string result sits at index 2.
		 */
		public String GetQuizCategoriesXML(int iMyCrammersKey, int iVerNo) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.GetQuizCategoriesXML");
	      cmd.prepare(get_TServerMethods1_GetQuizCategoriesXML_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	      getConnection().execute(cmd);
	      return cmd.getParameter(2).getValue().GetAsString();
	    }
	    

		
		private DSRESTParameterMetaData[] get_TServerMethods1_SetQuizCategories_Metadata() {
	      if (TServerMethods1_SetQuizCategories_Metadata == null) {
	        TServerMethods1_SetQuizCategories_Metadata = new DSRESTParameterMetaData[] {
	          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	          new DSRESTParameterMetaData("sSelectedCategories", 1, 26, "string"),
	          new DSRESTParameterMetaData("", 4, 6, "Integer")
	        };
	      }
	      return TServerMethods1_SetQuizCategories_Metadata;
	    }
	    

		
		/**
		 * This is the only method here that sends a string input. It still uses a GET request,
		 * like every other method in this proxy.
		 */
		public int SetQuizCategories(int iMyCrammersKey, int iVerNo, String sSelectedCategories) throws DBXException {
	      DSRESTCommand cmd = getConnection().CreateCommand();
	      cmd.setRequestType(DSHTTPRequestType.GET);
	      cmd.setText("TServerMethods1.SetQuizCategories");
	      cmd.prepare(get_TServerMethods1_SetQuizCategories_Metadata());
	      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
	      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	      // Slot 2 is declared as a wide string, so the value is set with SetAsString.
	      cmd.getParameter(2).getValue().SetAsString(sSelectedCategories);
	      getConnection().execute(cmd);
	      // Three inputs, so the integer result sits at index 3.
	      return cmd.getParameter(3).getValue().GetAsInt32();
	    }
	}
	
}
