package com.lanronia.javaandroid;

public class DSProxy {

    /**
     * Every public method follows one pattern. It creates a GET command named
     * "TServerMethods1.<method>" and prepares it with a cached parameter layout. It then fills
     * inputs by index, executes, and reads results back by the same indices.
     */
    public static class TServerMethods1 extends DSAdmin {
	/**
	 * Each field caches one parameter layout and stays null until its getter first builds it.
	 */
	private DSRESTParameterMetaData[] TServerMethods1_GetCardDetailsVer4_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_CBLGetCardDetails_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetTrendingQuizPacksXML_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetTrendingLearnPacksXML_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetRecentQuizPacksXML_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetRecentLearnPacksXML_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata = null;
	private DSRESTParameterMetaData[] TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata = null;

	/**
	 * Holds the in/out values and the result read back from GetCardDetailsVer3. returnValue is
	 * declared first here but comes from the last parameter slot.
	 */
	public static class GetCardDetailsVer3Returns {
	    public int returnValue;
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
	    public int iTimeToAns;
	}
	public GetCardDetailsVer3Returns GetCardDetailsVer3(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetCardDetailsVer3");
	    cmd.prepare(get_TServerMethods1_GetCardDetailsVer3_Metadata());
	    // Values go in at indices 0 to 12 in metadata order. The caller's own variables are never
	    // modified, since Java passes them by value. Updated values reach the caller only through
	    // the returned object.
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
	    cmd.getParameter(12).getValue().SetAsInt32(iTimeToAns);
	    // The values read below exist only after this call. If it throws DBXException, the
	    // exception propagates and no Returns object is built.
	    getConnection().execute(cmd);
	    GetCardDetailsVer3Returns ret = new GetCardDetailsVer3Returns();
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
	    ret.iTimeToAns = cmd.getParameter(12).getValue().GetAsInt32();
	    // In Ver3 the result sits at index 13, one lower than in Ver4 and CBLGetCardDetails,
	    // because this method has no image string parameter.
	    ret.returnValue = cmd.getParameter(13).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Same fields as the Ver3 result plus sAdImages, which is read from index 12.
	 */
	public static class GetCardDetailsVer4Returns {
	    public int returnValue;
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
	    public String sAdImages;
	    public int iTimeToAns;
	}
	/**
	 * Fifteen entries: one input key, thirteen in/out values and the unnamed result. The order
	 * here fixes every index used in GetCardDetailsVer4.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetCardDetailsVer4_Metadata() {
	    // The array is built on first use and kept for the life of this proxy instance, so every
	    // later call reuses it.
	    if (TServerMethods1_GetCardDetailsVer4_Metadata == null) {
		TServerMethods1_GetCardDetailsVer4_Metadata = new DSRESTParameterMetaData[] {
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
	            new DSRESTParameterMetaData("sAdImages", 3, 26, "string"),
	            new DSRESTParameterMetaData("iTimeToAns", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 6, "Integer")
		};
	    }
	    return TServerMethods1_GetCardDetailsVer4_Metadata;
	}
	public GetCardDetailsVer4Returns GetCardDetailsVer4(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, String sAdImages, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetCardDetailsVer4");
	    cmd.prepare(get_TServerMethods1_GetCardDetailsVer4_Metadata());
	    // Each index must match the position of the same name in
	    // get_TServerMethods1_GetCardDetailsVer4_Metadata. sAdImages sits at 12, so iTimeToAns
	    // moves to 13 compared with GetCardDetailsVer3.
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
	    cmd.getParameter(12).getValue().SetAsString(sAdImages);
	    cmd.getParameter(13).getValue().SetAsInt32(iTimeToAns);
	    getConnection().execute(cmd);
	    GetCardDetailsVer4Returns ret = new GetCardDetailsVer4Returns();
	    // Reading starts at index 1 because iCardKey at index 0 is the only entry marked 1 in the
	    // metadata, and it is sent but never read back. Indices 1 through 13 are marked 3 and are
	    // both sent and read back.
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
	    ret.sAdImages = cmd.getParameter(12).getValue().GetAsString();
	    ret.iTimeToAns = cmd.getParameter(13).getValue().GetAsInt32();
	    // Index 14 is the unnamed last metadata entry and holds the server's result. It is read
	    // after every in/out value, and its index shifts if a parameter is inserted before it.
	    ret.returnValue = cmd.getParameter(14).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Same layout as GetCardDetailsVer4Returns; only the name of the index 12 field differs.
	 */
	public static class CBLGetCardDetailsReturns {
	    public int returnValue;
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
	    public String sADImagePath;
	    public int iTimeToAns;
	}
	/**
	 * Same order and markings as the Ver4 layout, with sADImagePath in place of sAdImages at index
	 * 12.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_CBLGetCardDetails_Metadata() {
	    if (TServerMethods1_CBLGetCardDetails_Metadata == null) {
		TServerMethods1_CBLGetCardDetails_Metadata = new DSRESTParameterMetaData[] {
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
	            new DSRESTParameterMetaData("sADImagePath", 3, 26, "string"),
	            new DSRESTParameterMetaData("iTimeToAns", 3, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 6, "Integer")
		};
	    }
	    return TServerMethods1_CBLGetCardDetails_Metadata;
	}
	public CBLGetCardDetailsReturns CBLGetCardDetails(int iCardKey, int iSubjectKey, int iPackKey, String sSubjectName, String sChapterName, String sPackName, int iCardType, int iComplexity, int iMarks, int iAnsOption, String sQuizOptions, String sQuizQuestion, String sADImagePath, int iTimeToAns) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.CBLGetCardDetails");
	    cmd.prepare(get_TServerMethods1_CBLGetCardDetails_Metadata());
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
	    cmd.getParameter(12).getValue().SetAsString(sADImagePath);
	    cmd.getParameter(13).getValue().SetAsInt32(iTimeToAns);
	    getConnection().execute(cmd);
	    CBLGetCardDetailsReturns ret = new CBLGetCardDetailsReturns();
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
	    // Index 12 carries sADImagePath here, in the slot where Ver4 carries sAdImages.
	    ret.sADImagePath = cmd.getParameter(12).getValue().GetAsString();
	    ret.iTimeToAns = cmd.getParameter(13).getValue().GetAsInt32();
	    ret.returnValue = cmd.getParameter(14).getValue().GetAsInt32();
	    return ret;
	}

	/**
	 * Two inputs followed by an unnamed string result at index 2. The trending and recent pack
	 * methods share this shape, but each keeps its own cache.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetTrendingQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetTrendingQuizPacksXML_Metadata == null) {
		TServerMethods1_GetTrendingQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetTrendingQuizPacksXML_Metadata;
	}
	/**
	 * The server's string result is returned unchanged, and any parsing is left to the caller.
	 */
	public String GetTrendingQuizPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetTrendingQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetTrendingQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    // The result slot is index 2 because exactly two inputs precede it.
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetTrendingLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetTrendingLearnPacksXML_Metadata == null) {
		TServerMethods1_GetTrendingLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetTrendingLearnPacksXML_Metadata;
	}
	public String GetTrendingLearnPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetTrendingLearnPacksXML");
	    cmd.prepare(get_TServerMethods1_GetTrendingLearnPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetRecentQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetRecentQuizPacksXML_Metadata == null) {
		TServerMethods1_GetRecentQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetRecentQuizPacksXML_Metadata;
	}
	public String GetRecentQuizPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetRecentQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetRecentQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	private DSRESTParameterMetaData[] get_TServerMethods1_GetRecentLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetRecentLearnPacksXML_Metadata == null) {
		TServerMethods1_GetRecentLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetRecentLearnPacksXML_Metadata;
	}
	public String GetRecentLearnPacksXML(int iMyCrammerKey, int iVerNo) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetRecentLearnPacksXML");
	    cmd.prepare(get_TServerMethods1_GetRecentLearnPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    getConnection().execute(cmd);
	    return cmd.getParameter(2).getValue().GetAsString();
	}

