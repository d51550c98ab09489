/*
 * Downloads one quiz or cram pack. The worker thread writes the pack's card XML from DelphiClient
 * to a local file. It then downloads the pack's zip over FTP if one exists on the server. On the
 * UI thread, onPostExecute reports failure, starts extraction, or finishes directly. Every success
 * ends in updateMetaFile, which records the pack key and notifies the listener. A modal dialog is
 * shown from onPreExecute until one of these paths dismisses it. Its cancel button is the only way
 * to abort, and that leads to onCancelled. isQuiz picks every local and FTP path and the
 * DelphiClient call used.
 */
package com.jalveto.crambuddy.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DecompressTask;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.utils.FTPUtils;
import com.jalveto.crambuddy.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PackDownloadTask extends AsyncTask<String, Integer, Integer> {

	private static final String TAG = PackDownloadTask.class.getSimpleName();

	private static final int RESULT_ERROR = -1;
	private static final int RESULT_OK = 0;

	/**
	 * The default is always replaced by the constructor argument.
	 */
	private boolean isQuiz = true;

	private Pack pack;
	private OnPackDownloadListener listener;
	private CustomConfigurableDialog dialog;
	private ProgressBar progress;
	/**
	 * Set on the worker thread and read in onPostExecute. AsyncTask makes fields set in
	 * doInBackground visible to onPostExecute.
	 */
	private boolean shouldRunDecompressTask;

	private Activity mInstance;

	public PackDownloadTask(final Activity activity, final Pack pack, final OnPackDownloadListener listener
	, final boolean isQuiz) {
		mInstance = activity;
		this.pack = pack;
		this.listener = listener;
		this.isQuiz = isQuiz;
		// The dialog is built here so onPreExecute only has to show it.
		initDialog();
	}

	private void initDialog() {
		progress = new ProgressBar(mInstance, null, android.R.attr.progressBarStyleLarge);
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		progress.setLayoutParams(lp);

		dialog = new CustomConfigurableDialog.Builder(mInstance).setTitle(R.string.getting_content).create();
		dialog.setProgressDialog(false);
		dialog.setBodyView(progress);
		dialog.setCancelable(false);
		dialog.setPositiveButtonVisibility(false);
		// cancel(true) interrupts the worker. AsyncTask then calls onCancelled instead of
		// onPostExecute.
		dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
				cancel(true);
			}
		});
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null)
			dialog.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Integer doInBackground(final String... params) {
		// Checked before any file is written or FTP login happens.
		if (!DelphiClient.getInstance().isNetworkAvailable(mInstance)) {
			return RESULT_ERROR;
		}

		// The padded key names both the .xml and the .zip. cleanUpFiles and onPostExecute rebuild
		// the same names, so all three must stay in step.
		final String packDirName = Utils.padLeft(pack.key);
		final File DOWNLOAD_DIR = new File(FileUtils.PACK_IMG_DIR + (isQuiz ? "/quiz" : "/cram"));
		final File VIDEO_DIR = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		if (!VIDEO_DIR.exists()) {
			VIDEO_DIR.mkdirs();
		}
		final String FTP_PACK_DIR = Utils.getFTPRootDir(mInstance.getApplicationContext()) + "/" + (isQuiz ? "quiz" : "cram") + "/packs";
		final FTPClient ftpClient = new FTPClient();

		try {
			String cardsXML;
			if (isQuiz)
				cardsXML = DelphiClient.getInstance().getQuizCardsXML(
						mInstance.getApplicationContext(), pack.key);
			else
				cardsXML = DelphiClient.getInstance().getCardsXML(mInstance.getApplicationContext(), pack.key);
			// A null card XML writes no file, but the download still goes on to FTP.
			if (cardsXML != null) {
				final String encoding = "utf-8";
				final byte[] responseData = cardsXML.getBytes(encoding);
				final InputStream in = new ByteArrayInputStream(responseData);
				final File packContentXML = new File(FileUtils.DATA_DIR + (isQuiz ? "/quiz" : "/cram"),
						packDirName + ".xml");
				final File parent = new File(packContentXML.getParent());

				if (!parent.exists())
					parent.mkdirs();

				// The stream is opened with append false, so any earlier content for this pack is
				// replaced.
				packContentXML.createNewFile();
				final FileOutputStream fos = new FileOutputStream(packContentXML, false);
				try {
					FTPUtils.writeStream(in, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				in.close();
			}
			// Cancellation is only checked here, between the XML write and the FTP work.
			if (isCancelled()) {
				cleanUpFiles();
				return RESULT_ERROR;
			}
			final StringBuilder fileName = new StringBuilder().append(packDirName).append(".zip");
			FTPUtils.loginToFTP(mInstance, ftpClient);
			final FTPFile ftpFiles[] = ftpClient.listFiles(new StringBuilder(FTP_PACK_DIR).append("/")
					.append(fileName).toString());
			// An empty listing is not an error: the task then succeeds with only the XML and skips
			// extraction.
			shouldRunDecompressTask = ftpFiles.length > 0;
			if (shouldRunDecompressTask) {
				CustomLog.d(TAG, "File " + fileName.toString() + " exists");
				final File currentFile = new File(DOWNLOAD_DIR, fileName.toString());
				if (!DOWNLOAD_DIR.exists()) {
					DOWNLOAD_DIR.mkdirs();
				}
				currentFile.createNewFile();
				if (!FTPUtils.getFilefromFtp(ftpClient, new StringBuilder(FTP_PACK_DIR).append("/")
						.append(fileName).toString(), currentFile.toString())) {
					// Returning through finally still logs out. onPostExecute then deletes the
					// partial zip.
					return RESULT_ERROR;
				}
			}
		} catch (final SocketException e) {
			CustomLog.d(TAG, "SocketException: " + e.getMessage());
			return RESULT_ERROR;
		} catch (final DBXException e) {
			CustomLog.d(TAG, "DBXException: " + e.getMessage());
			return RESULT_ERROR;
		} catch (final IOException e) {
			CustomLog.d(TAG, "IOException: " + e.getMessage());
			return RESULT_ERROR;
		} catch (final Exception e) {
			// Any other Exception also becomes RESULT_ERROR, so the listener still hears of the
			// failure.
			CustomLog.d(TAG, "Exception: " + e.getMessage());
			return RESULT_ERROR;
		} finally {
			// Runs on every exit, including the early returns inside try.
			if (ftpClient != null && ftpClient.isConnected()) {
				FTPUtils.logoutFromFTP(ftpClient);
			}
		}
		return RESULT_OK;
	}

	@Override
	protected void onPostExecute(final Integer result) {
		super.onPostExecute(result);

		// Failure dismisses the dialog, deletes this pack's files and reports failure.
		if (result == RESULT_ERROR) {
			if (mInstance != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			cleanUpFiles();

			if (listener != null) {
				listener.onPackDownloadFailed();
			}
		} else if (result == RESULT_OK && shouldRunDecompressTask) {

			// Rebuilds the same zip path used in doInBackground. The pair maps the archive to the
			// directory it is extracted into. The dialog stays open for DecompressTask.
			final File DOWNLOAD_DIR = new File(FileUtils.PACK_IMG_DIR + (isQuiz ? "/quiz" : "/cram"));
			final File currentFile = new File(DOWNLOAD_DIR, Utils.padLeft(pack.key) + ".zip");
			final BasicNameValuePair pair = new BasicNameValuePair(currentFile.toString(), DOWNLOAD_DIR.toString());
			final ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(pair);
			runDecompressTask(list);
		} else {
			// Success without a zip on the server: only the XML was fetched.
			if (mInstance != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			updateMetaFile();
		}
	}

	@Override
	protected void onProgressUpdate(final Integer... values) {
		super.onProgressUpdate(values);
		// The float cast avoids integer division. For example, values 3 and 12 give 0.25, which
		// becomes 25.
		progress.setProgress((int) (((float) values[0] / values[1]) * 100));
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// The cancel button has already dismissed the dialog, so only the files and the listener
		// are handled here.
		cleanUpFiles();

		if (listener != null) {
			listener.onPackDownloadCanceled();
		}
	}

	private void runDecompressTask(final ArrayList<NameValuePair> list) {
		// The same dialog is passed on, so it stays visible during extraction and is dismissed in
		// the finish callback.
		final DecompressTask decompressTask = new DecompressTask(mInstance, dialog, "Extracting files"
		, null, list);
		decompressTask.setTaskFinishedListener(new NetworkTask.OnTaskFinishedListener() {
			@Override
			public void onTaskFinished(final int code) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// 1 means the archive was extracted successfully
				if (code == 1) {
					updateMetaFile();
				} else {
					cleanUpFiles();
					if (listener != null) {
						listener.onPackDownloadFailed();
					}
				}
			}
		});
		decompressTask.execute();
	}

	private void updateMetaFile() {
		// One line per successfully downloaded pack is appended: the key and the platform line
		// separator. Existing lines are kept, and downloading the same pack again adds a second
		// line.
		final File metaFile = new File(FileUtils.DATA_DIR + (isQuiz ? "/quiz" : "/cram"), "meta");
		try {
			if (!metaFile.exists())
				metaFile.createNewFile();
			final FileOutputStream fos = new FileOutputStream(metaFile, true);
			try {
				final String line = pack.key + System.getProperty("line.separator");
				// getBytes() uses the platform default charset.
				fos.write(line.getBytes());
				fos.flush();
			} finally {
				fos.close();
			}
			if (listener != null) {
				listener.onPackDownloadComplete();
			}
		} catch (final FileNotFoundException e) {
			if (listener != null) {
				listener.onPackDownloadFailed();
			}
			cleanUpFiles();
		} catch (final IOException e) {
			if (listener != null) {
				listener.onPackDownloadFailed();
			}
			cleanUpFiles();
		}
	}

	private void cleanUpFiles() {
		// Only the card XML and the zip are deleted; files already extracted from the zip stay.
		// Nothing happens when neither file exists.
		final File packContentXML = new File(FileUtils.DATA_DIR + (isQuiz ? "/quiz" : "/cram"), Utils.padLeft(pack.key) + ".xml");
		if (packContentXML.exists()) {
			packContentXML.delete();
		}

		final File DOWNLOAD_DIR = new File(FileUtils.PACK_IMG_DIR + (isQuiz ? "/quiz" : "/cram"));
		final File currentFile = new File(DOWNLOAD_DIR, Utils.padLeft(pack.key) + ".zip");
		if (currentFile.exists()) {
			currentFile.delete();
		}
	}

	public static interface OnPackDownloadListener {
		public void onPackDownloadComplete();
		public void onPackDownloadFailed();
		public void onPackDownloadCanceled();
	}
}
