/*
 * Shows one gang's details and member list, and lets the gang's owner add members, remove members
 * and change the gang avatar. A positive "gangKey" extra starts GetGangInfoTask, which loads the
 * gang's fields in the background. Otherwise the fields come from the "desc" JSON extra. Either
 * path then calls initViews and runGetMembersTask. The GetMembers thread fetches the member XML
 * and the invited keys, and fills crammerKeys (nickname to crammer key), which the click handlers
 * read. It then posts back through mHandler to download missing avatars and fill the list on the
 * UI thread.
 */
package com.jalveto.crambuddy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GangDescActivity extends TrackedActivity
{
	/**
	 * Dialog id passed to showDialog when adding members fails; onCreateDialog builds the error
	 * dialog for it.
	 */
	private static final int			DIALOG_MEMEBERS_NOT_ADDED		= 1;
	/**
	 * A positive key identifies the gang; initViews finishes the activity when it is zero or less.
	 */
	private int							iGangKey;
	private ListView					listView;
	private String						sGangName;
	private String						sOwnersName;
	private int							iAvatarId;
	/**
	 * Rebuilt by each GetMembers run from the server's comma-separated invited keys, then passed
	 * to BuddySelector.
	 */
	private ArrayList<Integer>			invitedBuddies;
	/**
	 * Decides whether the owner-only controls are wired and shown; it comes from the JSON
	 * "isOwner" value or from a positive server return value.
	 */
	private boolean						isOwner;
	private int							iMemberCount;
	/**
	 * Nickname to crammer key, rebuilt on every parse; row clicks read the nickname text back from
	 * the row to find the key, so for a repeated nickname the last row's key wins.
	 */
	private HashMap<String, Integer>	crammerKeys;
	/**
	 * Created on the UI thread in onCreate, so runnables posted from the worker thread run on the
	 * UI thread.
	 */
	private Handler						mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Loading layout stays until initViews replaces it with the gang layout.
		setContentView(R.layout.progress_view_small);
		((TextView) findViewById(R.id.message)).setText(R.string.loading);

		mHandler = new Handler();
		Intent intent = getIntent();
		// The default of 0 selects the JSON path below.
		iGangKey = intent.getIntExtra("gangKey", 0);

		if (iGangKey > 0)
		{
			sGangName = intent.getStringExtra("gangName");
			GetGangInfoTask task = new GetGangInfoTask();
			task.execute(iGangKey);

		}
		else
		{
			try
			{

				JSONObject gangObj = new JSONObject(intent.getStringExtra("desc"));
				sGangName = gangObj.optString("name");
				// A null fallback leaves sOwnersName null, so initViews keeps the layout's own
				// subtitle.
				sOwnersName = gangObj.optString("owner", null);
				iGangKey = gangObj.optInt("key");
				iAvatarId = gangObj.optInt("avatarId");
				isOwner = gangObj.optBoolean("isOwner");
			}
			catch (JSONException e)
			{
				// finish() does not return early, so initViews still runs; its name and key check
				// then finishes again when fields are missing.
				finish();
			}

			initViews();
			runGetMembersTask();
		}

	}

	private void initViews()
	{
		// An empty name or a non-positive key means there is nothing to show.
		if (sGangName == null || sGangName.equals("") || iGangKey <= 0)
		{
			finish();
		}
		else
		{
			/* Set Layout */
			setContentView(R.layout.gang_click);
			TextView tvTitle = ((TextView) findViewById(R.id.tvTitle));
			tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0.0f));
			tvTitle.setText(R.string.gangs);
			findViewById(R.id.tvInfo).setVisibility(View.GONE);

			listView = ((ListView) findViewById(R.id.list));
			listView.setDivider(null);
			listView.setDividerHeight(0);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Header rows are skipped; the key is found from the nickname shown in the
					// clicked row.
					if (position >= listView.getHeaderViewsCount())
					{
						String nickName = ((TextView) view.findViewById(R.id.buddynick)).getText().toString();
						Intent intent = new Intent(getApplicationContext(), CrammersProfileActivity.class);
						// The cast selects the Serializable overload of putExtra for the Integer
						// key.
						intent.putExtra("crammerkey", (Serializable) crammerKeys.get(nickName));
						startActivity(intent);
					}

				}
			});
			/* Footer view adding 10dp of space below the list */
			View footerView = new View(this);
			// Converts 10dp to pixels; for example, a density of 2.0 gives 20 px.
			int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
			        .getDisplayMetrics());
			footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
			// Passing false makes the spacer footer non-selectable.
			listView.addFooterView(footerView, null, false);

			View gangDescPanel = findViewById(R.id.gang_desc_view);
			FontFitTextView tvGangName = (FontFitTextView) gangDescPanel.findViewById(R.id.title);
			tvGangName.setText(sGangName);

			((ImageView) gangDescPanel.findViewById(R.id.avatar)).setImageDrawable(new ThemeProvider(this)
			        .getGangAvatar(iAvatarId));

			if (sOwnersName != null)
			{
				((TextView) gangDescPanel.findViewById(R.id.subtitle)).setText(sOwnersName);
			}

			// Only owners get these listeners; populate makes the add and change-avatar controls
			// visible.
			if (isOwner)
			{
				listView.setOnItemLongClickListener(new GangMemberLongClickListener());

				ImageView ivAddMember = (ImageView) findViewById(R.id.ivTitleRight);
				ivAddMember.setImageResource(R.drawable.add_buddy_mono);
				ivAddMember.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(GangDescActivity.this, BuddySelector.class);
						// crammerKeys stays null until the first parse, and then the selector
						// opens without hidden or invited lists.
						if (crammerKeys != null)
						{
							// Current members are passed as hidden so they cannot be picked again.
							ArrayList<Integer> memberKeys = new ArrayList<Integer>(crammerKeys.values());
							intent.putExtra("hiddenBuddies", memberKeys);
							intent.putExtra("invitedBuddies", invitedBuddies);
						}
						// Request code 0 is handled by the add-members branch of onActivityResult;
						// code 1 is used for the avatar.
						startActivityForResult(intent, 0);
					}
				});
				
				gangDescPanel.findViewById(R.id.changeAvatar).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(GangDescActivity.this, AvatarSelector.class);
						intent.putExtra("dir", ThemeProvider.GANG_AVATARS_DIR);
						startActivityForResult(intent, 1);
					}
				});
			}
		}
	}

	private void runGetMembersTask()
	{
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		GetMembers getGangMembers = new GetMembers();
		getGangMembers.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 0:
				if (resultCode == RESULT_OK)
				{
					final Dialog dialog = new CustomConfigurableDialog.Builder(GangDescActivity.this)
					        .setMessage("Adding members to the gang. Please wait ...").setProgressDialog(true)
					        .create();

					ProgressBar progressBar = ((CustomConfigurableDialog) dialog).getProgressBar();
					if (progressBar != null)
					{
						progressBar.setIndeterminate(true);
					}
					dialog.show();
					// The selector returns the chosen ids as one string, which is sent as the
					// task's second argument.
					String sBuddyIds = data.getStringExtra("selectedIDs");

					ServerCallTask addMembersTask = new ServerCallTask(ServerCallTask.ADD_GANG_MEMBERS, getApplicationContext(),
					        new NetworkTask.OnTaskFinishedListener()
					        {

						        public void onTaskFinished(int result)
						        {
							        CustomLog.d("Test", "" + result);
							        dialog.dismiss();
							        // Any result of zero or more counts as success; the member
							        // list reloads after a 500 ms delay.
							        if (result >= 0)
							        {
								        mHandler.postDelayed(new Runnable()
								        {

									        @Override
									        public void run()
									        {
										        findViewById(R.id.progress).setVisibility(View.VISIBLE);
										        GetMembers getGangMembers = new GetMembers();
										        getGangMembers.start();

									        }
								        }, 500);

							        }
							        else
							        {
								        showDialog(DIALOG_MEMEBERS_NOT_ADDED);
							        }

						        }
					        });
					// The server call is keyed by gang name, so without one it is not run and the
					// error dialog is shown.
					if (sGangName == null)
					{
						showDialog(DIALOG_MEMEBERS_NOT_ADDED);
						break;
					}
					addMembersTask.execute(sGangName, sBuddyIds);
				}
				break;
			
			case 1:
				if (resultCode == RESULT_OK)
				{
					String fileName = data.getStringExtra("imgName"); 
					final ImageView ivAvatar = (ImageView) findViewById(R.id.avatar);
					final Drawable oldAvatar = ivAvatar.getDrawable();
					// The new avatar is previewed at once; oldAvatar is kept so a failed update
					// can restore it.
					ivAvatar.setImageDrawable(Drawable.createFromPath(ThemeProvider.GANG_AVATARS_DIR + "/" + fileName));
					findViewById(R.id.progress1).setVisibility(View.VISIBLE);
					
					ServerCallTask changeAvatarTask = new ServerCallTask(ServerCallTask.CHANGE_GANG_AVATAR, getApplicationContext(), new NetworkTask.OnTaskFinishedListener()
					{
						
						@Override
						public void onTaskFinished(int result)
						{
							findViewById(R.id.progress1).setVisibility(View.GONE);
							
							// Here only a positive result is success, unlike the add-members
							// check, which accepts zero.
							if(result <= 0)
							{
								ivAvatar.setImageDrawable(oldAvatar);
								Toast.makeText(getApplicationContext(), "Failed to change gang avatar", Toast.LENGTH_LONG).show();
							}
						}
					});
					
					// Sends the gang key and the avatar id that Utils.getAvatarId derives from the
					// chosen file name.
					changeAvatarTask.execute(new String[]{Integer.toString(iGangKey), Integer.toString(Utils.getAvatarId(fileName))});
					
				}
				break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		CustomConfigurableDialog.Builder builder;
		CustomConfigurableDialog alert = null;
		switch (id)
		{
			// This is the only id handled; any other id returns null.
			case DIALOG_MEMEBERS_NOT_ADDED:
				builder = new CustomConfigurableDialog.Builder(GangDescActivity.this).setIcon(R.drawable.error)
				        .setTitle(R.string.alert_dialog_title_error)
				        .setMessage("Some of the members could not be added to this gang. Please try again later.")
				        .setNegativeButton(R.string.alert_dialog_dismiss, new DialogInterface.OnClickListener()
				        {
					        public void onClick(DialogInterface dialog, int which)
					        {
						        dialog.dismiss();
					        }
				        });
				alert = builder.create();
				break;
		}
		return alert;
	}

	private class GangMemberLongClickListener extends ListItemRemover
	{

		@Override
		public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id)
		{
			// Header rows consume the long click without showing the remove button.
			if (position < listView.getHeaderViewsCount())
			{
				return true;
			}
			Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
			btnDelete.setText("Remove");
			btnDelete.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Hides the button as soon as it is tapped, before the user confirms.
					v.setVisibility(View.GONE);
					CustomConfigurableDialog alert = new CustomConfigurableDialog.Builder(GangDescActivity.this).setCancelable(false)
					        .setIcon(((ImageView) view.findViewById(R.id.buddyavatar)).getDrawable())
					        .setTitle(((TextView) view.findViewById(R.id.buddynick)).getText().toString())
					        .setMessage("Are you sure you want to remove this member?")
					        .setPositiveButton(R.string.alert_dialog_yes, new DialogInterface.OnClickListener()
					        {
						        public void onClick(DialogInterface d, int which)
						        {
							        d.dismiss();
							        view.findViewById(R.id.deletebuddyprogress).setVisibility(View.VISIBLE);
							        // Clears any touch listener on the list once the user answers.
							        parent.setOnTouchListener(null);
							        ServerCallTask removeMemberTask = new ServerCallTask(ServerCallTask.REMOVE_GANG_MEMBER,
							                getApplicationContext(), new NetworkTask.OnTaskFinishedListener()
							                {

								                public void onTaskFinished(int result)
								                {
									                view.findViewById(R.id.deletebuddyprogress).setVisibility(View.GONE);
									                // Only a result of exactly 0 reloads the members;
									                // otherwise the row stays and only the spinner is
									                // hidden.
									                if (result == 0)
									                {
										                GetMembers getGangMembers = new GetMembers();
										                getGangMembers.start();
									                }

								                }
							                });
							        // The key is found by the row's nickname, as in row clicks.
							        String nickName = ((TextView) view.findViewById(R.id.buddynick)).getText().toString();
							        removeMemberTask.execute(
							                sGangName,
							                Integer.toString((crammerKeys.get(nickName))));
						        }
					        }).setNegativeButton(R.string.alert_dialog_no, new DialogInterface.OnClickListener()
					        {
						        public void onClick(DialogInterface dialog, int which)
						        {
							        dialog.dismiss();
							        parent.setOnTouchListener(null);
						        }
					        }).create();
					alert.show();

				}
			});

			// Returns whatever the ListItemRemover base class returns for this long click.
			return super.onItemLongClick(parent, view, position, id);
		}
	}

	private class GetGangInfoTask extends AsyncTask<Integer, Void, DSProxy.TServerMethods1.GetGangInfoVer2Returns>
	{

		@Override
		protected DSProxy.TServerMethods1.GetGangInfoVer2Returns doInBackground(Integer... params)
		{
			DSProxy.TServerMethods1.GetGangInfoVer2Returns gangInfo = null;
			// A missing or non-positive key, a failed connect or a DBXException all leave gangInfo
			// null, and onPostExecute then finishes.
			if (params.length > 0)
			{
				if (params[0] > 0)
				{
					if (DelphiClient.getInstance().connect(getApplicationContext()))
					{
						try
						{
							gangInfo = DelphiClient.getInstance().getGangInfo(getApplicationContext(),
							        params[0]);
						}
						catch (DBXException e)
						{
							;
						}
					}
				}
			}
			return gangInfo;
		}

		@Override
		protected void onPostExecute(DSProxy.TServerMethods1.GetGangInfoVer2Returns gangInfo)
		{
			super.onPostExecute(gangInfo);
			if (gangInfo != null && gangInfo.returnValue >= 0)
			{
				sGangName = gangInfo.sGangName;
				sOwnersName = gangInfo.sOwnersNickName;
				iAvatarId = gangInfo.iAvtarId;
				iMemberCount = gangInfo.iMemberCount;
				// A positive return value marks the user as owner, zero as a plain viewer, and a
				// negative one as failure.
				isOwner = gangInfo.returnValue > 0;
				CustomLog.d("GangDescActivity", "Gang Name On Task Completion:" + sGangName);
				initViews();
				runGetMembersTask();

			}
			else
			{
				finish();
			}
		}

	}

	private class GetMembers extends Thread
	{
		private ArrayList<Crammer>	gangMembers;
		private Set<String>			imgToDownload;

		@Override
		public void run()
		{
			getMemberList();
		}

		private void getMemberList()
		{
			// A failed connect shows the connection-failed message.
			if (DelphiClient.getInstance().connect(getApplicationContext()))
			{
				try
				{
					String memberXML = DelphiClient.getInstance().getGangMembers(getApplicationContext(), sGangName);
					// Non-numeric parts are skipped; for example, an empty response splits to
					// [""], which fails to parse and leaves an empty list.
					String[] invitedMemberKeys = DelphiClient.getInstance().getInvitedGangMembers(iGangKey)
					        .split(",");
					invitedBuddies = new ArrayList<Integer>();
					for (int i = 0; i < invitedMemberKeys.length; i++)
					{
						try
						{
							invitedBuddies.add(Integer.parseInt(invitedMemberKeys[i]));
						}
						catch (NumberFormatException e)
						{
						}

					}

					// Empty XML counts as a failure, not as an empty gang.
					if (memberXML == null || memberXML.equals(""))
					{
						// False selects the connection-failed text.
						setProgessInvisible(false);
					}
					else
					{
						parseXML(memberXML);
					}

				}
				catch (DBXException e)
				{
					setProgessInvisible(false);
				}

			}
			else
			{
				setProgessInvisible(false);
			}

		}

		private void parseXML(String xmlString)
		{
			// Fresh collections each run, so a reload replaces the previous members and keys.
			gangMembers = new ArrayList<Crammer>();
			imgToDownload = new HashSet<String>();
			crammerKeys = new HashMap<String, Integer>();

			NodeList list_row = XMLParser.getNodeListFromString(xmlString);
			// A null node list is treated as a failure. Zero rows show the "no members" text
			// instead, through populate like any other member list.
			if (list_row == null)
			{
				setProgessInvisible(false);
			}
			else if (list_row.getLength() == 0)
			{
				// populate touches views, so it is posted to the UI thread.
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						populate();

					}
				});
			}
			else
			{
				for (int i = 0; i < list_row.getLength(); i++)
				{
					Element row = (Element) list_row.item(i);
					Crammer member = new Crammer();
					// Unlike the avatar id, a non-numeric key is not caught here.
					int crammerKey = Integer.parseInt(row.getAttribute("CRAMMERS_KEY"));
					member.setId(crammerKey);
					String attrValue = row.getAttribute("CRAMMERS_USER_NAME");
					member.setNickName(attrValue);
					crammerKeys.put(attrValue, crammerKey);

					attrValue = row.getAttribute("CRAMMERS_FNAME");
					member.setFirstName(attrValue);

					attrValue = row.getAttribute("CRAMMERS_LNAME");
					member.setLastName(attrValue);

					attrValue = row.getAttribute("CRAMMERS_AVTAR_ID");
					try
					{
						member.setAvatarId(Integer.parseInt(attrValue));
					}
					catch (NumberFormatException e)
					{
						// An unparsable avatar id becomes -1, but the file name below is still
						// built from the raw attribute text.
						member.setAvatarId(-1);
					}
					// For example, an attribute of "7" checks for 7.png in the buddy avatar
					// folder.
					attrValue = attrValue + ".png";
					// Only files not on disk are queued, and the set merges members who share an
					// avatar.
					if (!(new File(ThemeProvider.BUDDY_AVATARS_DIR, attrValue)).exists())
					{
						imgToDownload.add(attrValue);
					}
					gangMembers.add(member);
				}
				// downloadRemainingAvatars starts its download task, so it runs on the UI thread.
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						downloadRemainingAvatars();

					}
				});

			}

		}

		private void downloadRemainingAvatars()
		{
			if (imgToDownload.size() > 0)
			{
				FTPDownloadTask task = new FTPDownloadTask(GangDescActivity.this, new NetworkTask.OnTaskFinishedListener()
				{

					public void onTaskFinished(int result)
					{
						// Only a result of 0 fills the list; any other result shows the failure
						// text even though the members were parsed.
						if (result == 0)
						{
							populate();
						}
						else
						{
							setProgessInvisible(false);
						}

					}
				}, true);
				task.setFilesToDownload(new ArrayList<String>(imgToDownload));
				// The first argument is the remote folder, the second the local target folder.
				task.execute(new String[]
				{ "avatars/buddies", ThemeProvider.BUDDY_AVATARS_DIR });
			}
			else
			{
				populate();
			}

		}

		private void populate()
		{
			// The count comes from the map size, so it replaces the server's member count, and
			// repeated nicknames count once.
			refreshMemberCount();
			if (gangMembers.size() > 0)
			{
				listView.setAdapter(new BuddiesArrayAdapter(GangDescActivity.this, R.layout.buddy_row, gangMembers));
				findViewById(R.id.noItems).setVisibility(View.GONE);
			}
			else
			{
				// No rows clears the adapter and shows the "no members" text.
				listView.setAdapter(null);
				setMessage(true);
			}

			if (isOwner)
			{
				findViewById(R.id.ivTitleRight).setVisibility(View.VISIBLE);
				findViewById(R.id.changeAvatar).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.progress).setVisibility(View.GONE);

		}

	}

	/**
	 * Called from the worker thread, so the views are changed through runOnUiThread.
	 */
	private void setProgessInvisible(final boolean success)
	{
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				findViewById(R.id.progress).setVisibility(View.GONE);
				setMessage(success);

			}
		});

	}

	private void setMessage(boolean success)
	{
		// True shows the "no members" text, false shows "connection failed".
		findViewById(R.id.noItems).setVisibility(View.VISIBLE);
		if (success)
		{
			((TextView) findViewById(R.id.noItems)).setText(R.string.no_members);

		}
		else
		{
			((TextView) findViewById(R.id.noItems)).setText(R.string.connection_failed);

		}
	}

	private void refreshMemberCount()
	{
		// For example, 1 gives "1 member" and 3 gives "3 members".
		iMemberCount = crammerKeys.size();
		((TextView) findViewById(R.id.subtitle2)).setText(iMemberCount + (iMemberCount == 1 ? " member" : " members"));
	}

}
