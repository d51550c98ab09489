package com.jalveto.crambuddy;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home screen widget: the signed-in crammer and the count of new shouts, or the app's name when
 * nobody is signed in. Logout sends ACTION_REFRESH so the widget drops the old user.
 */
public class CrambuddyWidgetProvider extends AppWidgetProvider {

	public static final String ACTION_REFRESH = "com.jalveto.crambuddy.refresh";

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (ACTION_REFRESH.equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context,
					CrambuddyWidgetProvider.class)));
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.crambuddy_widget);
		views.setTextViewText(R.id.widget_text, getWidgetText(context));
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

	static String getWidgetText(Context context) {
		// Logout removes userKey, so the stored preference tells who is signed in.
		if (context.getSharedPreferences("Profile", 0).getInt("userKey", -1) <= 0) {
			return context.getString(R.string.app_name);
		}
		int count = context.getSharedPreferences(CrambuddyService.CRAMBUDDY_SHOUTS_PREF, 0)
				.getInt("intialShoutsCount", 0);
		return DelphiClient.getCrammersName(context) + ": " + count
				+ (count == 1 ? " new shout" : " new shouts");
	}
}
