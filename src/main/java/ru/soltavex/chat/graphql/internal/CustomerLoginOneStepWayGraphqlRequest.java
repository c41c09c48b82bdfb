/*
 * Binds the GraphQL field oneStepTokenSign to a CustomerLoginOneStepWayResponse, with two required
 * String variables, provider and token.
 */
package ru.soltavex.chat.graphql.internal;

import io.aexp.nodes.graphql.annotations.GraphQLProperty;
import io.aexp.nodes.graphql.annotations.GraphQLVariable;
import io.aexp.nodes.graphql.annotations.GraphQLVariables;

import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayResponse;

public class CustomerLoginOneStepWayGraphqlRequest {
    @GraphQLProperty(name = "oneStepTokenSign")
    @GraphQLVariables({
            // The trailing comma after the second variable is legal in a Java annotation array
            // initializer.
            @GraphQLVariable(name = "provider", scalar = "String!"),
            @GraphQLVariable(name = "token", scalar = "String!"),
    })
    public CustomerLoginOneStepWayResponse response;

    public CustomerLoginOneStepWayResponse getResponse() {
        return response;
    }
}
