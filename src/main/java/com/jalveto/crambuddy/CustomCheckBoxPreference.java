package com.jalveto.crambuddy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * CheckBoxPreference with an icon, the check box twin of CustomListPreference (same layout and
 * icon attribute).
 */
public class CustomCheckBoxPreference extends CheckBoxPreference {

	private Drawable mIcon;
	private boolean mActive = true;

	public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		setLayoutResource(R.layout.preference_item);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.IconPreferenceScreen, 0, 0);
		// Index 0 is the icon attribute; absent, no icon is set.
		mIcon = typedArray.getDrawable(0);
		typedArray.recycle();
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
		if ((imageView != null) && (mIcon != null)) {
			imageView.setImageDrawable(mIcon);
		}
		view.setAlpha(mActive ? 1f : 0.5f);
	}

	/**
	 * The settings screen passes the checked state here: it ticks or clears the box, and false
	 * dims the row but leaves it clickable, so a setting that was switched off can be switched on
	 * again.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		setChecked(enabled);
		if (mActive != enabled) {
			mActive = enabled;
			notifyChanged();
		}
	}

	public void setPreferenceIcon(Drawable icon) {
		// notifyChanged fires only when the icon really changes, compared with equals.
		if (((icon == null) && (mIcon != null))
				|| ((icon != null) && (!icon.equals(mIcon)))) {
			this.mIcon = icon;
			notifyChanged();
		}
	}
}
