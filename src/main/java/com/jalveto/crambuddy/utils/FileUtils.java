/*
 * Manages pack files on disk: writes the cram or quiz meta list of keys, deletes one pack's XML
 * file and image folder, copies streams, reads a stream into a String, and picks a cache folder.
 * Cram and quiz content sit in parallel subfolders of both the data and pack image folders, chosen
 * by the isQuiz flag.
 */
package com.jalveto.crambuddy.utils;

import android.content.Context;
import android.os.Environment;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.ThemeProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Scanner;

public class FileUtils {
	private static final String TAG = FileUtils.class.getSimpleName();
	public static final File DATA_DIR = new File(ThemeProvider.CONTENT_DIR, "data");
	public static final File PACK_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "packs");
	public static final File UNIT_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "units");
	public static final File SUBJECT_IMG_DIR = new File(ThemeProvider.IMAGES_DIR, "subjects");

	public static final String CRAM_DIRNAME = "/cram";
    public static final String QUIZ_DIRNAME = "/quiz";

    /**
     * Rewrites data/quiz/meta or data/cram/meta with one key per line, replacing the old content;
     * an empty list leaves an empty file. An IOException, such as one from a missing folder, is
     * only logged, so callers get no sign of failure.
     */
    public static void updateMetaFile(List<Long> keyList, boolean isQuiz){
        File metaFile = new File(DATA_DIR + (isQuiz ? QUIZ_DIRNAME : CRAM_DIRNAME), "meta");
        try {
            PrintWriter pw = new PrintWriter(new FileWriter(metaFile, false));
            for (long key : keyList) {
                pw.println(Long.toString(key));
                pw.flush();
            }
            pw.close();
        } catch (IOException e) {
            CustomLog.d(TAG, "Exception while writing meta file: "+e.getMessage());
        }
    }

    /**
     * The pack's XML file and its image folder share the name padLeft(key). The result of delete
     * is ignored, and a failure to remove the image folder is only logged.
     */
    public static void deletePackFile(long key, boolean isQuiz){
        String packDirName = com.jalveto.crambuddy.Utils.padLeft(key);
        File packXMLFile = new File(DATA_DIR + (isQuiz ? QUIZ_DIRNAME : CRAM_DIRNAME), packDirName+".xml");
        packXMLFile.delete();
        File packImagesDir = new File(PACK_IMG_DIR + (isQuiz ? QUIZ_DIRNAME : CRAM_DIRNAME), packDirName);
        try {
            org.apache.commons.io.FileUtils.deleteDirectory(packImagesDir);
        } catch (IOException e) {
            CustomLog.d(TAG, "Exception while deleting pack: "+e.getMessage());
        }
    }

    /**
     * Copies through a 1 KB buffer until end of stream; neither stream is closed here.
     */
    public static void copyFile(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static String convertStreamToString(InputStream is) {
        // The \\A delimiter matches only at the start of input, so the single token is the whole
        // stream, read in the platform charset. An empty stream yields an empty string.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }


    /**
     * Returns the disk cache directory.
     *
     * @param context The context to use
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The disk cache directory
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        File cacheDir;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            cacheDir = context.getCacheDir();
        } else {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache is the fallback. The returned folder is not created here.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        return new File(cacheDir.getPath() + File.separator + uniqueName);
    }

}
