package com.lanronia.javaandroid;

/**
 * This groups the client proxies, where each nested class maps Java calls onto named server
 * methods over a DSAdmin connection.
 */
public class DSProxy {
    /**
     * Every call follows the same fixed order: create a command, set the server method name,
     * prepare it with that method's metadata, fill the inputs by index, execute, then read results
     * by index. Reading a parameter before execute gives back only what was set locally.
     */
    public static class TServerMethods1 extends DSAdmin {

        /**
         * This holds the out value and function result of CreateGangVer3. The fields stay at their
         * Java defaults until CreateGangVer3 assigns them.
         */
        public static class CreateGangVer3Returns {
            public int returnValue;
            public String sErrorMsg;
        }

        /**
         * This holds the four values GetGangInfoVer2 reads back plus its integer result, copied
         * from parameters 2 to 5 and 7.
         */
        public static class GetGangInfoVer2Returns {
            public String sGangName;
            public String sOwnersNickName;
            public int iAvtarId;
            public int iMemberCount;
            public int returnValue;
        }

        /**
         * The four inputs go to indexes 0 to 3 and the integer result is read from index 4. The
         * index layout must match the metadata this method prepares with.
         */
        public int CreateGangVer2 (int iMyCrammerKey, String sGangName, int iGangAvtarId, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.CreateGangVer2");
            cmd.prepare(get_TServerMethods1_CreateGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            // Index 4 is the slot after the four inputs, so adding a parameter moves the return
            // index along with it.
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        /**
         * This array is built on first use and then reused by every later call on the same
         * instance. Each server method has its own field, so changing one method's layout leaves
         * the others unchanged.
         */
        private DSRESTParameterMetaData[] TServerMethods1_AddToGangVer2_Metadata;

        /**
         * Array order is the wire order, and the index numbers in the trailing comments are the
         * ones the calling method uses. A reorder here must be repeated in AddToGangVer2, or
         * values will be bound to the wrong names. The 6 and 26 codes pair with Integer and
         * string, as their type names show.
         */
        private DSRESTParameterMetaData[] get_TServerMethods1_AddToGangVer2_Metadata()
        {
            // A null field means the array has not been built yet, so it is created once and
            // returned from then on.
            if (TServerMethods1_AddToGangVer2_Metadata == null)
            {
                TServerMethods1_AddToGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iBuddyKey", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_AddToGangVer2_Metadata;
        }

        /**
         * The four inputs are at indexes 0 to 3 and the result at index 4, matching
         * get_TServerMethods1_AddToGangVer2_Metadata.
         */
        public int AddToGangVer2 (int iMyCrammerKey, String sGangName, int iBuddyKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.AddToGangVer2");
            cmd.prepare(get_TServerMethods1_AddToGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            // All SetAs calls have to happen before execute, because a value set afterwards is not
            // part of the request that was sent.
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_RemoveFromGangVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_RemoveFromGangVer2_Metadata()
        {
            if (TServerMethods1_RemoveFromGangVer2_Metadata == null)
            {
                TServerMethods1_RemoveFromGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iBuddyKey", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_RemoveFromGangVer2_Metadata;
        }

        /**
         * This has the same layout as AddToGangVer2. The two differ only in the server method
         * name, so a call with the wrong name still binds every argument.
         */
        public int RemoveFromGangVer2 (int iMyCrammerKey, String sGangName, int iBuddyKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.RemoveFromGangVer2");
            cmd.prepare(get_TServerMethods1_RemoveFromGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iBuddyKey);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_AddManyToGangVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_AddManyToGangVer2_Metadata()
        {
            if (TServerMethods1_AddManyToGangVer2_Metadata == null)
            {
                TServerMethods1_AddManyToGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("sBuddyKeys", 1, 26,  "string" /* String */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_AddManyToGangVer2_Metadata;
        }

        /**
         * sBuddyKeys travels as one string at index 2. Its format is passed through as given and
         * is not checked or split here.
         */
        public int AddManyToGangVer2 (int iMyCrammerKey, String sGangName, String sBuddyKeys, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.AddManyToGangVer2");
            cmd.prepare(get_TServerMethods1_AddManyToGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsString(sBuddyKeys);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetGangMembersVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangMembersVer2_Metadata()
        {
            if (TServerMethods1_GetGangMembersVer2_Metadata == null)
            {
                TServerMethods1_GetGangMembersVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 3 function return value
                };
            }
            return TServerMethods1_GetGangMembersVer2_Metadata;
        }

        /**
         * The result is a single string at index 3, read with GetAsString. Any structure in it is
         * left to the caller to parse.
         */
        public String GetGangMembersVer2 (int iMyCrammerKey, String sGangName, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangMembersVer2");
            cmd.prepare(get_TServerMethods1_GetGangMembersVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetInvitedGangMembersVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetInvitedGangMembersVer2_Metadata()
        {
            if (TServerMethods1_GetInvitedGangMembersVer2_Metadata == null)
            {
                TServerMethods1_GetInvitedGangMembersVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 2 function return value
                };
            }
            return TServerMethods1_GetInvitedGangMembersVer2_Metadata;
        }

        /**
         * This is keyed by iGangKey, not by the caller's key. Its string result is at index 2.
         */
        public String GetInvitedGangMembersVer2 (int iGangKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetInvitedGangMembersVer2");
            cmd.prepare(get_TServerMethods1_GetInvitedGangMembersVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetGangListVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangListVer2_Metadata()
        {
            if (TServerMethods1_GetGangListVer2_Metadata == null)
            {
                TServerMethods1_GetGangListVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 26,  "string" /* String */) // 2 function return value
                };
            }
            return TServerMethods1_GetGangListVer2_Metadata;
        }

        /**
         * The list comes back as one string at index 2, the slot after the two integer inputs.
         */
        public String GetGangListVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangListVer2");
            cmd.prepare(get_TServerMethods1_GetGangListVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsString();

        }

        private DSRESTParameterMetaData[] TServerMethods1_LeaveGangVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_LeaveGangVer2_Metadata()
        {
            if (TServerMethods1_LeaveGangVer2_Metadata == null)
            {
                TServerMethods1_LeaveGangVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 3 function return value
                };
            }
            return TServerMethods1_LeaveGangVer2_Metadata;
        }

        /**
         * The three inputs are at indexes 0 to 2 and the integer result at index 3.
         */
        public int LeaveGangVer2 (int iMyCrammerKey, String sGangName, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.LeaveGangVer2");
            cmd.prepare(get_TServerMethods1_LeaveGangVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(3).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetGangInfoVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetGangInfoVer2_Metadata()
        {
            if (TServerMethods1_GetGangInfoVer2_Metadata == null)
            {
                // Entries marked 3 are both sent and read back after execute, while entries marked
                // 1 are sent only. Changing an entry from 3 to 1 would stop its value from
                // reaching GetGangInfoVer2Returns.
                TServerMethods1_GetGangInfoVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("sGangName", 3, 26,  "string" /* String */), // 2
                    new DSRESTParameterMetaData("sOwnersNickName", 3, 26,  "string" /* String */), // 3
                    new DSRESTParameterMetaData("iAvtarId", 3, 6,  "Integer" /* Integer */), // 4
                    new DSRESTParameterMetaData("iMemberCount", 3, 6,  "Integer" /* Integer */), // 5
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 6
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 7 function return value
                };
            }
            return TServerMethods1_GetGangInfoVer2_Metadata;
        }

        /**
         * The gang name, owner nickname, avatar id and member count arguments are sent to the
         * server and then replaced by what it writes back. Callers must read the returned object,
         * because the Java arguments themselves are never updated.
         */
        public TServerMethods1.GetGangInfoVer2Returns GetGangInfoVer2 (int iMyCrammerKey, int iGangKey, String sGangName, String sOwnersNickName, int iAvtarId, int iMemberCount, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetGangInfoVer2");
            cmd.prepare(get_TServerMethods1_GetGangInfoVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(2).getValue().SetAsString(sGangName);
            cmd.getParameter(3).getValue().SetAsString(sOwnersNickName);
            cmd.getParameter(4).getValue().SetAsInt32(iAvtarId);
            cmd.getParameter(5).getValue().SetAsInt32(iMemberCount);
            cmd.getParameter(6).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            // The result object is filled only after execute, each field from the index its
            // metadata entry gives it.
            TServerMethods1.GetGangInfoVer2Returns ret = new TServerMethods1.GetGangInfoVer2Returns();
            ret.sGangName = cmd.getParameter(2).getValue().GetAsString();
            ret.sOwnersNickName = cmd.getParameter(3).getValue().GetAsString();
            ret.iAvtarId = cmd.getParameter(4).getValue().GetAsInt32();
            ret.iMemberCount = cmd.getParameter(5).getValue().GetAsInt32();
            // The return value sits at index 7, after iVerNo at index 6, not straight after the
            // read-back values. Reading index 6 here would give back the version number that was
            // sent.
            ret.returnValue = cmd.getParameter(7).getValue().GetAsInt32();
            return ret;

        }

        private DSRESTParameterMetaData[] TServerMethods1_ChangeGangAvatarVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_ChangeGangAvatarVer2_Metadata()
        {
            if (TServerMethods1_ChangeGangAvatarVer2_Metadata == null)
            {
                TServerMethods1_ChangeGangAvatarVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iGangKey", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iGangAvatarID", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_ChangeGangAvatarVer2_Metadata;
        }

        /**
         * The avatar is chosen by iGangKey, not by gang name as in the create and member calls.
         */
        public int ChangeGangAvatarVer2 (int iMyCrammerKey, int iGangKey, int iGangAvatarID, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.ChangeGangAvatarVer2");
            cmd.prepare(get_TServerMethods1_ChangeGangAvatarVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iGangKey);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvatarID);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(4).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_CreateGangVer3_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_CreateGangVer3_Metadata()
        {
            if (TServerMethods1_CreateGangVer3_Metadata == null)
            {
                TServerMethods1_CreateGangVer3_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("sGangName", 1, 26,  "string" /* String */), // 1
                    new DSRESTParameterMetaData("iGangAvtarId", 1, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("sErrorMsg", 3, 26,  "string" /* String */), // 4
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 5 function return value
                };
            }
            return TServerMethods1_CreateGangVer3_Metadata;
        }

        /**
         * sErrorMsg is sent as an input and then overwritten with whatever the server writes back.
         * The caller gets the new text from CreateGangVer3Returns.sErrorMsg, never from its own
         * argument.
         */
        public TServerMethods1.CreateGangVer3Returns CreateGangVer3 (int iMyCrammerKey, String sGangName, int iGangAvtarId, int iVerNo, String sErrorMsg) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.CreateGangVer3");
            cmd.prepare(get_TServerMethods1_CreateGangVer3_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsString(sGangName);
            cmd.getParameter(2).getValue().SetAsInt32(iGangAvtarId);
            cmd.getParameter(3).getValue().SetAsInt32(iVerNo);
            // The message must be set before execute, because index 4 is an in-out slot that is
            // sent with the request.
            cmd.getParameter(4).getValue().SetAsString(sErrorMsg);
            this.getConnection().execute(cmd);
            TServerMethods1.CreateGangVer3Returns ret = new TServerMethods1.CreateGangVer3Returns();
            // Index 4 is read again after execute to get the server's text, not the value that was
            // sent.
            ret.sErrorMsg = cmd.getParameter(4).getValue().GetAsString();
            // The return value is at index 5 because sErrorMsg occupies index 4 in this method's
            // metadata.
            ret.returnValue = cmd.getParameter(5).getValue().GetAsInt32();
            return ret;

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetBoardKeyVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardKeyVer2_Metadata()
        {
            if (TServerMethods1_GetBoardKeyVer2_Metadata == null)
            {
                TServerMethods1_GetBoardKeyVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 2 function return value
                };
            }
            return TServerMethods1_GetBoardKeyVer2_Metadata;
        }

        /**
         * The inputs are at indexes 0 and 1 and the integer result at index 2.
         */
        public int GetBoardKeyVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetBoardKeyVer2");
            cmd.prepare(get_TServerMethods1_GetBoardKeyVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetStandardKeyVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetStandardKeyVer2_Metadata()
        {
            if (TServerMethods1_GetStandardKeyVer2_Metadata == null)
            {
                TServerMethods1_GetStandardKeyVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 2 function return value
                };
            }
            return TServerMethods1_GetStandardKeyVer2_Metadata;
        }

        /**
         * This has the same layout as GetBoardKeyVer2, with only the method name differing.
         */
        public int GetStandardKeyVer2 (int iMyCrammerKey, int iVerNo) throws DBXException
        {
            DSRESTCommand cmd = this.getConnection().CreateCommand();
            cmd.setRequestType(DSHTTPRequestType.GET);
            cmd.setText("TServerMethods1.GetStandardKeyVer2");
            cmd.prepare(get_TServerMethods1_GetStandardKeyVer2_Metadata());
            cmd.getParameter(0).getValue().SetAsInt32(iMyCrammerKey);
            cmd.getParameter(1).getValue().SetAsInt32(iVerNo);
            this.getConnection().execute(cmd);
            return cmd.getParameter(2).getValue().GetAsInt32();

        }

        private DSRESTParameterMetaData[] TServerMethods1_GetBoardAndClassVer2_Metadata;

        private DSRESTParameterMetaData[] get_TServerMethods1_GetBoardAndClassVer2_Metadata()
        {
            if (TServerMethods1_GetBoardAndClassVer2_Metadata == null)
            {
                // iBoardKey and iStandardKey are marked 3, so a caller must set them before
                // execute and read them back afterwards. Only index 4 holds the function return
                // value.
                TServerMethods1_GetBoardAndClassVer2_Metadata = new DSRESTParameterMetaData[] {
                    new DSRESTParameterMetaData("iMyCrammerKey", 1, 6,  "Integer" /* Integer */), // 0
                    new DSRESTParameterMetaData("iBoardKey", 3, 6,  "Integer" /* Integer */), // 1
                    new DSRESTParameterMetaData("iStandardKey", 3, 6,  "Integer" /* Integer */), // 2
                    new DSRESTParameterMetaData("iVerNo", 1, 6,  "Integer" /* Integer */), // 3
                    new DSRESTParameterMetaData("", 4, 6,  "Integer" /* Integer */) // 4 function return value
                };
            }
            return TServerMethods1_GetBoardAndClassVer2_Metadata;
        }

    }
}
