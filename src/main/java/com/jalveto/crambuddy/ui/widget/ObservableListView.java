package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that tells its callbacks each time its content scrolls.
 */
public class ObservableListView extends ListView {

    private final List<Callbacks> mCallbacks = new ArrayList<Callbacks>();

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addCallbacks(Callbacks callbacks) {
        mCallbacks.add(callbacks);
    }

    /**
     * AbsListView calls this whenever its items scroll, not only when scrollX/scrollY change.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Null while the super constructor runs.
        if (mCallbacks != null) {
            for (Callbacks callbacks : mCallbacks) {
                callbacks.onScrollChanged();
            }
        }
    }

    public interface Callbacks {
        void onScrollChanged();
    }
}
