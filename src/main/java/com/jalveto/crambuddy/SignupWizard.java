package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * This class will handle a Crammer's sign up.
 */
public class SignupWizard extends Activity {

	public static final int MIN_LENGTH = 6;

	private String username;
	private String password;

	/* A listener implementation to catch the callback's of the network task. */
	private NetworkTask.OnTaskFinishedListener onSigningUp = new NetworkTask.OnTaskFinishedListener() {

		@Override
		public void onTaskFinished(int userId) {

			/* Hide the progress section. */
			setProgressVisibility(View.GONE);

			if (userId == DelphiClient.NOT_CONNECTED && !isFinishing()) {
				setError("Can't establish connection.", Color.RED);
				DialogHandler.showDialog(SignupWizard.this, -1);
			} else if (userId <= 0) {
				switch (userId) {
				case -1:
					setError(
							"This e-mail address is already registered with us. Please try a different one.",
							Color.RED);
					break;
				case -2:
					setError(
							"This user id is already registered with us. Please try a different one.",
							Color.RED);
					break;
				default:
					setError(
							"An unexpected error occured while signing you up. Please try again.",
							Color.RED);
				}

			} else {

				// Success. First save this to SharedPreferences.

				SharedPreferences pref = getSharedPreferences(
						"Profile", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("username", username);
				editor.putString("passwd", password);
				editor.putInt("userKey", userId); // Store user ID returned from
													// the server.
				editor.commit();

				// Set this as the Crammer's user ID in the singleton class's
				// state.
				DelphiClient.setCrammersKey(getApplicationContext(), userId);

				goToDen(); // Goto Den.
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_new);

		Typeface font = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/Amaranth-Bold.otf");

		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);

		Utils.setFont(root, font);

		/* Get the form fields from the layout. */
		final EditText etNickname = (EditText) findViewById(R.id.etNickname);
		final EditText etEmail = (EditText) findViewById(R.id.etMail);
		final EditText etPassword = (EditText) findViewById(R.id.etPassword);
		final EditText etConfirm = (EditText) findViewById(R.id.etConfirm);

		View btnSignUp = findViewById(R.id.btnSignup);
		btnSignUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				username = etNickname.getText().toString().trim();
				password = etPassword.getText().toString();

				String email = etEmail.getText().toString().trim();
				String confirm = etConfirm.getText().toString();

				String error = null;
				int errorColor = Color.RED;

				/* Validate the entries. */

				if (username.equals("")) {
					error = "Please fill in your nickname.";
					errorColor = Color.WHITE;
				}

				else if (username.length() < MIN_LENGTH) {
					error = "Nickname should be atleast " + MIN_LENGTH
							+ " characters.";
				} else if (email.equals("")) {
					error = "Please fill in your email address.";
					errorColor = Color.WHITE;
				} else if (!Utils.validateEmail(email)) {
					error = "Please enter a valid email address.";
				} else if (password.equals("")) {
					error = "Please provide a password.";
					errorColor = Color.WHITE;
				}

				else if (password.indexOf(" ") >= 0) {
					error = "Password should not contain only blank spaces.";
				} else if (password.length() < MIN_LENGTH) {
					error = "Password should be atleast " + MIN_LENGTH
							+ " characters.";
				} else if (confirm.equals("")) {
					error = "Please confirm your password.";
					errorColor = Color.WHITE;
				} else if (!(password.equals(confirm))) {
					error = "Passwords do not match.";
				}

				/* If no validation errors, call the server. */
				else {

					/* Show the progress section. */
					setProgressVisibility(View.VISIBLE);

					/*
					 * Create a new network task with the sign up service
					 * specified.
					 */
					ServerCallTask signupTask = new ServerCallTask(
							ServerCallTask.SIGNUP_USER, SignupWizard.this, 0,
							null,
							"Please wait while we sign you up ..",
							onSigningUp);

					/* Create the arguments for the signup process. */
					signupTask.execute(username, password, email);
				}

				/* If there's any error, display it in the error field. */
				if (error != null) {
					setError(error, errorColor);
				}

			}
		});

		etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String email = etEmail.getText().toString().trim();

				if (!hasFocus && email.length() > 0) {

					if (!Utils.validateEmail(email)) {
						etEmail.setError("Invalid email");
					}
				}
			}
		});

		StringBuilder sError = new StringBuilder("Atleast ").append(MIN_LENGTH)
				.append(" characters");

		etNickname.setOnFocusChangeListener(getOnFocusChangeListener(
				etNickname, sError.toString()));
		etNickname.addTextChangedListener(getTextWatcher(etNickname));

		etPassword.setOnFocusChangeListener(getOnFocusChangeListener(
				etPassword, sError.toString()));
		etPassword.addTextChangedListener(getTextWatcher(etPassword));
	}

	/**
	 * This will return a field-specific focus change listener.
	 * 
	 * @param etCustom
	 *            This will be the reference to the corresponding EditText field.
	 * @param sError
	 *            This will be the error message to set.
	 * @return The onFocusChangeListener.
	 */
	private View.OnFocusChangeListener getOnFocusChangeListener(
			final EditText etCustom, final String sError) {
		return new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String sText = etCustom.getText().toString().trim();

				if (!hasFocus && sText.length() < MIN_LENGTH
						&& sText.length() != 0) {
					etCustom.setError(sError);
				}
			}
		};
	}

	/**
	 * This function returns a TextWatcher instance to handle user typing on an
	 * EditText.
	 * 
	 * @param etCustom
	 *            This will be the reference to the corresponding EditText field.
	 * @return The text watcher.
	 */
	private TextWatcher getTextWatcher(final EditText etCustom) {
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (etCustom.getText().toString().trim().length() >= MIN_LENGTH) {

					if (etCustom.getError() != null) {
						etCustom.setError(null);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		};
	}

	/**
	 * This function starts the Login activity after a successfull sign up.
	 */
	private void goToDen() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("isNewSignUp", true);
		startActivity(intent);
		setResult(1);
		finish();
	}

	/**
	 * This will show the given message in the error field.
	 * 
	 * @param message
	 *            The message to be set into the error field.
	 * @param color
	 *            Color.RED if the error is to be shown in red, Color.WHITE if
	 *            the error is to be shown in white color for dark themes.
	 */
	private void setError(String message, int color) {
		if (message != null) {

			TextView tvError = (TextView) findViewById(R.id.error);
			tvError.setText(message);
			tvError.setVisibility(View.VISIBLE);

			if (color != 0) {
				tvError.setTextColor(color);
			}
		}
	}

	/**
	 * Set the state of the progress image.
	 * 
	 * @param visibility
	 *            The visibility of the progress section; View.GONE or
	 *            View.VISIBLE
	 */
	private void setProgressVisibility(int visibility) {
		findViewById(R.id.progress).setVisibility(visibility);
		Utils.setViewState(findViewById(R.id.root),
				(visibility != View.VISIBLE));
	}
}
