/*
 * Request type with no fields, so its instances carry no data.
 */
package ru.teltarel.android.chat.client.model;

public class SendTypingRequest {

}
