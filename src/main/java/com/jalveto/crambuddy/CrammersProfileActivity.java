/*
 * Shows another crammer's profile. onCreate reads the extras, puts a view built in code (avatar,
 * three text lines, three buttons) in place of the content stub, and starts ProfileTask.
 * ProfileTask fetches the profile XML from DelphiClient in the background and hands it to
 * showProfile on the UI thread, which fills the texts, sets crammerName and loads the avatar.
 * onNewIntent rebuilds the screen for a new intent, and onDestroy cancels the task and empties the
 * image cache.
 */
package com.jalveto.crambuddy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.ui.MyPacksActivity;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Another crammer's profile, given by the "crammerkey" extra (and an optional "buddynick"): a
 * header with avatar, name and school from GetBuddyProfileVer2, and buttons to that crammer's
 * buddies, gangs and packs.
 */
public class CrammersProfileActivity extends TrackedActivity {

	/**
	 * 0 when the intent has no "crammerkey" extra; sent to the server and to every button's target
	 * screen.
	 */
	private int crammerKey;
	private String buddyNick;
	/**
	 * Set by showProfile to the full name, or the nick when the name is empty; null until then.
	 */
	private String crammerName;

	private TextView tvTitle;
	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvNick;
	private TextView tvSchool;
	private ImageLoader imageLoader;
	/**
	 * Kept so that onDestroy can cancel it.
	 */
	private ProfileTask profileTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titled_activity);

		crammerKey = getIntent().getIntExtra("crammerkey", 0);
		buddyNick = getIntent().getStringExtra("buddynick");
		// A missing nick becomes "", so the title and the server call never get null.
		if (buddyNick == null) {
			buddyNick = "";
		}

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0.0f));
		tvTitle.setText(buddyNick);

		// The content is built in code and takes the stub's place and layout params.
		ViewStub stub = (ViewStub) findViewById(R.id.content);
		ViewGroup parent = (ViewGroup) stub.getParent();
		// The index is read before the stub is removed, so the content lands where the stub was.
		int index = parent.indexOfChild(stub);
		parent.removeViewInLayout(stub);
		View content = buildContent();
		// Takes over the stub's id, so findViewById(R.id.content) finds the new content.
		content.setId(R.id.content);
		parent.addView(content, index, stub.getLayoutParams());

		// The stub image is the same default icon that ivAvatar starts with.
		imageLoader = new ImageLoader(getApplicationContext(), R.drawable.buddy_default_icon);

		profileTask = new ProfileTask();
		profileTask.execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Reached when a caller reorders this screen to the front, maybe for another crammer.
		super.onNewIntent(intent);
		// setIntent must come first: recreate starts the new instance with the current intent, so
		// onCreate reads the new extras.
		setIntent(intent);
		recreate();
	}

	@Override
	protected void onDestroy() {
		// A cancelled AsyncTask skips onPostExecute, so the views of a destroyed screen are never
		// filled.
		profileTask.cancel(true);
		imageLoader.clearCache();
		super.onDestroy();
	}

	private View buildContent() {
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(padding, padding, padding, padding);

		int size = getResources().getDimensionPixelSize(R.dimen.avatar_mid_large);
		ivAvatar = new ImageView(this);
		ivAvatar.setImageResource(R.drawable.buddy_default_icon);
		layout.addView(ivAvatar, new LinearLayout.LayoutParams(size, size));

		// Name at 22 sp; nick and school at 16 sp.
		tvName = addText(layout, 22);
		tvNick = addText(layout, 16);
		tvSchool = addText(layout, 16);

		addButton(layout, getString(R.string.buddies), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CrammersProfileActivity.this, BuddiesIndirectActivity.class);
				intent.putExtra("crammerskey", crammerKey);
				startActivity(intent);
			}
		});
		addButton(layout, getString(R.string.gangs), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CrammersProfileActivity.this, GangActivity.class);
				intent.putExtra("crammersKey", crammerKey);
				startActivity(intent);
			}
		});
		addButton(layout, "Packs", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CrammersProfileActivity.this, MyPacksActivity.class);
				intent.putExtra(MyPacksActivity.ARGS_CRAMMER_KEY, crammerKey);
				// Still null if the profile has not been shown.
				intent.putExtra(MyPacksActivity.ARGS_CRAMMER_NAME, crammerName);
				startActivity(intent);
			}
		});
		return layout;
	}

	private TextView addText(LinearLayout layout, int sizeSp) {
		TextView textView = new TextView(this);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(textView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return textView;
	}

	private void addButton(LinearLayout layout, String label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		layout.addView(button, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the first ROW of the profile XML. Returns false when there is none.
	 */
	private boolean showProfile(String profileXML) {
		NodeList rows = XMLParser.getNodeListFromString(profileXML);
		// False here makes onPostExecute show the "not available" text.
		if (rows == null || rows.getLength() == 0) {
			return false;
		}
		Element row = (Element) rows.item(0);
		String nickName = row.getAttribute("CRAMMERS_USER_NAME");
		// Example: "Ana" and "" give "Ana " and then "Ana" after trim; two empty names give " ",
		// which trims to "", so the nick is used.
		String fullName = (row.getAttribute("CRAMMERS_FNAME") + " "
				+ row.getAttribute("CRAMMERS_LNAME")).trim();
		crammerName = TextUtils.isEmpty(fullName) ? nickName : fullName;

		tvTitle.setText(nickName);
		tvName.setText(crammerName);
		tvNick.setText(nickName);
		tvSchool.setText(row.getAttribute("CRAMMERS_SCHOOL"));

		String avatarId = row.getAttribute("CRAMMERS_AVTAR_ID");
		if (!TextUtils.isEmpty(avatarId)) {
			// Saved avatar if present, otherwise downloaded over FTP and saved.
			String savefile = ThemeProvider.BUDDY_AVATARS_DIR + "/" + avatarId + ".png";
			if (new File(savefile).exists()) {
				new BitmapLoader(getApplicationContext()).setImageBitmap(savefile, ivAvatar);
			} else {
				// This loader was built without saveFiles, so the download is kept in the app's
				// cache directory, not at savefile.
				imageLoader.DisplayImage(Utils.getFTPDpiDir(this) + "/avatars/buddies/"
						+ avatarId + ".png", ivAvatar, savefile);
			}
		}
		return true;
	}

	private class ProfileTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; onPostExecute hides it again.
			findViewById(R.id.progress).setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stays empty when the connection or the call fails.
			String profileXML = "";
			// If connect fails, the empty string is returned, and showProfile returns false for
			// it.
			if (DelphiClient.getInstance().connect(getApplicationContext())) {
				try {
					profileXML = DelphiClient.getInstance().getBuddyProfile(buddyNick, crammerKey);
				} catch (DBXException e) {
					e.printStackTrace();
				}
			}
			return profileXML;
		}

		@Override
		protected void onPostExecute(String result) {
			((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);
			CustomLog.d("CrammersProfileActivity", result);
			if (!showProfile(result)) {
				// Only tvName gets the message; nick and school stay empty.
				tvName.setText("Profile not available. Please check your internet connection.");
			}
		}
	}
}
