/*
 * Resource exception whose type is always FileCheckError.FORBIDDEN.
 */
package ru.teltarel.mbdg.android.utils.picker.utils

import app.photo.util.FileCheckError

class ResourceFormatException(message: String) : ResourceException(message, FileCheckError.FORBIDDEN)
