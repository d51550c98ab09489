package com.lanronia.javaandroid;

/*
 * TServerMethods1 wraps the server's gang, board and screams calls and builds their request metadata.
 */
public class DSProxy {	
	/**
	 * Every server call follows the same order: create a fresh command, set GET and the method
	 * name, prepare it with that method's metadata, fill the input slots by index, execute, then
	 * read results by index. Only the metadata arrays are kept between calls; each call builds its
	 * own command.
	 */
	public static class TServerMethods1 extends DSAdmin {
	  /**
	   * One metadata array per server method. Each stays null until its getter first runs, then
	   * the same array is reused.
	   */
	  private DSRESTParameterMetaData[] TServerMethods1_AddManyToGang_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_AddToGang_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_ChangeGangAvatar_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_CreateGang_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetBoardAndClass_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetBoardKey_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetGangInfo_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetGangList_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetGangMembers_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetInvitedGangMembers_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetScreamsXML_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_GetStandardKey_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_IsSystemUser_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_LeaveGang_Metadata;
	  private DSRESTParameterMetaData[] TServerMethods1_RemoveFromGang_Metadata;
	  
	  
	  /**
	   * The result is read from slot 3, right after the three integer inputs at slots 0 to 2.
	   */
	  public String GetQuizRelatedLearnPacksXML(int iMyCrammerKey, int iVerNo, int iQuizPackKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetQuizRelatedLearnPacksXML");
	    // The parameter slots filled below follow the layout of the metadata passed here, so
	    // prepare comes before any getParameter call.
	    _RESTCmd.prepare(get_TServerMethods1_GetQuizRelatedLearnPacksXML_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iVerNo);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iQuizPackKey);

	    // A DBXException raised here reaches the caller, and no result slot is read in that case.
	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsString();
	  }
	  
