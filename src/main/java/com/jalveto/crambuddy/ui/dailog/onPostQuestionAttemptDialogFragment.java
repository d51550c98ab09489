/*
 * Shows the outcome of a quiz question attempt and relays the user's next step to the host
 * activity. onCreate reads three arguments: whether the answer was correct, whether to reveal the
 * answer, and the answer text. onCreateDialog turns these into the icon, title and message. Three
 * buttons call the OnPostQuestionEventListener stored in onAttach to request the next question,
 * challenge the question or add it to the attack list, and each then dismisses the dialog.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

public class onPostQuestionAttemptDialogFragment extends DialogFragment {
	private static final String MESSAGE_ANS_CORRECT = "Correct Answer :)";
	private static final String MESSAGE_ANS_INCORRECT = "Incorrect Answer :(";

	private OnPostQuestionEventListener mCallback;
	private String mCorrectAnswer;
	/**
	 * Both flags default to false when no arguments are set, which gives the incorrect-answer
	 * dialog with no answer shown.
	 */
	private boolean mIsCorrect, mShowAns;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Verify that the host activity implements the callback interface
		try {
			// Keep the host as listener so we can send events to it
			mCallback = (OnPostQuestionEventListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(getActivity().toString() + " must implement OnQuestionAttemptCompleteListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mCorrectAnswer = getArguments().getString("correct_answer");
			mIsCorrect = getArguments().getBoolean("is_correct");
			mShowAns = getArguments().getBoolean("show_answer");
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A correct attempt gets only the fixed message. The answer line is appended only when the
		// attempt was wrong and show_answer was true, giving for example "Incorrect Answer
		// :(<br/><br/>Ans: <b>Paris</b>". A missing correct_answer is appended as the text "null".
		String mMessage = MESSAGE_ANS_CORRECT;

		if (!mIsCorrect) {
			mMessage = MESSAGE_ANS_INCORRECT;
			
			if(mShowAns){
				mMessage += "<br/><br/>Ans: <b>"+mCorrectAnswer+"</b>";
			}
		}

		// Build the dialog and set up the button click handlers
		CustomConfigurableDialog dialog = new CustomConfigurableDialog.Builder(getActivity())
				.setIcon(mIsCorrect ? R.drawable.default_theme_ic_ans_right : R.drawable.default_theme_ic_ans_wrong)
				.setTitle(mIsCorrect ? R.string.alert_dialog_title_correct : R.string.alert_dialog_title_incorrect)
				.setPositiveButton(R.string.alert_dialog_next, mNextButtonClickListener)
				.setNegativeButton(R.string.challenge, mChallengeButtonClickListener)
				.setNeutralButton(R.string.action_add_to_attack_list, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Notify the host
						if (mCallback != null) {
							mCallback.onAddToAttackListRequested();
						}
						dialog.dismiss();
					}
				}).create();
		// The message carries HTML-style break and bold tags and is passed to setSpannedMessage on
		// the built dialog, not set through the builder.
		dialog.setSpannedMessage(mMessage);
		return dialog;
	}

	/**
	 * Field initializers run when the fragment is constructed, so both listeners exist before
	 * onCreateDialog uses them; each notifies the host first and then dismisses.
	 */
	private DialogInterface.OnClickListener mNextButtonClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			if (mCallback != null) {
				mCallback.onNextQuestionRequested();
			}
			dialog.dismiss();
		}
	};

	private DialogInterface.OnClickListener mChallengeButtonClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			if (mCallback != null) {
				mCallback.onQuestionChallenged();
			}
			dialog.dismiss();
		}
	};

	public interface OnPostQuestionEventListener {
		void onNextQuestionRequested();

		void onQuestionChallenged();

		void onAddToAttackListRequested();
	}
}
