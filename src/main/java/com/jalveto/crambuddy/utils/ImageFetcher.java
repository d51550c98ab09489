/*
 * Loads an image from a URL into an ImageView on a background thread and decodes it down to the
 * requested size. loadImage first checks the map of the task each view is waiting on, then the
 * memory cache, and otherwise shows the loading image and starts a BitmapWorkerTask on the thread
 * pool. The task waits while work is paused and gives up if it was cancelled or the exit flag is
 * set. It then reads a disk file named by the URL's MD5 hex, downloading it first if needed,
 * decodes it and stores it in memory. onPostExecute shows the result only if the view still maps
 * to that task. The pause flag is shared under mPauseWorkLock, and the caches and exit flag are
 * volatile fields read by the workers.
 */
package com.jalveto.crambuddy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.widget.ImageView;

import com.jalveto.crambuddy.CustomLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from http URLs into ImageViews in the background, decoded down to the image size.
 * addImageCache adds a memory cache and a disk cache directory. The screens drive it: setPauseWork
 * holds the work back, setExitTasksEarly drops it while the screen is paused, flushCache and
 * closeCache tidy the caches when it goes away.
 */
public class ImageFetcher {

    private static final String TAG = ImageFetcher.class.getSimpleName();
    /**
     * Fade length in milliseconds, passed to TransitionDrawable.startTransition.
     */
    private static final int FADE_IN_TIME = 200;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the total that flushCache keeps on disk.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;

    private final Context mContext;
    private final Resources mResources;
    private int mImageWidth;
    private int mImageHeight;
    private Bitmap mLoadingBitmap;
    private boolean mFadeInBitmap = true;
    /**
     * Stays null until addImageCache runs, and loads then skip memory caching. It is volatile
     * because the worker threads read it.
     */
    private volatile LruCache<String, Bitmap> mMemoryCache;
    /**
     * While this is null, each download goes to a .tmp file in the app's cache directory, and that
     * file is deleted once it is decoded.
     */
    private volatile File mDiskCacheDir;
    private volatile boolean mExitTasksEarly = false;
    /**
     * Only read and written inside blocks synchronized on mPauseWorkLock.
     */
    private boolean mPauseWork = false;
    private final Object mPauseWorkLock = new Object();
    /**
     * Maps each view to the task whose result it waits for. onPostExecute compares against it, so
     * a view that has since asked for another URL, or was served from memory, ignores late
     * results.
     */
    private final Map<ImageView, BitmapWorkerTask> mTasks = Collections
            .synchronizedMap(new WeakHashMap<ImageView, BitmapWorkerTask>());

    public ImageFetcher(Context context, int imageSize) {
        // The application context is kept rather than the one passed, so the fetcher does not keep
        // an activity reachable. Tasks use it for getCacheDir.
        mContext = context.getApplicationContext();
        // Used to decode the loading image and to wrap fetched bitmaps in BitmapDrawables.
        mResources = context.getResources();
        setImageSize(imageSize);
    }

    /**
     * Images are treated as square, so one size bounds both width and height for
     * decodeSampledBitmapFromFile. Tasks read the fields when they decode, so a change also
     * affects tasks already queued.
     */
    public void setImageSize(int size) {
        mImageWidth = size;
        mImageHeight = size;
    }

    /** Shown while an image loads; null shows nothing. */
    public void setLoadingImage(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }

