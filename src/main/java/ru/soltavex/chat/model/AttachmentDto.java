/*
 * Describes a file attached to a message: its extension, title, size and kind. It also carries
 * original and preview strings, which this class stores as given without reading or checking them.
 */
package ru.soltavex.chat.model;

public class AttachmentDto {
    public String ext;

    public String original;

    public String preview;

    /**
     * A primitive int, so a new instance has size 0, and the field can hold at most
     * Integer.MAX_VALUE.
     */
    public int size;

    public String title;

    /**
     * Jackson and Gson read this from the lowercase names image and file, as declared on
     * AttachmentTypeDto.
     */
    public AttachmentTypeDto type;

    public String getExt() {
        return ext;
    }

    public String getOriginal() {
        return original;
    }

    public String getPreview() {
        return preview;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public AttachmentTypeDto getType() {
        return type;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(AttachmentTypeDto type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all six fields, and quotes the string fields so that empty strings and null
        // values can be told apart in the output.
        return "AttachmentDto{" +
                "ext='" + ext + '\'' +
                ", original='" + original + '\'' +
                ", preview='" + preview + '\'' +
                ", size=" + size +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
