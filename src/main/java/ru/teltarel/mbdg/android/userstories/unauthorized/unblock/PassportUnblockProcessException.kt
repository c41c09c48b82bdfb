/*
 * Open base exception for passport unblock failures, with a message and an optional cause.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

open class PassportUnblockProcessException : Exception {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
