package com.lanronia.javaandroid;

public class DSProxy {
  /**
   * Every call follows the same steps. It creates a fresh command from getConnection(), names the
   * server method, prepares it with that method's metadata, fills the inputs by position,
   * executes, and reads the results by position. The indices in each method must match the order
   * of its metadata array entry for entry.
   */
  public static class TServerMethods1 extends DSAdmin {

    // Metadata objects
    private DSRESTParameterMetaData[] TServerMethods1_ChangePasswordVer2_Metadata = null;
    /**
     * Each array stays null until its getter first runs. The getters only ever assign these
     * fields, so once an array is built it is kept for the life of this proxy instance.
     */
    private DSRESTParameterMetaData[] TServerMethods1_ConnectToFB_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_GetFTPDetailsVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_GetJSONObjectVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_LinkToFB_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_LinkToFBVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_RegisterCrammerDeviceVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_ResendSysPwdVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_SendEmailConfirmationVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_SendForgotPwdMailVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_SubmitJSONObjArrayVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata = null;
    private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailIdVer2_Metadata = null;

    /**
     * A result holder is needed because Java has no out parameters. returnValue is the server's
     * own result, and bIsNewUser is the value the server leaves in the in-out slot.
     */
    public static class ConnectToFBReturns {
      public boolean bIsNewUser;
      public int returnValue;
    }

    /**
     * Holds the six values the server returns for the in-out slots, plus its own result as
     * returnValue. Nothing here is set before execute succeeds, because the object is created only
     * after the call returns.
     */
    public static class GetFTPDetailsVer2Returns {
      public int iConnectionTimeOut;
      public int iPort;
      public int returnValue;
      public String sFTPIP;
      public String sPassword;
      public String sRootDir;
      public String sUserName;
    }

