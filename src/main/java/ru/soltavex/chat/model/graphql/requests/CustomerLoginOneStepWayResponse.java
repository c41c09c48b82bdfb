package ru.soltavex.chat.model.graphql.requests;

/**
 * The chat's access token for the customer: it authorizes the GraphQL calls and opens the socket.
 */
public class CustomerLoginOneStepWayResponse {

    public String token;

    public String getToken() {
        return token;
    }
}
