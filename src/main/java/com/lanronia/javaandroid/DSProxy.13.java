package com.lanronia.javaandroid;

import java.util.Date;

public class DSProxy {
/**
 * Each public method follows the same steps: create a command, name the remote method, prepare it
 * from the metadata, fill the inputs by index, execute, then read the result by index. The text
 * passed to setText must match the method's name on the server.
 */
public static class TServerMethods1 extends DSAdmin {
	/**
	 * Holds the three counts echoed back by GetPackInfoVer2 plus its integer status, in the same
	 * order as the metadata.
	 */
	public static class GetPackInfoVer2Returns {
		public int iNoOfCards;
		public int iNoOfImageCards;
		public int iNoOfAdImages;
		public int returnValue;
	}



	public int RemoveBuddyVer2(String sNickName, int iMyCrammerKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.RemoveBuddyVer2");
		// prepare comes before any getParameter call, since the parameters are set up from this
		// metadata.
		cmd.prepare(get_TServerMethods1_RemoveBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sNickName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		// Any DBXException from execute reaches the caller, and no result is read in that case.
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_GetBuddyProfileVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_GetBuddyProfileVer2_Metadata() {
		// The array is built on first use and then reused by this proxy instance for every later
		// call. The order of its entries fixes the parameter indexes used by the matching method,
		// so reordering one means renumbering the other.
		if (TServerMethods1_GetBuddyProfileVer2_Metadata == null) {
			TServerMethods1_GetBuddyProfileVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sNickName", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetBuddyProfileVer2_Metadata;
	}



	/**
	 * Returns the server's string result from index 3, just as the other string-returning calls
	 * read their unnamed last entry.
	 */
	public String GetBuddyProfileVer2(String sNickName, int iMyCrammerKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetBuddyProfileVer2");
		cmd.prepare(get_TServerMethods1_GetBuddyProfileVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sNickName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] TServerMethods1_AcceptBuddyVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_AcceptBuddyVer2_Metadata() {
		if (TServerMethods1_AcceptBuddyVer2_Metadata == null) {
			TServerMethods1_AcceptBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_AcceptBuddyVer2_Metadata;
	}



	/**
	 * AcceptBuddyVer2 and DeclineBuddyVer2 share the same parameter layout and differ only in the
	 * remote method named in setText.
	 */
	public int AcceptBuddyVer2(int iMyCrammerKey, int iBuddyKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.AcceptBuddyVer2");
		cmd.prepare(get_TServerMethods1_AcceptBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_DeclineBuddyVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_DeclineBuddyVer2_Metadata() {
		if (TServerMethods1_DeclineBuddyVer2_Metadata == null) {
			TServerMethods1_DeclineBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_DeclineBuddyVer2_Metadata;
	}



	public int DeclineBuddyVer2(int iMyCrammerKey, int iBuddyKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.DeclineBuddyVer2");
		cmd.prepare(get_TServerMethods1_DeclineBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iBuddyKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_SearchBuddyVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_SearchBuddyVer2_Metadata() {
		if (TServerMethods1_SearchBuddyVer2_Metadata == null) {
			TServerMethods1_SearchBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sBuddyName", 1, 26, "string"),
					new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_SearchBuddyVer2_Metadata;
	}



	/**
	 * The parameter name iMyCrammersKey matches the metadata entry spelled the same way, unlike
	 * the iMyCrammerKey used by the other buddy calls.
	 */
	public String SearchBuddyVer2(String sBuddyName, int iMyCrammersKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.SearchBuddyVer2");
		cmd.prepare(get_TServerMethods1_SearchBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sBuddyName);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammersKey);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] TServerMethods1_InviteBuddyVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_InviteBuddyVer2_Metadata() {
		if (TServerMethods1_InviteBuddyVer2_Metadata == null) {
			TServerMethods1_InviteBuddyVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sBuddyEmailId", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_InviteBuddyVer2_Metadata;
	}



	/**
	 * The buddy is addressed by the string sBuddyEmailId, not by a key. The result is an integer
	 * status.
	 */
	public int InviteBuddyVer2(int iMyCrammerKey, String sBuddyEmailId, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.InviteBuddyVer2");
		cmd.prepare(get_TServerMethods1_InviteBuddyVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(1).getValue().SetAsString(sBuddyEmailId);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_AddBuddyVer3_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_AddBuddyVer3_Metadata() {
		if (TServerMethods1_AddBuddyVer3_Metadata == null) {
			TServerMethods1_AddBuddyVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_AddBuddyVer3_Metadata;
	}



	/**
	 * The target key comes before the caller's own key here, while ShoutAddBuddyVer3 takes the
	 * sender first. Both keys are ints, so mixing up the order is not caught at compile time.
	 */
	public int AddBuddyVer3(int iToCrammerKey, int iMyCrammerKey, String sPerMsg, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.AddBuddyVer3");
		cmd.prepare(get_TServerMethods1_AddBuddyVer3_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iToCrammerKey);
		cmd.getParameter(1).getValue().SetAsInt32(iMyCrammerKey);
		cmd.getParameter(2).getValue().SetAsString(sPerMsg);
		cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(4).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_ShoutAddBuddyVer3_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_ShoutAddBuddyVer3_Metadata() {
		if (TServerMethods1_ShoutAddBuddyVer3_Metadata == null) {
			TServerMethods1_ShoutAddBuddyVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("dtDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iFromCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iToCrammerKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_ShoutAddBuddyVer3_Metadata;
	}



	/**
	 * The date goes out as a TDateTime (type code 11) at index 0. The status is read from index 5,
	 * after the four other inputs.
	 */
	public int ShoutAddBuddyVer3(Date dtDateTime, int iFromCrammerKey, int iToCrammerKey, String sPerMsg, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.ShoutAddBuddyVer3");
		cmd.prepare(get_TServerMethods1_ShoutAddBuddyVer3_Metadata());
		// Conversion of the Date, including a null one, is handled by SetAsDateTime.
		cmd.getParameter(0).getValue().SetAsDateTime(dtDateTime);
		cmd.getParameter(1).getValue().SetAsInt32(iFromCrammerKey);
		cmd.getParameter(2).getValue().SetAsInt32(iToCrammerKey);
		cmd.getParameter(3).getValue().SetAsString(sPerMsg);
		cmd.getParameter(4).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(5).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_ShoutQuestionAnsweredVer3_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_ShoutQuestionAnsweredVer3_Metadata() {
		if (TServerMethods1_ShoutQuestionAnsweredVer3_Metadata == null) {
			TServerMethods1_ShoutQuestionAnsweredVer3_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iToCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iFromCrammersKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iCardKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iAnsIndex", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iAnsIsCorrect", 1, 6, "Integer"),
					new DSRESTParameterMetaData("dtAnsDateTime", 1, 11, "TDateTime"),
					new DSRESTParameterMetaData("iShoutKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("sPerMsg", 1, 26, "string"),
					new DSRESTParameterMetaData("iResponseTime", 1, 18, "Int64"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_ShoutQuestionAnsweredVer3_Metadata;
	}



	/**
	 * Ten inputs go out in a fixed order, and the integer status sits at index 10. Most of them
	 * are ints, so a swapped argument still compiles and is sent in the wrong slot.
	 */
	public int ShoutQuestionAnsweredVer3(int iToCrammersKey, int iFromCrammersKey, int iCardKey, int iAnsIndex, int iAnsIsCorrect, Date dtAnsDateTime, int iShoutKey, String sPerMsg, long iResponseTime, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.ShoutQuestionAnsweredVer3");
		cmd.prepare(get_TServerMethods1_ShoutQuestionAnsweredVer3_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iToCrammersKey);
		cmd.getParameter(1).getValue().SetAsInt32(iFromCrammersKey);
		cmd.getParameter(2).getValue().SetAsInt32(iCardKey);
		cmd.getParameter(3).getValue().SetAsInt32(iAnsIndex);
		// iAnsIsCorrect travels as a plain Integer rather than a boolean. Whatever int the caller
		// passes is sent unchanged.
		cmd.getParameter(4).getValue().SetAsInt32(iAnsIsCorrect);
		cmd.getParameter(5).getValue().SetAsDateTime(dtAnsDateTime);
		cmd.getParameter(6).getValue().SetAsInt32(iShoutKey);
		cmd.getParameter(7).getValue().SetAsString(sPerMsg);
		// iResponseTime is the only 64-bit value. Its entry uses type code 18 and "Int64", so the
		// setter has to be SetAsInt64 to match.
		cmd.getParameter(8).getValue().SetAsInt64(iResponseTime);
		cmd.getParameter(9).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(10).getValue().GetAsInt32();
	}

	private DSRESTParameterMetaData[] TServerMethods1_GetLearnCardTypeVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnCardTypeVer2_Metadata() {
		if (TServerMethods1_GetLearnCardTypeVer2_Metadata == null) {
			TServerMethods1_GetLearnCardTypeVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sUnitKey", 1, 26, "string"),
					new DSRESTParameterMetaData("sOrder", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetLearnCardTypeVer2_Metadata;
	}



	/**
	 * Both sUnitKey and sOrder are passed as strings without any checks. Their format is decided
	 * on the server.
	 */
	public String GetLearnCardTypeVer2(String sUnitKey, String sOrder, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetLearnCardTypeVer2");
		cmd.prepare(get_TServerMethods1_GetLearnCardTypeVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sUnitKey);
		cmd.getParameter(1).getValue().SetAsString(sOrder);
		cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(3).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] TServerMethods1_GetFlashCardVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_GetFlashCardVer2_Metadata() {
		if (TServerMethods1_GetFlashCardVer2_Metadata == null) {
			TServerMethods1_GetFlashCardVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("sCardKey", 1, 26, "string"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetFlashCardVer2_Metadata;
	}



	public String GetFlashCardVer2(String sCardKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetFlashCardVer2");
		cmd.prepare(get_TServerMethods1_GetFlashCardVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsString(sCardKey);
		cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] TServerMethods1_GetPackInfoVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_GetPackInfoVer2_Metadata() {
		if (TServerMethods1_GetPackInfoVer2_Metadata == null) {
			// Entries marked 3 are both written before execute and read back after it. Entries
			// marked 1 are only written, and the unnamed entry marked 4 is only read. Changing a 3
			// to a 1 here would leave those fields without a value to read back.
			TServerMethods1_GetPackInfoVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfCards", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfImageCards", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iNoOfAdImages", 3, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 6, "Integer")
				};
		}
		return TServerMethods1_GetPackInfoVer2_Metadata;
	}



	/**
	 * Sends three in/out counts along with the pack key. It returns the server's updated counts
	 * and the status together, because one Java return value cannot carry them. The values passed
	 * in for the counts reach the server as they are; the caller still gets the server's values
	 * back in the result.
	 */
	public DSProxy.TServerMethods1.GetPackInfoVer2Returns GetPackInfoVer2(int iPackKey, int iNoOfCards, int iNoOfImageCards, int iNoOfAdImages, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetPackInfoVer2");
		cmd.prepare(get_TServerMethods1_GetPackInfoVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
		cmd.getParameter(1).getValue().SetAsInt32(iNoOfCards);
		cmd.getParameter(2).getValue().SetAsInt32(iNoOfImageCards);
		cmd.getParameter(3).getValue().SetAsInt32(iNoOfAdImages);
		cmd.getParameter(4).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		DSProxy.TServerMethods1.GetPackInfoVer2Returns ret = new DSProxy.TServerMethods1.GetPackInfoVer2Returns();
		// Indexes 1 to 3 line up with the in/out entries of the metadata. Reading them only makes
		// sense after execute has filled them.
		ret.iNoOfCards = cmd.getParameter(1).getValue().GetAsInt32();
		ret.iNoOfImageCards = cmd.getParameter(2).getValue().GetAsInt32();
		ret.iNoOfAdImages = cmd.getParameter(3).getValue().GetAsInt32();
		// The status is read from index 5, not 4. Index 4 is the input iVerNo, and the return
		// entry always comes after every named parameter.
		ret.returnValue = cmd.getParameter(5).getValue().GetAsInt32();
		return ret;
	}

	private DSRESTParameterMetaData[] TServerMethods1_GetCardsVer2_Metadata;
	private DSRESTParameterMetaData[] get_TServerMethods1_GetCardsVer2_Metadata() {
		if (TServerMethods1_GetCardsVer2_Metadata == null) {
			TServerMethods1_GetCardsVer2_Metadata = 
				new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
					new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		}
		return TServerMethods1_GetCardsVer2_Metadata;
	}



	/**
	 * The pack key goes out as an int here, while GetFlashCardVer2 takes its card key as a string.
	 * The metadata entries must keep the matching type codes, 6 and 26.
	 */
	public String GetCardsVer2(int iPackKey, int iVerNo) throws DBXException {
		DSRESTCommand cmd = this.getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TServerMethods1.GetCardsVer2");
		cmd.prepare(get_TServerMethods1_GetCardsVer2_Metadata());
		cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
		cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
		this.getConnection().execute(cmd);
		return cmd.getParameter(2).getValue().GetAsString();
	}

}

}
