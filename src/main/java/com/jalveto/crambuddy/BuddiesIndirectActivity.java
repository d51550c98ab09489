/*
 * Loads one user's buddy list from the server on a background thread, then fills a filterable list
 * on the UI thread. The user is picked by the "crammerskey" intent extra. The XML reply is parsed
 * into two parallel lists, attribute maps and display names, and a text watcher rebuilds the list
 * from matching entries. A long press on a row lets the user send a buddy request with a message,
 * on its own thread; the returned code chooses the result dialog. isActivityRunning is true
 * between onResume and onPause, and loadPending makes onResume retry a load that failed while
 * paused.
 */
package com.jalveto.crambuddy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BuddiesIndirectActivity extends TrackedActivity{
	
	private ListView buddiesListView;
	private TextView noBuddies;
	private EditText searchBuddy;
	/**
	 * Parallel to nameList: the entry at index i in each list describes the same buddy, and
	 * filtering copies matching pairs together.
	 */
	private ArrayList<HashMap<String, String>> data;
	private ArrayList<String> nameList;
	private BuddyClickArrayAdapter buddiesArrayAdapter;
	/**
	 * Bundle.getInt yields 0 when the key is absent; getExtras() must be non-null, so the activity
	 * has to be started with extras.
	 */
	private int crammersKey;
	/**
	 * Kept so that onResume can run the same load again.
	 */
	private Thread buddyListThread;
	
	private boolean isActivityRunning = false;
	private boolean loadPending = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The small progress layout stays until the load finishes, and the success branch then
		// replaces it.
		setContentView(R.layout.progress_view_small);
		((TextView) findViewById(R.id.message)).setText(R.string.loading);
		crammersKey = getIntent().getExtras().getInt("crammerskey");
		buddyListThread = new Thread() {
			@Override
			public void run() {
				
				// Stays empty when connect fails or a DBXException is thrown, and the UI branch
				// treats empty as a failed load.
				String buddyXML = "";
				if (DelphiClient.getInstance().connect(
						getApplicationContext())) {
					try {
						buddyXML = DelphiClient.getInstance()
								.getBuddiesXML(crammersKey);
					} catch (DBXException e) {
						e.printStackTrace();
					}
				}
				
				
					// Final copy so the Runnable below can capture the result.
					final String buddiesXML = buddyXML;
					
					
					CustomLog.d("BuddiesXML", buddiesXML);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							if (!buddiesXML.equals("") && buddiesXML != null) {
								// Every findViewById below depends on this layout replacing the
								// progress layout first.
								setContentView(R.layout.buddies);

								// Set header title

								TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
								tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(),0.0f));
								tvTitle.setText(getString(R.string.buddies));

								// Hide message below header
								findViewById(R.id.tvInfo).setVisibility(
										View.GONE);

								// Populate buddy list view
								buddiesListView = (ListView) findViewById(R.id.buddiesview);
								noBuddies = (TextView) findViewById(R.id.nobuddies);
								searchBuddy = (EditText) findViewById(R.id.searchbuddy);
								// searchBuddy must already be assigned here because
								// populateListView reads its text and focus.
								populateListViewFromString(buddiesXML);

								searchBuddy();

							} else {
								// The flag is true only between onResume and onPause. While
								// paused, no dialog is shown and the load is retried on resume.
								if (isActivityRunning) {

									CustomConfigurableDialog.Builder customBuilder = new CustomConfigurableDialog.Builder(
											BuddiesIndirectActivity.this);
									customBuilder.setCancelable(false);
									customBuilder.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													finish();
												}
											});
									customBuilder.setIcon(R.drawable.icon_error);
									customBuilder
											.setMessage("Please check your internet connection and try again.");
									customBuilder.setTitle("No internet connection");

									CustomConfigurableDialog customDialog = customBuilder.create();
									customDialog.show();

								} else {
									// onResume reads this flag and restarts the load.
									loadPending = true;
								}
							}
						}
					});

				
			}
		};

		buddyListThread.start();
	}
	
	@Override	
	public void onResume()
	{
		super.onResume();
		isActivityRunning = true;
		if (loadPending) {
			loadPending = false;
			// A Thread cannot be started twice, so its run() is wrapped as the Runnable of a fresh
			// Thread.
			new Thread(buddyListThread).start();
		}
	}
	
	@Override	
	public void onPause()
	{
		super.onPause();
		isActivityRunning = false;
	}


	public void populateListViewFromString(String buddiesXML) {

		// A null node list leaves both lists empty, so populateListView shows the "no buddies"
		// view.
		NodeList nodeList = XMLParser.getNodeListFromString(buddiesXML);

		data = new ArrayList<HashMap<String, String>>();
		nameList = new ArrayList<String>();

		for (int i = 0; nodeList != null && i < nodeList.getLength(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			Element row = (Element) nodeList.item(i);

			map.put("firstname", row.getAttribute("CRAMMERS_FNAME"));
			map.put("lastname", row.getAttribute("CRAMMERS_LNAME"));
			map.put("nickname", row.getAttribute("CRAMMERS_USER_NAME"));
			map.put("avatar", row.getAttribute("CRAMMERS_AVTAR_ID"));
			map.put("_id", row.getAttribute("CRAMMERS_KEY"));

			// Display and search text is "first last", e.g. "Ana" and "Lee" give "Ana Lee".
			nameList.add(row.getAttribute("CRAMMERS_FNAME") + " "
					+ row.getAttribute("CRAMMERS_LNAME"));
			data.add(map);
		}

		populateListView(data, nameList);
	}

	// ===================populate buddy list view===================

	public void populateListView(ArrayList<HashMap<String, String>> data,
			ArrayList<String> nameList) {
		// A null or empty list hides the list view and shows the noBuddies text instead.
		if (data != null && data.size() > 0) {

			buddiesListView.setVisibility(View.VISIBLE);
			noBuddies.setVisibility(View.GONE);

			// A new adapter is built on every call, so row positions always refer to the list
			// currently shown, filtered or not.
			buddiesArrayAdapter = new BuddyClickArrayAdapter(this,R.layout.buddy_row, data, nameList,false,null);
			buddiesListView.setAdapter(buddiesArrayAdapter);
			if(searchBuddy.hasFocus() && searchBuddy.getText().toString().equals(""))
				searchBuddy.clearFocus();
			// The list view was just made visible, so this test depends only on whether the search
			// text is empty.
			if (buddiesListView.getVisibility() == View.VISIBLE && searchBuddy.getText().toString().equals(""))
				buddiesListView.requestFocus();
			else
				noBuddies.requestFocus();

			buddiesListView
					.setOnItemLongClickListener(new BuddyItemLongClickListener());
			buddiesListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// The position indexes the current adapter, and keys below 1 open no profile.
					int crammerkey=buddiesArrayAdapter.getCrammersKey(arg2);
					CustomLog.d("Crammerkey for Profile:",crammerkey+"");
					if( crammerkey >= 1){

						Intent profile = new Intent(BuddiesIndirectActivity.this, CrammersProfileActivity.class);
						profile.putExtra("crammerkey",crammerkey);
						profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The buddy's key is returned to the caller as the result code.
						setResult(crammerkey);
						startActivity(profile);
					}

				}

			});

		} else {
			buddiesListView.setVisibility(View.GONE);
			noBuddies.setVisibility(View.VISIBLE);
		}
	}

	// =======================long click on a row offers to send a buddy request=================================
	class BuddyItemLongClickListener extends ListItemRemover {
		@Override
		public boolean onItemLongClick(final AdapterView<?> parent,
				final View rowView, final int position, long id) {

			// Captured now because a later search replaces buddiesArrayAdapter, and position
			// belongs to the adapter that was shown when the row was pressed.
			final BuddyClickArrayAdapter clickedAdapter = buddiesArrayAdapter;
			final Button deleteBuddyButton = (Button) rowView
					.findViewById(R.id.btnDelete);
			// The row's delete button is reused as a "Send Request" button.
			deleteBuddyButton.setText("Send Request");
			deleteBuddyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteBuddyButton.setVisibility(View.GONE);
					if(BuddiesIndirectActivity.this != null)
					{
						final View messageBox = getLayoutInflater().inflate(R.layout.messagebox_shout,null);
						final EditText etMessage = (EditText) messageBox.findViewById(R.id.message);
						etMessage.setHint(R.string.dialog_add_buddy);
						CustomConfigurableDialog.Builder dialogBuilder = new CustomConfigurableDialog.Builder(BuddiesIndirectActivity.this);
						dialogBuilder.setIcon(R.drawable.add_buddy);
						dialogBuilder.setTitle("Add "+ ((TextView)rowView.findViewById(R.id.buddynick)).getText().toString()+ " ?");
						dialogBuilder.setCancelable(true);
						dialogBuilder.setPositiveButton("Confirm",new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								parent.setOnTouchListener(null);
								final String buddyNick = ((TextView) rowView.findViewById(R.id.buddynick)).getText().toString(); 
								CustomLog.d("adding Buddy",buddyNick);
								deleteBuddyButton.setVisibility(View.GONE);
								final ProgressBar progressBar = (ProgressBar)rowView.findViewById(R.id.deletebuddyprogress);
								if(progressBar != null)
									progressBar.setVisibility(View.VISIBLE);

								Thread deleteBuddyThread = new Thread() {

									@Override
									public void run() {
										// No case matches -4, so a failed connect or a
										// DBXException reaches the default "No internet
										// connection" dialog.
										int result = -4;
										if (DelphiClient.getInstance().connect(getApplicationContext())) {
											try {
												int toCrammersKey = clickedAdapter.getCrammersKey(position);
												// Arguments are the target's key, the signed-in
												// user's key and the typed message, which is read
												// after the confirm dialog has closed.
												result = DelphiClient.getInstance().addBuddy(toCrammersKey,DelphiClient.getCrammersKey(getApplicationContext()),etMessage.getText().toString());
												CustomLog.d("result","" + result);
											} catch (DBXException e) {
												e.printStackTrace();
											}
										}

										final int res = result;

										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (progressBar != null)
													progressBar.setVisibility(View.GONE);
												// The result dialog is skipped while the activity is
												// paused.
												if (isActivityRunning) {

													CustomConfigurableDialog.Builder customBuilder = new CustomConfigurableDialog.Builder(BuddiesIndirectActivity.this);
													customBuilder.setCancelable(true);
													customBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
														}
													});
													switch (res) {

													case 0:
														customBuilder.setIcon(R.drawable.icon_correct);
														customBuilder.setMessage("Your request has been successfully sent to ' "+ buddyNick+ " '.");
														customBuilder.setTitle("Request sent");
														break;
													case -1:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("The nickname ' "+ buddyNick+ " ' does not exist. Please check again.");
														customBuilder.setTitle("Nickname not found");
														break;
													case -2:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("' "+ buddyNick+ " ' already present in your buddy list.");
														customBuilder.setTitle("Buddy already present");
														break;
													case -3:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("You cannot be buddy with yourself. ");
														customBuilder.setTitle("Are you nuts?");
														break;
													case -5:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("The nickname field is empty. Please enter nickname.");
														customBuilder.setTitle("Enter nickname");
														break;
													case -6:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("You have already sent the request.");
														customBuilder.setTitle("Request already sent.");
														break;
													case -8:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage(buddyNick+" has already sent the request to you.");
														customBuilder.setTitle("Request already sent.");
														break;
													default:
														customBuilder.setIcon(R.drawable.icon_error);
														customBuilder.setMessage("Please check your internet connection and try again.");
														customBuilder.setTitle("No internet connection");
													break;
													}

													CustomConfigurableDialog customDialog = customBuilder.create();
													customDialog.show();
												}
											}
										});

									}

								};
								deleteBuddyThread.start();

								// The dialog closes at once while the request keeps running on its
								// thread.
								dialog.dismiss();
							}});
						dialogBuilder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						});
						CustomConfigurableDialog alertDialog = dialogBuilder.create();
						// The body view holds etMessage, which the request thread reads.
						alertDialog.setBodyView(messageBox);
						alertDialog.show();
					}
				}
			});

			// The return value comes from ListItemRemover's handling of the long press.
			return super.onItemLongClick(parent, rowView, position, id);
		}

	}
	// =======================search text listener==============================================================
	public void searchBuddy() {
		// The listener is added once, after the first successful population.
		searchBuddy.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Case-insensitive substring match on the display name, e.g. "lee" matches "Ana
				// Lee"; an empty query restores the full lists.
				String searchQuery = searchBuddy.getText().toString();
				ArrayList<String> tempNameList = new ArrayList<String>();
				ArrayList<HashMap<String, String>> tempData = new ArrayList<HashMap<String, String>>();
				if (!searchQuery.equals("")) {
					CustomLog.d("data Size: ", data.size() + "");
					for (int i = 0; i < data.size(); i++) {
						CustomLog.d("nameList " + i, nameList.get(i));
						String currentNameList = nameList.get(i).toLowerCase();
						if ( currentNameList.contains(searchQuery.toLowerCase())) {
							CustomLog.d("Added", nameList.get(i));
							tempNameList.add(nameList.get(i));
							tempData.add(data.get(i));
						}
					}
					CustomLog.d("TempNameList size: ", tempNameList.size() + "");
					CustomLog.d("TempData size: ", tempData.size() + "");
					populateListView(tempData, tempNameList);

				} else
					populateListView(data, nameList);
			}
		});

	}
	/**
	 * Lets other code check whether the activity is between onResume and onPause.
	 */
	public boolean isActivityRunning(){
		return isActivityRunning;
	}
}