	  /**
	   * Built on first use and kept in the field, so later calls get the same array. Each entry's
	   * position must match the getParameter index used in GetScreamsXML. The unnamed direction-4
	   * entry at the end is the result, read as a string.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetScreamsXML_Metadata() {
	    if (TServerMethods1_GetScreamsXML_Metadata == null) {
	      TServerMethods1_GetScreamsXML_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_GetScreamsXML_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetScreamsXML_Metadata[1] = new DSRESTParameterMetaData("iFromScreamKey", 1, 6, "Integer");
	      TServerMethods1_GetScreamsXML_Metadata[2] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetScreamsXML_Metadata;
	  }
	  
	  public String GetScreamsXML(int iMyCrammerKey, int iFromScreamKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetScreamsXML");
	    _RESTCmd.prepare(get_TServerMethods1_GetScreamsXML_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iFromScreamKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsString();
	  }
	  
	  /**
	   * Three inputs then an unnamed integer return entry at index 3. sGangName is the only string
	   * input.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_CreateGang_Metadata() {
	    if (TServerMethods1_CreateGang_Metadata == null) {
	      TServerMethods1_CreateGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_CreateGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_CreateGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_CreateGang_Metadata[2] = new DSRESTParameterMetaData("iGangAvtarId", 1, 6, "Integer");
	      TServerMethods1_CreateGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_CreateGang_Metadata;
	  }
	  
	  public int CreateGang(int iMyCrammerKey, String sGangName, int iGangAvtarId) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.CreateGang");
	    _RESTCmd.prepare(get_TServerMethods1_CreateGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);

	    getConnection().execute(_RESTCmd);
	    // The integer comes from the unnamed return slot and is passed back without
	    // interpretation.
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same layout as RemoveFromGang: caller key, gang name, buddy key, then the integer return
	   * at index 3.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_AddToGang_Metadata() {
	    if (TServerMethods1_AddToGang_Metadata == null) {
	      TServerMethods1_AddToGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_AddToGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_AddToGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_AddToGang_Metadata[2] = new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer");
	      TServerMethods1_AddToGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_AddToGang_Metadata;
	  }
	  
	  public int AddToGang(int iMyCrammerKey, String sGangName, int iBuddyKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.AddToGang");
	    _RESTCmd.prepare(get_TServerMethods1_AddToGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same slot layout as AddToGang. Only the method name sent in RemoveFromGang differs.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_RemoveFromGang_Metadata() {
	    if (TServerMethods1_RemoveFromGang_Metadata == null) {
	      TServerMethods1_RemoveFromGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_RemoveFromGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_RemoveFromGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_RemoveFromGang_Metadata[2] = new DSRESTParameterMetaData("iBuddyKey", 1, 6, "Integer");
	      TServerMethods1_RemoveFromGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_RemoveFromGang_Metadata;
	  }
	  
	  public int RemoveFromGang(int iMyCrammerKey, String sGangName, int iBuddyKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.RemoveFromGang");
	    _RESTCmd.prepare(get_TServerMethods1_RemoveFromGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Unlike AddToGang, the third input is a string, sBuddyKeys, not an integer key.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_AddManyToGang_Metadata() {
	    if (TServerMethods1_AddManyToGang_Metadata == null) {
	      TServerMethods1_AddManyToGang_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_AddManyToGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_AddManyToGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_AddManyToGang_Metadata[2] = new DSRESTParameterMetaData("sBuddyKeys", 1, 26, "string");
	      TServerMethods1_AddManyToGang_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_AddManyToGang_Metadata;
	  }
	  
	  public int AddManyToGang(int iMyCrammerKey, String sGangName, String sBuddyKeys) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.AddManyToGang");
	    _RESTCmd.prepare(get_TServerMethods1_AddManyToGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);
	    // All buddy keys go as one string value. No splitting or checking happens here.
	    _RESTCmd.getParameter(2).getValue().SetAsString(sBuddyKeys);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Caller key and gang name in, string result in the unnamed entry at index 2.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangMembers_Metadata() {
	    if (TServerMethods1_GetGangMembers_Metadata == null) {
	      TServerMethods1_GetGangMembers_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_GetGangMembers_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangMembers_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_GetGangMembers_Metadata[2] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetGangMembers_Metadata;
	  }
	  
	  public String GetGangMembers(int iMyCrammerKey, String sGangName) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangMembers");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangMembers_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsString();
	  }
	  
	  /**
	   * The only call here whose sole input is a gang key rather than the caller's key.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetInvitedGangMembers_Metadata() {
	    if (TServerMethods1_GetInvitedGangMembers_Metadata == null) {
	      TServerMethods1_GetInvitedGangMembers_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetInvitedGangMembers_Metadata[0] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_GetInvitedGangMembers_Metadata[1] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetInvitedGangMembers_Metadata;
	  }
	  
	  /**
	   * The gang is identified by iGangKey, where the name-based gang calls take sGangName.
	   */
	  public String GetInvitedGangMembers(int iGangKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetInvitedGangMembers");
	    _RESTCmd.prepare(get_TServerMethods1_GetInvitedGangMembers_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iGangKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsString();
	  }
	  
	  /**
	   * One integer input and a string result at index 1.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangList_Metadata() {
	    if (TServerMethods1_GetGangList_Metadata == null) {
	      TServerMethods1_GetGangList_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetGangList_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangList_Metadata[1] = new DSRESTParameterMetaData("", 4, 26, "string");
	    }
	    
	    return TServerMethods1_GetGangList_Metadata;
	  }
	  
	  public String GetGangList(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangList");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangList_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsString();
	  }
	  
	  /**
	   * Caller key and gang name in, integer return at index 2.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_LeaveGang_Metadata() {
	    if (TServerMethods1_LeaveGang_Metadata == null) {
	      TServerMethods1_LeaveGang_Metadata = new DSRESTParameterMetaData[3];
	      TServerMethods1_LeaveGang_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_LeaveGang_Metadata[1] = new DSRESTParameterMetaData("sGangName", 1, 26, "string");
	      TServerMethods1_LeaveGang_Metadata[2] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_LeaveGang_Metadata;
	  }
	  
	  public int LeaveGang(int iMyCrammerKey, String sGangName) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.LeaveGang");
	    _RESTCmd.prepare(get_TServerMethods1_LeaveGang_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsString(sGangName);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(2).getValue().GetAsInt32();
	  }
	  
	  
	  /**
	   * Seven entries: two inputs, four direction-3 slots that are both sent and read back, and a
	   * final unnamed direction-4 entry for the return value. Reordering any entry shifts every
	   * getParameter index used in GetGangInfo.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetGangInfo_Metadata() {
	    if (TServerMethods1_GetGangInfo_Metadata == null) {
	      TServerMethods1_GetGangInfo_Metadata = new DSRESTParameterMetaData[7];
	      TServerMethods1_GetGangInfo_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[1] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[2] = new DSRESTParameterMetaData("sGangName", 3, 26, "string");
	      TServerMethods1_GetGangInfo_Metadata[3] = new DSRESTParameterMetaData("sOwnersNickName", 3, 26, "string");
	      TServerMethods1_GetGangInfo_Metadata[4] = new DSRESTParameterMetaData("iAvtarId", 3, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[5] = new DSRESTParameterMetaData("iMemberCount", 3, 6, "Integer");
	      TServerMethods1_GetGangInfo_Metadata[6] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetGangInfo_Metadata;
	  }
	  
	  /**
	   * Holds what GetGangInfo reads back from slots 2 to 6, one field per slot in metadata order.
	   * returnValue comes from the unnamed last slot.
	   */
	  public static class GetGangInfoReturns {
	    public String sGangName;
	    public String sOwnersNickName;
	    public int iAvtarId;
	    public int iMemberCount;
	    public int returnValue;	    
	  }
	  
	  /**
	   * Four of the six arguments fill slots whose metadata direction is 3, so they are sent with
	   * the request and then read back after execute. The values passed for sGangName,
	   * sOwnersNickName, iAvtarId and iMemberCount act only as inputs. The server's values come
	   * back in the returned GetGangInfoReturns, not in the arguments.
	   */
	  public GetGangInfoReturns GetGangInfo(int iMyCrammerKey, int iGangKey, String sGangName, String sOwnersNickName, int iAvtarId, int iMemberCount) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetGangInfo");
	    _RESTCmd.prepare(get_TServerMethods1_GetGangInfo_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iGangKey);
	    _RESTCmd.getParameter(2).getValue().SetAsString(sGangName);
	    _RESTCmd.getParameter(3).getValue().SetAsString(sOwnersNickName);
	    _RESTCmd.getParameter(4).getValue().SetAsInt32(iAvtarId);
	    _RESTCmd.getParameter(5).getValue().SetAsInt32(iMemberCount);

	    getConnection().execute(_RESTCmd);
	    // Results are read only after execute, from the same slot indices used when sending. With
	    // six named entries before it, the unnamed return entry sits at index 6.
	    GetGangInfoReturns oGetGangInfoReturns = new GetGangInfoReturns();
	    oGetGangInfoReturns.sGangName = _RESTCmd.getParameter(2).getValue().GetAsString();
	    oGetGangInfoReturns.sOwnersNickName = _RESTCmd.getParameter(3).getValue().GetAsString();
	    oGetGangInfoReturns.iAvtarId = _RESTCmd.getParameter(4).getValue().GetAsInt32();
	    oGetGangInfoReturns.iMemberCount = _RESTCmd.getParameter(5).getValue().GetAsInt32();
	    oGetGangInfoReturns.returnValue = _RESTCmd.getParameter(6).getValue().GetAsInt32();
	    return oGetGangInfoReturns;
	  }
	  
