/*
 * Runs one write-style server request off the UI thread and reduces its outcome to an integer
 * status code. The constructor fixes which request to run through one of the type constants.
 * onPreExecute optionally shows a non-cancelable spinner dialog. doInBackground connects through
 * the DelphiClient singleton and dispatches on the type, decoding the string params for each
 * request. onPostExecute dismisses the dialog before handing the code to the superclass. A failed
 * connection, a server exception and malformed JSON each become a distinct DelphiClient code
 * rather than an exception.
 */
package com.jalveto.crambuddy;

import android.content.Context;

import com.lanronia.javaandroid.DBXException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerCallTask extends NetworkTask {
	/**
	 * Request selectors passed to the constructor and switched on in doInBackground; each one
	 * decides how many params are read and how they are parsed. The values are not contiguous,
	 * since no constant uses 5.
	 */
	public static final int LEAVE_GANG 					= 1;
	public static final int REMOVE_GANG_MEMBER 			= 2;
	public static final int CREATE_GANG 				= 3;
	public static final int ADD_GANG_MEMBERS 			= 4;
	public static final int SHOOT_QUESTION 				= 6;
	public static final int VALIDATE_USER 				= 7;
	public static final int SIGNUP_USER 				= 8;
	public static final int QUESTION_ANSWERED 			= 9;
	public static final int HANDLE_BUDDY_REQUEST 		= 10;
	public static final int HANDLE_GANG_REQUEST 		= 11;
	public static final int ADD_BUDDY 					= 12;
	public static final int DELETE_BUDDY 				= 13;
	public static final int CHANGE_GANG_AVATAR 			= 14;
	public static final int SUBMIT_SCORES 				= 15;
	public static final int VALIDATE_EMAIL 				= 16;
	public static final int RESEND_VERIFICATION_CODE 	= 17;
	public static final int FORGOT_PASSWORD_EMAIL 		= 18;
	public static final int CHANGE_PASSWORD 			= 19;
	public static final int REGISTER_ON_SERVER 			= 20;
	public static final int UNREGISTER_ON_SERVER 		= 21;
	public static final int INVITE_BUDDIES 				= 22;
	public static final int GET_LATEST_VERSION 			= 23;
	public static final int LINK_TO_FACEBOOK 			= 24;
	public static final int SUBMIT_JSON 				= 25;
    public static final int SEND_GAME_REQUEST           = 26;
    public static final int ADD_CARD_TO_ATTACK_LIST     = 27;
    public static final int REMOVE_CARD_FROM_ATTACK_LIST= 28;
    public static final int ACCEPT_GAME_REQUEST         = 29;
    public static final int SUBMIT_ATTACK_RESPONSE      = 30;
    public static final int CLEAR_ATTACK_LIST           = 31;
	
	/**
	 * Chosen request; a value matching no constant falls to the default branch and yields -6.
	 */
	private int type = -1;
	private Context mContext;
	/**
	 * Created only in onPreExecute when a title or message was supplied; it stays null otherwise,
	 * which lets onPostExecute skip dismissal.
	 */
	private CustomConfigurableDialog mDialog;
	/**
	 * Zero means no icon is set on the dialog.
	 */
	private int dialogIcon;
	private String dialogTitle;
	private String dialogMessage;

	/**
	 * The dialog fields stay unset here, so title and message are null and onPreExecute shows no
	 * dialog.
	 */
	public ServerCallTask(int type, Context context, OnTaskFinishedListener taskFinishedListener) {
		super();
		this.type = type;
		this.mContext = context;
		setTaskFinishedListener(taskFinishedListener);
	}
	
	/**
	 * Passing null for both title and message still suppresses the dialog, even with an icon.
	 */
	public ServerCallTask(int type, Context context, int dialogIcon, String dialogTitle, 
			String dialogMessage, OnTaskFinishedListener taskFinishedListener) {
		super();
		this.type = type;
		this.mContext = context;
		this.dialogIcon = dialogIcon;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMessage;
		setTaskFinishedListener(taskFinishedListener);
	}
	
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		//create progressdialog
		if (mContext == null || (dialogTitle == null && dialogMessage == null))
			return;
		
		// Reached only with a context and at least one of title or message; the message is set
		// even when it is null.
		CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(mContext);
		// The dialog is built as non-cancelable and is closed in onPostExecute.
		builder.setCancelable(false);
		if (dialogTitle != null)
			builder.setTitle(dialogTitle);
		if (dialogIcon != 0)
			builder.setIcon(dialogIcon);
		builder.setMessage(dialogMessage);
		builder.setProgressDialog(true);
		mDialog = builder.create();
		// The progress bar may be absent, so it is checked before being made indeterminate; no
		// real progress is ever reported.
		if (mDialog.getProgressBar() != null)
			mDialog.getProgressBar().setIndeterminate(true);
		mDialog.show();
	}

	@Override
	protected Integer doInBackground(String... params) {
		Integer result;
		// A connection is attempted on every run before dispatch; on failure no request is sent
		// and NOT_CONNECTED is returned.
		boolean connectionEstablished = DelphiClient.getInstance().connect(mContext);

		if (connectionEstablished) {
			try {
				// Each case reads params by position and parses numbers and booleans from strings.
				// A missing index or a non-numeric value throws an unchecked exception that
				// neither catch below handles.
				switch (type) {
					case ADD_BUDDY:
						// String.valueOf on a null third param yields the text "null", not null.
						result = DelphiClient.getInstance().addBuddy(Integer.parseInt(params[0]), Integer.parseInt(params[1]), 
								String.valueOf(params[2]));
						break;
	
					case ADD_GANG_MEMBERS:
						result = DelphiClient.getInstance().addMembersToGang(mContext.getApplicationContext(), params[0], params[1]);
						break;
	
					case CHANGE_GANG_AVATAR:
						result = DelphiClient.getInstance().changeGangAvatar(mContext.getApplicationContext(), 
								Integer.parseInt(params[0]), Integer.parseInt(params[1]));
						break;
	
					case CREATE_GANG:
						result = DelphiClient.getInstance().createGang(mContext, params[0], Integer.parseInt(params[1]));
						break;
	
					case DELETE_BUDDY:
						result = DelphiClient.getInstance().removeBuddy(params[0], Integer.parseInt(params[1]));
						break;
	
					case HANDLE_BUDDY_REQUEST:
						result = DelphiClient.getInstance().acceptBuddyShout(mContext.getApplicationContext(), Integer.parseInt(params[0]), 
								Integer.parseInt(params[1]), Integer.parseInt(params[2]));
						break;
	
					case HANDLE_GANG_REQUEST:
						result = DelphiClient.getInstance().acceptGangShout(mContext.getApplicationContext(), Integer.parseInt(params[0]), 
								Integer.parseInt(params[1]), Integer.parseInt(params[2]));
						break;
	
					case LEAVE_GANG:
						result = DelphiClient.getInstance().leaveGang(mContext.getApplicationContext(), params[0]);
						break;
	
					case QUESTION_ANSWERED:
						// Needs seven params in order: three ints, a boolean, an int, a string and
						// a long. Boolean.parseBoolean treats anything but a case-insensitive
						// "true", including null, as false.
						result = DelphiClient.getInstance().shoutQuestionAnswered(mContext.getApplicationContext(), Integer.parseInt(params[0]), 
								Integer.parseInt(params[1]), Integer.parseInt(params[2]), Boolean.parseBoolean(params[3]),
								Integer.parseInt(params[4]), params[5], Long.parseLong(params[6]));
						break;
	
					case REMOVE_GANG_MEMBER:
						result = DelphiClient.getInstance().deleteGangMember(mContext.getApplicationContext(), params[0], Integer.parseInt(params[1]));
						break;
	
					case SHOOT_QUESTION:
						// Params are reordered: for {"5","a","b","c"} the call is
						// shootQuestion(appContext, "a", "b", 5, "c"), so the int comes first in
						// params but third in the call.
						result = DelphiClient.getInstance().shootQuestion(mContext.getApplicationContext(), params[1], params[2], 
								Integer.parseInt(params[0]), params[3]);
						break;
	
					case SIGNUP_USER:
						result = DelphiClient.getInstance().signupUser(params[0], params[1], params[2]);
						break;
	
					case VALIDATE_USER:
						result = DelphiClient.getInstance().validateUser(params[0],params[1]);
						break;
					case VALIDATE_EMAIL:
						result = DelphiClient.getInstance().verifyEmailId(mContext.getApplicationContext(), 
														params[0], params[1]);
						break;
					case RESEND_VERIFICATION_CODE:
						result = DelphiClient.getInstance().resendVerificationCode(mContext.getApplicationContext());
						break;
					case FORGOT_PASSWORD_EMAIL:
						result = DelphiClient.getInstance().sendForgotPwdMail(params[0], params[1]);
						break;
	
					case CHANGE_PASSWORD:
						result = DelphiClient.getInstance().changePassword(mContext.getApplicationContext(), params[0], params[1]);
						break;
					case REGISTER_ON_SERVER:
						result = DelphiClient.getInstance().registerCrammerDevice(mContext.getApplicationContext(), params[0], params[1]);
						break;
					case UNREGISTER_ON_SERVER:
						result = DelphiClient.getInstance().unregisterCrammerDevice(mContext.getApplicationContext(), params[0]);
						break;
					case INVITE_BUDDIES:
						result = DelphiClient.getInstance().inviteBuddy(mContext.getApplicationContext(), params[0]);
						break;
					case GET_LATEST_VERSION:
						result = DelphiClient.getInstance().getLatestVersion();
						break;
					case LINK_TO_FACEBOOK:
						// params[0] must be a JSON object string; if it cannot be parsed, the
						// JSONException is mapped to JSON_EXCEPTION below.
						result = DelphiClient.getInstance().linkToFacebook(mContext.getApplicationContext(), 
								new JSONObject(params[0]), Boolean.valueOf(params[1]));
						break;
						
					case SUBMIT_JSON:
						// params[0] must be a JSON array string, with the same mapping on a parse
						// failure.
						result = DelphiClient.getInstance().SubmitJSONarray(new JSONArray(params[0]));
						break;
						
                    case SEND_GAME_REQUEST:
                        // Like the other game requests below, this one receives the caller's
                        // context rather than the application context.
                        result = DelphiClient.getInstance().sendGameRequest(mContext, Integer.parseInt(params[0]),
                                Integer.parseInt(params[1]), Integer.parseInt(params[2]), params[3], params[4], 
                                params[5], params[6], params[7]);
                        break;
                        
                    case ADD_CARD_TO_ATTACK_LIST:
                        result = DelphiClient.getInstance().addCardToAttackList(mContext, Integer.parseInt(params[0]));
                        break;
                        
                    case REMOVE_CARD_FROM_ATTACK_LIST:
                        result = DelphiClient.getInstance().removeCardFromAttackList(mContext, Integer.parseInt(params[0]));
                        break;
                        
                    case ACCEPT_GAME_REQUEST:
                        result = DelphiClient.getInstance().acceptGameRequest(mContext, Integer.parseInt(params[0]),
                                Boolean.parseBoolean(params[1]), params[2]);
                        break;
                        
                   case SUBMIT_ATTACK_RESPONSE: 
                       result = DelphiClient.getInstance().submitAttackResponse(mContext, 
                               Integer.parseInt(params[0]), Integer.parseInt(params[1]), Boolean.parseBoolean(params[2]), 
                       Integer.parseInt(params[3]), Long.parseLong(params[4]));
                       break;
                       
                   case CLEAR_ATTACK_LIST:
                       result = DelphiClient.getInstance().clearAttackList(mContext);
                       break;

                   default:
                       // Reached for an unrecognized type, including the unused value 5; no
                       // request is sent.
                       result = -6;
                       break;
				}
				
			} catch (DBXException dbxe) {
				// Server-side failures become a status code, so the caller receives a value
				// instead of this exception.
				result = DelphiClient.SERVER_EXCEPTION;
			} catch (JSONException e) {
				result = DelphiClient.JSON_EXCEPTION;
			}
		} else {
			result = DelphiClient.NOT_CONNECTED;
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		try {
			// Dismissal has its own try, so a failure while closing the dialog is only logged and
			// the result still reaches super.onPostExecute.
			if (mDialog != null) {
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					CustomLog.d("ServerCallTask", "onPost dismiss Exception: " + e.getMessage());
				}
			}
			// Any exception from the superclass's completion handling is logged and swallowed by
			// the outer catch.
			super.onPostExecute(result);
		} catch(Exception e) {
			CustomLog.d("ServerCallTask", "onPost Exception: " + e.getMessage());
		}
	}
}
