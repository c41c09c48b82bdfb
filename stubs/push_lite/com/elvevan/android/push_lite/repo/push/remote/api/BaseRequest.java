package com.elvevan.android.push_lite.repo.push.remote.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the push SDK's (push_lite, served by no registry) request to the push server: its body and path. */
public interface BaseRequest {

  JSONObject getJson() throws JSONException;

  String getPath();
}