    public void setLoadingImage(int resId) {
        // Decoded once, on the calling thread. BitmapFactory returns null if the resource cannot
        // be decoded, and the views are then cleared while they load.
        mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    public void addImageCache(FragmentActivity activity, String diskCacheDirectoryName) {
        // The budget is an eighth of the maximum heap, in KiB: a 64 MiB heap gives 65536 / 8 =
        // 8192 KiB. Calling this again replaces the cache with a new, empty one.
        mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts in KiB to match the budget. A 200x200 ARGB_8888 bitmap is 160,000 bytes,
                // which gives 156.
                return bitmap.getByteCount() / 1024;
            }
        };
        mDiskCacheDir = FileUtils.getDiskCacheDir(activity, diskCacheDirectoryName);
        // The directory is made up front because download creates its temporary file inside it.
        mDiskCacheDir.mkdirs();
    }

    /** data is the image's URL, a java.net.URL or its text. */
    public void loadImage(Object data, ImageView imageView) {
        // Null data leaves the view and any task for it as they are.
        if (data == null) {
            return;
        }
        // String.valueOf turns a URL object into its text, so both forms share one cache key and
        // one duplicate check.
        String url = String.valueOf(data);
        BitmapWorkerTask previous = mTasks.get(imageView);
        if (previous != null) {
            // The same URL is already on its way to this view, so a second task is not started.
            if (previous.mUrl.equals(url)) {
                return;
            }
            // cancel(true) may interrupt the worker thread. A cancelled AsyncTask gets onCancelled
            // instead of onPostExecute, so its result is never shown.
            previous.cancel(true);
        }
        Bitmap bitmap = mMemoryCache != null ? mMemoryCache.get(url) : null;
        if (bitmap != null) {
            // No task is pending for this view any more. Dropping the entry means any earlier task
            // fails the check in onPostExecute.
            mTasks.remove(imageView);
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Set synchronously, so the view never shows the previous image while the new one loads. A
        // null loading bitmap clears the view.
        imageView.setImageBitmap(mLoadingBitmap);
        BitmapWorkerTask task = new BitmapWorkerTask(url, imageView);
        // Registered before execute, so the identity check in onPostExecute finds this task.
        mTasks.put(imageView, task);
        // The thread pool lets several images load in parallel instead of queueing on AsyncTask's
        // serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** While set, background work in progress is dropped and nothing is shown. */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        // Clearing the pause wakes any task waiting in doInBackground. With the exit flag set, it
        // then returns null at once instead of staying blocked.
        setPauseWork(false);
    }

    /** While set, background work waits (e.g. while a list flings). */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!pauseWork) {
                // Wakes every waiting task. Each one rechecks mPauseWork in its loop before going
                // on.
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /** Brings the disk cache within its size, dropping the least recently written files first. */
    public void flushCache() {
        // Read once, so the background runnable works on one directory even if addImageCache
        // replaces it later.
        final File dir = mDiskCacheDir;
        if (dir == null) {
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File[] files = dir.listFiles();
                // listFiles returns null when the directory is missing or cannot be read.
                if (files == null) {
                    return;
                }
                // Times are read once, as a file being written may change during the sort.
                final Map<File, Long> times = new HashMap<File, Long>();
                for (File file : files) {
                    times.put(file, file.lastModified());
                }
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // rhs before lhs sorts the newest first, so the loop below keeps the
                        // newest files and deletes the older ones once the running total passes
                        // the limit. For example, with files of 4, 4 and 4 MiB, the totals are 4,
                        // 8 and 12, so the third file, the oldest, is deleted.
                        return times.get(rhs).compareTo(times.get(lhs));
                    }
                });
                long size = 0;
                for (File file : files) {
                    size += file.length();
                    // The total keeps growing after a deletion, so every file older than the first
                    // one over the limit is deleted as well.
                    if (size > DISK_CACHE_SIZE) {
                        file.delete();
                    }
                }
            }
        });
    }

    /** Done with the caches: the disk cache is trimmed and the memory cache emptied. */
    public void closeCache() {
        // The flush runs on the thread pool and may finish after evictAll. The memory cache object
        // stays in place and can be used again.
        flushCache();
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (mFadeInBitmap) {
            // A cross-fade from transparent to the bitmap over FADE_IN_TIME. This replaces the
            // loading image rather than fading from it.
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
                    new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(mResources, bitmap) });
            imageView.setImageDrawable(drawable);
            drawable.startTransition(FADE_IN_TIME);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Downloads url into file, written under another name until complete. */
    private static boolean download(String url, File file) {
        File part = null;
        HttpURLConnection connection = null;
        try {
            // A name of its own, as two views may ask for the same URL at once.
            part = File.createTempFile("img", ".part", file.getParentFile());
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts of 10 s to connect and 20 s between reads. When one expires,
            // HttpURLConnection throws an IOException, which lands in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // HttpURLConnection throws an IOException here for an HTTP error status, so an error
            // page is never saved as an image.
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                FileUtils.copyFile(in, out);
            } finally {
                out.close();
                in.close();
            }
            // If the rename fails, control falls through to delete the partial file and return
            // false.
            if (part.renameTo(file)) {
                return true;
            }
        } catch (IOException e) {
            CustomLog.d(TAG, "Download of " + url + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached on any failure. part is still null when createTempFile itself threw.
        if (part != null) {
            part.delete();
        }
        return false;
    }

    private static String hashKey(String key) {
        try {
            // MD5 gives 16 bytes, which become 32 lowercase hex characters: a file name with none
            // of the URL's slashes or colons.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative Byte as unsigned 8-bit for %x, so (byte) -1 becomes
                // "ff", not "ffffffff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal hashCode is used instead, which may start with
            // "-".
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * One task per view request. mUrl is also read by loadImage for its duplicate check.
     */
    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        private final String mUrl;
        private final ImageView mImageView;

        BitmapWorkerTask(String url, ImageView imageView) {
            mUrl = url;
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            synchronized (mPauseWorkLock) {
                // The loop rechecks the flag after every wake-up. cancel(true) interrupts the
                // wait, the exception is swallowed, and isCancelled ends the loop.
                while (mPauseWork && !isCancelled()) {
                    try {
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // A cancelled task, or one running while the exit flag is set, skips both the disk and
            // the network.
            if (isCancelled() || mExitTasksEarly) {
                return null;
            }
            // Read once, so the same value decides both the file name and whether the file is
            // deleted after decoding.
            File dir = mDiskCacheDir;
            boolean cached = dir != null;
            // With a disk cache the file is <dir>/<32 hex chars> and is kept. Without one it is
            // <cacheDir>/<hash>.tmp.
            File file = cached ? new File(dir, hashKey(mUrl))
                    : new File(mContext.getCacheDir(), hashKey(mUrl) + ".tmp");
            // A cached file that exists is used as it is. Otherwise the image is downloaded, and a
            // failed download returns null so nothing is shown.
            if (!(cached && file.exists()) && !download(mUrl, file)) {
                return null;
            }
            // Decoded down toward the requested size. A file that is not a decodable image gives
            // null, which is neither cached nor shown.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(file.getPath(), mImageWidth,
                    mImageHeight);
            if (!cached) {
                file.delete();
            }
            if (bitmap != null && mMemoryCache != null) {
                // Keyed by the URL, not the hash, so that loadImage finds it.
                mMemoryCache.put(mUrl, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread. A result is dropped when the view now maps to another task
            // or to none.
            if (mTasks.get(mImageView) != this) {
                return;
            }
            mTasks.remove(mImageView);
            // The exit flag is checked again because it may have been set during the download or
            // decode.
            if (bitmap != null && !mExitTasksEarly) {
                setImageBitmap(mImageView, bitmap);
            }
        }
    }
}
