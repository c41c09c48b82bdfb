package com.elvevan.android.push_lite.repo.push.remote.api;

import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;

/** Stand-in for the push SDK's (push_lite, served by no registry) answer of the push server: its errors, if any. */
public class BaseResponse {

  public final SystemError systemError;
  public final String serviceError;

  protected BaseResponse(SystemError systemError, String serviceError) {
    this.systemError = systemError;
    this.serviceError = serviceError;
  }

  public boolean hasServiceError() {
    return serviceError != null;
  }
}
