package mobile.bank.client.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Context.drawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
