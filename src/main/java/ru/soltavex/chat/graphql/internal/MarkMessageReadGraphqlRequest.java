/*
 * Binds the GraphQL field readMessage, called with a required ID variable messageId, to a
 * primitive boolean result.
 */
package ru.soltavex.chat.graphql.internal;

import io.aexp.nodes.graphql.annotations.GraphQLProperty;
import io.aexp.nodes.graphql.annotations.GraphQLVariable;
import io.aexp.nodes.graphql.annotations.GraphQLVariables;

public class MarkMessageReadGraphqlRequest {
    @GraphQLProperty(name = "readMessage")
    @GraphQLVariables(
            @GraphQLVariable(name = "messageId", scalar = "ID!")
    )
    public boolean response;

    public boolean getResponse() {
        return response;
    }
}
