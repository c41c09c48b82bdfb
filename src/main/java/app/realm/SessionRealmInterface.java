/*
 * Getter and setter pairs for a session's id and token strings.
 */
package app.realm;

public interface SessionRealmInterface {
    String getSessionToken();


    String getSessionId();

    void setSessionId(String sessionId);

    void setSessionToken(String sessionToken);
}
