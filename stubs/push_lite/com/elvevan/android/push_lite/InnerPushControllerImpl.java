package com.elvevan.android.push_lite;

import android.content.Context;

import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.location.LocationProvider;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.PushRepoWrapper;
import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushApi;
import com.elvevan.android.push_lite.repo.push.remote.api.InMessageSend;
import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;

import java.util.Collections;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) controller: registers the device with the push server
 * through the registration service, and passes the app's messages, read marks and device id to the push repository.
 */
public class InnerPushControllerImpl implements LitePushController {

  private final Context context;
  private final PushRepo pushRepo;
  private LocationProvider locationProvider;

  public InnerPushControllerImpl(Context context) {
    this.context = context.getApplicationContext();
    this.pushRepo = PushRepoWrapper.getInstance(this.context).get();
  }

  private LitePreferencesStore store() {
    return pushRepo.getLocalPreferences();
  }

  private LitePushApi api() {
    return pushRepo.getRemoteApi();
  }

  @Override
  public void init() {
    PushRegistrationIntentService.register(context);
  }

  @Override
  public void resetCounterSync() throws PushServerErrorException {
    api().resetCounterSync(store().getDeviceAddress());
  }

  @Override
  public InMessageSend.Response sendMessage(String message, boolean override) throws PushServerErrorException {
    return api().sendMessage(message, override);
  }

  @Override
  public void sendMessageAsync(String message, boolean override, RequestCallback<InMessageSend.Response, PushServerErrorException> callback) {
    api().sendMessageAsync(message, override, callback);
  }

  @Override
  public void notifyMessageUpdateNeeded() {
    MessageReceiverIntentService.sendMessageReceived(context, null, null);
  }

  /** The read mark is kept until the next exchange with the push server, which sends it. */
  @Override
  public void notifyMessageRead(String messageId) {
    store().addUnreadMessageIds(Collections.singleton(messageId));
    notifyMessageUpdateNeeded();
  }

  @Override
  public String getVersion() {
    return "3.2.5";
  }

  @Override
  public String getDeviceUid() {
    return store().getDeviceUuid();
  }

  @Override
  public void setDeviceUid(String deviceUid) {
    store().setDeviceUuid(deviceUid);
  }

  @Override
  public String getDeviceAddress() {
    DeviceAddress address = store().getDeviceAddress();
    return address == null ? null : address.deviceAddress;
  }

  @Override
  public void setLocationProvider(LocationProvider locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationProvider getLocationProvider() {
    return locationProvider;
  }
}
