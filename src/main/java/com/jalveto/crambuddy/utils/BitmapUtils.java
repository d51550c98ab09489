package com.jalveto.crambuddy.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Decoding and scaling of bitmaps. The decode helpers read only as many pixels as the wanted size
 * needs (a power-of-two sample size).
 */
public class BitmapUtils {

    public static Bitmap resizeBitmapWithAspectRatio(Bitmap bm, int width, int height) {
        return com.jalveto.crambuddy.Utils.resizeBitmapWithAspectRatio(bm, width, height);
    }

    /**
     * Scales bm, keeping its aspect ratio, to the largest size within maxWidth x maxHeight; e.g.
     * 200x100 in 50x50 gives 50x25.
     */
    public static Bitmap resizeBitmapWithMaxBounds(Bitmap bm, int maxWidth, int maxHeight) {
        float scale = Math.min(maxWidth / (float) bm.getWidth(), maxHeight / (float) bm.getHeight());
        int width = Math.max(1, Math.round(bm.getWidth() * scale));
        int height = Math.max(1, Math.round(bm.getHeight() * scale));
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /** Decoded at no less than reqWidth x reqHeight where the image is that large; null if unreadable. */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth,
                                                         int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The image scaled down, if needed, to fit within maxWidth x maxHeight; null if unreadable. */
    public static Bitmap decodeBitmapWithinMaxBounds(String path, int maxWidth, int maxHeight) {
        return fitWithin(decodeSampledBitmapFromFile(path, maxWidth, maxHeight), maxWidth, maxHeight);
    }

    public static Bitmap decodeBitmapWithinMaxBounds(Resources res, int resId, int maxWidth,
                                                     int maxHeight) {
        return fitWithin(decodeSampledBitmapFromResource(res, resId, maxWidth, maxHeight),
                maxWidth, maxHeight);
    }

    /** Themes draw their background over the whole screen. */
    public static int getBackgroundWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getBackgroundHeight(Resources res) {
        return res.getDisplayMetrics().heightPixels;
    }

    /** The drawable's own bitmap, or the drawable drawn at its intrinsic size. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap fitWithin(Bitmap bm, int maxWidth, int maxHeight) {
        if (bm == null || (bm.getWidth() <= maxWidth && bm.getHeight() <= maxHeight)) {
            return bm;
        }
        Bitmap scaled = resizeBitmapWithMaxBounds(bm, maxWidth, maxHeight);
        bm.recycle();
        return scaled;
    }

    /** The largest power of two that keeps both sides at or above the requested size. */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= Math.max(1, reqWidth)
                && options.outHeight / (inSampleSize * 2) >= Math.max(1, reqHeight)) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
