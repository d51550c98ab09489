/*
 * Builds themed drawables and bitmaps from app resources and applies fixed styling to the two
 * timer views and the splash screen frame. Icons are decoded through BitmapUtils and wrapped in
 * state lists, so pressed and normal images swap by touch state. The circular timer's outer dial
 * comes from getTimerBackground. Each call decodes its bitmaps anew, and nothing is cached.
 */
package com.jalveto.crambuddy.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.customview.timerview.CircularTimer;
import com.jalveto.crambuddy.customview.timerview.LinearTimerView;

public class ThemeUtils {

    public static Drawable getBackground(Resources res){
        // Decodes the default theme background within the width and height that BitmapUtils gives
        // for a background.
        Bitmap bg = BitmapUtils.decodeBitmapWithinMaxBounds(res, R.drawable.default_theme_bg,
                BitmapUtils.getBackgroundWidth(res),
                BitmapUtils.getBackgroundHeight(res));
        return new BitmapDrawable(res, bg);
    }

    public static Drawable getPassIcon(Resources res){
        Bitmap normalBg = BitmapUtils.decodeSampledBitmapFromResource(res,
                R.drawable.default_theme_ic_pass_unselected,
                100,
                100);
        Bitmap pressedBg = BitmapUtils.decodeSampledBitmapFromResource(res,
                R.drawable.default_theme_ic_pass_selected,
                100,
                100);
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the pressed entry must come
        // before the empty catch-all. In the other order the pressed image would never show.
        drawable.addState(new int[] { android.R.attr.state_pressed}, new BitmapDrawable(res, pressedBg));
        drawable.addState(new int[] {}, new BitmapDrawable(res, normalBg));
        return drawable;
    }

    public static Drawable getBagItIcon(Resources res) {
        Bitmap normalBg = BitmapUtils.decodeSampledBitmapFromResource(res,
                R.drawable.default_theme_ic_bag_it_unselected,
                100,
                100);
        Bitmap pressedBg = BitmapUtils.decodeSampledBitmapFromResource(res,
                R.drawable.default_theme_ic_bagit_selected,
                100,
                100);
        StateListDrawable drawable = new StateListDrawable();
        // Uses the same pressed-before-default order as getPassIcon.
        drawable.addState(new int[] { android.R.attr.state_pressed}, new BitmapDrawable(res, pressedBg));
        drawable.addState(new int[] {}, new BitmapDrawable(res, normalBg));
        return drawable;
    }

    public static Bitmap getTimerBackground(Resources res){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the dial at the resource's own pixel size instead of scaling it to
        // the screen density.
        options.inScaled = false;
        Bitmap timerbg = BitmapFactory.decodeResource(res,
                R.drawable.clock_dial5,
                options);
        return timerbg;
    }

    public static void applyTheme(CircularTimer timerView, Resources res) {
        timerView.setTextSize(20);
        timerView.showSecondaryText(false);
        timerView.setProgressHeadVisibility(true);
        timerView.setColourFading(true);
        timerView.setTextStyle(Typeface.ITALIC);
        timerView.setOuterDial(getTimerBackground(res));

        // Colours come from resources, while text, stroke and dial widths are fixed numbers passed
        // as given.
        timerView.setStrokeColor(res.getColor(R.color.lightblacktrans));
        timerView.setTextColor(res.getColor(R.color.transblack));
        timerView.setStrokeWidth(8);
        timerView.setOuterDialWidth(9);
        timerView.setInnerDial(0);
        // Colour value 0 is fully transparent, so the stroke background is invisible.
        timerView.setStrokeBackgroundColor(0);
    }

    public static void applyTheme(LinearTimerView timerView, Resources res) {
        timerView.setProgressHeadVisibility(true);
        timerView.setProgressHeadColor(res.getColor(R.color.dullblack));
        timerView.setGravity(LinearTimerView.Gravity.BOTTOM);
        timerView.setDirection(LinearTimerView.Direction.ANTI_CLOCKWISE);
        timerView.setStrokeWidth(7);
        timerView.setStrokeBackgroundColor(res.getColor(R.color.white_t));
    }

    @TargetApi(16)
    public static void setSplashScreenBg(Context context, View splashOuterFrame){
        if(splashOuterFrame != null){
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Resources res = context.getResources();
            int[] colors = new int[] {res.getColor(R.color.splash_bg1), res.getColor(R.color.splash_bg2)};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    colors);
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            drawable.setGradientRadius(dm.widthPixels / 2);

            // Calls setBackground when Utils.hasJellyBean() is true and setBackgroundDrawable
            // otherwise. setBackground exists only from API 16, which the TargetApi annotation
            // declares.
            if(Utils.hasJellyBean()){
                splashOuterFrame.setBackground(drawable);
            }else{
                splashOuterFrame.setBackgroundDrawable(drawable);
            }
        }
    }
}
