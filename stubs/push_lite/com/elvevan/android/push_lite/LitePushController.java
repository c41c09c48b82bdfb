package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.location.LocationProvider;
import com.elvevan.android.push_lite.repo.push.remote.api.InMessageSend;

/** Stand-in for the push SDK's (push_lite, served by no registry) controller interface: what the app asks of the push library. */
public interface LitePushController {

  void init();

  void resetCounterSync() throws PushServerErrorException;

  InMessageSend.Response sendMessage(String message, boolean override) throws PushServerErrorException;

  void sendMessageAsync(String message, boolean override, RequestCallback<InMessageSend.Response, PushServerErrorException> callback);

  void notifyMessageUpdateNeeded();

  void notifyMessageRead(String messageId);

  String getVersion();

  String getDeviceUid();

  void setDeviceUid(String deviceUid);

  String getDeviceAddress();

  void setLocationProvider(LocationProvider locationProvider);

  LocationProvider getLocationProvider();
}
