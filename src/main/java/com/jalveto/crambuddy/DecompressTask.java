/*
 * Extracts a list of zip archives, each into its own target directory, while an optional progress
 * dialog shows the share of entries done across all archives. doInBackground first counts the
 * entries in every archive that exists, then extracts them in list order, and reports progress
 * after each entry. Each entry path is checked to resolve inside its target directory. When the
 * task ends or is cancelled, every listed archive file is deleted. After an IOException, onError
 * also removes whatever the last archive being extracted had written.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.DialogInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;

public class DecompressTask extends NetworkTask{
	
	/**
	 * Result codes of doInBackground; onPostExecute acts only on UNKNOWN_ERROR.
	 */
	public static final int SUCCESS		  	=  1;
	public static final int UNKNOWN_ERROR	= -20; 
	public static final int CANCELED		= -10;	

	private static final String TAG = DecompressTask.class.getSimpleName();
	
	/**
	 * Each pair's name is the path of a zip file and its value is the directory to extract it
	 * into; pairs whose zip file does not exist are skipped.
	 */
	private ArrayList<NameValuePair> filesToDecompress;
	private CustomConfigurableDialog mProgressDialog;
	private Context mContext;

	private String dialogTitle;
	private String dialogMessage;
	
	/**
	 * Set for the archive being extracted and left set after a failure, so onError knows which
	 * archive's entries to remove and where.
	 */
	private String zipPath;
	private String targetLocation;
	
	public DecompressTask(ArrayList<NameValuePair> zipFiles) {
		filesToDecompress = zipFiles;
	}
	
	public DecompressTask(Context context, String pDialogTitle, String pDialogMessage, ArrayList<NameValuePair> zipFiles){
		this(zipFiles);
		mContext = context;
		dialogTitle = pDialogTitle;
		dialogMessage = pDialogMessage;
	}
	
	public DecompressTask(Context context, CustomConfigurableDialog progressDialog,
			String pDialogTitle, String pDialogMessage, ArrayList<NameValuePair> zipFiles){
		this(zipFiles);
		mContext = context;
		mProgressDialog = progressDialog; 
		dialogTitle = pDialogTitle;
		dialogMessage = pDialogMessage;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A dialog passed to the constructor is reused and given the stored title and message,
		// which may be null; otherwise one is built only when a title or message was given.
		if((dialogTitle != null || dialogMessage != null) && mProgressDialog == null){
			CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(mContext);
			if(dialogTitle != null) builder.setTitle(dialogTitle);
			if(dialogMessage != null) builder.setMessage(dialogMessage);
			builder.setProgressDialog(true);
			mProgressDialog = builder.create();
		} else if(mProgressDialog != null) {
			mProgressDialog.setTitle(dialogTitle);
			mProgressDialog.setMessage(dialogMessage);
		}
		
		// Without a dialog there is no cancel button, so the task can only be cancelled by whoever
		// holds it.
		if(mProgressDialog == null) return;
		mProgressDialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancellation is checked in doInBackground only between archives, so the archive
				// in progress is extracted to its end.
				DecompressTask.this.cancel(true);
			}
		});
		
		mProgressDialog.show();
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		if(filesToDecompress != null && filesToDecompress.size() > 0){
			try  {
				// A first pass sums the entry counts so progress spans every archive; for example,
				// archives with 30 and 10 entries give a total of 40.
				int toalZipEntries = 0;
				int extractedZipEntries = 0;
				
				for(NameValuePair pair : filesToDecompress){
					if(new File(pair.getName()).exists()){
						ZipFile zip = new ZipFile(pair.getName());
						toalZipEntries += zip.size();
						zip.close();
					}
				}
				
				for(NameValuePair pair : filesToDecompress){
					// Checked once per archive, before it is opened.
					if(isCancelled()){
						return CANCELED;
					}
					if(new File(pair.getName()).exists()){
						zipPath = pair.getName();
						targetLocation = pair.getValue();
						ZipFile zip = new ZipFile(zipPath);
						try {
					    Enumeration<? extends ZipEntry> e = zip.entries();
					    while(e.hasMoreElements()) {
					        ZipEntry entry = e.nextElement();
				        	unzipEntry(zip, entry, targetLocation);
				        	extractedZipEntries++;
				        	// Passes the running count and the total; for example, 15 and 40
				        	// become 37 percent in onProgressUpdate.
				        	publishProgress(extractedZipEntries, toalZipEntries);
					    } 
						} finally {
							zip.close();
						}
					}
				}
				
			} catch (IOException ioe) {
				// An IOException from any archive stops the remaining ones; zipPath and
				// targetLocation still point at the failing archive for onError.
				CustomLog.e(TAG, ioe.getMessage()); 
				return UNKNOWN_ERROR;
			}
		}
		// Also returned when the list is null or empty, in which case nothing is extracted.
		return SUCCESS;
	}
	
	/**
	 * Directory entries become directories; file entries are streamed to disk, and the parent
	 * directory is created first because a file entry may come before, or without, an entry for
	 * its directory.
	 */
	private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

		if (entry.isDirectory()) {
			createDir(resolveEntry(entry, outputDir));
		} else {
			File outputFile = resolveEntry(entry, outputDir);
			if (!outputFile.getParentFile().exists()) {
				createDir(outputFile.getParentFile());
			}

			CustomLog.v(TAG, "Extracting: " + entry);
			BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			BufferedOutputStream outputStream;
			try {
				outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			} catch (IOException ioe) {
				// Closes the already opened input stream so it is not left open when the output
				// file cannot be created.
				inputStream.close();
				throw ioe;
			}

			try {
				IOUtils.copy(inputStream, outputStream);
			} finally {
				outputStream.close();
				inputStream.close();
			}
		}
	}

	/**
	 * Compares canonical paths so that ".." parts and links are resolved before the check. For
	 * example, with outputDir "/data/x", the entry "../y" resolves to "/data/y", which does not
	 * start with "/data/x/", so an IOException is thrown. Appending the separator keeps a sibling
	 * such as "/data/xy" from passing the prefix test. The target directory itself is accepted by
	 * the equality test.
	 */
	private File resolveEntry(ZipEntry entry, String outputDir) throws IOException {
		String basePath = new File(outputDir, ".").getCanonicalPath();
		File target = new File(outputDir, entry.getName());
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + entry.getName());
		}
		return target;
	}

	private void createDir(File dir) {
		if (!dir.exists()) {
			CustomLog.v(TAG, "Creating dir " + dir.getName());
			// Throws an unchecked exception, so it is not caught by the IOException handler in
			// doInBackground.
			if (!dir.mkdirs()) throw new RuntimeException("Cannot create dir " + dir);
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if(mProgressDialog != null){
			// Converts the entry counts to a whole percentage: 15 of 40 gives 0.375 * 100, which
			// is truncated to 37.
			mProgressDialog.setProgress((int) (((float) values[0] / values[1]) * 100));
		}
	}
	
	@Override
	protected void onCancelled() {
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		onTaskEnd();
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		if(result == UNKNOWN_ERROR){
			onError();
		}
		onTaskEnd();
		super.onPostExecute(result);
	}
	
	/**
	 * Deletes every listed archive, whether or not it was extracted; it expects filesToDecompress
	 * to be non-null.
	 */
	private void onTaskEnd(){
		for(NameValuePair pair : filesToDecompress){
			File zipFile = new File(pair.getName());
			if(zipFile.exists()) zipFile.delete();
		}
	}
	
	/**
	 * Reopens only the last archive being extracted and deletes its entries under targetLocation.
	 * Archives extracted before it keep their output. A failure while reading the archive is only
	 * logged, and the archive file is deleted anyway.
	 */
	private void onError(){
		if(zipPath != null){
			File zipFile = new File(zipPath);
			ZipFile zip;
			try {
				zip = new ZipFile(zipPath);
			    Enumeration<? extends ZipEntry> e = zip.entries();
			    while(e.hasMoreElements()) {
			    	ZipEntry entry = e.nextElement();
			    	deleteEntry(entry, targetLocation);
			    }
			    zip.close();
			} catch (IOException e) {
				CustomLog.e(TAG, "Error in deleting entries: " + e.getMessage());
			}
			if(zipFile.exists()) zipFile.delete();
		}
	}
	
	/**
	 * Uses resolveEntry as extraction does, so every deleted path must lie inside outputDir, or an
	 * IOException ends the rollback.
	 */
	private void deleteEntry(ZipEntry entry, String outputDir) throws IOException {

		if (entry.isDirectory()) {
			deleteDir(resolveEntry(entry, outputDir));
		} else {
			File outputFile = resolveEntry(entry, outputDir);
			if(outputFile.exists()) outputFile.delete();
		}
	}
	
	private void deleteDir(File dir) throws IOException{
		if(dir.exists()){
			// Removes the directory and everything in it, including files that did not come from
			// the archive.
			FileUtils.deleteDirectory(dir);
		}
	}
}
