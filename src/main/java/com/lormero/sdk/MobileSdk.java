/*
 * Provides a fluent configuration and lifecycle front end for an Android SDK that collects device,
 * SIM and app attributes and hands them to a bound MobileSdkService. init keeps one shared
 * instance whose constructor registers an ActivityTracker for activity lifecycle callbacks, and
 * init sets default output formats for identifier parameters. Setters forward values either to the
 * static SdkSettings or to this instance's AttributeStore. run binds MobileSdkService through
 * serviceConnection; startService then stores the service, gives it to the attribute store and
 * sets run, and stop unbinds and stops it. The run flag, read under the instance lock, decides
 * whether getCookies and initAppWebView reach the service, so init, setCustomerId and run must
 * come in that order.
 */
package com.lormero.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import androidx.annotation.Keep;

import app.network.ids.ActivityTracker;
import app.network.ids.AttributeStore;
import app.network.ids.SdkSettings;
import app.network.ids.ContextInitializer;
import app.network.ids.ContextUtils;
import app.network.ids.SdkLogger;
import app.network.ids.SdkServiceConnection;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this public API.
 */
@Keep
public class MobileSdk {

    /**
     * Format values are bit flags so they can be combined, e.g. FORMAT_CLEAR_TEXT | FORMAT_HASHED
     * is 3, which init uses for the Android ID; FORMAT_DISABLED is -1, which has every bit set, so
     * setFormat replaces it rather than OR-ing it for the Android ID.
     */
    public static final int FORMAT_DISABLED = -1;
    public static final int FORMAT_CLEAR_TEXT = 1;
    public static final int FORMAT_HASHED = 2;
    public static final int FORMAT_ENCRYPTED = 4;


    /**
     * The string values, not the constant names, are the keys that setFormat hands to SdkSettings.
     */
    public static final String PARAM_IMSI1 = "IMSI1";
    public static final String PARAM_IMSI2 = "IMSI2";

    public static final String PARAM_SUBSCRIBER_ID   = "SubscriberID";
    public static final String PARAM_ANDROID_ID      = "AndroidID";
    public static final String PARAM_IMEI            = "IMEI";
    public static final String PARAM_SERIAL          = "Serial";
    public static final String PARAM_WIFI_MAC_ADDRESS = "WIFIMACAddress";
    public static final String PARAM_WIFI_SSID       = "WIFISSID";

    public static final String PARAM_CALL_FORWARDING = "CallForwarding";
    public static final String PARAM_CALL_ACTIVE     = "CallActive";
    public static final String PARAM_DATA_ENABLED    = "DataEnabled";
    public static final String PARAM_IS_DEVICE_SECURED    = "IsDeviceSecured";
    public static final String PARAM_IN_ROAMING      = "InRoaming";
    public static final String PARAM_HAS_ICC_CARD    = "HasICCCard";
    public static final String PARAM_MMS_USER_AGENT_URL = "MMSUserAgentURL";
    public static final String PARAM_MMS_USER_AGENT  = "MMSUserAgent";

    public static final String PARAM_VERIFY_APPS_ENABLED     = "VerifyAppsEnabled";
    public static final String PARAM_DEVELOPER_MODE_ENABLED  = "DeveloperModeEnabled";
    public static final String PARAM_NON_MARKET_APPS_ENABLED = "NonMarketAppsEnabled";

    public static final String PARAM_SIM1_COUNTRY        = "SIM1Country";
    public static final String PARAM_SIM1_OPERATOR_NAME  = "SIM1OperatorName";
    public static final String PARAM_SIM1_OPERATOR_ID    = "SIM1OperatorID";
    public static final String PARAM_SIM1_SERIAL_NUMBER  = "SIM1SerialNumber";
    public static final String PARAM_SIM1_STATE          = "SIM1State";
    public static final String PARAM_SIM1_COUNT          = "SIM1Count";

