package app.network.ids;

import android.util.Log;

import com.lormero.sdk.GIBLogsHandler;
import com.lormero.sdk.LogType;
import com.lormero.sdk.MobileSdkService;

/**
 * Stand-in for the anti-fraud SDK's logger (served by no registry): writes to the Android log and
 * hands each line to the app's logs handler, when one is set.
 */
public final class SdkLogger {

    public enum LogLevel { NO, ERROR, WARN, INFO, VERBOSE }

    public static GIBLogsHandler logsHandler = null;

    private static MobileSdkService service = null;

    private SdkLogger() {
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
        handle(LogType.ERROR, tag, msg + ": " + e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        handle(LogType.WARN, tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        handle(LogType.INFO, tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (SdkSettings.isDebug()) {
            Log.d(tag, msg);
            handle(LogType.VERBOSE, tag, msg);
        }
    }

    /** The service that the SDK runs with, while it runs. */
    public static synchronized void logService(MobileSdkService srv) {
        service = srv;
    }

    public static synchronized void clear() {
        service = null;
    }

    private static void handle(LogType type, String tag, String msg) {
        GIBLogsHandler handler = logsHandler;
        if (handler != null) {
            handler.handle(type, tag, msg);
        }
    }
}