	  /**
	   * Identifies the gang by iGangKey, while CreateGang, AddToGang and RemoveFromGang use
	   * sGangName.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_ChangeGangAvatar_Metadata() {
	    if (TServerMethods1_ChangeGangAvatar_Metadata == null) {
	      TServerMethods1_ChangeGangAvatar_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_ChangeGangAvatar_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[1] = new DSRESTParameterMetaData("iGangKey", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[2] = new DSRESTParameterMetaData("iGangAvatarID", 1, 6, "Integer");
	      TServerMethods1_ChangeGangAvatar_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_ChangeGangAvatar_Metadata;
	  }
	  
	  public int ChangeGangAvatar(int iMyCrammerKey, int iGangKey, int iGangAvatarID) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.ChangeGangAvatar");
	    _RESTCmd.prepare(get_TServerMethods1_ChangeGangAvatar_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iGangKey);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iGangAvatarID);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(3).getValue().GetAsInt32();
	  }
	  
	  /**
	   * One input and an integer return at index 1. GetStandardKey and IsSystemUser use the same
	   * layout.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardKey_Metadata() {
	    if (TServerMethods1_GetBoardKey_Metadata == null) {
	      TServerMethods1_GetBoardKey_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetBoardKey_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetBoardKey_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetBoardKey_Metadata;
	  }
	  
	  public int GetBoardKey(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetBoardKey");
	    _RESTCmd.prepare(get_TServerMethods1_GetBoardKey_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }
	  
	  /**
	   * Same two-entry layout as GetBoardKey, with a different server method name.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetStandardKey_Metadata() {
	    if (TServerMethods1_GetStandardKey_Metadata == null) {
	      TServerMethods1_GetStandardKey_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_GetStandardKey_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetStandardKey_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetStandardKey_Metadata;
	  }
	  
	  public int GetStandardKey(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetStandardKey");
	    _RESTCmd.prepare(get_TServerMethods1_GetStandardKey_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }
	  
	  
	  /**
	   * Only iMyCrammerKey is a pure input. Slots 1 and 2 are both sent and read back, and slot 3
	   * is the return value read by GetBoardAndClass.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardAndClass_Metadata() {
	    if (TServerMethods1_GetBoardAndClass_Metadata == null) {
	      TServerMethods1_GetBoardAndClass_Metadata = new DSRESTParameterMetaData[4];
	      TServerMethods1_GetBoardAndClass_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[1] = new DSRESTParameterMetaData("iBoardKey", 3, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[2] = new DSRESTParameterMetaData("iStandardKey", 3, 6, "Integer");
	      TServerMethods1_GetBoardAndClass_Metadata[3] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_GetBoardAndClass_Metadata;
	  }
	  
	  /**
	   * Filled from slots 1, 2 and 3 of the GetBoardAndClass command after execute.
	   */
	  public static class GetBoardAndClassReturns {
	    public int iBoardKey;
	    public int iStandardKey;
	    public int returnValue;	    
	  }
	  