    public static final String PARAM_SIM2_COUNTRY        = "SIM2Country";
    public static final String PARAM_SIM2_OPERATOR_NAME  = "SIM2OperatorName";
    public static final String PARAM_SIM2_OPERATOR_ID    = "SIM2OperatorID";
    public static final String PARAM_SIM2_SERIAL_NUMBER  = "SIM2SerialNumber";
    public static final String PARAM_SIM2_STATE          = "SIM2State";
    public static final String PARAM_SIM2_COUNT          = "SIM2Count";
    public static final String PARAM_SIM_TAC             = "TypeAllocationCode";
    public static final String PARAM_SIM2_IMEI           = "PARAM_SIM2_IMEI";
    public static final String PARAM_SIM_ARRAY           = "PARAM_SIM_ARRAY";


    public static final String PARAM_NETWORK_OPERATOR_ID   = "NetworkOperatorID";
    public static final String PARAM_NETWORK_OPERATOR_NAME = "NetworkOperatorName";
    public static final String PARAM_NETWORK_COUNTRY       = "NetworkCounty";

    public static final String PARAM_SIM_OPERATOR_ID   = "SIMOperatorID";
    public static final String PARAM_SIM_OPERATOR_NAME = "SIMOperatorName";
    public static final String PARAM_SIM_STATE         = "SIMState";
    public static final String PARAM_SIM_SERIAL_NUMBER = "SIMSerialNumber";
    public static final String PARAM_SIM_COUNTRY       = "SIMCountry";
    public static final String PARAM_SIM_COUNT         = "SIMCount";

    public static final String PARAM_PHONE_FINGERPRINT  = "PhoneFingerprint";
    public static final String PARAM_PHONE_HARDWARE  = "PhoneHardware";
    public static final String PARAM_PHONE_SERIAL  = "PhoneSerial";
    public static final String PARAM_PHONE_PRODUCT  = "PhoneProduct";
    public static final String PARAM_PHONE_DEVICE  = "PhoneDevice";
    public static final String PARAM_PHONE_RADIO  = "PhoneRadio";
    public static final String PARAM_PHONE_BOARD  = "PhoneBoard";
    public static final String PARAM_PHONE_BOOTLOADER  = "PhoneBootloader";
    public static final String PARAM_PHONE_BRAND  = "PhoneBrand";
    public static final String PARAM_PHONE_DISPLAY  = "PhoneDisplay";
    public static final String PARAM_PHONE_HOST  = "PhoneHost";
    public static final String PARAM_PHONE_MANUFACTURER_MODEL = "PhoneManufacturerModel";

    public static final String PARAM_MOBILE_EQUIP_ID  = "MobileEquipID";
    public static final String PARAM_SHARED_IDS        = "SharedIds";
    public static final String PARAM_PHONE_ID           = "PhoneID";

    public static final String PARAM_DISPLAY_HEIGHT  = "DisplayHeight";
    public static final String PARAM_DISPLAY_WIDTH   = "DisplayWidth";
    public static final String PARAM_DISPLAY_DENSITY = "DisplayDensity";
    public static final String PARAM_DISPLAY_XDPI    = "DisplayXDPI";
    public static final String PARAM_DISPLAY_YDPI    = "DisplayYDPI";
    public static final String PARAM_DISPLAY_DENSITY_DPI = "DisplayDensityDpi";

    public static final String PARAM_ANDROID_SDK_INT = "AndroidSDK";
    public static final String PARAM_ANDROID_RELEASE  = "AndroidRelease";
    public static final String PARAM_OLD_ANDROID_ID   = "OldAndroidID";

    public static final String PARAM_APP_VERSION = "AppVersion";
    public static final String PARAM_APP_ON_TOP = "PARAM_APP_ON_TOP";

    public static final String PARAM_DEVICE_SOFT_VERSION  = "DeviceSoftVersion";
    public static final String PARAM_PHONE_TYPE = "PhoneType";

    // sensors
    public static final String PARAM_ACCELEROMETER_NAME   = "AccelerometerName";
    public static final String PARAM_ACCELEROMETER_VENDOR = "AccelerometerVendor";

