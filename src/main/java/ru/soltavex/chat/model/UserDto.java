package ru.soltavex.chat.model;

/**
 * The operator of a chat activity, as the chat's GraphQL API gives it.
 */
public class UserDto {

    public String id;

    public String getId() {
        return id;
    }
}
