package com.lanronia.javaandroid;

import java.util.Date;

/**
 * Outer holder for the generated client proxy classes. Each nested class wraps the methods of one
 * server class and sends them over a shared DSRESTConnection.
 */
public class DSProxy {
    /**
     * Every server method follows the same pattern: a metadata array built on first use, and a
     * wrapper that creates a command, prepares it from that array, fills the inputs, executes it
     * and then reads any result. Keep those steps in that order in every wrapper.
     */
    public static class TServerMethods1 extends DSAdmin {
        
        /**
         * The connection is kept by DSAdmin, and every wrapper reaches it through getConnection(),
         * so all calls from this proxy share one connection.
         */
        public TServerMethods1(DSRESTConnection conn) {
            super(conn);
        }
        
        /**
         * Built on the first call to the getter below and reused for the life of this proxy
         * instance. The array is only ever assigned, never changed in place.
         */
        private DSRESTParameterMetaData[] TServerMethods1_DSServerModuleCreate_Metadata;
        /**
         * Returns the cached array and builds it only while the field is still null. The metadata
         * getters for the other methods below follow the same pattern.
         */
        private DSRESTParameterMetaData[] get_TServerMethods1_DSServerModuleCreate_Metadata() {
            if (TServerMethods1_DSServerModuleCreate_Metadata == null) {
                TServerMethods1_DSServerModuleCreate_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
                };
            }
            return TServerMethods1_DSServerModuleCreate_Metadata;
        }
        /**
         * Sends Sender as a JSON value. The method has no result slot, so nothing is read back
         * after execute.
         */
        public void DSServerModuleCreate(TJSONObject Sender) throws DBXException {
            // A new command is created for each call, so calls do not share parameter values.
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            // This text names the server class and method that the request reaches. It must match
            // the server-side name exactly, and changing it addresses a different method.
            cmd.setText("TServerMethods1.DSServerModuleCreate");
            // prepare creates the parameter slots from the metadata. getParameter(i) is only valid
            // after this call, and index i is the position of the entry in the metadata array.
            cmd.prepare(get_TServerMethods1_DSServerModuleCreate_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(Sender);
            // Failures while executing reach the caller as DBXException, as the throws clause
            // declares.
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_DSServerModuleDestroy_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_DSServerModuleDestroy_Metadata() {
            if (TServerMethods1_DSServerModuleDestroy_Metadata == null) {
                TServerMethods1_DSServerModuleDestroy_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
                };
            }
            return TServerMethods1_DSServerModuleDestroy_Metadata;
        }
        public void DSServerModuleDestroy(TJSONObject Sender) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.DSServerModuleDestroy");
            cmd.prepare(get_TServerMethods1_DSServerModuleDestroy_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(Sender);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetActivitiesBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetActivitiesBeforeOpen_Metadata() {
            if (TServerMethods1_quGetActivitiesBeforeOpen_Metadata == null) {
                TServerMethods1_quGetActivitiesBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetActivitiesBeforeOpen_Metadata;
        }
        /**
         * The dataset methods below differ only in the command text. Each one sends a single
         * TDataSet and reads nothing back.
         */
        public void quGetActivitiesBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetActivitiesBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetActivitiesBeforeOpen_Metadata());
            // The dataset goes through SetAsTable instead of SetAsJSONValue, to match the TDataSet
            // entry in its metadata.
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata;
        }
        public void quGetActivitiesRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetActivitiesRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetActivitiesRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata;
        }
        public void quGetBudActivitiesRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetBudActivitiesRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetBudActivitiesRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata() {
            if (TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata == null) {
                TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata;
        }
        public void quGetBudActivitiesBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetBudActivitiesBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetBudActivitiesBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetShoutsBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetShoutsBeforeOpen_Metadata() {
            if (TServerMethods1_quGetShoutsBeforeOpen_Metadata == null) {
                TServerMethods1_quGetShoutsBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetShoutsBeforeOpen_Metadata;
        }
        public void quGetShoutsBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetShoutsBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetShoutsBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata() {
            if (TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata == null) {
                TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("DataSet", 1, 23, "TDataSet")
                };
            }
            return TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata;
        }
        public void quGetShoutsRowBasedBeforeOpen(TDataSet DataSet) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.quGetShoutsRowBasedBeforeOpen");
            cmd.prepare(get_TServerMethods1_quGetShoutsRowBasedBeforeOpen_Metadata());
            cmd.getParameter(0).getValue().SetAsTable(DataSet);
            getConnection().execute(cmd);
        }
        
