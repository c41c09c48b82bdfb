package app.network.ids;

import android.content.Context;

/**
 * Stand-in for the anti-fraud SDK's start-up holder (served by no registry): keeps the
 * application's context for the SDK's parts. The SDK's own values (getValue) are hidden in the
 * vendor's build and are not decoded here: each reads as the default its caller gives.
 */
public final class ContextInitializer {

    private static Context context;

    private ContextInitializer() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static String getValue(int index, String defaultValue) {
        return defaultValue;
    }
}
