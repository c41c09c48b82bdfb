/*
 * One batch of history messages together with its HistoryPage paging data.
 */
package ru.teltarel.android.chat.client.model;

public class HistoryResponse {

  /**
   * Starts as an empty array, so a no-argument instance yields zero messages instead of null. The
   * array constructors and the setter can still store null.
   */
  public ChatMessage[] messages = new ChatMessage[0];

  public HistoryPage page;

  public HistoryResponse() {
  }

  public HistoryResponse(ChatMessage[] messages) {
    this.messages = messages;
  }

  public HistoryResponse(ChatMessage[] messages, HistoryPage page) {
    this.messages = messages;
    this.page = page;
  }

  public ChatMessage[] getMessages() {
    return messages;
  }

  public HistoryPage getPage() {
    return page;
  }

  public void setMessages(final ChatMessage[] messages) {
    this.messages = messages;
  }

  public void setPage(final HistoryPage page) {
    this.page = page;
  }
}
