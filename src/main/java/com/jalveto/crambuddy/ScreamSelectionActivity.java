/*
 * Shows one scream's details from intent extras (summary, date, HTML description and a local image
 * path) and lets the user add it to the device calendar. onCreate parses the date first. If
 * parsing fails, the whole setup after it, including the reminder button's listener, is skipped
 * and only logged. The reminder button checks with isIntentAvialable that some app can edit
 * calendar events. It then scans the calendar provider for an event with the same title and start
 * time, and asks before making a duplicate. The decoded bitmap stays in a field so onDestroy can
 * recycle it.
 */
package com.jalveto.crambuddy;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScreamSelectionActivity extends TrackedActivity {
	/**
	 * Either decoded from the scream's image file or the default icon; kept so onDestroy can
	 * recycle it.
	 */
	private Bitmap bitmap;	
	public static String ERROR_ACTIVITY_NOT_FOUND = "Calendar application not found.";
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventselectionlayout);
		
			try {
				SimpleDateFormat simpleFormat1 = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
				
				// The eventdate extra must match "yyyy-MM-dd kk:mm:ss" (kk is hour 1-24). A
				// mismatch throws ParseException, which jumps straight to the catch at the end and
				// leaves the screen unfilled and the button without a listener.
				final Date eventDate = simpleFormat1.parse(getIntent().getExtras().getString("eventdate"));
				// The subheader shows only month and day, such as "On Mar 05", with no time.
				SimpleDateFormat sdf = new SimpleDateFormat("'On' MMM dd");
				TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
				tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
				tvTitle.setText(getString(R.string.scream));
				findViewById(R.id.tvInfo).setVisibility(View.GONE);
				TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
				final String summary = getIntent().getExtras().getString("summary");
				tvHeader.setText(summary);
				TextView tvSubheader = (TextView)findViewById(R.id.tvSubheader);
				tvSubheader.setText(sdf.format(eventDate));
				WebView webview = (WebView)findViewById(R.id.webview);
				if(com.jalveto.crambuddy.utils.Utils.hasHoneyComb()) {
					// render the web view with a software layer
					webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
			
				webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);					
				// The description extra is rendered as HTML, and the cache is disabled just above
				// so each load reads the passed data.
				webview.loadData(getIntent().getExtras().getString("description"), "text/html", "utf-8");
				
				ImageView imageview = (ImageView)findViewById(R.id.imageview);
				File f = new File(getIntent().getExtras().getString("imagename"));
		        // imagename is a full path built by the list screen; if that file has not been
		        // downloaded yet, the default icon is shown instead.
		        if(f.exists()) {
		            bitmap = BitmapFactory.decodeFile(getIntent().getExtras().getString("imagename"));
		        } else {
		            bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.buddy_default_icon);
		        } 
		        imageview.setImageBitmap(bitmap);
				
				final Button reminderButton = (Button)findViewById(R.id.btnReminder);
				reminderButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setType("vnd.android.cursor.item/event");
							
							// Without an app that handles ACTION_EDIT for event items, an error
							// dialog is shown instead of starting an intent that no activity would
							// resolve.
							if (!isIntentAvialable(getApplicationContext(), intent.getAction(), "vnd.android.cursor.item/event")) {
								CustomLog.d("CALENDAR ACTIVITY INTENT", "NOT FOUND");
								CustomConfigurableDialog.Builder builder = new  CustomConfigurableDialog.Builder(ScreamSelectionActivity.this);
								builder.setIcon(R.drawable.icon_error);
								builder.setTitle("Error");
								builder.setMessage(ERROR_ACTIVITY_NOT_FOUND);
								builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								CustomConfigurableDialog alert = builder.create();
								alert.show();
							} else {
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(eventDate);
								// The event date in milliseconds; it is compared with each row's
								// dtstart, so only an exact millisecond match counts as an
								// existing event.
								final Long startTime = calendar.getTimeInMillis();
								Uri uri = Uri.parse("content://com.android.calendar/events");
								// Queries every calendar event with no selection or sort; only
								// title and dtstart are read in the loop.
								Cursor eventCursor = getContentResolver().query(uri, 
																				new String[] { "title", "dtstart", "dtend"},
																				null, 
																				null, 
																				null);
								// Hands the cursor's lifecycle to the activity, so it is not
								// closed here.
								startManagingCursor(eventCursor);
								if (eventCursor != null) {
									// Puts the cursor before the first row so the first moveToNext
									// lands on row 0.
									eventCursor.moveToPosition(-1);
									while (eventCursor.moveToNext()) {
										String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
										long tempDate = eventCursor.getLong(eventCursor.getColumnIndex("dtstart"));
										// A duplicate needs both the same title as summary and the
										// same start. On a match the confirm dialog opens and the
										// loop breaks, leaving the cursor on that row so the
										// isAfterLast check below is false and the editor is not
										// opened directly.
										if (summary.equals(title) && startTime == tempDate) {
											AlertDialog.Builder db = new AlertDialog.Builder(ScreamSelectionActivity.this);
											db.setMessage("The event '" + summary + "' already exists. Do you want to duplicate the event ?");
									        db.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
									            @Override
									            public void onClick(DialogInterface dialog, int which) {
									            	Intent intent = new Intent(Intent.ACTION_EDIT);
													intent.setType("vnd.android.cursor.item/event");
													intent.putExtra("beginTime", startTime);
													intent.putExtra("allDay", false);
													// End is start plus 86,400,000 ms, exactly one day:
													// an event starting at 09:00 ends at 09:00 the next
													// day.
													intent.putExtra("endTime", startTime + (60 * 60 * 24 * 1000));
													intent.putExtra("title", summary);
													ScreamSelectionActivity.this.startActivity(intent);
									            }
									        });
									        
									        db.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									            @Override
									            public void onClick(DialogInterface dialog, int which) {
									            	dialog.dismiss();
									            }
									        });
									        
									        AlertDialog dialog = db.create();
									        dialog.show();
											break;
										}
									}
								}
								// isAfterLast is true only when the loop ran past the last row
								// without a match. The editor then opens at once with the same
								// extras the confirm path uses.
								if (eventCursor == null || eventCursor.isAfterLast()) {
									intent.putExtra("beginTime", startTime);
									intent.putExtra("allDay", false);
									intent.putExtra("endTime", startTime + (60 * 60 * 24 * 1000));
									intent.putExtra("title", summary);
									ScreamSelectionActivity.this.startActivity(intent);
								}
							}
						} catch (NullPointerException npe) {
							// Any NullPointerException while handling the tap is only logged, and
							// nothing further happens for that tap.
							CustomLog.d("Null Pointer Exception", "Event Selection Activity");
						}
					}
				});
			} catch (ParseException pe) {
				CustomLog.d("Parse Excetption found", "Event Selection activity");
			}
	}
	/**
	 * Returns true when at least one activity matches the action and MIME type under
	 * MATCH_DEFAULT_ONLY, which is the set startActivity can pick from for an implicit intent.
	 */
	public static boolean isIntentAvialable(Context context, String action, String type) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(action);
		intent.setType(type);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	} 
	
	public void onDestroy()  {
		super.onDestroy();
		// The bitmap is still null if onCreate stopped at a date parse failure before decoding;
		// recycle frees its pixel memory.
		if(bitmap != null) {
			bitmap.recycle();
		}
	}
}
