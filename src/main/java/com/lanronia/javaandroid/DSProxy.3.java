package com.lanronia.javaandroid;

public class DSProxy {

  public static class TServerMethods1 extends DSAdmin {
    private DSRESTParameterMetaData[] TServerMethods1_ChangePassword_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetAppVersion_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetCityNames_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetDataVersion_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetFTPDetails_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetJSONObject_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_GetStateNames_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_RegisterCrammerDevice_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_ResendSysPwd_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_SendEmailConfirmation_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_SendForgotPwdMail_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_SignUp_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_SubmitJSONObjArray_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDevice_Metadata;
    private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailId_Metadata;

    public String GetQuizPackName(int iPackKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetQuizPackName");
      cmd.prepare(get_TServerMethods1_GetQuizPackName_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetStateNames_Metadata() {
      if (TServerMethods1_GetStateNames_Metadata == null) {
        TServerMethods1_GetStateNames_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetStateNames_Metadata;
    }

    public String GetStateNames() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetStateNames");
      cmd.prepare(get_TServerMethods1_GetStateNames_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetCityNames_Metadata() {
      if (TServerMethods1_GetCityNames_Metadata == null) {
        TServerMethods1_GetCityNames_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetCityNames_Metadata;
    }

    public String GetCityNames() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetCityNames");
      cmd.prepare(get_TServerMethods1_GetCityNames_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetDataVersion_Metadata() {
      if (TServerMethods1_GetDataVersion_Metadata == null) {
        TServerMethods1_GetDataVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 26, "string")
        };
      }
      return TServerMethods1_GetDataVersion_Metadata;
    }

    public String GetDataVersion() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetDataVersion");
      cmd.prepare(get_TServerMethods1_GetDataVersion_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsString();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetAppVersion_Metadata() {
      if (TServerMethods1_GetAppVersion_Metadata == null) {
        TServerMethods1_GetAppVersion_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetAppVersion_Metadata;
    }

    public int GetAppVersion() throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetAppVersion");
      cmd.prepare(get_TServerMethods1_GetAppVersion_Metadata());
      getConnection().execute(cmd);
      return cmd.getParameter(0).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendEmailConfirmation_Metadata() {
      if (TServerMethods1_SendEmailConfirmation_Metadata == null) {
        TServerMethods1_SendEmailConfirmation_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailD", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("iMailType", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SendEmailConfirmation_Metadata;
    }

    public int SendEmailConfirmation(int iMyCrammersKey, String sEmailD, String sSysPass, int iMailType) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendEmailConfirmation");
      cmd.prepare(get_TServerMethods1_SendEmailConfirmation_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailD);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      cmd.getParameter(3).getValue().SetAsInt32(iMailType);
      getConnection().execute(cmd);
      return cmd.getParameter(4).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SendForgotPwdMail_Metadata() {
      if (TServerMethods1_SendForgotPwdMail_Metadata == null) {
        TServerMethods1_SendForgotPwdMail_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sUserID", 1, 26, "string"),
          new DSRESTParameterMetaData("sEmail", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SendForgotPwdMail_Metadata;
    }

    public int SendForgotPwdMail(String sUserID, String sEmail) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SendForgotPwdMail");
      cmd.prepare(get_TServerMethods1_SendForgotPwdMail_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sUserID);
      cmd.getParameter(1).getValue().SetAsString(sEmail);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ChangePassword_Metadata() {
      if (TServerMethods1_ChangePassword_Metadata == null) {
        TServerMethods1_ChangePassword_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sOldPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("sNewPwd", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ChangePassword_Metadata;
    }

    public int ChangePassword(int iMyCrammersKey, String sOldPwd, String sNewPwd) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ChangePassword");
      cmd.prepare(get_TServerMethods1_ChangePassword_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sOldPwd);
      cmd.getParameter(2).getValue().SetAsString(sNewPwd);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ValidateEmailId_Metadata() {
      if (TServerMethods1_ValidateEmailId_Metadata == null) {
        TServerMethods1_ValidateEmailId_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sSysPass", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ValidateEmailId_Metadata;
    }

    public int ValidateEmailId(int iMyCrammersKey, String sEmailID, String sSysPass) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ValidateEmailId");
      cmd.prepare(get_TServerMethods1_ValidateEmailId_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      cmd.getParameter(1).getValue().SetAsString(sEmailID);
      cmd.getParameter(2).getValue().SetAsString(sSysPass);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_ResendSysPwd_Metadata() {
      if (TServerMethods1_ResendSysPwd_Metadata == null) {
        TServerMethods1_ResendSysPwd_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_ResendSysPwd_Metadata;
    }

    public int ResendSysPwd(int iMyCrammersKey) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.ResendSysPwd");
      cmd.prepare(get_TServerMethods1_ResendSysPwd_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_RegisterCrammerDevice_Metadata() {
      if (TServerMethods1_RegisterCrammerDevice_Metadata == null) {
        TServerMethods1_RegisterCrammerDevice_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("sOldCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_RegisterCrammerDevice_Metadata;
    }

    public int RegisterCrammerDevice(int iMyCrammerKey, String sCrammerDeviceID, String sOldCrammerDeviceID) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.RegisterCrammerDevice");
      cmd.prepare(get_TServerMethods1_RegisterCrammerDevice_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      cmd.getParameter(2).getValue().SetAsString(sOldCrammerDeviceID);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_UnRegisterCrammerDevice_Metadata() {
      if (TServerMethods1_UnRegisterCrammerDevice_Metadata == null) {
        TServerMethods1_UnRegisterCrammerDevice_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("iMyCrammerKey", 1, 6, "Integer"),
          new DSRESTParameterMetaData("sCrammerDeviceID", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_UnRegisterCrammerDevice_Metadata;
    }

    public int UnRegisterCrammerDevice(int iMyCrammerKey, String sCrammerDeviceID) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.UnRegisterCrammerDevice");
      cmd.prepare(get_TServerMethods1_UnRegisterCrammerDevice_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
      cmd.getParameter(1).getValue().SetAsString(sCrammerDeviceID);
      getConnection().execute(cmd);
      return cmd.getParameter(2).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetJSONObject_Metadata() {
      if (TServerMethods1_GetJSONObject_Metadata == null) {
        TServerMethods1_GetJSONObject_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONObject"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetJSONObject_Metadata;
    }

    public int GetJSONObject(TJSONObject MyObject) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.GetJSONObject");
      cmd.prepare(get_TServerMethods1_GetJSONObject_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SubmitJSONObjArray_Metadata() {
      if (TServerMethods1_SubmitJSONObjArray_Metadata == null) {
        TServerMethods1_SubmitJSONObjArray_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("MyObject", 1, 37, "TJSONArray"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SubmitJSONObjArray_Metadata;
    }

    public int SubmitJSONObjArray(TJSONArray MyObject) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TServerMethods1.SubmitJSONObjArray");
      cmd.prepare(get_TServerMethods1_SubmitJSONObjArray_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(MyObject);
      getConnection().execute(cmd);
      return cmd.getParameter(1).getValue().GetAsInt32();
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_GetFTPDetails_Metadata() {
      if (TServerMethods1_GetFTPDetails_Metadata == null) {
        TServerMethods1_GetFTPDetails_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sFTPIP", 3, 26, "string"),
          new DSRESTParameterMetaData("sUserName", 3, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 3, 26, "string"),
          new DSRESTParameterMetaData("sRootDir", 3, 26, "string"),
          new DSRESTParameterMetaData("iPort", 3, 6, "Integer"),
          new DSRESTParameterMetaData("iConnectionTimeOut", 3, 6, "Integer"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_GetFTPDetails_Metadata;
    }

    public static class GetFTPDetailsReturns {
      public String sFTPIP;
      public String sUserName;
      public String sPassword;
      public String sRootDir;
      public int iPort;
      public int iConnectionTimeOut;
      public int returnValue;
    }

    public GetFTPDetailsReturns GetFTPDetails(String sFTPIP, String sUserName, String sPassword, String sRootDir, int iPort, int iConnectionTimeOut) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.GetFTPDetails");
      cmd.prepare(get_TServerMethods1_GetFTPDetails_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sFTPIP);
      cmd.getParameter(1).getValue().SetAsString(sUserName);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      cmd.getParameter(3).getValue().SetAsString(sRootDir);
      cmd.getParameter(4).getValue().SetAsInt32(iPort);
      cmd.getParameter(5).getValue().SetAsInt32(iConnectionTimeOut);
      getConnection().execute(cmd);
      GetFTPDetailsReturns ret = new GetFTPDetailsReturns();
      ret.sFTPIP = cmd.getParameter(0).getValue().GetAsString();
      ret.sUserName = cmd.getParameter(1).getValue().GetAsString();
      ret.sPassword = cmd.getParameter(2).getValue().GetAsString();
      ret.sRootDir = cmd.getParameter(3).getValue().GetAsString();
      ret.iPort = cmd.getParameter(4).getValue().GetAsInt32();
      ret.iConnectionTimeOut = cmd.getParameter(5).getValue().GetAsInt32();
      ret.returnValue = cmd.getParameter(6).getValue().GetAsInt32();
      return ret;
    }

    private DSRESTParameterMetaData[] get_TServerMethods1_SignUp_Metadata() {
      if (TServerMethods1_SignUp_Metadata == null) {
        TServerMethods1_SignUp_Metadata = new DSRESTParameterMetaData[] {
          new DSRESTParameterMetaData("sEmailID", 1, 26, "string"),
          new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
          new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
          new DSRESTParameterMetaData("", 4, 6, "Integer")
        };
      }
      return TServerMethods1_SignUp_Metadata;
    }

    public int SignUp(String sEmailID, String sUserId, String sPassword) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TServerMethods1.SignUp");
      cmd.prepare(get_TServerMethods1_SignUp_Metadata());
      cmd.getParameter(0).getValue().SetAsString(sEmailID);
      cmd.getParameter(1).getValue().SetAsString(sUserId);
      cmd.getParameter(2).getValue().SetAsString(sPassword);
      getConnection().execute(cmd);
      return cmd.getParameter(3).getValue().GetAsInt32();
    }
  }

}
