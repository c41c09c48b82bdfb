package app.cards.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.teltarel.android.beta.R

/**
 * The app's icon named [name] (as the bank names it, with or without the "ic_" prefix); an unknown
 * or missing name gives the unknown category's icon.
 */
fun iconFor(context: Context, name: String?): Drawable {
    val resources = context.resources
    val id = listOfNotNull(name, name?.let { "ic_$it" })
        .map { resources.getIdentifier(it, "drawable", context.packageName) }
        .firstOrNull { it != 0 } ?: R.drawable.ic_unknown_category
    return checkNotNull(ContextCompat.getDrawable(context, id)).mutate()
}
