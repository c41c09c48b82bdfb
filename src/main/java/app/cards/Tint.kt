package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import app.mobile.client.main.utils.drawable
import app.mobile.client.main.utils.tint as tintWith
import org.jetbrains.anko.colorAttr
import ru.teltarel.android.beta.R

/** The drawable [id] in the accent colour of the view's theme. */
fun View.tint(id: Int): Drawable = drawable(id).also { it.tintWith(colorAttr(R.attr.uiColorAccent)) }
