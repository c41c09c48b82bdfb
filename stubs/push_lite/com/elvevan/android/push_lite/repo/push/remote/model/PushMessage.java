package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) message fetched from the push server; its id is
 * "serverId:messageId" when the server is named, as the library's read and received marks take it.
 */
public class PushMessage {

  public final String messageId;

  public PushMessage(JSONObject json, String serverId) {
    String id = json.optString("messageId", null);
    messageId = serverId == null ? id : serverId + ":" + id;
  }
}
