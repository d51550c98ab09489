/*
 * Provides a profile editing screen that loads the stored Crammer, shows it in form fields, and
 * saves the edited form back to the server. onCreate builds the sorted avatar file list and
 * registers this fragment for Facebook login results. onCreateView binds the views, and
 * onActivityCreated fills them through update(). mProfile holds the last loaded or saved profile,
 * and indexAvatar points into buddyAvatars. Saving validates the form, builds a new Crammer and
 * runs SaveProfileTask; Facebook linking goes from login, to a Graph "me" request, to a
 * ServerCallTask.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lanronia.javaandroid.DBXException;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageFilter;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.PreferenceHandler;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.facebook.FacebookUtils;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.ui.dailog.VerifyEmailDialogFragment;
import com.jalveto.crambuddy.utils.ContentUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Receives Facebook login results as the callback registered with LoginManager in onCreate.
 */
public class EditProfileFragment extends Fragment implements FacebookCallback<LoginResult> {
  private ImageSwitcher imageSwitcher;
  // Shorter names first, so numbered avatar files sort numerically
  private Comparator<String> avatarComparator = new Comparator<String>() {
    @Override
    public int compare(String lhs, String rhs) {
      // Compares lengths first, so "9.png" (length 5) against "10.png" (length 6) gives -1 and 9
      // sorts first; names of equal length fall back to lexical order, e.g. "10.png" before
      // "12.png".
      int diff = lhs.length() - rhs.length();
      if (diff == 0)
        diff = lhs.compareTo(rhs);
      return diff;
    }
  };

