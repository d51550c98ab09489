/*
 * Makes blocking calls to the remote server methods for buddies and gangs and waits for each
 * reply. Each method opens a new REST connection to the fixed host on port 8080, builds a fresh
 * proxy in the shared proxy field, and calls one server method with DelphiClient.VERSION_NO. Each
 * method then returns the server's result. A DBXException is swallowed: the int methods then
 * return -100, and the string methods return null.
 */
package com.jalveto.crambuddy;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

public class GetBuddy {

	/**
	 * Replaced on every call, so it holds only the proxy from the most recent request.
	 */
	DSProxy.TServerMethods1 proxy;
	String hostIp = "192.168.1.170";

	/**
	 * Asks for the buddy list with the fixed count held in iNoOfBuddies. Returns null when the
	 * call throws.
	 */
	public String get() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int iNoOfBuddies = 6;
		
		String i = null;
		try {
			i = proxy.GetBuddyListVer2(iNoOfBuddies, DelphiClient.VERSION_NO);
		} catch (DBXException e) {

		}
		return i;
	}

	public int Add(String nick, int Id) {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		// -100 stays as the result when the call throws; any other value comes from the server.
		int j = -100;
		try {
			j = proxy.AddBuddyVer2(nick, Id, DelphiClient.VERSION_NO);
		} catch (DBXException e) {

		}
		return j;
	}

	public int Remove(String nick, int Id) {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j = -100;
		try {
			j = proxy.RemoveBuddyVer2(nick, Id, DelphiClient.VERSION_NO);
		} catch (DBXException e) {

		}
		return j;
	}

	public int CreateGang(int iMyCrammerKey, String sGangName, int iGangAvtarId) {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j = -100;
		try {
			j = proxy.CreateGangVer2(iMyCrammerKey, sGangName, iGangAvtarId, DelphiClient.VERSION_NO);
		} catch (DBXException e) {
			
		}
		return j;
		}
	
	public int addmembers(int iMyCrammerKey, String sGangName, int iBuddyKey)
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j = -100;
		try{
			j = proxy.AddToGangVer2(iMyCrammerKey, sGangName, iBuddyKey, DelphiClient.VERSION_NO);
		}catch (DBXException e){
			
		}
		return j;
	}
	
	public int removemembers(int iMyCrammerKey, String sGangName, int iBuddyKey)
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j = -100;
		try{
			j = proxy.RemoveFromGangVer2(iMyCrammerKey, sGangName, iBuddyKey, DelphiClient.VERSION_NO);
		}catch(DBXException e ){
			
		}
		return j;
	}
	
	/**
	 * sBuddyKeys carries several buddy keys in one string and is sent unchanged.
	 */
	public int addmany( int iMyCrammerKey, String sGangName, String sBuddyKeys)
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j = -100;
		try{
			j = proxy.AddManyToGangVer2(iMyCrammerKey, sGangName, sBuddyKeys, DelphiClient.VERSION_NO);
		}catch(DBXException e){
			
		}
		return j;
	}
	
	public String showmem(int iMyCrammerKey, String sGangName)
	{
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		String j;
		try{
			 // The reply is copied into a new String and logged before it is returned.
			 j = new String(proxy.GetGangMembersVer2(iMyCrammerKey, sGangName, DelphiClient.VERSION_NO));
			 CustomLog.d("Test", j+"XML");
		}catch(DBXException e){
			j = null;
		}
		return j;
	}
	
	
	
	public String showgang(int iMyCrammerKey){
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		String j;
		try{
			j = new String(proxy.GetGangListVer2(iMyCrammerKey, DelphiClient.VERSION_NO));
			CustomLog.d("Test", j+"xmlgang");
		}catch(DBXException e){
			j = null;
		}
		return j;
	}
	
	public int leavegang(int iMyCrammerKey, String sGangName){
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(hostIp);
		conn.setPort(8080);
		proxy = new DSProxy.TServerMethods1(conn);
		int j;
		try{
			// Here -100 is set in the catch, which gives the same result as the default the other
			// int methods use.
			j = proxy.LeaveGangVer2(iMyCrammerKey, sGangName, DelphiClient.VERSION_NO);
			CustomLog.d("Test", j+"leave");
		}catch(DBXException e){
			j = -100;
		}
		return j;
	}
}
