/*
 * Downloads files from an FTP server, with host, port, credentials and timeouts read from Utils,
 * into a local directory, skipping any file that already exists there. params[0] names a
 * subdirectory under either the density-specific or the root remote directory, and params[1] is
 * the local target directory. Progress is measured in bytes across all files, and a dialog can
 * cancel the task. A partly written file is deleted on cancellation or failure. Results are 0 for
 * success or nothing to do, -1 for cancelled, -256 for a failed login and -257 for a failed
 * transfer.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FTPDownloadTask extends NetworkTask {
	
	private static final int BUFFER_SIZE = 8192;
	
	private static final String TAG = FTPDownloadTask.class.getSimpleName();
	
	private ArrayList<String> fileNames;
	private FTPClient ftpClient;
	private Context mContext;
	
	/**
	 * Chooses whether params[0] is resolved under the density-specific directory or the root
	 * directory.
	 */
	private boolean isDensityDependant;
	/**
	 * Name of the file being transferred; it stays set until that transfer completes, so cleanup
	 * can delete a partial file.
	 */
	private String currentFile;
	private File targetDir;
	
	private String dialogTitle;
	private String dialogMessage;
	
	private CustomConfigurableDialog mProgressDialog;
	private ProgressBar mProgressBar;
	
	public FTPDownloadTask(Context ctx, OnTaskFinishedListener listener, boolean isDensityDependant){
		mContext = ctx;
		this.isDensityDependant = isDensityDependant;
		setTaskFinishedListener(listener);
	}
	
	public FTPDownloadTask(Context ctx, OnTaskFinishedListener listener, boolean isDensityDependant,
			String pDialogTitle, String pDialogMessage){
		this(ctx, listener, isDensityDependant);
		dialogTitle = pDialogTitle;
		dialogMessage = pDialogMessage;
	}
	
	/**
	 * Connects, logs in, then switches to passive mode and binary type; a rejected login becomes
	 * an IOException so doInBackground returns -256.
	 */
	private void loginToFTP() throws SocketException, IOException{
		ftpClient = new FTPClient();
		ftpClient.setConnectTimeout(Utils.getFTPConntectionTimeout(mContext));
		ftpClient.setDataTimeout(Utils.FTP_DATA_TIMEOUT);
		ftpClient.connect(Utils.getFTPHOST(mContext), Utils.getFTPPort(mContext));
		if(!ftpClient.login(Utils.getFTPUsername(mContext), Utils.getFTPPassword(mContext)))
			throw new IOException("FTP login failed");
		ftpClient.enterLocalPassiveMode();
		ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
	}
	
	private void logoutFromFTP() throws SocketException, IOException{
		try{
			// disconnect runs even when logout fails, so the socket is closed either way.
			ftpClient.logout();
		} finally{
			ftpClient.disconnect();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created only when a title or message was given; its cancel button cancels
		// the dialog, and the cancel listener then cancels the task.
		if(dialogTitle != null || dialogMessage != null){
			CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(mContext);
			if(dialogTitle != null) builder.setTitle(dialogTitle);
			if(dialogMessage != null) builder.setMessage(dialogMessage);
			builder.setProgressDialog(true);
			
			builder.setPositiveButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			
			mProgressDialog = builder.create();
			
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					FTPDownloadTask.this.cancel(true);
				}
			});
			
			mProgressDialog.show();
			
			mProgressBar = mProgressDialog.getProgressBar();
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		try{
			loginToFTP();
		} catch(Exception ex){
			// Closes a connection that was opened before the failure, ignoring any error while
			// doing so.
			try{
				if(ftpClient != null && ftpClient.isConnected()) ftpClient.disconnect();
			}catch(Exception e){}
			return -256;
		}
		
		int fileSizeCounter = 0;
		int totalExpectedFileSize = 0;
		
		targetDir = new File(params[1]);
		if(!targetDir.exists())
			targetDir.mkdirs();
		
		try{
			if(isDensityDependant){
				ftpClient.changeWorkingDirectory(Utils.getFTPDpiDir(mContext) + "/" + params[0]);
			} else {
				ftpClient.changeWorkingDirectory(Utils.getFTPRootDir(mContext) + "/" + params[0]);
			}
			CustomLog.d(TAG, "FTP Working Drectory: " + ftpClient.printWorkingDirectory());
			FTPFile[] sub;
			
			for (FTPFile d : ftpClient.listFiles()) {
				CustomLog.d("Meta content Handler", "FTP DIR: " + d.getName());
			}
			
			// Without a file list, every file in the working directory is considered. With one,
			// each name is listed separately, and a name with no match leaves a null slot that
			// later loops skip.
			if(fileNames == null){
				sub = ftpClient.listFiles();
			} else {
				sub = new FTPFile[fileNames.size()];
				for(int i = 0; i < fileNames.size(); i++){
					FTPFile[] temp =  ftpClient.listFiles(fileNames.get(i));
					if(temp != null && temp.length > 0){
						sub[i] = temp[0];
					}
				}
			}
			
			// Only files missing locally count toward the total. For example, remote files of
			// 10000 and 6384 bytes where the first already exists locally give a total of 6384.
			for(FTPFile ftpFile : sub){
				if(ftpFile != null){
					File targetFile = new File(targetDir, ftpFile.getName());
					if(!targetFile.exists()){
						totalExpectedFileSize += ftpFile.getSize(); 
					}
				}
			}
			
			// Nothing left to download.
			if(totalExpectedFileSize == 0){
				if(mProgressBar != null) mProgressBar.setProgress(100);
				return 0;
			}

			byte[] buffer = new byte[BUFFER_SIZE];
			
			for(FTPFile ftpFile : sub){
				// Checked once per file, so a file already being transferred is downloaded to its
				// end.
				if(isCancelled()){
					cleanup();
					return -1;
				}
				
				if(ftpFile != null){
					File targetFile = new File(targetDir, ftpFile.getName());
					if(!targetFile.exists()){
						currentFile = ftpFile.getName();	// Used in cleanup if the download
															// doesn't complete successfully.
						InputStream is = ftpClient.retrieveFileStream(currentFile);
						if(is != null){
							FileOutputStream fos = null;
							try{
								fos = new FileOutputStream(targetFile);
								int read;
								do{
									read = is.read(buffer);
									if(read > 0){
										fos.write(buffer, 0, read);
										fileSizeCounter += read;
										// The byte count runs across all files; for example, 4096
										// of 16384 bytes gives 25 percent in onProgressUpdate.
										publishProgress(fileSizeCounter, totalExpectedFileSize);
									}
								} while(read > 0);
								
								fos.flush();
							} finally{
								if(fos != null) fos.close();
								is.close();
							}
							// Must follow closing the stream to finish the transfer on the server.
							// On failure currentFile is still set, so cleanup in onPostExecute
							// deletes the file.
							if(!ftpClient.completePendingCommand()) return -257;
							currentFile = null;
						}
					}
				}
			}
		} catch(Exception ex){
			// Any error during listing or transfer gives -257 and leaves currentFile set for
			// cleanup.
			return -257;
		} finally{
			// Runs on every exit from the try, including the early returns, so the session is
			// always closed.
			try{
				logoutFromFTP();
			}catch(Exception ex){}
		}
		
		return 0;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if(mProgressBar != null){
			mProgressBar.setProgress((int) (((float) values[0] / values[1]) * 100));
		}
	}
	
	@Override
	protected void onCancelled() {
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		cleanup();
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		CustomLog.d("Utils", "FTP Task: " + result);
		try{
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			// Any nonzero result deletes the unfinished file named by currentFile, if there is
			// one.
			if(result != 0) cleanup();
		} catch (Exception  e){
		}
		super.onPostExecute(result);
	}
	
	/**
	 * A null or empty list is ignored, which keeps the current list; it must be set before the
	 * task runs to limit which files are downloaded.
	 */
	public void setFilesToDownload(ArrayList<String> srcArray){
		if(srcArray != null && srcArray.size() > 0)
			this.fileNames = srcArray;
	}
	
	/**
	 * Deletes only the single file whose transfer had not finished; files that downloaded fully
	 * are kept.
	 */
	private void cleanup(){
		if(currentFile != null){
			File incompleteFile = new File(targetDir, currentFile);
			if(incompleteFile.exists()) incompleteFile.delete();
		}
	}
}
