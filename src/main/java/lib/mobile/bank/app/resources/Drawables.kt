package lib.mobile.bank.app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable [id] of the app's resources. */
fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
