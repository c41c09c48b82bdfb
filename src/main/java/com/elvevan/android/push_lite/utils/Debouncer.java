/*
 * Delays Runnables on the main thread so that, for each identifier, only the last request made
 * within the delay runs. debounce cancels the pending wrapper stored under that identifier before
 * scheduling a new one. When a wrapper fires, it posts the real task and drops its map entry.
 * getInstance hands out one shared instance.
 */
package com.elvevan.android.push_lite.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Debouncer {
    public final HashMap<String, Runnable> runnables = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Debouncer INSTANCE;

    public static Debouncer getInstance() {
        if(INSTANCE == null)
            INSTANCE = new Debouncer();
        return INSTANCE;
    }
    
    public void debounce(String identifier, Runnable runnable, int delayMs){
        if(runnables.containsKey(identifier)){
            handler.removeCallbacks(runnables.get(identifier));
        }
        insertRunnable(identifier, runnable, delayMs);
    }
    
    private void insertRunnable(String identifier, Runnable runnable, int delayMs){
        Runnable runnableWithDelay = new Runnable() {
            @Override
            public void run() {
                handler.post(runnable);
                // Removing the entry after firing means a later debounce for this identifier finds
                // no spent callback to cancel.
                runnables.remove(identifier);
            }
        };
        runnables.put(identifier, runnableWithDelay);
        handler.postDelayed(runnableWithDelay, delayMs);
    }
}