	/**
	 * iLearnPackKey is a third input here, which pushes the string result to index 3.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata() {
	    if (TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata == null) {
		TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iLearnPackKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata;
	}
	public String GetLearnRelatedQuizPacksXML(int iMyCrammerKey, int iVerNo, int iLearnPackKey) throws DBXException {
	    DSRESTCommand cmd = getConnection().CreateCommand();
	    cmd.setRequestType(DSHTTPRequestType.GET);
	    cmd.setText("TServerMethods1.GetLearnRelatedQuizPacksXML");
	    cmd.prepare(get_TServerMethods1_GetLearnRelatedQuizPacksXML_Metadata());
	    cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    cmd.getParameter(2).getValue().SetAsInt32(iLearnPackKey);
	    getConnection().execute(cmd);
	    // The result is at index 3 here, not 2, because of the extra iLearnPackKey input.
	    return cmd.getParameter(3).getValue().GetAsString();
	}

	/**
	 * Same shape as the learn-related layout, with iQuizPackKey as the third input and the string
	 * result at index 3.
	 */
	private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata() {
	    if (TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata == null) {
		TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata = new DSRESTParameterMetaData[] {
	            new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("iQuizPackKey", 1, 6, "Integer"),
	            new DSRESTParameterMetaData("", 4, 26, "string")
		};
	    }
	    return TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata;
	}
    }
}
