/*
 * Runs once to prepare local content. It copies the bundled avatar assets into the theme
 * directories, then seeds the subject, unit, quiz and learn-pack tables from XML under the assets
 * content folder. doInBackground does both on the worker thread and ignores its params. Any
 * IOException stops the work and yields false. Only a true result makes onPostExecute, on the UI
 * thread, store the content version numbers and the first_launch flag. So a failed run leaves the
 * flag unset.
 */
package com.jalveto.crambuddy.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.PreferenceHandler;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.utils.FileUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")
public class FirstLaunchTask extends AsyncTask<Integer, Integer, Boolean> {
	private static final String TAG = FirstLaunchTask.class.getSimpleName();

	/**
	 * Used for assets, resources, table adapters and preferences, on both the worker and UI
	 * threads.
	 */
	private Context mContext;

	private static final int VER_SUBJECT = 0;
	private static final int VER_UNIT = 0;
	private static final int VER_CRAM = 0;
	private static final int VER_QUIZ = 0;

	public FirstLaunchTask(final Context context) {
		mContext = context;
	}

	@Override
	protected Boolean doInBackground(final Integer... params) {
		final AssetManager manager = mContext.getAssets();

		// Each pair maps an asset directory (name) to a destination directory on disk (value).
		for (final NameValuePair pair : getFilesToCopy()) {
			try {
				final String[] fileNames = manager.list(pair.getName());
				final File dirAvatar = new File(pair.getValue());
				// The mkdirs result is not checked. If the directory cannot be made, opening the
				// output file throws, and the task returns false.
				if (!dirAvatar.exists()) {
					dirAvatar.mkdirs();
				}

				for (final String fileName : fileNames) {
					CustomLog.d(TAG, " filename: " + fileName);
					copyFile(pair.getName() + File.separator + fileName,
							pair.getValue() + File.separator + fileName
							, manager);
				}
			} catch (final IOException e) {
				CustomLog.d(TAG, "IOException: " + e.getMessage());
				// One failed file aborts the whole task: files already copied stay, and the
				// initial content is not inserted.
				return false;
			}
		}

		try {
			// Runs only after every avatar folder has been copied.
			insertInitialContent(manager);
		} catch (final IOException e) {
			return false;
		}

		return true;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		if (result) {
			// store versions to preference
			final PreferenceHandler preferenceHandler = new PreferenceHandler(
					mContext);

            // The stored values are the class constants, written under fixed keys.
            preferenceHandler.updateIntPreference("version_subject",
                    VER_SUBJECT);
            preferenceHandler.updateIntPreference("version_unit",
                    VER_UNIT);
            preferenceHandler.updateIntPreference("version_pack_cram",
                    VER_CRAM);
            preferenceHandler.updateIntPreference("version_pack_quiz",
                    VER_QUIZ);

			// Written last, and only on success, after the version numbers.
			preferenceHandler.updateBooleanPreference("first_launch", true);
		}
	}

	private void copyFile(final String srcPath, final String destPath
	, final AssetManager manager) throws IOException {
		// The nested finally blocks close the output and then the input even when the copy throws.
		// A non-appending FileOutputStream truncates any existing destination file.
		final InputStream stream = manager.open(srcPath);
		try {
			final File outFile = new File(destPath);
			final OutputStream out = new FileOutputStream(outFile);
			try {
				FileUtils.copyFile(stream, out);
				out.flush();
			} finally {
				out.close();
			}
		} finally {
			stream.close();
		}
	}

	private ArrayList<NameValuePair> getFilesToCopy() {
		final ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

		// The asset path is the resource-dependent folder name plus "/avatars/buddies". For
		// example, folder "x" gives "x/avatars/buddies".
		list.add(new BasicNameValuePair(Utils.getFolderName(mContext.getResources()) + File.separator + "avatars/buddies",
				ThemeProvider.BUDDY_AVATARS_DIR));
		list.add(new BasicNameValuePair(Utils.getFolderName(mContext.getResources()) + File.separator + "avatars/gangs",
				ThemeProvider.GANG_AVATARS_DIR));

		return list;
	}

	/**
	 * Inserts run in the order subjects, units, quiz packs, learn packs. An IOException from
	 * opening or reading one file skips every insert after it. The boolean passed to parsePackXML
	 * is true for quiz content and matches Pack.Type.QUIZ.
	 */
	private void insertInitialContent(final AssetManager manager) throws IOException {
		new SubjectTableAdapter(mContext).insertSubjects(XMLParser
				.parseSubjectXML(FileUtils.convertStreamToString(manager.open("content/subject.xml"))));

		new UnitTableAdapter(mContext).insertUnits(
				XMLParser.parseUnitXML(FileUtils.convertStreamToString(manager.open("content/unit.xml"))));

		final PackTableAdapter adapter = new PackTableAdapter(mContext);
		adapter.insertPacks(XMLParser.parsePackXML(FileUtils.convertStreamToString(manager.open("content/quiz.xml")), true),
				Pack.Type.QUIZ);

		adapter.insertPacks(XMLParser.parsePackXML(FileUtils.convertStreamToString(manager.open("content/cram.xml")), false),
				Pack.Type.LEARN);
	}

}
