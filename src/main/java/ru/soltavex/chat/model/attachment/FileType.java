/*
 * Plain enumeration of nine file kinds with no extra data or behaviour.
 */
package ru.soltavex.chat.model.attachment;

public enum FileType {

    PNG,
    JPEG,
    GIF,
    TEXT,
    PDF,
    DOC,
    EXCEL,
    POWERPOINT,
    FILE;

}
