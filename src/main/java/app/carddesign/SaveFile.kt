package app.carddesign

import android.content.Context
import java.io.File

/** Writes an operation's receipt [bytes] to the app's external files as "<name>.pdf". */
fun saveFile(context: Context, bytes: ByteArray, name: String): File =
    File(context.getExternalFilesDir(null), "$name.pdf").apply { writeBytes(bytes) }
