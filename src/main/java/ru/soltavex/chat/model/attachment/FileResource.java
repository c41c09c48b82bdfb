package ru.soltavex.chat.model.attachment;

/**
 * A file to upload to the chat: its name, its type and its bytes.
 */
public final class FileResource {

    public final String name;
    public final FileType type;
    public final byte[] content;

    public FileResource(String name, FileType type, byte[] content) {
        this.name = name;
        this.type = type;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public FileType getType() {
        return type;
    }

    public byte[] getContent() {
        return content;
    }
}
