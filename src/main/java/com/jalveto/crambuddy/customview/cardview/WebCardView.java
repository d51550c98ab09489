/*
 * Shows a card whose front face is an ImageView and whose back face is a WebView that renders an
 * HTML string. init inflates both faces, hands them to CardLayout and sets up the WebView. The
 * setFrontImage overloads fill the front, and setContent loads markup into the back. setFrontView
 * accepts only an ImageView, which is what keeps the ImageView casts in getFrontView and
 * setFrontImage valid.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

public class WebCardView extends CardLayout {
    private String mContent;

    public WebCardView(Context context) {
        super(context);
    }

    public WebCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root of R.layout.frontview must be an ImageView, because setFrontView below throws
        // IllegalArgumentException for any other view.
        mFrontView = inflater.inflate(R.layout.frontview, null);
        mBackView = inflater.inflate(R.layout.web_card_view, null);
        setFrontView(mFrontView);
        setBackView(mBackView);

        WebView webview = (WebView) mBackView.findViewById(R.id.webview);
        // View.setLayerType exists only from API 11, hence the version check; on those versions
        // the WebView then renders in software.
        if (Utils.hasHoneyComb()) {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ViewCompat.setOverScrollMode(webview,ViewCompat.OVER_SCROLL_NEVER);
    }

    public void setFrontImage(int resId){
    	setFrontImage(resId, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
    	
    }

    public void setFrontImage(Drawable drawable){
    	setFrontImage(drawable, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
    }

    public void setFrontImage(int resId, int reqWidth, int reqHeight){
    	ImageView imageView = (ImageView) mFrontView;
        imageView.setImageResource(resId);
    }

    /**
     * The drawable is turned into a bitmap and stretched to exactly reqWidth by reqHeight with
     * filtering, so a 100x50 drawable on a 300x400 card is distorted rather than letterboxed.
     */
    public void setFrontImage(Drawable drawable, int reqWidth, int reqHeight){
    	
		ImageView imageView = (ImageView) mFrontView;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapUtils.drawableToBitmap(drawable), reqWidth, reqHeight, true);
        imageView.setImageBitmap(scaledBitmap);
    } 
    
    @Override
    public ImageView getFrontView(){
    	return (ImageView) mFrontView;
    }

    @Override
    public void setFrontView(View view){
    	if (view instanceof ImageView) {
    		super.setFrontView(view);
    	} else {
    		throw new IllegalArgumentException("The front view should be an ImageView");
    	}
    }

    public void setContent(String content){
        mContent = content;
        WebView webView = (WebView) mBackView.findViewById(R.id.webview);

        // The asset base URL lets relative references inside the HTML resolve against the app's
        // assets folder; the background is made transparent after the load call.
        webView.loadDataWithBaseURL("file:///android_asset/", content,
            "text/html", "utf-8", null);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
}
