package com.elvevan.android.push_lite;

/** Stand-in for the push SDK's (push_lite, served by no registry) callback of an asynchronous push server call. */
public interface RequestCallback<T, E extends Exception> {

  void onSuccess(T result);

  void onError(E error);
}
