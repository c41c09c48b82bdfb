package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun Context.vectorDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun View.drawableOf(@DrawableRes id: Int): Drawable? = context.vectorDrawable(id)

/** A date the bank sends (2021-07-01 or 2021-07-01T00:00:00) as the app shows it: 01.07.2021; other text stays as it is. */
fun String.formattedDate(): String =
    runCatching { LocalDate.parse(take(10)).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) }.getOrDefault(this)
