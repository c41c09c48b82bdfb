package ru.soltavex.chat.model.graphql.requests;

/**
 * Logs the customer in to the chat with the one-step token that the bank gave for the provider.
 */
public class CustomerLoginOneStepWayRequest {

    public final String provider;
    public final String token;

    public CustomerLoginOneStepWayRequest(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }
}
