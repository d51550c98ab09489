/*
 * Callbacks for a pack's life cycle: start, completion with result data, resume returning saved
 * progress, and leaving unfinished with progress to keep.
 */
package com.jalveto.crambuddy.models.packhandlers;

import com.jalveto.crambuddy.models.Pack;

public interface OnPackEventListener {
    public void onPackStarted(Pack pack);
    public void onPackCompleted(Pack pack, Object data);
    public Object onPackResumed(Pack pack);
    public void onPackLeftUnfinished(Pack pack, Object data);
}
