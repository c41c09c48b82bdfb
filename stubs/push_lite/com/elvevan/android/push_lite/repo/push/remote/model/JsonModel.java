package com.elvevan.android.push_lite.repo.push.remote.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the push SDK's (push_lite, served by no registry) model that goes to the push server as JSON. */
public interface JsonModel {

  JSONObject toJson() throws JSONException;
}
