/*
 * Binds the GraphQL field activity to an ActivityDto response, looked up by a required ID variable
 * named id.
 */
package ru.soltavex.chat.graphql.internal;

import io.aexp.nodes.graphql.annotations.GraphQLProperty;
import io.aexp.nodes.graphql.annotations.GraphQLVariable;

import ru.soltavex.chat.model.ActivityDto;

public class ActivityGetGraphqlRequest {
    @GraphQLProperty(name = "activity")
    @GraphQLVariable(name = "id", scalar = "ID!")
    public ActivityDto response;

    public ActivityDto getResponse() {
        return response;
    }
}
