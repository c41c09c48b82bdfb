/*
 * Marks a forbidden-resource upload failure as a specific passport unblock process failure.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

class ForbiddenResourceUploadException : PassportUnblockProcessException {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
