/*
 * Paging data of a history response: the cursor for the next page and whether such a page exists.
 */
package ru.teltarel.android.chat.client.model;

public class HistoryPage {

  /** Курсор для следующей страницы **/
  public String cursor;
  /** Наличие следующей страницы **/
  public boolean hasNextPage;

  /**
   * The no-argument form leaves cursor null and hasNextPage false.
   */
  public HistoryPage() {
  }

  public HistoryPage(String cursor, boolean hasNextPage) {
    this.cursor = cursor;
    this.hasNextPage = hasNextPage;
  }

  public String getCursor() {
    return cursor;
  }

  /**
   * The getter name keeps the whole field name after is, which gives isHasNextPage.
   */
  public boolean isHasNextPage() {
    return hasNextPage;
  }

  public void setCursor(final String cursor) {
    this.cursor = cursor;
  }

  public void setHasNextPage(final boolean hasNextPage) {
    this.hasNextPage = hasNextPage;
  }

  @Override
  public String toString() {
    return new StringBuilder(64)
      .append("HistoryPage{")
      .append("cursor='").append(cursor).append('\'')
      .append(", hasNextPage=").append(hasNextPage)
      .append('}').toString();
  }
}
