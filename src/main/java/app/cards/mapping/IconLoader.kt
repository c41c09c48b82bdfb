package app.cards.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The icons the bank names that the app ships itself. */
object IconLoader {

    /** The app's own drawable named [icon], or null when the app has none and it is to be fetched. */
    fun loadDrawable(icon: String, context: Context): Drawable? =
        context.resources.getIdentifier(icon, "drawable", context.packageName).takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}