	  /**
	   * iBoardKey and iStandardKey fill direction-3 slots, so they go out with the request and the
	   * server's values come back in GetBoardAndClassReturns. The int arguments themselves are
	   * never changed.
	   */
	  public GetBoardAndClassReturns GetBoardAndClass(int iMyCrammerKey, int iBoardKey, int iStandardKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.GetBoardAndClass");
	    _RESTCmd.prepare(get_TServerMethods1_GetBoardAndClass_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
	    _RESTCmd.getParameter(1).getValue().SetAsInt32(iBoardKey);
	    _RESTCmd.getParameter(2).getValue().SetAsInt32(iStandardKey);

	    getConnection().execute(_RESTCmd);
	    GetBoardAndClassReturns oGetBoardAndClassReturns = new GetBoardAndClassReturns();
	    oGetBoardAndClassReturns.iBoardKey = _RESTCmd.getParameter(1).getValue().GetAsInt32();
	    oGetBoardAndClassReturns.iStandardKey = _RESTCmd.getParameter(2).getValue().GetAsInt32();
	    oGetBoardAndClassReturns.returnValue = _RESTCmd.getParameter(3).getValue().GetAsInt32();
	    return oGetBoardAndClassReturns;
	  }
	  
		  
	  /**
	   * The return entry is declared as Integer, so IsSystemUser yields an int rather than a
	   * boolean.
	   */
	  private DSRESTParameterMetaData[] get_TServerMethods1_IsSystemUser_Metadata() {
	    if (TServerMethods1_IsSystemUser_Metadata == null) {
	      TServerMethods1_IsSystemUser_Metadata = new DSRESTParameterMetaData[2];
	      TServerMethods1_IsSystemUser_Metadata[0] = new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer");
	      TServerMethods1_IsSystemUser_Metadata[1] = new DSRESTParameterMetaData("", 4, 6, "Integer");
	    }
	    
	    return TServerMethods1_IsSystemUser_Metadata;
	  }
	  
	  /**
	   * The raw integer from the return slot is passed back unchanged.
	   */
	  public int IsSystemUser(int iMyCrammerKey) throws DBXException {
	    DSRESTCommand _RESTCmd = getConnection().CreateCommand();
	    _RESTCmd.setRequestType(DSHTTPRequestType.GET);
	    _RESTCmd.setText("TServerMethods1.IsSystemUser");
	    _RESTCmd.prepare(get_TServerMethods1_IsSystemUser_Metadata());

	    _RESTCmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);

	    getConnection().execute(_RESTCmd);
	    return _RESTCmd.getParameter(1).getValue().GetAsInt32();
	  }
	  
	}
	
}
