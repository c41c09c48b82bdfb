/*
 * Sends a GraphQL request through a new GraphQLTemplate, either as a query or as a mutation.
 * Connection failures become connector exceptions. Any GraphQL errors in the reply become a
 * ChatErrorResponseException. Otherwise the typed response object is returned.
 */
package ru.soltavex.chat.graphql.internal;

import com.mobiletransport.connector.ConnectorException;
import com.mobiletransport.connector.ConnectorTimeoutException;

import io.aexp.nodes.graphql.GraphQLRequestEntity;
import io.aexp.nodes.graphql.GraphQLResponseEntity;
import io.aexp.nodes.graphql.GraphQLTemplate;
import io.aexp.nodes.graphql.exceptions.ConnectionException;

import java.net.SocketTimeoutException;

import ru.soltavex.chat.graphql.ChatErrorResponseException;

public class GraphQlRequestUtils {
    public static <T> T mutate(GraphQLRequestEntity request, Class<T> responseType) {
        return request(request, responseType, GraphQLTemplate.GraphQLMethod.MUTATE);
    }

    public static <T> T query(GraphQLRequestEntity request, Class<T> responseType) {
        return request(request, responseType, GraphQLTemplate.GraphQLMethod.QUERY);
    }

    /**
     * Only QUERY is sent as a query; every other method value, MUTATE included, takes the mutation
     * branch.
     */
    public static <T> T request(GraphQLRequestEntity request, Class<T> responseType, GraphQLTemplate.GraphQLMethod method) {
        GraphQLResponseEntity<T> responseEntity;
        try {
            if (method == GraphQLTemplate.GraphQLMethod.QUERY) {
                responseEntity = new GraphQLTemplate().query(request, responseType);
            } else {
                responseEntity = new GraphQLTemplate().mutate(request, responseType);
            }
        } catch (ConnectionException e) {
            // A socket timeout wrapped in the connection error becomes ConnectorTimeoutException,
            // so callers can tell a timeout apart from other connection failures.
            if (e.getCause() instanceof SocketTimeoutException) {
                throw new ConnectorTimeoutException(e.getMessage(), e);
            } else {
                throw new ConnectorException("GraphQL fetch connection error", e);
            }
        }

        io.aexp.nodes.graphql.internal.Error[] errors = responseEntity.getErrors();
        // A null or empty errors array counts as success. A single error is enough to throw, and
        // any response data in the same reply is dropped.
        if (errors != null && errors.length != 0) {
            throw new ChatErrorResponseException("Error response was received", responseEntity.getErrors());
        }

        return responseEntity.getResponse();
    }
}
