package com.elvevan.android.push_lite;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.PushRepoWrapper;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) base of its services: handles the queued intents one
 * by one off the main thread, with the library's configuration and push repository at hand.
 */
public abstract class BaseIntentService extends IntentService {

  protected Configuration configuration;
  protected PushRepo pushRepo;

  public BaseIntentService(String name) {
    super(name);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    configuration = ConfigurationWrapper.getInstance(getApplicationContext()).get();
    pushRepo = PushRepoWrapper.getInstance(getApplicationContext()).get();
  }

  /** The services' own handling comes after this base's, which has nothing to add. */
  @Override
  public void onHandleIntent(Intent intent) {
  }

  public static void startService(Context context, Intent intent) {
    context.startService(intent);
  }
}
