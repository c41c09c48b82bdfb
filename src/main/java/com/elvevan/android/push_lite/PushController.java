/*
 * Forwards every LitePushController call unchanged to an InnerPushControllerImpl built from a
 * context, adding no logic of its own. getInstance lazily creates one shared instance, while the
 * public constructor can still create separate ones.
 */
package com.elvevan.android.push_lite;

import android.content.Context;

import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.location.LocationProvider;
import com.elvevan.android.push_lite.repo.push.remote.api.InMessageSend;

public class PushController implements LitePushController {

    /**
     * Public and non-final, so reassigning it redirects all later calls on this object.
     */
    public LitePushController pushController;
    /**
     * Null until the first getInstance call, then shared by every later caller.
     */
    public static PushController INSTANCE;

    public PushController(Context context) {
        pushController = new InnerPushControllerImpl(context);
    }

    /**
     * The class-level lock makes concurrent first calls build only one instance; afterwards the
     * context argument is ignored, so a call with another context returns the first object.
     */
    public static synchronized PushController getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PushController(context);
        }

        return INSTANCE;
    }

    @Override
    public void init() {
        pushController.init();
    }

    @Override
    public void resetCounterSync() throws PushServerErrorException {
        pushController.resetCounterSync();
    }

    @Override
    public InMessageSend.Response sendMessage(String message, boolean override) throws PushServerErrorException {
        return pushController.sendMessage(message, override);
    }

    @Override
    public void sendMessageAsync(String message, boolean override, RequestCallback<InMessageSend.Response, PushServerErrorException> callback) {
        pushController.sendMessageAsync(message, override, callback);
    }

    @Override
    public void notifyMessageUpdateNeeded() {
        pushController.notifyMessageUpdateNeeded();
    }

    @Override
    public void notifyMessageRead(String messageId) {
        pushController.notifyMessageRead(messageId);
    }

    @Override
    public String getVersion() {
        return pushController.getVersion();
    }

    @Override
    public String getDeviceUid() {
        return pushController.getDeviceUid();
    }

    @Override
    public void setDeviceUid(String deviceUid) {
        pushController.setDeviceUid(deviceUid);
    }

    @Override
    public String getDeviceAddress() {
        return pushController.getDeviceAddress();
    }

    @Override
    public void setLocationProvider(LocationProvider locationProvider) {
        pushController.setLocationProvider(locationProvider);
    }

    @Override
    public LocationProvider getLocationProvider() {
        return pushController.getLocationProvider();
    }
}
