package com.elvevan.android.push_lite.repo.push.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvevan.android.push_lite.RequestCallback;
import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;
import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.api.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) transport: posts each request's JSON to the push
 * server's URL and path and reads the JSON it answers; the asynchronous jobs run one by one off the main thread and
 * give their result to their callback on the main thread.
 */
public class PushNetworkManager {

  private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
  private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

  private final Context context;
  private final OkHttpClient client = new OkHttpClient();

  public PushNetworkManager(Context context, LitePreferencesStore preferencesStore) {
    this.context = context.getApplicationContext();
  }

  /** Sends [request] to the primary push server. */
  public JSONObject sendRequest(BaseRequest request) throws IOException, JSONException {
    return sendRequest(request, ConfigurationWrapper.getInstance(context).get().getPrimaryServerUrl());
  }

  /** The server's JSON answer, or null when it sent no body. */
  public JSONObject sendRequest(BaseRequest request, String serverUrl) throws IOException, JSONException {
    okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(serverUrl + request.getPath())
        .post(RequestBody.create(JSON, request.getJson().toString())).build();
    try (Response response = client.newCall(httpRequest).execute()) {
      if (!response.isSuccessful()) {
        throw new IOException("Push server answered " + response.code());
      }
      String body = response.body() == null ? "" : response.body().string();
      return body.isEmpty() ? null : new JSONObject(body);
    }
  }

  public <T> void sendRequestAsync(final AsyncJob<T> job) {
    EXECUTOR.execute(job::run);
  }

  /** A push server call made off the main thread. */
  public abstract static class AsyncJob<T> {

    private final Handler handler;
    private RequestCallback<T, PushServerErrorException> callback;

    public AsyncJob(Context context) {
      handler = new Handler(context.getMainLooper());
    }

    public abstract T makeRequest() throws PushServerErrorException;

    public void setCallback(RequestCallback<T, PushServerErrorException> callback) {
      this.callback = callback;
    }

    void run() {
      try {
        final T result = makeRequest();
        if (callback != null) {
          handler.post(() -> callback.onSuccess(result));
        }
      } catch (final PushServerErrorException e) {
        if (callback != null) {
          handler.post(() -> callback.onError(e));
        }
      }
    }
  }
}
