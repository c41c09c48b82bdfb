/*
 * Binds the GraphQL field messagesFeed to a MessagesFeedResponse, with paging variables cursor
 * (ID) and limit (Int).
 */
package ru.soltavex.chat.graphql.internal;

import io.aexp.nodes.graphql.annotations.GraphQLProperty;
import io.aexp.nodes.graphql.annotations.GraphQLVariable;
import io.aexp.nodes.graphql.annotations.GraphQLVariables;

import ru.soltavex.chat.model.graphql.requests.MessagesFeedResponse;

public class MessagesFeedGraphqlRequest {
    @GraphQLProperty(name = "messagesFeed")
    @GraphQLVariables({
            // Neither scalar ends in an exclamation mark, so both variables are nullable in the
            // GraphQL schema sense.
            @GraphQLVariable(name = "cursor", scalar = "ID"),
            @GraphQLVariable(name = "limit", scalar = "Int")
    })
    public MessagesFeedResponse response;

    public MessagesFeedResponse getResponse() {
        return response;
    }
}
