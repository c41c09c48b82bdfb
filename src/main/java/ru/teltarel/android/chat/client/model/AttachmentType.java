/*
 * Kind of attachment: an image or any other file.
 */
package ru.teltarel.android.chat.client.model;

public enum AttachmentType {

  IMAGE,
  FILE
}
