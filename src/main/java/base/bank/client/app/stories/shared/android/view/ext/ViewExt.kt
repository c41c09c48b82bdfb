package base.bank.client.app.stories.shared.android.view.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import viewutil.resolveColor

/** The colour [id] (a colour or a theme attribute) in [view]'s context. */
fun colorOf(view: View, id: Int): Int = view.resolveColor(id)

/** The (vector) drawable [id], a copy of its own to tint. */
fun Context.vectorDrawable(id: Int): Drawable =
    AppCompatResources.getDrawable(this, id)?.mutate() ?: throw IllegalArgumentException("No drawable $id")
