/*
 * Mutable holder for one message attachment: name, extension, size, kind, and the source and
 * preview references, each with a raw counterpart. The fields are public and also have getters and
 * setters, so both paths read and change the same state. One constructor fills only the
 * descriptive fields and another fills every field.
 */
package ru.teltarel.android.chat.client.model;

public final class Attachment {

  public String extension;
  public String name;
  public String preview;
  public String rawPreview;
  public String rawSource;
  public int size;
  public String source;
  public AttachmentType type;

  public Attachment() {
  }

  /**
   * Fills only extension, size, name and type, and the title argument goes into name. Source,
   * preview and both raw fields stay null.
   */
  public Attachment(
    final String extension,
    final int size,
    final String title,
    final AttachmentType type) {
    this.extension = extension;
    this.size = size;
    this.name = title;
    this.type = type;
  }

  /**
   * The arguments come in a different order from the fields, so callers must follow this parameter
   * list rather than the field order.
   */
  public Attachment(
    final String source,
    final String preview,
    final String rawSource,
    final String rawPreview,
    final int size,
    final String name,
    final String extension,
    final AttachmentType type) {
    this.source = source;
    this.preview = preview;
    this.rawSource = rawSource;
    this.rawPreview = rawPreview;
    this.size = size;
    this.name = name;
    this.extension = extension;
    this.type = type;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(final String extension) {
    this.extension = extension;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getPreview() {
    return preview;
  }

  public void setPreview(final String preview) {
    this.preview = preview;
  }

  public String getRawPreview() {
    return rawPreview;
  }

  public void setRawPreview(final String rawPreview) {
    this.rawPreview = rawPreview;
  }

  public String getRawSource() {
    return rawSource;
  }

  public void setRawSource(final String rawSource) {
    this.rawSource = rawSource;
  }

  public int getSize() {
    return size;
  }

  public void setSize(final int size) {
    this.size = size;
  }

  public String getSource() {
    return source;
  }

  public void setSource(final String source) {
    this.source = source;
  }

  public AttachmentType getType() {
    return type;
  }

  public void setType(final AttachmentType type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // Leaves out rawSource and rawPreview and prints name under the label title. Null fields print
    // as the text null.
    return new StringBuilder(256)
      .append("Attachment{")
      .append("ext='").append(extension).append('\'')
      .append(", source='").append(source).append('\'')
      .append(", preview='").append(preview).append('\'')
      .append(", size=").append(size)
      .append(", title='").append(name).append('\'')
      .append(", type=").append(type)
      .append('}').toString();
  }
}
