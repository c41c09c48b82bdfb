/*
 * Holds one chat activity as it comes back from the GraphQL API: channel, customer, operator,
 * state, timing and its messages. Every field is public and also has a plain getter and setter, so
 * field access and bean access reach the same values. The GraphQL annotations decide which fields
 * take part in the selection.
 */
package ru.soltavex.chat.model;

import io.aexp.nodes.graphql.annotations.GraphQLIdProperty;
import io.aexp.nodes.graphql.annotations.GraphQLIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityDto {
    public String channelName;

    public String channelType;

    public String comment;

    public CustomerDto customer;

    /**
     * A primitive int, so a new instance reads 0 until it is set; this class fixes no unit for it.
     */
    public int duration;

    public ActivityStateDto state;

    /**
     * Marked as the GraphQL identifier property of this type for the nodes library.
     */
    @GraphQLIdProperty
    public String id;

    public Date insertedAt;

    /**
     * Stored apart from messages and never recomputed from the list, so the count and the list
     * size can differ.
     */
    public int messagesCount;

    /**
     * Starts as an empty list rather than null, so a new instance can be iterated at once.
     * setMessages can still replace it with null.
     */
    public List<MessageDto> messages = new ArrayList<>();

    public UserDto operator;

    /**
     * Excluded from the GraphQL field selection, so it stays null unless it is set locally through
     * setVote.
     */
    @GraphQLIgnore
    public VoteDto vote;

    public String requestTypeId;

    public boolean virtualOperator;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getComment() {
        return comment;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Date getInsertedAt() {
        return insertedAt;
    }

    public List<MessageDto> getMessages() {
        return messages;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public UserDto getOperator() {
        return operator;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public ActivityStateDto getState() {
        return state;
    }

    public VoteDto getVote() {
        return vote;
    }

    public boolean isVirtualOperator() {
        return virtualOperator;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertedAt(Date insertedAt) {
        this.insertedAt = insertedAt;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made by the caller show
     * through getMessages.
     */
    public void setMessages(List<MessageDto> messages) {
        this.messages = messages;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public void setOperator(UserDto operator) {
        this.operator = operator;
    }

    public void setRequestTypeId(String requestTypeId) {
        this.requestTypeId = requestTypeId;
    }

    public void setState(ActivityStateDto state) {
        this.state = state;
    }

    public void setVirtualOperator(boolean virtualOperator) {
        this.virtualOperator = virtualOperator;
    }

    public void setVote(VoteDto vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        // Prints every field, including each message through MessageDto's own toString, so the
        // output grows with the number of messages.
        return "ActivityDto{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", customer=" + customer +
                ", operator=" + operator +
                ", duration=" + duration +
                ", channelType='" + channelType + '\'' +
                ", messages=" + messages +
                ", vote=" + vote +
                ", insertedAt=" + insertedAt +
                ", channelName='" + channelName + '\'' +
                ", comment='" + comment + '\'' +
                ", messagesCount=" + messagesCount +
                ", requestTypeId='" + requestTypeId + '\'' +
                ", virtualOperator=" + virtualOperator +
                '}';
    }
}