        /**
         * The metadata has three entries: two inputs and one entry with an empty name, which is
         * read back as the result.
         */
        private DSRESTParameterMetaData[] TServerMethods1_UploadImage_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_UploadImage_Metadata() {
            if (TServerMethods1_UploadImage_Metadata == null) {
                TServerMethods1_UploadImage_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("FileName", 1, 26, "string"),
                    new DSRESTParameterMetaData("Stream", 1, 33, "TStream"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_UploadImage_Metadata;
        }
        /**
         * Sends the file name and stream with POST, then returns the integer in slot 2.
         */
        public int UploadImage(String FileName, TStream Stream) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.UploadImage");
            cmd.prepare(get_TServerMethods1_UploadImage_Metadata());
            cmd.getParameter(0).getValue().SetAsString(FileName);
            // The stream goes into slot 1 because "Stream" is the second entry in the metadata
            // array. Reordering the metadata without changing these indices would put values into
            // the wrong slots.
            cmd.getParameter(1).getValue().SetAsStream(Stream);
            getConnection().execute(cmd);
            // The result slot is read only after execute. Before execute it holds no server reply.
            return cmd.getParameter(2).getValue().GetAsInt32();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_updateJSONObject_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_updateJSONObject_Metadata() {
            if (TServerMethods1_updateJSONObject_Metadata == null) {
                TServerMethods1_updateJSONObject_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sStringKey", 1, 26, "string"),
                    new DSRESTParameterMetaData("test", 1, 37, "TJSONObject"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_updateJSONObject_Metadata;
        }
        /**
         * Sends a string key and a JSON object, then returns the string in slot 2.
         */
        public String updateJSONObject(String sStringKey, TJSONObject test) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.updateJSONObject");
            cmd.prepare(get_TServerMethods1_updateJSONObject_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sStringKey);
            cmd.getParameter(1).getValue().SetAsJSONValue(test);
            getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_updateImage_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_updateImage_Metadata() {
            if (TServerMethods1_updateImage_Metadata == null) {
                TServerMethods1_updateImage_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("oObj", 1, 37, "TJSONObject"),
                    new DSRESTParameterMetaData("", 4, 37, "TObject")
                };
            }
            return TServerMethods1_updateImage_Metadata;
        }
        /**
         * The metadata types the result as TObject, but this wrapper casts it to TJSONObject. If
         * the returned value is not a TJSONObject, the cast throws ClassCastException.
         */
        public TJSONObject updateImage(TJSONObject oObj) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.POST);
            cmd.setText("TServerMethods1.updateImage");
            cmd.prepare(get_TServerMethods1_updateImage_Metadata());
            cmd.getParameter(0).getValue().SetAsJSONValue(oObj);
            getConnection().execute(cmd);
            // The result sits at index 1 because the single input occupies index 0.
            return (TJSONObject) cmd.getParameter(1).getValue().GetAsJSONValue();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_ConvertDateTime_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_ConvertDateTime_Metadata() {
            if (TServerMethods1_ConvertDateTime_Metadata == null) {
                TServerMethods1_ConvertDateTime_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sDateTime", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 11, "TDateTime")
                };
            }
            return TServerMethods1_ConvertDateTime_Metadata;
        }
        /**
         * Uses GET because its only input is a string. The methods that send objects, datasets or
         * streams use POST.
         */
        public Date ConvertDateTime(String sDateTime) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ConvertDateTime");
            cmd.prepare(get_TServerMethods1_ConvertDateTime_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sDateTime);
            getConnection().execute(cmd);
            // The result slot is converted to java.util.Date by GetAsDateTime.
            return cmd.getParameter(1).getValue().GetAsDateTime();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_GetGMTDateTime_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_GetGMTDateTime_Metadata() {
            if (TServerMethods1_GetGMTDateTime_Metadata == null) {
                TServerMethods1_GetGMTDateTime_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("", 4, 11, "TDateTime")
                };
            }
            return TServerMethods1_GetGMTDateTime_Metadata;
        }
        /**
         * Has no inputs, so the result is the only slot and is read at index 0.
         */
        public Date GetGMTDateTime() throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGMTDateTime");
            cmd.prepare(get_TServerMethods1_GetGMTDateTime_Metadata());
            getConnection().execute(cmd);
            return cmd.getParameter(0).getValue().GetAsDateTime();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_GeneratePassword_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_GeneratePassword_Metadata() {
            if (TServerMethods1_GeneratePassword_Metadata == null) {
                TServerMethods1_GeneratePassword_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GeneratePassword_Metadata;
        }
        /**
         * Has no inputs, and the result string is the only slot, at index 0.
         */
        public String GeneratePassword() throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GeneratePassword");
            cmd.prepare(get_TServerMethods1_GeneratePassword_Metadata());
            getConnection().execute(cmd);
            return cmd.getParameter(0).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUser_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_ValidateUser_Metadata() {
            if (TServerMethods1_ValidateUser_Metadata == null) {
                TServerMethods1_ValidateUser_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
                    new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_ValidateUser_Metadata;
        }
        /**
         * Sends both strings with GET and returns the integer in slot 2, which comes after the two
         * inputs.
         */
        public int ValidateUser(String sUserId, String sPassword) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ValidateUser");
            cmd.prepare(get_TServerMethods1_ValidateUser_Metadata());
            cmd.getParameter(0).getValue().SetAsString(sUserId);
            cmd.getParameter(1).getValue().SetAsString(sPassword);
            getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUserWithVer_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_ValidateUserWithVer_Metadata() {
            if (TServerMethods1_ValidateUserWithVer_Metadata == null) {
                TServerMethods1_ValidateUserWithVer_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("sUserId", 1, 26, "string"),
                    new DSRESTParameterMetaData("sPassword", 1, 26, "string"),
                    new DSRESTParameterMetaData("sVerNo", 1, 26, "string"),
                    new DSRESTParameterMetaData("", 4, 6, "Integer")
                };
            }
            return TServerMethods1_ValidateUserWithVer_Metadata;
        }
        /**
         * Same as ValidateUser with a third string input. Because of that extra input, the result
         * moves to index 3.
         */
        public int ValidateUserWithVer(String sUserId, String sPassword, String sVerNo) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ValidateUserWithVer");
            cmd.prepare(get_TServerMethods1_ValidateUserWithVer_Metadata());
            // Inputs are filled in metadata order: user id, password, version. Swapping these
            // lines would send each value under the wrong name.
            cmd.getParameter(0).getValue().SetAsString(sUserId);
            cmd.getParameter(1).getValue().SetAsString(sPassword);
            cmd.getParameter(2).getValue().SetAsString(sVerNo);
            getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsInt32();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_GetCrammerNickName_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_GetCrammerNickName_Metadata() {
            if (TServerMethods1_GetCrammerNickName_Metadata == null) {
                TServerMethods1_GetCrammerNickName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammersKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetCrammerNickName_Metadata;
        }
        /**
         * The key is passed as a Java int through SetAsInt32, and the result string is read from
         * slot 1.
         */
        public String GetCrammerNickName(int iMyCrammersKey) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetCrammerNickName");
            cmd.prepare(get_TServerMethods1_GetCrammerNickName_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammersKey);
            getConnection().execute(cmd);
            return cmd.getParameter(1).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_GetLearnPackName_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_GetLearnPackName_Metadata() {
            if (TServerMethods1_GetLearnPackName_Metadata == null) {
                TServerMethods1_GetLearnPackName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetLearnPackName_Metadata;
        }
        /**
         * Same shape as GetCrammerNickName: one int input at slot 0 and a string result at slot 1.
         */
        public String GetLearnPackName(int iPackKey) throws DBXException {
            DSRESTCommand cmd = getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetLearnPackName");
            cmd.prepare(get_TServerMethods1_GetLearnPackName_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iPackKey);
            getConnection().execute(cmd);
            return cmd.getParameter(1).getValue().GetAsString();
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_GetQuizPackName_Metadata;
        private DSRESTParameterMetaData[] get_TServerMethods1_GetQuizPackName_Metadata() {
            if (TServerMethods1_GetQuizPackName_Metadata == null) {
                TServerMethods1_GetQuizPackName_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iPackKey", 1, 6, "Integer"),
                    new DSRESTParameterMetaData("", 4, 26, "string")
                };
            }
            return TServerMethods1_GetQuizPackName_Metadata;
        }
        
        private DSRESTParameterMetaData[] TServerMethods1_UpdateBoardAndClass_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UpdateBoardAndClassVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDevice_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_UnRegisterCrammerDeviceVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailId_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateEmailIdVer2_Metadata;
        private DSRESTParameterMetaData[] TServerMethods1_ValidateUserWithVer2_Metadata;
    }
}