    public static final String PARAM_SELINUX_STATE         = "SELinuxState";

    public static final String PARAM_CUSTOM_ATTR   		   = "CustomAttr";
    public static final String PARAM_CUSTOM_EVENTS		   = "CustomEvents";
    public static final String PARAM_SDK_VERSION	   	   = "SDKVersion";
    public static final String PARAM_GOOGLE_SERVICE_FRAMEWORK_ID = "GoogleServiceFrameworkID";
    public static final String PARAM_DEBUGGER_CONNECTED    = "DebuggerConnected";
    public static final String PARAM_GROUP_ID_LEVEL		= "GroupIDLevel";
    public static final String PARAM_DEFAULT_SMS_APP		= "DefaultSMSApp";

    public static final String TAG = "MobileSdk";

    /**
     * Set once when this class is initialized, so it records the first use of MobileSdk, not the
     * process start.
     */
    public static final long APP_START_TIME = System.currentTimeMillis();

    /**
     * These levels are the ordinals of SdkLogger.LogLevel, so reordering that enum changes these
     * numbers.
     */
    public static final int  LEVEL_NO      = SdkLogger.LogLevel.NO.ordinal();
    public static final int  LEVEL_ERR 	= SdkLogger.LogLevel.ERROR.ordinal();
    public static final int  LEVEL_WARN 	= SdkLogger.LogLevel.WARN.ordinal();
    public static final int  LEVEL_INFO 	= SdkLogger.LogLevel.INFO.ordinal();
    public static final int  LEVEL_VERBOSE = SdkLogger.LogLevel.VERBOSE.ordinal();

    /**
     * Filled by the first init call and returned by every later one; the public constructor can
     * still build other instances that init never returns.
     */
    public static MobileSdk sdk = null;

    public static GIBLogsHandler gibLogsHandler = null;

    /**
     * Static, so debug mode can be switched on in SdkSettings before init.
     */
    public static void enableDebugLogs() {
        SdkSettings.enableDebug();
    }

    @Deprecated
    public MobileSdk setGIBLogsHandler(GIBLogsHandler logsHandler) {
        SdkLogger.logsHandler = logsHandler;
        return this;
    }

    /**
     * Context from the init call that created the instance; run uses it to bind the service, and
     * stop and stopService use it to unbind.
     */
    public Context context;

    /**
     * ContextInitializer runs on every call, but the instance is built only on the first, so a
     * later context does not replace the stored one. The default formats below are reapplied each
     * time, so calling init after setFormat resets those parameters.
     */
    public static MobileSdk init(Context context) {
        ContextInitializer.init(context);
        if(sdk == null)
            sdk = new MobileSdk(context);

        // Identifiers listed here default to hashed output (2); the Android ID gets 3, clear text
        // plus hash.
        SdkSettings.setFormat(PARAM_IMSI1, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_IMSI2, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_SUBSCRIBER_ID, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_IMEI, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_SIM1_SERIAL_NUMBER, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_MOBILE_EQUIP_ID, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_PHONE_SERIAL, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_WIFI_MAC_ADDRESS, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_WIFI_SSID, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_SERIAL, FORMAT_HASHED);
        SdkSettings.setFormat(PARAM_ANDROID_ID, FORMAT_CLEAR_TEXT | FORMAT_HASHED);

        return sdk;
    }

    /**
     * The tracker is registered with SdkSettings so the static AccessibilityDelegate can find it,
     * and with the Application for lifecycle callbacks; stop undoes only the Application
     * registration.
     */
    public MobileSdk(Context context) {
        this.context = context;
        int sdk=Build.VERSION.SDK_INT;
        SdkLogger.info(TAG, "Setting activity monitoring for application");
        app = (Application) context.getApplicationContext();
        activityHandler = new ActivityTracker();
        SdkSettings.setActivityTracker(activityHandler);
        app.registerActivityLifecycleCallbacks(activityHandler);
    }

