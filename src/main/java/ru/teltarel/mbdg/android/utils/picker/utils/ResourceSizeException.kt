/*
 * Resource exception whose type is always FileCheckError.TOO_LONG.
 */
package ru.teltarel.mbdg.android.utils.picker.utils

import app.photo.util.FileCheckError

class ResourceSizeException(message: String) : ResourceException(message, FileCheckError.TOO_LONG)
