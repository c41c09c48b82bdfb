package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the push SDK's (push_lite, served by no registry) error that the push server reports: its code and text. */
public class SystemError implements JsonModel {

  public final String errorCode;
  public final String errorMessage;

  public SystemError(JSONObject json) {
    errorCode = json.optString("errorCode", null);
    errorMessage = json.optString("errorMessage", null);
  }

  @Override
  public JSONObject toJson() throws JSONException {
    return new JSONObject().put("errorCode", errorCode).put("errorMessage", errorMessage);
  }

  @Override
  public String toString() {
    return "SystemError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
  }
}
