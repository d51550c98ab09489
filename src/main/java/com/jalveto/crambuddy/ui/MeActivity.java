/*
 * Hosts the signed-in user's own profile screen: it starts with a read-only MyProfileFragment,
 * swaps in an EditProfileFragment on the back stack for editing, and keeps the action bar's title,
 * subtitle and avatar icon in step with the Crammer stored by DelphiClient. On creation it fetches
 * the profile from the server, stores the result, then refreshes the action bar and whichever
 * fragment is showing. It also receives callbacks from the password and email-verification dialogs
 * and runs each as a background ServerCallTask behind a non-cancelable progress dialog. Two pieces
 * of state tie this together: isEditMode decides which menu item shows and which fragment a
 * refresh updates, and mInstance is cleared in onDestroy so late task callbacks skip all UI work.
 */
package com.jalveto.crambuddy.ui;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.GetProfileInfoTask;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.ui.dailog.ChangePasswordDialogFragment;
import com.jalveto.crambuddy.ui.dailog.VerifyEmailDialogFragment;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.ContentUtils;

import java.io.File;

public class MeActivity extends ActionBarTrackedActivity implements EditProfileFragment.EditProfileFragmentListener,
		ChangePasswordDialogFragment.ChangePasswordDialogFragmentListener,
        VerifyEmailDialogFragment.VerifyEmailDialogFragmentListener {

	private static final String TAG = MeActivity.class.getSimpleName();
	
	/**
	 * Set in onCreate and nulled in onDestroy; every asynchronous callback checks it first, so a
	 * result that arrives after the activity is destroyed is dropped instead of touching dead
	 * views.
	 */
	private MeActivity mInstance = null;
	
	/**
	 * True only while EditProfileFragment is on screen: editProfile sets it, and onBackPressed
	 * clears it.
	 */
	private boolean isEditMode = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework throws; this enables the title-bar spinner that refreshProfileFromServer
        // toggles.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_me);
		// Assigned before initActionBar because updateActionbar passes mInstance to
		// DelphiClient.getCrammer.
		mInstance = this;

        setProgressBarIndeterminateVisibility(false);

		initActionBar();
		init();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added without addToBackStack, so this fragment is the base that back navigation returns
        // to; its tag is what updateMyProfileFragment looks up.
        fragmentTransaction.replace(R.id.container, new MyProfileFragment(), "myprofile_fragment");
		fragmentTransaction.commit();

        refreshProfileFromServer();
	}
	
	/*
	 * Initializes the action bar
	 */
	private void initActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
        updateActionbar();
	}

	/*
	 * Initializes the activity
	 */
	private void init() {
	}
	
	@Override 
    public void onDestroy() { 
        super.onDestroy(); 
        mInstance = null;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.me_menu, menu);

        MenuItem itemEditProfile = menu.findItem(R.id.editProfile);
		MenuItem itemSaveProfile = menu.findItem(R.id.saveProfile);
		
		// Exactly one of Edit and Save is visible; invalidateOptionsMenu is called after each mode
		// change to re-run this method.
		if(!isEditMode) {
			itemEditProfile.setVisible(true);
			itemSaveProfile.setVisible(false);
		} else {
			itemEditProfile.setVisible(false);
			itemSaveProfile.setVisible(true);
		}
        return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
        // The Up button behaves like Back, so it also leaves edit mode.
        case android.R.id.home: onBackPressed(); break;
        case R.id.editProfile: editProfile(); break;
        case R.id.saveProfile: saveProfile(); break;
        case R.id.changePassword: changePassword(); break;
        default: return super.onMenuItemSelected(featureId, item);
        }
        return true;
	}
	
	@Override
	public void onBackPressed() {
		// The flag is cleared before invalidateOptionsMenu so the rebuilt menu shows Edit again;
		// super then pops the edit fragment pushed by editProfile, or finishes the activity when
		// nothing is on the back stack.
		if(isEditMode) {
			isEditMode = false;
		} 
		invalidateOptionsMenu();
		super.onBackPressed();
	}

    private void changePassword() {
        ChangePasswordDialogFragment dialogFragment = new ChangePasswordDialogFragment();
        dialogFragment.show(getFragmentManager(), "change_password_fragment");
    }
	
	private void editProfile() {
		FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, new EditProfileFragment(), "edit_profile_fragment");
        // Putting the edit fragment on the back stack lets Back restore MyProfileFragment.
        fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		isEditMode = true;
		invalidateOptionsMenu();
	}
	
	private void saveProfile() {
		// Only asks the edit fragment to save; this activity implements its listener, so the
		// outcome comes back through onProfileSaveComplete or onProfileSaveFailed.
		Fragment fragment = getFragmentManager().findFragmentByTag("edit_profile_fragment");
		if(fragment != null && fragment instanceof EditProfileFragment) {
			EditProfileFragment editFragment = (EditProfileFragment) fragment;
			editFragment.saveCurrentProfile();
		}
	}

    private void updateActionbar() {
        Crammer crammer = DelphiClient.getCrammer(mInstance);
        ActionBar actionBar = getActionBar();

        // Falls back to "Unnamed" only when both names are empty; with firstname "Ann" and
        // lastname "Lee" the title is "Ann Lee".
        if(TextUtils.isEmpty(crammer.firstname) && TextUtils.isEmpty(crammer.lastname)) {
            actionBar.setTitle("Unnamed");
        } else {
            actionBar.setTitle(crammer.firstname + " " + crammer.lastname);
        }

        actionBar.setSubtitle(crammer.nickname);
        // The avatar path is the avatars directory, a slash, the avatar id and ".png", so avatarId
        // 7 gives "<dir>/7.png".
        StringBuilder destURL = new StringBuilder(ThemeProvider.BUDDY_AVATARS_DIR);
        destURL.append("/").append(crammer.avatarId).append(".png");
        File fileToExtract = new File(destURL.toString());
        Drawable drawableAvatar = null;

        // If the file is absent, drawableAvatar stays null and is passed to setIcon as is.
        if(fileToExtract.exists()) {
            // Width and height both come from the same dimension, so the target size is square.
            int buddyListImageWidth = getResources().getDimensionPixelSize(R.dimen.avatar_medium);
            int buddyListImageHeight = getResources().getDimensionPixelSize(R.dimen.avatar_medium);
            Bitmap bmpAvatar = BitmapUtils.decodeSampledBitmapFromFile(destURL.toString(), buddyListImageWidth, buddyListImageHeight);
            drawableAvatar = new BitmapDrawable(getResources(),bmpAvatar);
        }
        actionBar.setIcon(drawableAvatar);
    }

    private void refreshProfileFromServer() {
        // Spinner stays visible until the fetch callback runs.
        setProgressBarIndeterminateVisibility(true);

        new GetProfileInfoTask(mInstance, new GetProfileInfoTask.OnProfilesFetchedListener() {
            @Override
            public void onProfilesFetched(DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] result) {
                if(mInstance != null) {
                    setProgressBarIndeterminateVisibility(false);
                    // A null or empty array, or a null first entry, counts as failure, and the
                    // stored Crammer is left unchanged.
                    if(result == null || result.length == 0 || result[0] == null) {
                        Toast.makeText(mInstance, "Failed to sync profile", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only the first returned profile is used; it is converted and stored, then
                    // the action bar and the fragment matching the current mode are redrawn from
                    // it.
                    DelphiClient.setCrammer(mInstance, ContentUtils.getCrammerFromServerProfile(null, result[0]));
                    updateActionbar();
                    if(!isEditMode) {
                        updateMyProfileFragment();
                    } else {
                        updateEditProfileFragment();
                    }
                }
            }
        }).execute(DelphiClient.getCrammersKey(mInstance));
    }

    private void updateMyProfileFragment() {
        Fragment fragment = getFragmentManager().findFragmentByTag("myprofile_fragment");
        if(fragment != null && fragment instanceof MyProfileFragment) {
            MyProfileFragment currentFragment = (MyProfileFragment) fragment;
            currentFragment.update();
        }
    }

    private void updateEditProfileFragment() {
        Fragment fragment = getFragmentManager().findFragmentByTag("edit_profile_fragment");
        if(fragment != null && fragment instanceof EditProfileFragment) {
            EditProfileFragment currentfragment = (EditProfileFragment) fragment;
            currentfragment.update();
        }
    }

    @Override
    public void onProfileSaveComplete() {
        // The action bar is redrawn first, then onBackPressed clears edit mode and pops back to
        // MyProfileFragment.
        updateActionbar();
        onBackPressed();
    }

    @Override
    public void onProfileSaveFailed() {

    }

    @Override
    public void onLinkSuccessful() {
        // Redraws from local data right away, then fetches from the server so the screen updates
        // again once the server responds.
        updateMyProfileFragment();
        refreshProfileFromServer();
    }

    @Override
    public void onChangePasswordRequested(String oldPassword, String newPassword) {
        // The dialog cannot be cancelled, so the screen stays blocked until the task callback
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(mInstance);
        dialog.setMessage("Changing password");
        dialog.setCancelable(false);
        dialog.show();
        // 19: change password server method
        new ServerCallTask(ServerCallTask.CHANGE_PASSWORD, mInstance, new NetworkTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(int result) {
                if(mInstance != null) {
                    dialog.dismiss();
                    // Only a result of 0 counts as success here; any other value shows the failure
                    // toast.
                    if(result == 0) {
                        Toast.makeText(mInstance, "Pasword changed successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mInstance, "Failed to change password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }).execute(oldPassword,newPassword);
    }

    @Override
    public void onEmailVerificationRequested(String code) {
        final ProgressDialog dialog = new ProgressDialog(mInstance);
        dialog.setMessage("Verifying email");
        dialog.setCancelable(false);
        dialog.show();
        // 16: verify email server method
        new ServerCallTask(ServerCallTask.VALIDATE_EMAIL, mInstance, new NetworkTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(int result) {
                if(mInstance != null) {
                    dialog.dismiss();
                    // Unlike the other two calls, any non-negative result counts as success here.
                    // On success the stored Crammer is marked verified and saved locally, so the
                    // edit fragment reflects it without another server fetch.
                    if(result >= 0) {
                        Crammer crammer = DelphiClient.getCrammer(mInstance);
                        crammer.isEmailVerified = true;
                        DelphiClient.setCrammer(mInstance, crammer);

                        updateEditProfileFragment();
                        Toast.makeText(mInstance, "Email verification successful", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mInstance, "Email verification failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }).execute(DelphiClient.getCrammer(mInstance).email, code);
    }

    @Override
    public void onVerificationCodeResendRequested() {

        final ProgressDialog dialog = new ProgressDialog(mInstance);
        dialog.setMessage("Resending verification code");
        dialog.setCancelable(false);
        dialog.show();
        // 17: resend verification code server method
        new ServerCallTask(ServerCallTask.RESEND_VERIFICATION_CODE, mInstance, new NetworkTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(int result) {
                if(mInstance != null) {
                    dialog.dismiss();
                    if(result == 0) {
                        Toast.makeText(mInstance, "Verification code has been sent to your mail. Please enter the code to verify your email.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mInstance, "Verification code cannot be send at the moment. Please try again later",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }).execute();
    }
}
