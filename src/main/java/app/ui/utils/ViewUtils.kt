package app.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object ViewUtils {

    /** The picture the file holds, or null when it holds none. */
    fun toBitmap(file: File, context: Context): Bitmap? = BitmapFactory.decodeFile(file.path)
}
