/*
 * The host activity is cast to OnUnsupportedCardEventListener in onAttach, before any view exists.
 * The page's view is built in code with no layout resource: a vertical column centred on the
 * screen, holding the message and the Skip button. Each tap on Skip is reported to the stored
 * listener.
 */
package com.jalveto.crambuddy.ui.cards.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page for a card of a type this version can't show: a message and a Skip button that hands the
 * card on to the host.
 */
public class UnSupportedCardFragment extends Fragment {

	/**
	 * Implemented by the host activity; onUnsupportedCardSkipped is called on every Skip tap, and
	 * the host decides what follows.
	 */
	public interface OnUnsupportedCardEventListener {

		public void onUnsupportedCardSkipped();
	}

	private OnUnsupportedCardEventListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host that lacks the interface fails here at attach time, with a message naming the
			// host, rather than at the first tap.
			mCallback = (OnUnsupportedCardEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnUnsupportedCardEventListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView tvMessage = new TextView(getActivity());
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setText("This card can't be shown in this version of the app.");
		layout.addView(tvMessage);

		Button btnSkip = new Button(getActivity());
		btnSkip.setText("Skip");
		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a stored listener the tap does nothing.
				if (mCallback != null) {
					mCallback.onUnsupportedCardSkipped();
				}
			}
		});
		layout.addView(btnSkip);

		return layout;
	}
}
