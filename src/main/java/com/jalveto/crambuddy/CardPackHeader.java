/*
 * A compound header view that inflates its own layout and shows a title that may contain HTML. It
 * responds to two taps: the info label briefly shows the pack name as an error popup, and the logo
 * opens DenActivity. The view itself is built on the application context, while the caller's
 * context is kept in mContext for starting activities and finishing the host.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CardPackHeader extends RelativeLayout {

    private Context mContext;
    private Button btnLogo;
    private TextView tvTitle;
    private TextView tvInfo;
    private Handler mHandler;
    private String packName;

    /**
     * Hides the pack-name popup; it is posted four seconds after each tap on the info label.
     */
    Runnable hideInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvInfo != null) {
                tvInfo.clearFocus();
                tvInfo.setError(null);
            }
        }
    };

    public CardPackHeader(Context context) {
        super(context.getApplicationContext());
        // The caller's own context is kept, not the application context, so that a logo tap can
        // finish the host activity.
        mContext = context;
        init();
    }

    public CardPackHeader(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        mContext = context;
        init();
    }

    public CardPackHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.cardpack_header, this);
        btnLogo = (Button) findViewById(R.id.btnLogo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        mHandler = new Handler();
        setListeners();
    }

    public void setTitle(String title) {
        tvTitle.setText(title != null ? Html.fromHtml(title) : null);
    }

    public void setBgDrawable(Drawable d) {
        tvTitle.setBackgroundDrawable(d);
    }

    public void setPackName(String name) {
        packName = name;
    }

    private void setListeners() {
        tvInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the pending hide first restarts the timer on every tap. Taps at 0 s
                // and 3 s keep the popup up until 7 s.
                mHandler.removeCallbacks(hideInfoRunnable);
                tvInfo.setError(packName,null);
                mHandler.postDelayed(hideInfoRunnable, 4000);
            }
        });

        btnLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DenActivity.class));
                // The host is finished only when the view was created with an Activity context;
                // otherwise the new activity is just started.
                if (mContext instanceof Activity)
                    ((Activity) mContext).finish();
            }
        });
    }
}
