/*
 * Generic wrapper for one Phoenix channel message: a join id, a message id, a topic, an event name
 * and a payload of type T. The static getTopic builds an activity's topic by prefixing its id.
 */
package ru.soltavex.chat.model.phoenix;

public class PhoenixEnvelope<T> {

    public static final String PHOENIX_TOPIC = "phoenix";
    public static final String ACTIVITY_TOPIC_PREFIX = "room:";

    public PhoenixEnvelope(String joinId, String messageId, String topic, String event, T payload) {
        this.joinId = joinId;
        this.messageId = messageId;
        this.topic = topic;
        this.event = event;
        this.payload = payload;
    }

    /**
     * For example, activity id 42 yields the topic room:42, and a null id yields room:null through
     * string concatenation.
     */
    public static String getTopic(String activityId) {
        return ACTIVITY_TOPIC_PREFIX + activityId;
    }

    public String event;

    public String getEvent() {
        return event;
    }

    public String getJoinId() {
        return joinId;
    }

    public String getMessageId() {
        return messageId;
    }

    public T getPayload() {
        return payload;
    }

    public String getTopic() {
        return topic;
    }

    public String joinId;

    public String messageId;

    public String topic;

    public T payload;
}
