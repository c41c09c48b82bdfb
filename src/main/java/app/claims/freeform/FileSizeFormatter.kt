package app.claims.freeform

import app.config.AppConstants

/** A file's size for people: bytes under 1 KiB, KiB under 1 MiB, else MiB, with the given unit names. */
object FileSizeFormatter {

    fun format(size: Int, bytesUnit: String, kbUnit: String, mbUnit: String): CharSequence = when {
        size < KIB -> "$size $bytesUnit"
        size < KIB * KIB -> String.format(AppConstants.locale, "%.1f %s", size / KIB.toFloat(), kbUnit)
        else -> String.format(AppConstants.locale, "%.1f %s", size / (KIB * KIB).toFloat(), mbUnit)
    }

    private const val KIB = 1024
}
