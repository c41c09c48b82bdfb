package com.lormero.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.json.JSONObject;

import app.network.ids.SdkContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the anti-fraud SDK's background service (the vendor's MobileSdkService, which is
 * not served by any registry): the bound service that MobileSdk starts. It keeps what the app's
 * SDK code hands it (the shared device ids) and gives back the session cookies it collected,
 * which here are the shared ids under "lormero_ids"; it sends nothing anywhere.
 */
public class MobileSdkService extends Service implements SdkContext {

    private final Map<String, String> cookies = new HashMap<>();
    private boolean started;
    private boolean webViewSet;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /** Hands the bound service to the SDK's connection (SdkServiceConnection). */
    public class LocalBinder extends Binder {
        public MobileSdkService getService() {
            return MobileSdkService.this;
        }
    }

    /** MobileSdk has taken this service over. */
    public void onServiceStarted() {
        started = true;
    }

    /** The app gave MobileSdk its WebView. */
    public void onAppWebViewSet() {
        webViewSet = true;
    }

    /** The device ids that other apps of the bank hold (SharedIdProvider). */
    public synchronized void setSharedIds(JSONObject ids) {
        cookies.put("lormero_ids", ids.toString());
    }

    public synchronized Map<String, String> getCookies() {
        return new HashMap<>(cookies);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isWebViewSet() {
        return webViewSet;
    }
}