    /**
     * The array is built on first use and cached in the field, so later calls on this instance
     * reuse it. The unnamed last entry of kind 4 is the return value, so its index is always the
     * entry count minus one. Here that is 5.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_SendEmailConfirmationVer2_Metadata() {
      if (TServerMethods1_SendEmailConfirmationVer2_Metadata == null)
        TServerMethods1_SendEmailConfirmationVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailD", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iMailType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SendEmailConfirmationVer2_Metadata;
    }

    public int SendEmailConfirmationVer2(int iMyCrammersKey, String sEmailD, String sSysPass, int iMailType, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendEmailConfirmationVer2");
      cmd.prepare(get_TServerMethods1_SendEmailConfirmationVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailD);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iMailType);
      cmd.getParameter(4).getValue().SetAsInt32(iVerNo);

      // If execute throws DBXException, the result slot is never read and the exception reaches
      // the caller unchanged.
      getConnection().execute(cmd);
      // Index 5 is the unnamed return entry that follows the five inputs.
      return cmd.getParameter(5).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendForgotPwdMailVer2_Metadata() {
      if (TServerMethods1_SendForgotPwdMailVer2_Metadata == null)
        TServerMethods1_SendForgotPwdMailVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sUserID", 1, 26, "string"),
          new DSRESTParameterMetaData("sEmail", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SendForgotPwdMailVer2_Metadata;
    }

    public int SendForgotPwdMailVer2(String sUserID, String sEmail, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendForgotPwdMailVer2");
      cmd.prepare(get_TServerMethods1_SendForgotPwdMailVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sUserID);
      cmd.getParameter(1).getValue().SetAsString(sEmail);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 3 is the return entry after the three inputs.
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ChangePasswordVer2_Metadata() {
      if (TServerMethods1_ChangePasswordVer2_Metadata == null)
        TServerMethods1_ChangePasswordVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sOldPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("sNewPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ChangePasswordVer2_Metadata;
    }

    public int ChangePasswordVer2(int iMyCrammersKey, String sOldPwd, String sNewPwd, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ChangePasswordVer2");
      cmd.prepare(get_TServerMethods1_ChangePasswordVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sOldPwd);
      cmd.getParameter(2).getValue().SetAsString(sNewPwd);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ValidateEmailIdVer2_Metadata() {
      if (TServerMethods1_ValidateEmailIdVer2_Metadata == null)
        TServerMethods1_ValidateEmailIdVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ValidateEmailIdVer2_Metadata;
    }

    public int ValidateEmailIdVer2(int iMyCrammersKey, String sEmailID, String sSysPass, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ValidateEmailIdVer2");
      cmd.prepare(get_TServerMethods1_ValidateEmailIdVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailID);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ResendSysPwdVer2_Metadata() {
      if (TServerMethods1_ResendSysPwdVer2_Metadata == null)
        TServerMethods1_ResendSysPwdVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ResendSysPwdVer2_Metadata;
    }

    public int ResendSysPwdVer2(int iMyCrammersKey, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ResendSysPwdVer2");
      cmd.prepare(get_TServerMethods1_ResendSysPwdVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the two inputs.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_RegisterCrammerDeviceVer2_Metadata() {
      if (TServerMethods1_RegisterCrammerDeviceVer2_Metadata == null)
        TServerMethods1_RegisterCrammerDeviceVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("sOldCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_RegisterCrammerDeviceVer2_Metadata;
    }

    /**
     * The key parameter is named iMyCrammerKey here and in the metadata, unlike iMyCrammersKey in
     * the other methods. The metadata name has to stay as it is written above.
     */
    public int RegisterCrammerDeviceVer2(int iMyCrammerKey, String sCrammerDeviceID, String sOldCrammerDeviceID, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegisterCrammerDeviceVer2");
      cmd.prepare(get_TServerMethods1_RegisterCrammerDeviceVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsString(sOldCrammerDeviceID);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata() {
      if (TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata == null)
        TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata;
    }

    public int UnRegisterCrammerDeviceVer2(int iMyCrammerKey, String sCrammerDeviceID, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UnRegisterCrammerDeviceVer2");
      cmd.prepare(get_TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 3 is the return entry after the three inputs.
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetJSONObjectVer2_Metadata() {
      if (TServerMethods1_GetJSONObjectVer2_Metadata == null)
        TServerMethods1_GetJSONObjectVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_GetJSONObjectVer2_Metadata;
    }

    public int GetJSONObjectVer2(TJSONObject MyObject, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      // Methods that take a TJSONObject or TJSONArray use POST. Those that send only integers,
      // strings and booleans use GET. A new JSON parameter should keep this split.
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.GetJSONObjectVer2");
      cmd.prepare(get_TServerMethods1_GetJSONObjectVer2_Metadata());

      // The JSON object is stored through SetAsJSONValue, which matches the TJSONObject entry at
      // index 0.
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the JSON object and iVerNo.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SubmitJSONObjArrayVer2_Metadata() {
      if (TServerMethods1_SubmitJSONObjArrayVer2_Metadata == null)
        TServerMethods1_SubmitJSONObjArrayVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONArray"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_SubmitJSONObjArrayVer2_Metadata;
    }

    public int SubmitJSONObjArrayVer2(TJSONArray MyObject, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SubmitJSONObjArrayVer2");
      cmd.prepare(get_TServerMethods1_SubmitJSONObjArrayVer2_Metadata());

      // The JSON array is stored through SetAsJSONValue, which matches the TJSONArray entry at
      // index 0.
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 2 is the return entry after the JSON array and iVerNo.
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetFTPDetailsVer2_Metadata() {
      if (TServerMethods1_GetFTPDetailsVer2_Metadata == null)
        TServerMethods1_GetFTPDetailsVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sFTPIP", 3, 26, "string"),
          new DSRESTParameterMetaData("sUserName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 3, 26, "string"),
          new DSRESTParameterMetaData("sRootDir", 3, 26, "string"),
          new DSRESTParameterMetaData("iPort", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iConnectionTimeOut", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_GetFTPDetailsVer2_Metadata;
    }

    /**
     * Every argument except iVerNo is sent and then read back into the result holder. Callers that
     * only want the results still have to pass something for each one, because SetAsString and
     * SetAsInt32 are called for all of them.
     */
    public GetFTPDetailsVer2Returns GetFTPDetailsVer2(String sFTPIP, String sUserName, String sPassword, String sRootDir, int iPort, int iConnectionTimeOut, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFTPDetailsVer2");
      cmd.prepare(get_TServerMethods1_GetFTPDetailsVer2_Metadata());

      cmd.getParameter(0).getValue().SetAsString(sFTPIP);
      cmd.getParameter(1).getValue().SetAsString(sUserName);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsString(sRootDir);
      cmd.getParameter(4).getValue().SetAsInt32(iPort);
      cmd.getParameter(5).getValue().SetAsInt32(iConnectionTimeOut);
      cmd.getParameter(6).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      GetFTPDetailsVer2Returns ret = new GetFTPDetailsVer2Returns();
      // Slots 0 to 5 were filled from the arguments before execute and are read again here. For
      // kind-3 entries the server's values replace what the caller passed, so the arguments act
      // only as starting values.
      ret.sFTPIP = cmd.getParameter(0).getValue().GetAsString();
      ret.sUserName = cmd.getParameter(1).getValue().GetAsString();
      ret.sPassword = cmd.getParameter(2).getValue().GetAsString();
      ret.sRootDir = cmd.getParameter(3).getValue().GetAsString();
      ret.iPort = cmd.getParameter(4).getValue().GetAsInt32();
      ret.iConnectionTimeOut = cmd.getParameter(5).getValue().GetAsInt32();
      // Index 6 is skipped on purpose. It holds iVerNo, which is only sent. The return value comes
      // from index 7, the last metadata entry, so adding a parameter shifts this index.
      ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ConnectToFB_Metadata() {
      if (TServerMethods1_ConnectToFB_Metadata == null)
        TServerMethods1_ConnectToFB_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("bSyncDetails", 1, 4, "Boolean"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("bIsNewUser", 3, 4, "Boolean"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_ConnectToFB_Metadata;
    }

    public ConnectToFBReturns ConnectToFB(TJSONObject MyObject, boolean bSyncDetails, int iVerNo, boolean bIsNewUser) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.ConnectToFB");
      cmd.prepare(get_TServerMethods1_ConnectToFB_Metadata());

      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(1).getValue().SetAsBoolean(bSyncDetails);
      cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
      // The caller's bIsNewUser is sent as the starting value of the in-out slot.
      cmd.getParameter(3).getValue().SetAsBoolean(bIsNewUser);

      getConnection().execute(cmd);
      ConnectToFBReturns ret = new ConnectToFBReturns();
      // bIsNewUser goes out and comes back through the same slot 3. Its metadata kind is 3, like
      // the GetFTPDetailsVer2 values, so the caller's value is overwritten by whatever the server
      // leaves there after execute.
      ret.bIsNewUser = cmd.getParameter(3).getValue().GetAsBoolean();
      // Index 4 is the return entry. It follows the in-out slot at index 3.
      ret.returnValue = cmd.getParameter(4).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_LinkToFB_Metadata() {
      if (TServerMethods1_LinkToFB_Metadata == null)
        TServerMethods1_LinkToFB_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("bSyncDetails", 1, 4, "Boolean"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_LinkToFB_Metadata;
    }

    /**
     * The sync setting is sent as a Boolean at index 2, which matches the Boolean entry in this
     * method's metadata.
     */
    public int LinkToFB(int iMyCrammersKey, TJSONObject MyObject, boolean bSyncDetails, int iVerNo) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.LinkToFB");
      cmd.prepare(get_TServerMethods1_LinkToFB_Metadata());

      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsJSONValue(MyObject);
      cmd.getParameter(2).getValue().SetAsBoolean(bSyncDetails);
      cmd.getParameter(3).getValue().SetAsInt32(iVerNo);

      getConnection().execute(cmd);
      // Index 4 is the return entry after the four inputs.
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    /**
     * Same layout as LinkToFB, except the sync setting is sent as an Integer named iSyncDetails
     * instead of a Boolean. A method using this array has to call SetAsInt32 at index 2, not
     * SetAsBoolean.
     */
    private DSRESTParameterMetaData[] get_TServerMethods1_LinkToFBVer2_Metadata() {
      if (TServerMethods1_LinkToFBVer2_Metadata == null)
        TServerMethods1_LinkToFBVer2_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("iSyncDetails", 1, 6, "Integer"),
          new DSRESTParameterMetaData("iVerNo", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };

      return TServerMethods1_LinkToFBVer2_Metadata;
    }

  }
}
