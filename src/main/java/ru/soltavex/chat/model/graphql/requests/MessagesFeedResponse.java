/*
 * Holds one page of messages together with its page info, filled either through the setters or by
 * the two-argument constructor.
 */
package ru.soltavex.chat.model.graphql.requests;

import java.util.ArrayList;
import java.util.List;

import ru.soltavex.chat.model.MessageDto;
import ru.soltavex.chat.model.PageInfoDto;

public class MessagesFeedResponse {

    /**
     * Starts as an empty list, so a response built with the no-argument constructor returns no
     * null messages until a setter or constructor passes null.
     */
    public List<MessageDto> messages = new ArrayList<>();
    public PageInfoDto pageInfo;

    public MessagesFeedResponse() {
    }

    public List<MessageDto> getMessages() {
        return messages;
    }

    public PageInfoDto getPageInfo() {
        return pageInfo;
    }

    public void setMessages(List<MessageDto> messages) {
        this.messages = messages;
    }

    public void setPageInfo(PageInfoDto pageInfo) {
        this.pageInfo = pageInfo;
    }

    public MessagesFeedResponse(List<MessageDto> messages, PageInfoDto pageInfo) {
        this.messages = messages;
        this.pageInfo = pageInfo;
    }
}
