package app.network.ids;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in for the anti-fraud SDK's activity tracker (served by no registry): MobileSdk registers
 * it for the application's activities; it keeps the activity on top and counts the accessibility
 * events that MobileSdk.AccessibilityDelegate forwards. It sends nothing anywhere.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final AccessibilityTracker accessibilityTracker = new AccessibilityTracker();

    private Activity resumed;

    public synchronized Activity getResumedActivity() {
        return resumed;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static class AccessibilityTracker {

        private int events;

        public synchronized void onAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            events++;
        }

        public synchronized int getEventCount() {
            return events;
        }
    }
}
