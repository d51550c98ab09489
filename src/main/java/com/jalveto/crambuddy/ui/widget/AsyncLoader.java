package com.jalveto.crambuddy.ui.widget;

import android.content.AsyncTaskLoader;
import android.content.Context;

/**
 * Loader that keeps its last result: a restarted screen gets it at once, and a new load runs only
 * when there is none yet or the content changed. Subclasses supply loadInBackground().
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    private D mData;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            return;
        }
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mData = null;
    }
}
