package ru.teltarel.android.chat.client.model;

import java.io.Serializable;

/**
 * The bank's operator who answers in the chat.
 */
public class Operator implements Serializable {

  public String id;
  public String name;

  public Operator(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
