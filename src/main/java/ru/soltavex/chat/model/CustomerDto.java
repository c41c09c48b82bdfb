package ru.soltavex.chat.model;

/**
 * The customer of a chat activity, as the chat's GraphQL API gives it.
 */
public class CustomerDto {

    public String id;

    public String getId() {
        return id;
    }
}
