package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.jalveto.crambuddy.utils.FTPUtils;
import com.jalveto.crambuddy.utils.FileUtils;

import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images kept on the FTP server (avatars and theme icons under /device/<dpi>/...) in
 * ImageViews. The stub image shows until the file is downloaded and decoded in the background;
 * it stays when the server has no such file. Decoded images are kept in memory until clearCache.
 */
public class ImageLoader {

	private static final String TAG = ImageLoader.class.getSimpleName();

	/** One download at a time, so two rows asking for the same file fetch it once. */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	private final Context mContext;
	private final int mStubId;
	private final boolean mSaveFiles;
	private final File mCacheDir;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Map<ImageView, String> mImageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 16)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount() / 1024;
		}
	};

	public ImageLoader(Context context, int stubId) {
		this(context, stubId, null, false);
	}

	/**
	 * With saveFiles set, each download is kept at the local path given to DisplayImage (a file
	 * in saveDir), where callers look for it before asking again. Otherwise downloads go to the
	 * app's cache directory.
	 */
	public ImageLoader(Context context, int stubId, String saveDir, boolean saveFiles) {
		mContext = context.getApplicationContext();
		mStubId = stubId;
		mSaveFiles = saveFiles;
		if (saveFiles && saveDir != null) {
			new File(saveDir).mkdirs();
		}
		mCacheDir = FileUtils.getDiskCacheDir(mContext, "ftp_images");
	}

	public void DisplayImage(String remotePath, ImageView imageView, String localSavePath) {
		mImageViews.put(imageView, remotePath);
		Bitmap bitmap = mMemoryCache.get(remotePath);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(mStubId);
		File file = mSaveFiles ? new File(localSavePath)
				: new File(mCacheDir, remotePath.replace('/', '_'));
		EXECUTOR.execute(new ImageTask(remotePath, imageView, file));
	}

	public void clearCache() {
		mMemoryCache.evictAll();
	}

	/** Fetches the file unless it is already there; true when it is there afterwards. */
	private boolean download(String remotePath, File file) {
		if (file.exists()) {
			return true;
		}
		// Written under another name first, so an interrupted download never looks complete.
		File part = new File(file.getPath() + ".part");
		FTPClient client = new FTPClient();
		try {
			FTPUtils.loginToFTP(mContext, client);
			if (FTPUtils.getFilefromFtp(client, remotePath, part.getPath()) && part.renameTo(file)) {
				return true;
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Download of " + remotePath + " failed: " + e.getMessage());
		} finally {
			FTPUtils.logoutFromFTP(client);
		}
		part.delete();
		return false;
	}

	private class ImageTask implements Runnable {
		private final String mRemotePath;
		private final ImageView mImageView;
		private final File mFile;

		ImageTask(String remotePath, ImageView imageView, File file) {
			mRemotePath = remotePath;
			mImageView = imageView;
			mFile = file;
		}

		/** False once the view has been given another image (a recycled row). */
		private boolean isWanted() {
			return mRemotePath.equals(mImageViews.get(mImageView));
		}

		@Override
		public void run() {
			if (!isWanted()) {
				return;
			}
			Bitmap cached = mMemoryCache.get(mRemotePath);
			final Bitmap bitmap = cached != null ? cached
					: download(mRemotePath, mFile) ? BitmapFactory.decodeFile(mFile.getPath()) : null;
			if (bitmap == null) {
				return;
			}
			mMemoryCache.put(mRemotePath, bitmap);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (isWanted()) {
						mImageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
