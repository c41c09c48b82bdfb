/*
 * Holds paging state for a feed: a cursor string and a flag that says whether another page exists.
 */
package ru.soltavex.chat.model;

public class PageInfoDto {
    public String cursor;
    public boolean hasNextPage;

    /**
     * The no-argument constructor leaves cursor null and hasNextPage false, so a library can
     * create an instance first and fill its fields afterward.
     */
    public PageInfoDto() {
    }

    /**
     * Sets both fields in one step, for code that already knows the cursor and the next-page flag.
     */
    public PageInfoDto(String cursor, boolean hasNextPage) {
        this.cursor = cursor;
        this.hasNextPage = hasNextPage;
    }

    public String getCursor() {
        return cursor;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public String toString() {
        return "PageInfoDto{" +
                "cursor='" + cursor + '\'' +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}