  private View.OnClickListener mFacebookBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Starts the Facebook login; its outcome arrives at onSuccess, onCancel or onError of this
      // fragment.
      LoginManager.getInstance().logInWithReadPermissions(getActivity(), FacebookUtils.getReadPermissions());
    }
  };
  /**
   * Avatar image file names accepted by ImageFilter, sorted by avatarComparator; null when the
   * directory listing fails, and indexed by indexAvatar.
   */
  private String[] buddyAvatars;
  /**
   * ImageSwitcher calls this to create its child views; each is a centred square whose side is
   * avatar_xlarge pixels.
   */
  private ViewSwitcher.ViewFactory imageSwitcherFactory = new ViewSwitcher.ViewFactory() {
    @Override
    public View makeView() {
      ImageView imageView = new ImageView(getActivity());
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      int size = getResources().getDimensionPixelSize(R.dimen.avatar_xlarge);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
      lp.gravity = Gravity.CENTER;
      imageView.setLayoutParams(lp);
      return imageView;
    }
  };
  private EditText etFirstname;
  private EditText etLastname;
  private EditText etNickname;
  private EditText etEmail;
  private EditText etMobile;
  private EditText etDOB;
  private EditText etAddress;
  private EditText etPincode;
  private EditText etCity;
  private EditText etState;
  private EditText etInstitution;
  private Spinner spinnerStandard;
  private Spinner spinnerBoard;
  private RadioButton radioBtnMale;
  private RadioButton radioBtnFemale;
  /**
   * Position in buddyAvatars of the avatar on screen; buildCrammer parses the saved avatar id from
   * the file name at this position.
   */
  private int indexAvatar;
  private Crammer mProfile;
  private CheckBox cbGetOnlyMyPacks;
  /**
   * Pixel size read once in onCreate and passed to ContentUtils.getAvatar for every avatar drawn.
   */
  private int avatarSize;
  private Button btnVerifyAccount;
  private Button btnFacebookConnect;
  private EditProfileFragmentListener mCallback;
  private CallbackManager mCallbackManager;
  /**
   * Steps indexAvatar down by one. At index 0 it does not wrap: the same image is set again with
   * reversed animations, so the first avatar stays shown. Animations are set before
   * setImageDrawable so that this switch uses them.
   */
  private View.OnClickListener mPreviousBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (buddyAvatars != null && buddyAvatars.length > 0) {
        if (indexAvatar > 0) {
          imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_top));
          imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_from_top));
          indexAvatar--;
          imageSwitcher.setImageDrawable(ContentUtils.getAvatar(getResources(), buddyAvatars[indexAvatar], avatarSize));
        } else {
          imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_bottom));
          imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_from_top));
          imageSwitcher.setImageDrawable(ContentUtils.getAvatar(getResources(), buddyAvatars[indexAvatar], avatarSize));
        }
      }
    }
  };
  /**
   * Mirrors the previous button: it stops at the last index, so with 5 avatars index 4 stays 4 and
   * the same image replays.
   */
  private View.OnClickListener mNextBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (buddyAvatars != null && buddyAvatars.length > 0) {
        if (indexAvatar < buddyAvatars.length - 1) {
          imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_bottom));
          imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_from_bottom));
          indexAvatar++;
          imageSwitcher.setImageDrawable(ContentUtils.getAvatar(getResources(), buddyAvatars[indexAvatar], avatarSize));
        } else {
          imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_top));
          imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_from_bottom));
          imageSwitcher.setImageDrawable(ContentUtils.getAvatar(getResources(), buddyAvatars[indexAvatar], avatarSize));
        }
      }
    }
  };
  /**
   * Sends the email of the stored profile (mProfile), not the text being edited, to the
   * verification dialog as the "email" argument.
   */
  private View.OnClickListener mVerifyBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("email", mProfile.email);
      VerifyEmailDialogFragment dialogFragment = new VerifyEmailDialogFragment();
      dialogFragment.setArguments(bundle);
      dialogFragment.show(getActivity().getFragmentManager(), "change_password_fragment");
    }
  };
  /**
   * monthOfYear is zero-based, as Calendar.set expects, so no adjustment is needed: picking 5
   * March 2001 gives 2 and the text "05/03/2001". The pattern must match the one used to parse
   * this field elsewhere in this class.
   */
  private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      Calendar cal = Calendar.getInstance();
      cal.set(year, monthOfYear, dayOfMonth);
      Date date = cal.getTime();
      String dateString = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
      etDOB.setText(dateString);
    }
  };
  /**
   * Cancelling the picker empties the field, which makes buildCrammer's parse fail and store a
   * null date of birth.
   */
  private DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
    @Override
    public void onCancel(DialogInterface dialog) {
      etDOB.setText(null);
    }
  };
  private View.OnClickListener mDateViewClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Seeds the picker from the field; empty or unparseable text fails the parse, so the picker
      // opens on today's date.
      Date date;
      try {
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(etDOB.getText().toString().trim());
      } catch (ParseException e) {
        date = new Date();
      }

      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      DatePickerDialog dialog = new DatePickerDialog(getActivity(), mDateSetListener, calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      dialog.setOnCancelListener(mCancelListener);
      dialog.show();
    }
  };

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement the listener leaves mCallback null; SaveProfileTask checks
    // for null before calling it.
    try {
      mCallback = (EditProfileFragmentListener) activity;
    } catch (ClassCastException e) {
      // no op
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // File.list returns null when the path is not a directory or cannot be read, hence the null
    // checks on buddyAvatars throughout.
    File buddyAvatarsDir = new File(ThemeProvider.BUDDY_AVATARS_DIR);
    buddyAvatars = buddyAvatarsDir.list(new ImageFilter());
    if (buddyAvatars != null)
      Arrays.sort(buddyAvatars, avatarComparator);
    avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_xlarge);

    // The SDK is initialised before LoginManager is used; the created CallbackManager is kept in
    // mCallbackManager.
    FacebookSdk.sdkInitialize(getActivity());
    LoginManager.getInstance().registerCallback(mCallbackManager = CallbackManager.Factory.create(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with no parent through the activity's inflater; the supplied inflater and container
    // are not used.
    View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_profile, null);
    imageSwitcher = (ImageSwitcher) view.findViewById(R.id.isPhoto);
    imageSwitcher.setFactory(imageSwitcherFactory);
    etFirstname = (EditText) view.findViewById(R.id.etFirstname);
    etLastname = (EditText) view.findViewById(R.id.etLastname);
    etNickname = (EditText) view.findViewById(R.id.etNickName);
    etEmail = (EditText) view.findViewById(R.id.etEmail);
    etMobile = (EditText) view.findViewById(R.id.etMobile);
    etDOB = (EditText) view.findViewById(R.id.etDOB);
    etAddress = (EditText) view.findViewById(R.id.etAddress);
    etPincode = (EditText) view.findViewById(R.id.etPincode);
    etCity = (EditText) view.findViewById(R.id.etCity);
    etState = (EditText) view.findViewById(R.id.etState);
    etInstitution = (EditText) view.findViewById(R.id.etSchool);
    etDOB.setOnClickListener(mDateViewClickListener);
    radioBtnMale = (RadioButton) view.findViewById(R.id.rbMale);
    radioBtnFemale = (RadioButton) view.findViewById(R.id.rbFemale);
    btnVerifyAccount = (Button) view.findViewById(R.id.verifyemailbutton);
    btnFacebookConnect = (Button) view.findViewById(R.id.btnLinkToFb);

    spinnerStandard = (Spinner) view.findViewById(R.id.spStandard);
    spinnerBoard = (Spinner) view.findViewById(R.id.spBoard);
    // Spinner entries come from string arrays; ContentUtils maps between spinner positions and
    // profile values in both directions.
    ArrayAdapter<String> spStandardAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
            getResources().getStringArray(R.array.standard));
    spStandardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerStandard.setAdapter(spStandardAdapter);
    ArrayAdapter<String> spBoardAdapter =
        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
            getResources().getStringArray(R.array.board));
    spBoardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerBoard.setAdapter(spBoardAdapter);
    cbGetOnlyMyPacks = (CheckBox) view.findViewById(R.id.cbGetOnlyMyPacks);

    ((ImageButton) view.findViewById(R.id.btnPrev)).setOnClickListener(mPreviousBtnClickListener);
    ((ImageButton) view.findViewById(R.id.btnNext)).setOnClickListener(mNextBtnClickListener);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Filling happens here, once the view exists, because updateViewContent does nothing while
    // getView() is null.
    update();
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    // With the new access token, fetches the user's own Graph profile as JSON and hands it to
    // submitFacebookJson.
    GraphRequest meRequest =
        GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
          @Override
          public void onCompleted(JSONObject json, GraphResponse response) {
            submitFacebookJson(json);
          }
        });
    meRequest.executeAsync();
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onError(FacebookException error) {

  }

  /**
   * Reloads the stored crammer and refreshes the form; it also runs after a successful Facebook
   * link.
   */
  public void update() {
    mProfile = DelphiClient.getCrammer(getActivity());
    updateViewContent();
  }

  private void updateViewContent() {
    // Before onCreateView has returned, the field references are unset, so nothing is touched
    // until the view exists.
    if (getView() != null) {
      // Maps the stored avatar id to a list position, falling back to 0 when the id is not found.
      indexAvatar = getAvatarIndex(mProfile.avatarId);
      if (buddyAvatars != null && buddyAvatars.length > 0)
        imageSwitcher.setImageDrawable(ContentUtils.getAvatar(getResources(), buddyAvatars[indexAvatar], avatarSize));
      etFirstname.setText(mProfile.firstname);
      etLastname.setText(mProfile.lastname);
      etNickname.setText(mProfile.nickname);
      etEmail.setText(mProfile.email);
      etMobile.setText(mProfile.mobile);
      // A null date of birth leaves the field with whatever text it already had.
      if (mProfile.dateOfBirth != null)
        etDOB.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(mProfile.dateOfBirth));
      etAddress.setText(mProfile.address);
      etPincode.setText(mProfile.pinCode);
      etCity.setText(mProfile.city);
      etState.setText(mProfile.state);
      etInstitution.setText(mProfile.institution);
      // Any gender other than MALE or FEMALE unchecks both buttons.
      switch (mProfile.gender) {
        case MALE:
          radioBtnMale.setChecked(true);
          break;
        case FEMALE:
          radioBtnFemale.setChecked(true);
          break;
        default:
          radioBtnMale.setChecked(false);
          radioBtnFemale.setChecked(false);
          break;
      }

      // A verified email shows a tick icon and hides the verify button; otherwise the button is
      // shown and wired, and the icon is removed.
      if (mProfile.isEmailVerified) {
        etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct_small, 0);
        btnVerifyAccount.setOnClickListener(null);
        btnVerifyAccount.setVisibility(View.GONE);
      } else {
        btnVerifyAccount.setVisibility(View.VISIBLE);
        btnVerifyAccount.setOnClickListener(mVerifyBtnClickListener);
        etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }

      spinnerStandard.setSelection(ContentUtils.getStandardSpinnerPosition(mProfile.standard));
      spinnerBoard.setSelection(ContentUtils.getBoardSpinnerPosition(mProfile.board));

      // An already linked account gets the "Linked" label and no click listener, so it cannot
      // start another login.
      if (!mProfile.isFacebookUser) {
        btnFacebookConnect.setText(R.string.link_to_facebook);
        btnFacebookConnect.setOnClickListener(mFacebookBtnClickListener);
      } else {
        btnFacebookConnect.setText("Linked");
        btnFacebookConnect.setOnClickListener(null);
      }

      if (mProfile.shouldGetOnlyMyPacks)
        cbGetOnlyMyPacks.setChecked(true);
      else
        cbGetOnlyMyPacks.setChecked(false);
    }
  }

  /**
   * Parses the number before the first '.' of each file name, e.g. "12.png" gives 12, and returns
   * the first match. Names whose prefix is not a number are skipped; a negative id or no match
   * returns 0.
   */
  private int getAvatarIndex(int avatardId) {
    if (avatardId >= 0) {
      if (buddyAvatars != null && buddyAvatars.length > 0) {
        for (int i = 0; i < buddyAvatars.length; i++) {
          try {
            int id = Integer.parseInt(buddyAvatars[i].substring(0, buddyAvatars[i].indexOf(".")));
            if (avatardId == id)
              return i;
          } catch (NumberFormatException ex) {
            // don't want to crash
          }
        }
      }
    }
    return 0;
  }

  /**
   * Saving only starts after validation passes; the result is handled later in
   * SaveProfileTask.onPostExecute, which receives the crammer through its constructor rather than
   * execute().
   */
  public void saveCurrentProfile() {
    if (isProfileValid()) {
      Crammer crammer = buildCrammer();
      new SaveProfileTask(crammer, true).execute();
    }
  }

  /**
   * Builds a fresh Crammer from the form. Values this screen cannot edit (verification, Facebook
   * flag, scores, points, counts) are copied from mProfile so a save keeps them. For gender, male
   * wins if checked, then female, else NONE.
   */
  public Crammer buildCrammer() {
    Crammer crammer = new Crammer();
    crammer.firstname = etFirstname.getText().toString().trim();
    crammer.lastname = etLastname.getText().toString().trim();
    crammer.nickname = etNickname.getText().toString().trim();
    crammer.email = etEmail.getText().toString().trim();
    crammer.mobile = etMobile.getText().toString().trim();
    crammer.gender = radioBtnMale.isChecked() ? Crammer.Gender.MALE : radioBtnFemale.isChecked() ? Crammer.Gender.FEMALE : Crammer.Gender.NONE;
    try {
      // An empty or malformed date text gives a null date of birth instead of an error.
      crammer.dateOfBirth = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(etDOB.getText().toString().trim());
    } catch (ParseException ex) {
      crammer.dateOfBirth = null;
    }
    crammer.address = etAddress.getText().toString().trim();
    crammer.pinCode = etPincode.getText().toString().trim();
    crammer.city = etCity.getText().toString().trim();
    crammer.state = etState.getText().toString().trim();
    crammer.standard = ContentUtils.getStandardFromSpinnerPosition(spinnerStandard.getSelectedItemPosition());
    crammer.board = ContentUtils.getBoardFromSpinnerPosition(spinnerBoard.getSelectedItemPosition());
    crammer.institution = etInstitution.getText().toString().trim();
    crammer.shouldGetOnlyMyPacks = cbGetOnlyMyPacks.isChecked();
    // The avatar id comes from the selected file name, e.g. "7.png" gives 7; with no avatars
    // available the stored id is kept.
    if (buddyAvatars != null && buddyAvatars.length > 0)
      crammer.avatarId = Integer.parseInt(buddyAvatars[indexAvatar].substring(0, buddyAvatars[indexAvatar].indexOf(".")));
    else
      crammer.avatarId = mProfile.avatarId;
    crammer.isEmailVerified = mProfile.isEmailVerified;
    crammer.isFacebookUser = mProfile.isFacebookUser;
    crammer.scores = mProfile.scores;
    crammer.rewardPoints = mProfile.rewardPoints;
    crammer.buddiesCount = mProfile.buddiesCount;
    crammer.gangsCount = mProfile.gangsCount;
    return crammer;
  }

  /**
   * Checks run in order and stop at the first failure, which shows a toast and focuses that field:
   * first name, nickname, email present, email format, then mobile. Mobile may be empty, but if
   * given it must be numeric and at least 10 characters, so "98765" is rejected.
   */
  private boolean isProfileValid() {
    boolean isValid = false;
    if (TextUtils.isEmpty(etFirstname.getText().toString().trim())) {
      Toast.makeText(getActivity(), "Please enter your Firstname", Toast.LENGTH_SHORT).show();
      etFirstname.requestFocus();
    } else if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
      Toast.makeText(getActivity(), "Please enter your nickname", Toast.LENGTH_SHORT).show();
      etNickname.requestFocus();
    } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
      Toast.makeText(getActivity(), "Please enter your Email", Toast.LENGTH_SHORT).show();
      etEmail.requestFocus();
    } else if (!Utils.validateEmail(etEmail.getText().toString().trim())) {
      Toast.makeText(getActivity(), "Please enter a valid Email", Toast.LENGTH_SHORT).show();
      etEmail.requestFocus();
    } else {
      String sMobile = etMobile.getText().toString().trim();
      if (!TextUtils.isEmpty(sMobile) && (sMobile.length() < 10 || !Utils.isNumeric(sMobile))) {
        Toast.makeText(getActivity(), "Please enter a valid Mobile number", Toast.LENGTH_SHORT).show();
        etMobile.requestFocus();
      } else {
        isValid = true;
      }
    }
    return isValid;
  }

  private void submitFacebookJson(JSONObject json) {
    // A non-cancelable progress dialog stays up until the server call reports back.
    final ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMessage("Linking your facebook account");
    dialog.setCancelable(false);
    dialog.show();

    // Sends the Graph JSON and "true" as task arguments. In the reply, a non-negative action code
    // means linked, -2 means the Facebook account is linked elsewhere, and anything else is a
    // failure.
    new ServerCallTask(ServerCallTask.LINK_TO_FACEBOOK, getActivity(), new NetworkTask.OnTaskFinishedListener() {
      @Override
      public void onTaskFinished(int action) {
        // If the fragment is detached when the task finishes, getActivity() is null and the whole
        // result, including dismissing the dialog, is skipped.
        if (getActivity() != null) {
          dialog.dismiss();
          if (action >= 0) {
            // Marks the stored crammer as a Facebook user and stores it, so update() relabels the
            // button as linked.
            Crammer crammer = DelphiClient.getCrammer(getActivity());
            crammer.isFacebookUser = true;
            DelphiClient.setCrammer(getActivity(), crammer);
            update();
            Toast.makeText(getActivity(), "Facebook account successfully linked", Toast.LENGTH_SHORT).show();
            mCallback.onLinkSuccessful();
          } else if (action == -2) {
            Toast.makeText(getActivity(), "Facebook account already linked to some other account", Toast
                .LENGTH_LONG).show();
          } else {
            Toast.makeText(getActivity(), "Failed to link  your facebook account.Please try again later", Toast
                .LENGTH_LONG).show();
          }
        }
      }
    }).execute(json.toString(), String.valueOf(true));
  }

  /**
   * Implemented by the host activity to hear the outcome of profile saves and Facebook linking.
   */
  public interface EditProfileFragmentListener {
    void onProfileSaveComplete();

    void onProfileSaveFailed();

    void onLinkSuccessful();
  }

  /**
   * Saves a profile in the background and applies the server's result code on the UI thread. Both
   * 0 and -3 count as success; -2 and -1 are failures.
   */
  private class SaveProfileTask extends AsyncTask<Crammer, Integer, Integer> {
    private static final int ERROR_NICKNAME_ALREADY_TAKEN = -2;
    private static final int EMAIL_CHANGED = -3;
    private static final int SAVE_SUCCESSFUL = 0;
    private static final int ERROR_UPDATING_PROFILE = -1;
    private ProgressDialog mProgressDialog;
    private boolean mShowDialog;
    private Crammer mCrammer;

    SaveProfileTask(Crammer crammer, boolean showDialog) {
      mShowDialog = showDialog;
      mCrammer = crammer;
    }

    @Override
    protected void onPreExecute() {
      // The dialog appears only when requested; saveCurrentProfile always passes true.
      if (mShowDialog) {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Saving your profile");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
      }
    }

    @Override
    protected Integer doInBackground(Crammer... params) {
      int ret;
      // Returns -1 for a null crammer, no network, a failed connect, or a DBXException; otherwise
      // it returns the code from setProfileInfoVer2 unchanged.
      if (mCrammer == null)
        ret = ERROR_UPDATING_PROFILE;
      else if (!DelphiClient.getInstance().isNetworkAvailable(getActivity()) || !DelphiClient.getInstance().connect(getActivity()))
        ret = ERROR_UPDATING_PROFILE;
      else {
        try {
          ret = DelphiClient.getInstance().setProfileInfoVer2(getActivity(), mCrammer);
        } catch (DBXException e) {
          ret = ERROR_UPDATING_PROFILE;
        }
      }
      return ret;
    }

    @Override
    protected void onPostExecute(Integer result) {
      // EMAIL_CHANGED means the new address is not yet verified, so the flag is cleared before the
      // profile is stored and shown.
      if (result == SAVE_SUCCESSFUL || result == EMAIL_CHANGED) {
        if (result == EMAIL_CHANGED)
          mCrammer.isEmailVerified = false;
        DelphiClient.setCrammer(getActivity(), mCrammer);
        // Must run before mProfile is replaced, because it compares the old mProfile with the
        // saved crammer.
        cleanContentIfRequired();
        mProfile = mCrammer;
        updateViewContent();
        Toast.makeText(getActivity(), "Profile updated successfully", Toast.LENGTH_SHORT).show();
        if (mCallback != null)
          mCallback.onProfileSaveComplete();
      } else {
        // -2 focuses the nickname field with a specific message; any other failure code gets the
        // generic message.
        switch (result) {
          case ERROR_NICKNAME_ALREADY_TAKEN:
            etNickname.requestFocus();
            Toast.makeText(getActivity(), "Nickname already taken", Toast.LENGTH_SHORT).show();
            break;
          default:
            Toast.makeText(getActivity(), "Can't save profile right now. Please try again later", Toast.LENGTH_LONG).show();
            break;
        }
        if (mCallback != null)
          mCallback.onProfileSaveFailed();
      }

      // The dialog is dismissed after both success and failure handling.
      if (mProgressDialog != null)
        mProgressDialog.dismiss();
    }

    /**
     * When the "only my packs" setting changed, resets the stored subject, unit, cram and quiz
     * version numbers to 0. It also deletes the local subject, unit, LEARN pack and QUIZ pack
     * rows. With the setting unchanged it does nothing.
     */
    private void cleanContentIfRequired() {
      if (mProfile.shouldGetOnlyMyPacks != mCrammer.shouldGetOnlyMyPacks) {
        PreferenceHandler preferenceHandler = new PreferenceHandler(getActivity());
        preferenceHandler.updateIntPreference("version_subject", 0);
        preferenceHandler.updateIntPreference("version_unit", 0);
        preferenceHandler.updateIntPreference("version_pack_cram", 0);
        preferenceHandler.updateIntPreference("version_pack_quiz", 0);
        new SubjectTableAdapter(getActivity()).deleteSubjects();
        new UnitTableAdapter(getActivity()).deleteUnits();
        new PackTableAdapter(getActivity()).deleteRows(Pack.Type.LEARN);
        new PackTableAdapter(getActivity()).deleteRows(Pack.Type.QUIZ);
      }
    }
  }
}
