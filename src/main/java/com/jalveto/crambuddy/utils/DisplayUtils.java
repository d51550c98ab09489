/*
 * Converts dp and sp values to pixels, reads the default display's size, and works out a grid's
 * item width and column count. getItemWidth relies on convertDipToPixels for both of its width
 * limits.
 */
package com.jalveto.crambuddy.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Utility class providing functions to deal with Display properties such as DPI, width, height etc.
 */
public final class DisplayUtils {
  private DisplayUtils() {
  }

  @SuppressWarnings("deprecation")
  private static final Point getScreenDimensions(Context context){
    Point out = new Point();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getSize(out);
    return out;
  }

  @SuppressWarnings("unused")
  public static int getScreenWidthPixels(Context context){
    return getScreenDimensions(context).x;
  }

  @SuppressWarnings("unused")
  public static int getScreenHeightPixels(Context context){
    return getScreenDimensions(context).y;
  }

  public static float convertDipToPixels(Context context, float sizeInDip) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        sizeInDip,
        context.getResources().getDisplayMetrics());
  }

  @SuppressWarnings("unused")
  public static float convertSpToPixels(Context context, float sizeInDip) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        sizeInDip,
        context.getResources().getDisplayMetrics());
  }

  /**
   * Returns {item width in px, column count}, or null for a null view. The view's layout params
   * must be MarginLayoutParams or the cast throws. maxWidth must come to at least one pixel
   * because it is a divisor. The width used is the full screen width minus the view's side
   * margins.
   */
  public static int[] getItemWidth(View cellContainerViewGroup,
      int minWidth,
      int maxWidth) {
    if(cellContainerViewGroup == null){
      return null;
    }
    Context context = cellContainerViewGroup.getContext();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cellContainerViewGroup.getLayoutParams();
    int contentWidthPx = context.getResources().getDisplayMetrics().widthPixels - params.leftMargin
        - params.rightMargin;

    int maxItemWidthPx = (int) convertDipToPixels(context, maxWidth);
    int minItemWidthPx = (int) convertDipToPixels(context, minWidth);
    int noOfCols = contentWidthPx / maxItemWidthPx;
    int itemWidth;
    int numColumns;
    int remainder = contentWidthPx % maxItemWidthPx;
    // Covers an exact fit or a width too small for one full item. At density 2 with maxWidth 150
    // dp, 600 px gives {300, 2} and 250 px gives {250, 1}.
    if(remainder == 0 || noOfCols <= 0){
      if(noOfCols == 0){
        // the width is less than max item width
        itemWidth = contentWidthPx;
        numColumns = 1;
      }else{
        itemWidth = maxItemWidthPx;
        numColumns = noOfCols;
      }
    }else{
      // Tries one more column. At density 2, min 100 dp and max 150 dp, 1000 px gives 1000 / 4 =
      // 250 > 200, so the result is {250, 4}. With min 130 dp (260 px), the width falls back to
      // 300 and the count stays 3.
      itemWidth = contentWidthPx / (noOfCols + 1);
      if(itemWidth <= minItemWidthPx){
        itemWidth = maxItemWidthPx;
      }
      if(itemWidth != maxItemWidthPx){
        noOfCols++;
      }
      numColumns = noOfCols;
    }
    return new int[] { itemWidth, numColumns };
  }
}
