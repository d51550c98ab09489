/*
 * Builds and drives a custom Android dialog whose title, message, icon, up to three buttons, body
 * and progress bar all live in one inflated layout. Builder collects texts, listeners and flags.
 * Its create() inflates the layout, fills each view or hides it when its value is missing, wires
 * button clicks to DialogInterface.OnClickListener callbacks, and stores the progress bar on the
 * new dialog. The dialog's own setters then change that layout after creation by looking views up
 * by id. So they rely on create(), or another content view with the same ids, having set the
 * content first.
 */
package com.jalveto.crambuddy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Class that we use for display standard dialog in the application.
 * If you want to customize this dialog - change layout and style files.
 * 
 */
public class CustomConfigurableDialog extends Dialog {
	/**
	 * Kept from the constructor for resource lookups in setTitle(int), the button overloads taking
	 * resource ids, and setBodyView.
	 */
	private Context mContext;
	/**
	 * Builder.create() sets it to the bar from the layout it inflates for this dialog, and
	 * getProgressBar, setProgress and getProgress act on that bar. It is null when the dialog was
	 * not made by create() or when the layout has no progressBar. setProgress then does nothing
	 * and getProgress returns 0.
	 */
	private ProgressBar mProgressBar;

	/**
	 * Each constructor passes its arguments to Dialog and keeps the context. None of them sets any
	 * content, so the view lookups below depend on content set later, as Builder.create() does.
	 */
	public CustomConfigurableDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public CustomConfigurableDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public CustomConfigurableDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public void setTitle(int resid) {
		// Resolves the resource to a string and defers to setTitle(String), so a layout without a
		// title view is skipped there.
		setTitle(mContext.getResources().getString(resid));
	}

	public void setTitle(String title) {
		// A null title leaves the view as it is. A non-null one also brings back a title that
		// create() hid because the builder had none.
		if (title != null) {
			TextView tvtitle = (TextView) findViewById(R.id.tvTitle);
			if (tvtitle != null) {
				if (tvtitle.getVisibility() != View.VISIBLE) {
					tvtitle.setVisibility(View.VISIBLE);
				}
				tvtitle.setText(title);
			}
		}
	}

	/**
	 * Sets the message of the dialog
	 */
	public void setMessage(String message) {
		TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
		if (tvMessage != null) {
			// Unlike setTitle, null hides the message view with GONE and clears its text. Any
			// non-null text, even an empty one, shows it.
			if (message != null) {
				tvMessage.setVisibility(View.VISIBLE);
			} else {
				tvMessage.setVisibility(View.GONE);
			}
			tvMessage.setText(message);
		}
	}

