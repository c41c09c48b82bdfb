/*
 * Builds the PushRepo used by the library. It reads a class name from the app manifest meta-data
 * under a fixed key, loads that class by reflection and calls its constructor that takes a
 * Context. If the key is absent or any reflective step fails, it falls back to LitePushRepoImpl.
 * getInstance caches the first result in the static INSTANCE, so the context passed to later calls
 * is not used.
 */
package com.elvevan.android.push_lite.repo.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PushRepoWrapper {

    private static final String PREF_PUSH_API_REPO = "com.elvevan.push_api_lite.repo";
    public static PushRepoWrapper INSTANCE = null;

    public final PushRepo pushRepo;

    public PushRepoWrapper(PushRepo pushRepo) {
        this.pushRepo = pushRepo;
    }

    public static PushRepoWrapper create(Context context) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo appInfo;
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = appInfo == null ? null : appInfo.metaData;
            // Only an explicit entry under this key leads to reflection; without meta-data or
            // without the key, the default repository is built below.
            if (metaData != null && metaData.containsKey(PREF_PUSH_API_REPO)) {
                final String repoApiImpl = metaData.getString(PREF_PUSH_API_REPO);

                final Class<?> aClass = Class.forName(repoApiImpl);
                // The custom class needs a public constructor taking exactly one Context; any
                // other signature throws NoSuchMethodException and ends in the fallback.
                final Constructor<?> constructor = aClass.getConstructor(Context.class);
                return new PushRepoWrapper((PushRepo) constructor.newInstance(context));
            }
        } catch (PackageManager.NameNotFoundException |
                 InstantiationException |
                 InvocationTargetException |
                 NoSuchMethodException |
                 IllegalAccessException |
                 ClassNotFoundException ex) {
            // Each caught failure is only printed, then control falls through to the default
            // repository instead of propagating.
            ex.printStackTrace();
        }

        return new PushRepoWrapper(new LitePushRepoImpl(context));
    }

    /**
     * Method to get the singleton instance of the wrapper class
     *
     * @param context The context
     *
     * @return The instance of the push repository wrapper
     */
    public static synchronized PushRepoWrapper getInstance(Context context) {
        // The method is synchronized, so concurrent first calls run create once and all receive
        // the same wrapper.
        if (INSTANCE == null) {
            INSTANCE = create(context);
        }
        return INSTANCE;
    }

    /**
     * Method to get the push repository service
     *
     * @return The push repository service
     */
    public PushRepo get() {
        return pushRepo;
    }
}
