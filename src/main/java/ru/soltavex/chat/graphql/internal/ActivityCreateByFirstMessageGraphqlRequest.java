/*
 * Binds the GraphQL field activityByFirstMessage to an ActivityDto for the nodes GraphQL client.
 * The request must supply two required String variables, text and channelIdentifier.
 */
package ru.soltavex.chat.graphql.internal;

import io.aexp.nodes.graphql.annotations.GraphQLProperty;
import io.aexp.nodes.graphql.annotations.GraphQLVariable;
import io.aexp.nodes.graphql.annotations.GraphQLVariables;

import ru.soltavex.chat.model.ActivityDto;

public class ActivityCreateByFirstMessageGraphqlRequest {
    @GraphQLProperty(name = "activityByFirstMessage")
    @GraphQLVariables({
            @GraphQLVariable(name = "text", scalar = "String!"),
            @GraphQLVariable(name = "channelIdentifier", scalar = "String!")
    })
    public ActivityDto response;

    public ActivityDto getResponse() {
        return response;
    }
}
