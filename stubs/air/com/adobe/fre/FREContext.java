// Stand-in for the AIR runtime's Java API.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
    private Activity activity;
    private BiConsumer<String, String> statusListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStatusListener(BiConsumer<String, String> statusListener) {
        this.statusListener = statusListener;
    }

    /** In AIR, a StatusEvent on the ActionScript side. */
    public void dispatchStatusEventAsync(String code, String level) {
        // Calls the listener at once, unlike AIR, which dispatches the event asynchronously.
        statusListener.accept(code, level);
    }
}
