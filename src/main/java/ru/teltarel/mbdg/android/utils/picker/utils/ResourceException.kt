/*
 * Exception that carries a FileCheckError type next to its message and optional cause. Its
 * constructors are internal, so only this module can build one.
 */
package ru.teltarel.mbdg.android.utils.picker.utils

import app.photo.util.FileCheckError

open class ResourceException: Exception {

    val type: FileCheckError

    internal constructor(message: String, type: FileCheckError) : super(message, null) {
        this.type = type
    }

    internal constructor(message: String, exception: Throwable?, type: FileCheckError = FileCheckError.UNDEFINED) : super(message, exception) {
        this.type = type
    }
}
