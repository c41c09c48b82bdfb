package app.network.ids;

import com.lormero.sdk.MobileSdkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the anti-fraud SDK's store of what the app tells it about the session (served by no
 * registry): login, session id, the app's own attributes with their formats and custom events, and
 * the service that runs once MobileSdk has started it.
 */
public class AttributeStore {

    private MobileSdkService service;
    private String login;
    private String sessionId;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Integer> formats = new HashMap<>();
    private final List<String> customEvents = new ArrayList<>();

    public synchronized void setService(MobileSdkService srv) {
        service = srv;
    }

    public synchronized void setLogin(String value) {
        login = value;
    }

    public synchronized void setSessionId(String value) {
        sessionId = value;
    }

    public synchronized void setAttribute(String name, String value, int format) {
        attributes.put(name, value);
        formats.put(name, format);
    }

    public synchronized void addCustomEvent(String event) {
        customEvents.add(event);
    }
}