	/**
	 * Sets the message of the dialog from HTML text
	 * 
	 */
	public void setSpannedMessage(String message) {
		// Null is ignored here, so this cannot hide the message; setMessage(null) does that.
		// Html.fromHtml turns tags in the string into styled spans.
		if (message != null) {
			TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
			if (tvMessage != null) {
				if (tvMessage.getVisibility() != View.VISIBLE) {
					tvMessage.setVisibility(View.VISIBLE);
				}
				tvMessage.setText(Html.fromHtml(message));
			}
		}
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public void setProgress(int value) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(value);
		}
	}

	public int getProgress() {
		return (mProgressBar == null) ? 0 : mProgressBar.getProgress();
	}

	public void setPositiveButton(int resId, OnClickListener listener) {
		// getText returns a CharSequence, and the cast expects the resource to be plain text.
		String text = (String) mContext.getText(resId);
		this.setPositiveButton(text, listener);
	}

	public void setPositiveButton(String text, final OnClickListener listener) {
		// Null text does nothing. Otherwise the footer and the button are shown, so a button that
		// create() hid for lack of text comes back. The layout must hold layoutFooter and
		// btnPositive, since both are used without null checks.
		if (text != null) {
			findViewById(R.id.layoutFooter).setVisibility(View.VISIBLE);
			Button btnPositive = (Button) findViewById(R.id.btnPositive);
			btnPositive.setText(text);
			if (btnPositive.getVisibility() != View.VISIBLE) {
				btnPositive.setVisibility(View.VISIBLE);
			}
			// A null listener leaves any click listener set before, such as one from create(), in
			// place. A new one replaces it and reports this dialog with BUTTON_POSITIVE.
			if (listener != null) {
				((Button) findViewById(R.id.btnPositive))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onClick(CustomConfigurableDialog.this,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
		}
	}

	public void setPositiveButton(String text, Drawable drawable,
			final OnClickListener listener) {
		if (text != null) {
			findViewById(R.id.layoutFooter).setVisibility(View.VISIBLE);
			Button btnPositive = (Button) findViewById(R.id.btnPositive);
			btnPositive.setText(text);
			if (btnPositive.getVisibility() != View.VISIBLE) {
				btnPositive.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				((Button) findViewById(R.id.btnPositive))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onClick(CustomConfigurableDialog.this,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
			// Runs after the text and listener are set. With a null drawable the button ends up
			// with no compound drawables at all.
			btnPositive.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}
	}

	public void setNegativeButton(int resId, OnClickListener listener) {
		String text = (String) mContext.getText(resId);
		this.setNegativeButton(text, listener);
	}

	public void setNegativeButton(String text, final OnClickListener listener) {
		// Same steps as setPositiveButton(String, OnClickListener), on btnNegative and reporting
		// BUTTON_NEGATIVE. Here the visibility is set before the text.
		if (text != null) {
			findViewById(R.id.layoutFooter).setVisibility(View.VISIBLE);
			Button btnNegative = (Button) findViewById(R.id.btnNegative);
			if (btnNegative.getVisibility() != View.VISIBLE) {
				btnNegative.setVisibility(View.VISIBLE);
			}
			btnNegative.setText(text);
			if (listener != null) {
				((Button) findViewById(R.id.btnNegative))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onClick(CustomConfigurableDialog.this,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			}
		}
	}

	public void setNegativeButton(String text, Drawable drawable,
			final OnClickListener listener) {
		if (text != null) {
			findViewById(R.id.layoutFooter).setVisibility(View.VISIBLE);
			Button btnNegative = (Button) findViewById(R.id.btnNegative);
			if (btnNegative.getVisibility() != View.VISIBLE) {
				btnNegative.setVisibility(View.VISIBLE);
			}
			btnNegative.setText(text);
			if (listener != null) {
				((Button) findViewById(R.id.btnNegative))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onClick(CustomConfigurableDialog.this,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			}
			// The drawable goes on the button's left edge, replacing any compound drawables it
			// had.
			btnNegative.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}
	}

	/**
	 * Shows or removes the button without touching its text, its listener or the footer. GONE also
	 * frees the button's space in the footer row.
	 */
	public void setPositiveButtonVisibility(boolean isVisible) {
		if (isVisible) {
			findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btnPositive).setVisibility(View.GONE);
		}
	}

	public void setNegativeButtonVisibility(boolean isVisible) {
		if (isVisible) {
			findViewById(R.id.btnNegative).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btnNegative).setVisibility(View.GONE);
		}
	}

	/**
	 * Set the Dialog's body
	 * 
	 */
	public void setBodyView(View view) {
		// A null view is ignored.
		if (view != null) {
			LinearLayout llBody = (LinearLayout) findViewById(R.id.body);
			// MATCH_PARENT width, WRAP_CONTENT height and weight 17 inside the body LinearLayout.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 17.f);
			// Utils.getPXValue converts 10 for this screen's display metrics, and the result is
			// used for all four margins.
			int margin = Utils.getPXValue(10, mContext.getResources()
					.getDisplayMetrics());
			lp.setMargins(margin, margin, margin, margin);
			lp.gravity = Gravity.CENTER;
			view.setLayoutParams(lp);
			// With children present, the view goes at index 1, just after the first child; for
			// example, body [A, B] becomes [A, view, B]. An empty body simply takes it. Without a
			// body view the params are set but the view is never added.
			if (llBody != null && llBody.getChildCount() != 0) {
				llBody.addView(view, 1);
			} else if (llBody != null) {
				llBody.addView(view);
			}
		}
	}

	/**
	 * Uses its own lookup of progressBar. The bar field returned by getProgressBar is not read or
	 * changed here.
	 */
	public void setProgressDialog(boolean isProgressDialog) {
		ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		if (mProgressBar != null) {
			if (!isProgressDialog) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starting value of Builder.theme.
	 */
	public final static int THEME_DEFAULT = 1;
	
	/**
	 * Builder class for easier creation of CustomConfigurableDialog objects
	 * 
	 */
	public static class Builder {

		/**
		 * Read only by create(). Null texts for the title, message or buttons make it hide those
		 * views.
		 */
		private Context mContext;
		private String positiveButtonText;
		private String negativeButtonText;
		private String neutralButtonText;
		private View contentView;
		private int resButtonBg;
		private int colorText;
		private int colorButtonText;
		private int colorTitle;
		private Typeface typeface;
		private String message;
		private String title;
		private Drawable icon;
		/**
		 * Dialogs can be cancelled unless setCancelable(false) is called.
		 */
		private boolean isCancelable = true;
		private OnClickListener positiveButtonClickListener,
				negativeButtonClickListener, neutralButtonClickListener;
		private int theme = THEME_DEFAULT;

		/**
		 * When false, create() leaves the progress bar as the layout declares it; it never hides
		 * it.
		 */
		private boolean isProgressDialog;

		public Builder(Context context) {
			mContext = context;
			// Title and text colors are read from resources at construction, and create() applies
			// them to the title and message views.
			initTheme(theme);
		}

		public Builder(Context context, int theme) {
			// this(context) runs initTheme before the theme field takes the new value.
			this(context);
			this.theme = theme;
		}

		public void initTheme(int theme) {
			colorTitle = mContext.getResources().getColor(
					R.color.black);
			colorText = mContext.getResources().getColor(
					R.color.darker_grey);
		}

		public Builder setCancelable(boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		public Builder setProgressDialog(boolean isProgressDialog) {
			this.isProgressDialog = isProgressDialog;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) mContext.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) mContext.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			return this;
		}

		public Builder setIcon(int icon) {
			// Loads the drawable from resources now, not at create().
			this.icon = mContext.getResources().getDrawable(icon);
			return this;
		}

		public Builder setContentView(View v) {
			// In create(), this view replaces every child of the body layout.
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) mContext
					.getText(positiveButtonText);
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = (String) mContext
					.getText(negativeButtonText);
			negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(int neutralButtonText,
				OnClickListener listener) {
			this.neutralButtonText = (String) mContext
					.getText(neutralButtonText);
			neutralButtonClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(String neutralButtonText,
				OnClickListener listener) {
			this.neutralButtonText = neutralButtonText;
			neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Each call inflates a fresh layout and builds a new dialog. It also sets the progress bar
		 * of the new dialog.
		 */
		public CustomConfigurableDialog create() {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
				
			// Inflated with no parent. Its layout params come from the addContentView call below.
			final View layout = inflater.inflate(
					R.layout.custom_progress_dialog, null);
			final CustomConfigurableDialog dialog = new CustomConfigurableDialog(mContext,
					R.style.CustomViewPagerDialog_WhiteBlue);
			dialog.setCancelable(isCancelable);
			dialog.addContentView(layout, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));

			ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivIcon);
			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
			Button btnPositive = (Button) layout
					.findViewById(R.id.btnPositive);
			Button btnNegative = (Button) layout
					.findViewById(R.id.btnNegative);
			Button btnNeutral = (Button) layout.findViewById(R.id.btnNeutral);

			// Used only for the neutral button's padding below: 20 horizontal and 10 vertical,
			// converted for the screen.
			int iPaddingHorizontal = Utils.getPXValue(20, mContext
					.getResources().getDisplayMetrics());
			int iPaddingVertical = Utils.getPXValue(10, mContext
					.getResources().getDisplayMetrics());

			// Every lookup is null-checked, so a layout without a given view simply skips that
			// part.
			if (ivIcon != null) {
				if (icon != null) {
					ivIcon.setImageDrawable(icon);
				} else {
					ivIcon.setVisibility(View.GONE);
				}
			}
			
			if (tvTitle != null){
				// The title color and typeface are applied even when the title ends up hidden.
				tvTitle.setTextColor(colorTitle);
				if (typeface != null) {
					tvTitle.setTypeface(typeface);
				}
				if (title != null) {
					tvTitle.setText(title);
				} else {
					tvTitle.setVisibility(View.GONE);
				}
			}
			
			if (tvMessage != null){
				tvMessage.setTextColor(colorText);
				if (typeface != null) {
					tvMessage.setTypeface(typeface);
				}
				if (message != null) {
					tvMessage.setText(message);
				} else {
					tvMessage.setVisibility(View.GONE);
				}
			}
			
			if (btnPositive != null) {

				// Both null and empty text hide the button. Its background, color and typeface are
				// still set on the hidden view.
				if (positiveButtonText == null || positiveButtonText.equals("")) {
					btnPositive.setVisibility(View.GONE);
				} else {
					btnPositive.setText(positiveButtonText);
				}
				// Zero in resButtonBg or colorButtonText means unset, so the layout's own
				// background and text color stay.
				if (resButtonBg != 0) {
					btnPositive.setBackgroundResource(resButtonBg);
				}
				if (colorButtonText != 0) {
					btnPositive.setTextColor(colorButtonText);
				}
				if (typeface != null) {
					btnPositive.setTypeface(typeface);
				}

				// The builder's field is read at click time. Calling setPositiveButton on the
				// builder after create() therefore changes what this button calls, though not its
				// text.
				if (positiveButtonClickListener != null) {
					btnPositive.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog,
									BUTTON_POSITIVE);
						}
					});
				}
			}

			if (btnNegative != null) {
				if (negativeButtonText == null
						|| negativeButtonText.equals("")) {
					btnNegative.setVisibility(View.GONE);
				} else {
					btnNegative.setText(negativeButtonText);
				}
				if (resButtonBg != 0) {
					btnNegative.setBackgroundResource(resButtonBg);
				}
				if (colorButtonText != 0) {
					btnNegative.setTextColor(colorButtonText);
				}
				if (typeface != null) {
					btnNegative.setTypeface(typeface);
				}

				if (negativeButtonClickListener != null) {
					btnNegative.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog,
									BUTTON_NEGATIVE);
						}
					});
				}
			}

			// Only the neutral button is made VISIBLE explicitly and gets the padding computed
			// above.
			if (btnNeutral != null) {
				if (neutralButtonText == null || neutralButtonText.equals("")) {
					btnNeutral.setVisibility(View.GONE);
				} else {
					btnNeutral.setVisibility(View.VISIBLE);
					btnNeutral.setText(neutralButtonText);
				}
				if (resButtonBg != 0) {
					btnNeutral.setBackgroundResource(resButtonBg);
				}
				if (colorButtonText != 0) {
					btnNeutral.setTextColor(colorButtonText);
				}
				btnNeutral.setPadding(iPaddingHorizontal, iPaddingVertical,
						iPaddingHorizontal, iPaddingVertical);
				if (typeface != null) {
					btnNeutral.setTypeface(typeface);
				}

				if (neutralButtonClickListener != null) {
					btnNeutral.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							neutralButtonClickListener.onClick(dialog,
									BUTTON_NEUTRAL);
						}
					});
				}
			}

			// Stored on the dialog so that its getProgressBar, setProgress and getProgress work.
			// The bar keeps the layout's visibility unless isProgressDialog asks for VISIBLE.
			dialog.mProgressBar = (ProgressBar) layout
					.findViewById(R.id.progressBar);
			if (dialog.mProgressBar != null && isProgressDialog) {
				dialog.mProgressBar.setVisibility(View.VISIBLE);
			}

			// Removes every child the layout declares in body, so a custom content view replaces
			// that whole default body.
			if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.body)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.body)).addView(
						contentView, new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));
			}
			// Returned unshown; the caller decides when to call show().
			dialog.setContentView(layout);
			return dialog;
		}
		
	}

}
