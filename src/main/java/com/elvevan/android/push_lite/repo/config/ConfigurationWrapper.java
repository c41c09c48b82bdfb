/*
 * Holds the process-wide Configuration, created on the first getInstance call. create lets the app
 * substitute its own Configuration subclass by naming it in the manifest meta key
 * "com.elvevan.push_api_lite.config". That class needs a public constructor taking a Context, and
 * any lookup or reflection failure falls back to the default Configuration.
 */
package com.elvevan.android.push_lite.repo.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConfigurationWrapper {
  public static final Object LOCK = new Object();
  /**
   * Set once under LOCK; later getInstance calls return it whatever context they pass.
   */
  public static ConfigurationWrapper INSTANCE;

  public final Configuration configuration;

  public ConfigurationWrapper(@NonNull final Configuration configuration) {
    this.configuration = configuration;
  }

  @NonNull
  public static ConfigurationWrapper create(final Context context) {
    try {
      final PackageManager manager = context.getPackageManager();
      final String packageName = context.getPackageName();
      final int flags = PackageManager.GET_META_DATA;
      final ApplicationInfo info = manager.getApplicationInfo(packageName, flags);

      Bundle bundle = null;
      if (info != null) {
        bundle = info.metaData;
      }

      if (bundle != null && bundle.containsKey("com.elvevan.push_api_lite.config")) {
        String liteClassName = bundle.getString("com.elvevan.push_api_lite.config");
        final Class<?> liteClass = Class.forName(liteClassName);
        final Class[] parameterClasses = new Class[]{Context.class};
        final Constructor<?> constructor = liteClass.getConstructor(parameterClasses);
        // Exceptions thrown inside the subclass constructor arrive wrapped in
        // InvocationTargetException, so they are swallowed and the default Configuration is built
        // instead.
        final Configuration liteConfiguration = (Configuration) constructor.newInstance(context);

        return new ConfigurationWrapper(liteConfiguration);
      }
    } catch (PackageManager.NameNotFoundException
        | ClassNotFoundException
        | NoSuchMethodException
        | IllegalAccessException
        | InstantiationException
        | InvocationTargetException ignore) {
      // Nothing to do here
    }

    return new ConfigurationWrapper(new Configuration(context));
  }

  @NonNull
  public static ConfigurationWrapper getInstance(final Context context) {
    // Checked again inside the lock, so two threads racing on first use build only one instance.
    if (INSTANCE == null) {
      synchronized (LOCK) {
        if (INSTANCE == null) {
          INSTANCE = create(context);
        }
      }
    }

    return INSTANCE;
  }

  public Configuration get() {
    return configuration;
  }
}
