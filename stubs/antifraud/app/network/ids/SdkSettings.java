package app.network.ids;

import android.content.Context;
import android.webkit.WebView;

import com.lormero.sdk.SessionListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Stand-in for the anti-fraud SDK's settings (served by no registry): holds what the app sets on
 * MobileSdk (customer id, addresses, formats of the collected values, content providers, keys,
 * listener, WebView, activity tracker) for the SDK's parts to read. It sends nothing anywhere.
 */
public final class SdkSettings {

    private static boolean debug;
    private static Context context;
    private static ActivityTracker activityTracker;
    private static WebView webView;
    private static String customerId;
    private static String logUrl;
    private static URL targetUrl;
    private static ArrayList<String> contentProviders;
    private static HashSet<String> publicKeysForPinning;
    private static int maxPackagesPerCert;
    private static long keepAliveTimeout;
    private static String pubKey;
    private static SessionListener sessionListener;
    private static final Map<String, Integer> formats = new HashMap<>();

    private SdkSettings() {
    }

    public static synchronized void enableDebug() {
        debug = true;
    }

    public static synchronized boolean isDebug() {
        return debug;
    }

    public static synchronized void initContext(Context appContext) {
        context = appContext;
    }

    public static synchronized void setFormat(String name, int format) {
        formats.put(name, format);
    }

    public static synchronized void setActivityTracker(ActivityTracker tracker) {
        activityTracker = tracker;
    }

    public static synchronized ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public static synchronized void setWebView(WebView view) {
        webView = view;
    }

    public static synchronized String getCustomerId() {
        return customerId;
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static synchronized void setLogUrl(String url) {
        logUrl = url;
    }

    /** A malformed address is refused. */
    public static synchronized void setTargetUrl(String url) throws MalformedURLException {
        targetUrl = new URL(url);
    }

    public static synchronized void setContentProviders(ArrayList<String> providers) {
        contentProviders = providers;
    }

    public static synchronized ArrayList<String> getContentProviders() {
        return contentProviders;
    }

    public static synchronized void setPublicKeysForPinning(HashSet<String> keys) {
        publicKeysForPinning = keys;
    }

    public static synchronized void setMaxPackagesPerCert(int count) {
        maxPackagesPerCert = count;
    }

    public static synchronized void setKeepAliveTimeout(long timeoutMs) {
        keepAliveTimeout = timeoutMs;
    }

    public static synchronized void setPubKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        pubKey = key;
    }

    public static synchronized void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }
}
