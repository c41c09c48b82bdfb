package app.network.ids;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for the anti-fraud SDK's list of the bank apps' shared-id providers (served by no
 * registry): the authorities that MobileSdk.setContentProvider sets, this app's package as the
 * filter that tells its own provider, and the switch that SharedIdProvider.isEnabled invokes.
 */
public final class Providers {

    public static final Method isEnabledMethod;

    static {
        try {
            isEnabledMethod = Providers.class.getMethod("hasSharedIdProviders");
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Providers() {
    }

    public static ArrayList<String> getSharedIdProviders() {
        return SdkSettings.getContentProviders();
    }

    public static Boolean hasSharedIdProviders() {
        ArrayList<String> providers = getSharedIdProviders();
        return providers != null && !providers.isEmpty();
    }

    /** This app's package name; null before the SDK has a context. */
    public static String getPackageFilter() {
        Context context = ContextInitializer.getContext();
        return context != null ? context.getPackageName() : null;
    }
}
