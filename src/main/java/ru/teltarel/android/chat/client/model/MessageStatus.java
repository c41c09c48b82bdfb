/*
 * Delivery states a chat message can be in.
 */
package ru.teltarel.android.chat.client.model;

public enum MessageStatus {

  /** неотправленное */
  PENDING,
  /** доставлено */
  DELIVERED,
  /** прочитанное */
  READ,
  UNDELIVERED
}