    /**
     * Set only by startService and cleared by stop and stopService.
     */
    public boolean run = false;
    /**
     * Assigned before run becomes true and never cleared here, so it is non-null whenever run is
     * true.
     */
    public MobileSdkService srv=null;

    /**
     * Synchronized and guarded by run, so a second call while running is ignored and the first
     * service stays. The service is notified and given to the attribute store before run flips, so
     * it is ready before getCookies can reach it.
     */
    public final synchronized void startService(MobileSdkService service) {
        if(!run) {
            SdkLogger.logService(service);
            SdkLogger.debug(TAG, "Starting MobileSdk service...");
            srv = service;
            srv.onServiceStarted();
            attributes.setService(srv);
            run = true;
        }
    }

    /**
     * Clears logger state and unbinds only while running; unlike stop, it neither stops the
     * service nor unregisters the lifecycle callbacks.
     */
    public final void stopService() {
        if(run) {
            SdkLogger.clear();
            context.unbindService(serviceConnection);
            run = false;
        }
    }


    public Application app = null;
    public ActivityTracker activityHandler = null;

    /**
     * Holds the login, session id, custom attributes and custom events set through this object,
     * and receives the service in startService.
     */
    public AttributeStore attributes = new AttributeStore();

    /**
     * Built with this instance; the same object must go to bindService and unbindService, which is
     * why it is kept as a field.
     */
    public ServiceConnection serviceConnection = new SdkServiceConnection(this);

    /**
     * Returns null, not an empty map, until startService has run or after stop; otherwise the
     * service supplies the cookies.
     */
    public Map<String, String> getCookies() {
        synchronized (this) {
            if(!run) {
                return null;
            }
            return srv.getCookies();
        }
    }

    /**
     * The WebView always goes to SdkSettings, even before run; the service is told about it only
     * if it is already running.
     */
    public MobileSdk initAppWebView(WebView webView) {
        SdkSettings.setWebView(webView);
        SdkLogger.info(TAG, "Application WebView specified");

        synchronized (this) {
            if(run) {
                assert srv != null;
                srv.onAppWebViewSet();
            }
        }
        return this;
    }

