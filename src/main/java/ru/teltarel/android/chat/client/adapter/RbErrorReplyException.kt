/*
 * A remote exception that also carries the ErrorResponse object, alongside the message and
 * optional cause.
 */
package ru.teltarel.android.chat.client.adapter

import app.chat.model.ErrorResponse

class RbErrorReplyException(
    val errorResponse: ErrorResponse,
    message: String,
    cause: Throwable? = null
) : RbRemoteException(message, cause)
