package app.mobile.banking.client.drawables

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** The drawables stacked in order, the first at the bottom. */
fun Array<Drawable>.toLayerDrawable(): LayerDrawable = LayerDrawable(this)
