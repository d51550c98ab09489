package com.facebook.share.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in written for this project of the share SDK's dialog, whose service can't be reached
 * from here: it takes link content, prints it on a START: line for the app's start, and shows nothing.
 */
public final class ShareDialog {

	public ShareDialog(Activity activity) {
	}

	public ShareDialog(Fragment fragment) {
	}

	/** Link content is accepted, so the callers' share code runs. */
	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public static void show(Fragment fragment, ShareLinkContent content) {
		System.out.println("START: Facebook share of \"" + content.getContentTitle() + "\", \""
				+ content.getContentDescription() + "\", " + content.getContentUrl());
	}

	public void show(ShareLinkContent content) {
		show((Fragment) null, content);
	}
}
