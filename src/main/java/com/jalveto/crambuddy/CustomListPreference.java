/*
 * ListPreference that uses its own row layout, shows an icon read from XML or set in code, and
 * applies an optional typeface to the row's title and summary. The icon and font are kept in
 * fields and applied when the row view is created and bound. The setters call notifyChanged so the
 * row is rebuilt with the new values.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListPreference extends ListPreference {

	private Typeface font;
	private Drawable mIcon;

	public CustomListPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is used only to read the icon attribute; the superclass gets the two-argument
	 * constructor.
	 */
	public CustomListPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		setLayoutResource(R.layout.preference_item);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.IconPreferenceScreen, defStyle, 0);
		// Index 0 of the IconPreferenceScreen attributes, or null when the XML sets none.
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
		// The row layout must tag its title and summary views "title" and "summary". When a font
		// is set, both views are used without null checks.
		TextView textView = (TextView) view.findViewWithTag("title");
		TextView tvSummary = (TextView) view.findViewWithTag("summary");
		if (font != null) {
			textView.setTypeface(font);
			tvSummary.setTypeface(font);
		}

	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		if (parent != null && font != null) {
			Utils.setFont(parent, font);
		}
		return super.onCreateView(parent);
	}

	public void setPreferenceIcon(Drawable icon) {
		// Notifies only on a real change: null replacing an icon, or a non-null icon that is not
		// equal to the current one.
		if (((icon == null) && (mIcon != null))
				|| ((icon != null) && (!icon.equals(mIcon)))) {
			this.mIcon = icon;
			notifyChanged();
		}
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		// Forces a rebind after the value changes so the row shows the new state.
		notifyChanged();
	}

	@Override
	public Drawable getIcon() {
		return mIcon;
	}
	
	public void setFont(Typeface font){
		this.font = font;
		notifyChanged();
	}

}
