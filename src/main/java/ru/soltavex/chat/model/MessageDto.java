/*
 * Carries one chat message from the GraphQL API: its body, an optional attachment, the ids of its
 * activity, customer and operator, sender and receiver kinds, address arrays and read state. Every
 * field is public and also has a plain getter and setter. Annotations decide which fields the
 * GraphQL selection includes.
 */
package ru.soltavex.chat.model;

import io.aexp.nodes.graphql.annotations.GraphQLIdProperty;
import io.aexp.nodes.graphql.annotations.GraphQLIgnore;

import java.util.Date;

public class MessageDto {
    public AttachmentDto attachment;

    /**
     * copies, from and to are arrays that start as null, not empty, so callers must check for null
     * before reading them.
     */
    public String[] copies;

    public String[] from;

    public String[] to;

    public MessageSenderDto receiver;

    public MessageSenderDto sender;

    /**
     * Marked as this type's GraphQL identifier property.
     */
    @GraphQLIdProperty
    public String id;

    public String activityId;

    public String body;

    public String customerId;

    public String operatorId;

    /**
     * Left out of the GraphQL selection, so the server never fills it; it stays null unless local
     * code calls setTemporaryId.
     */
    @GraphQLIgnore
    public String temporaryId;

    public Date insertedAt;

    /**
     * Paired with getIsRead and setIsRead, so bean-style tools see a property named isRead rather
     * than read.
     */
    public boolean isRead;

    public String getActivityId() {
        return activityId;
    }

    public AttachmentDto getAttachment() {
        return attachment;
    }

    public String getBody() {
        return body;
    }

    public String[] getCopies() {
        return copies;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String[] getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public Date getInsertedAt() {
        return insertedAt;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public MessageSenderDto getReceiver() {
        return receiver;
    }

    public MessageSenderDto getSender() {
        return sender;
    }

    public String getTemporaryId() {
        return temporaryId;
    }

    public String[] getTo() {
        return to;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAttachment(AttachmentDto attachment) {
        this.attachment = attachment;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getCopies.
     */
    public void setCopies(String[] copies) {
        this.copies = copies;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFrom(String[] from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertedAt(Date insertedAt) {
        this.insertedAt = insertedAt;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setReceiver(MessageSenderDto receiver) {
        this.receiver = receiver;
    }

    public void setSender(MessageSenderDto sender) {
        this.sender = sender;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // Leaves out copies, from, to and receiver, so two messages that differ only in those
        // fields print the same.
        return "MessageDto{" +
                "id='" + id + '\'' +
                ", activityId='" + activityId + '\'' +
                ", attachment=" + attachment +
                ", body='" + body + '\'' +
                ", customerId='" + customerId + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", temporaryId='" + temporaryId + '\'' +
                ", insertedAt=" + insertedAt +
                ", isRead=" + isRead +
                ", sender=" + sender +
                '}';
    }
}