    /**
     * Throws SdkException when no customer id has been set. BIND_AUTO_CREATE creates the service
     * if needed; run stays false until startService, so a repeated call before then binds again.
     */
    public MobileSdk run() throws SdkException {
        String custId = SdkSettings.getCustomerId();

        if (custId == null) {
            throw new SdkException("Customer id is not specified");
        }
        synchronized (this) {
            if(!run) {
                SdkSettings.initContext(context);
                Intent intent = new Intent(context, MobileSdkService.class);
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
        return this;
    }

    /**
     * Unregisters the lifecycle callbacks at most once, since app and activityHandler are nulled;
     * later run calls do not register them again, because only the constructor does that and init
     * reuses the existing instance. Unbinding and stopping the service happen only while running,
     * but run is cleared either way.
     */
    public MobileSdk stop() {
        synchronized (this) {
            if (app != null && activityHandler != null) {
                app.unregisterActivityLifecycleCallbacks(activityHandler);
                app = null;
                activityHandler = null;
            }
            if(run) {
                context.unbindService(serviceConnection);
                Intent service = new Intent(context, MobileSdkService.class);
                context.stopService(service);
            }
            run = false;
        }
        SdkLogger.info(TAG, "Stopped");

        return this;
    }


    /**
     * When the package name contains either of two fixed substrings, the caller's list is
     * discarded and rebuilt as the app's own package plus ".gib" and two sibling authorities. Any
     * exception, including a null list that was not replaced, is logged, and the list is still
     * passed to SdkSettings.
     */
    public MobileSdk setContentProvider(ArrayList<String> list)
    {


        try {
        if (context.getApplicationContext()!=null) {
            String packageName=context.getApplicationContext().getPackageName();
            String varDebug="";


            if (packageName.contains("pochtabank") || packageName.contains("letobank")) {

                // The ".debug" suffix goes into the sibling names only; the app's own name already
                // contains "debug" when it is set.
                if (packageName.contains("debug")) varDebug=".debug";

                list = new ArrayList<>();

                list.add(packageName+".gib");
                // Each branch leaves out of the siblings whichever of the three fixed app names
                // matches, since that one was already added as the app's own package.
                if (packageName.contains("ru.pochtabank.prometheus")) {
                    list.add("ru.letobank.Prometheus"+varDebug+".gib");
                    list.add("ru.pochtabank.childbank"+varDebug+".gib");
                }
                else
                if (packageName.contains("ru.letobank.Prometheus")) {
                    list.add("ru.pochtabank.prometheus"+varDebug+".gib");
                    list.add("ru.pochtabank.childbank"+varDebug+".gib");
                }
                else {
                    list.add("ru.pochtabank.prometheus"+varDebug+".gib");
                    list.add("ru.letobank.Prometheus"+varDebug+".gib");
                }




            }

        }
            StringBuilder sb = new StringBuilder();
            sb.append("setContentProviders: ");
            for (String s:list) sb.append(s).append(",");
            // Turns the trailing comma into a period, e.g. [a.gib, b.gib] logs
            // "setContentProviders: a.gib,b.gib."; an empty list replaces the space after the
            // colon instead.
            sb.setCharAt(sb.length()-1,'.');
            SdkLogger.info(TAG,sb.toString());
        }
        catch (Exception e)
        {
            SdkLogger.error(TAG,"failed to process authorities", e);
        }
        SdkSettings.setContentProviders(list);
        return this;
    }

    /**
     * The URL is logged in full, while login and session id are logged only by length.
     */
    public MobileSdk setLogURL(String logURL) {
        SdkLogger.debug(TAG, "setLogURL("+logURL+")");
        SdkSettings.setLogUrl(logURL);
        return this;
    }

    /**
     * A null URL is logged as the text "null" and still passed on.
     */
    public MobileSdk setTargetURL(String targetURL) throws SdkException, MalformedURLException {

        StringBuilder sb = new StringBuilder();
        SdkLogger.debug(TAG, sb.append("setTargetURL (").append(targetURL != null ? targetURL : "null").append(")").toString());
        SdkSettings.setTargetUrl(targetURL );
        return this;
    }

    /**
     * Ignores its argument and only returns this for chaining.
     */
    @Deprecated
    public MobileSdk setURL(String targetURL) {
        return this;
    }


    /**
     * Ignores the retry count and only returns this.
     */
    @Deprecated
    public MobileSdk setUrlRetries(int retries) {
        return this;
    }

    /**
     * Builds the id by prefix, e.g. 42 becomes "gib-a-42".
     */
    @Deprecated
    public MobileSdk setCustomerId(int customerId) {
        SdkLogger.debug(TAG, "setCustomerId (gib-a-"+customerId+")");
        SdkSettings.setCustomerId("gib-a-" + customerId);
        return this;
    }

    /**
     * Stores the id exactly as given, including null, without the prefix the int overload adds.
     */
    public MobileSdk setCustomerId(String customerId) {
        StringBuilder sb = new StringBuilder();
        SdkLogger.debug(TAG, sb.append("setCustomerId (").append(customerId != null ? customerId : "null").append(")").toString());
        SdkSettings.setCustomerId(customerId);
        return this;
    }

    /**
     * Null is rejected before anything is stored; only the length is logged, e.g. "setLogin
     * (length 8)".
     */
    public MobileSdk setLogin(String login) throws SdkException {
        if (login == null)
            throw new SdkException("login is not specified");

        StringBuilder sb = new StringBuilder();
        SdkLogger.debug(TAG, sb.append("setLogin (length ").append(login.length()).append(")").toString());
        attributes.setLogin(login);
        return this;
    }

    /**
     * A null set is logged as 0 keys and is still passed to SdkSettings.
     */
    public MobileSdk setPublicKeyForPinning(HashSet<String> keys) throws SdkException {
        StringBuilder sb = new StringBuilder();
        int size = keys != null ? keys.size() : 0;
        SdkLogger.debug(TAG, sb.append("setPublicKeyForPinning (").append(size).append(" keys)").toString());
        SdkSettings.setPublicKeysForPinning(keys);
        return this;
    }

    /**
     * Null is rejected as in setLogin, but the SdkException is rethrown through sneakyThrow
     * without a throws clause, so callers cannot catch SdkException by name here and must catch
     * Exception. Any throwable from the attribute store leaves unchanged by the same route.
     */
    public MobileSdk setSessionId(String sessionId) {
        try {
            if(sessionId == null)
                throw new SdkException("sessionId is unspecified");

            SdkLogger.debug(TAG, "setSessionId (length "+sessionId.length()+")");
            attributes.setSessionId(sessionId);
            return this;
        } catch (Throwable t) {
            // passes the checked SdkException on without declaring it
            throw sneakyThrow(t);
        }
    }

    /**
     * Forwarded to SdkSettings with no range check.
     */
    public MobileSdk setMaxPackagesPerCert(int count) {
        SdkSettings.setMaxPackagesPerCert(count);
        return this;
    }

    /**
     * Seconds become milliseconds, e.g. 30 gives 30000; the product is computed in int before
     * widening, so values above 2147483 wrap.
     */
    public MobileSdk setKeepAliveTimeout(int timeoutInSec) {
        SdkSettings.setKeepAliveTimeout((long) (timeoutInSec * 1000));
        return this;
    }
    /**
     * Key-parsing exceptions from SdkSettings are declared here and reach the caller.
     */
    public MobileSdk setPubKey(String pubKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SdkSettings.setPubKey(pubKey);
        return this;
    }

    /**
     * Stored in SdkSettings; the listener's onSessionOpened receives a session id.
     */
    public MobileSdk setSessionListener(SessionListener sessionListener) {
        SdkSettings.setSessionListener(sessionListener);
        return this;
    }

    /**
     * The level is ignored; debug builds only get a warning.
     */
    @Deprecated
    public MobileSdk setLogLevel(int logLevel) {
        if(ContextUtils.isDebugBuild(context))
            SdkLogger.warn(TAG, "setLogLevel is depricated, please remove it from code");
        return this;
    }

    /**
     * For the Android ID, clear text is forced on: FORMAT_HASHED (2) becomes 3, FORMAT_ENCRYPTED
     * (4) becomes 5 and FORMAT_DISABLED (-1) becomes 1. Other names are stored unchanged,
     * including -1.
     */
    public  MobileSdk setFormat(String name, int format) {
        if(PARAM_ANDROID_ID.equals(name)) {
            if (format != FORMAT_DISABLED) // we always want clear_text param
                format |= FORMAT_CLEAR_TEXT;
            else
                format = FORMAT_CLEAR_TEXT;
        }
        SdkSettings.setFormat(name, format);
        return this;
    }

    /**
     * Defaults to clear text.
     */
    public MobileSdk setAttribute(String attr, String value) {
        return setAttribute(attr, value, FORMAT_CLEAR_TEXT);
    }

    public MobileSdk setAttribute(String attr, String value, int format) {
        attributes.setAttribute(attr, value, format);
        return this;
    }

    /**
     * The event text is logged verbatim before being added.
     */
    public MobileSdk setCustomEvent(String event) {
        SdkLogger.debug(TAG, "setCustomEvent("+event+")");
        attributes.addCustomEvent(event);
        return this;
    }

    /**
     * The cast to T is erased, so the throwable is rethrown unchanged while the compiler treats T
     * as unchecked at the call site. The method never returns; the return type only lets callers
     * write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Keep
    public static class AccessibilityDelegate extends View.AccessibilityDelegate {
        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                                                       AccessibilityEvent event) {
            ActivityTracker tracker = SdkSettings.getActivityTracker();
            if(tracker != null) {
                tracker.accessibilityTracker.onAccessibilityEvent(host, child, event);
            }
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }

}
