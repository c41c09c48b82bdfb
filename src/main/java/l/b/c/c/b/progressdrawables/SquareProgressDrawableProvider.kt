/*
 * Each invoke loads progress_square_drawable via the context and casts it, throwing if it is not a
 * LayerDrawable.
 */
package l.b.c.c.b.progressdrawables

import android.content.Context
import android.graphics.drawable.LayerDrawable
import app.mobile.ui.kit.R
import viewutil.drawable

class SquareProgressDrawableProvider(
    val context: Context
) : () -> LayerDrawable {
    override fun invoke(): LayerDrawable = context.drawable(R.drawable.progress_square_drawable) as LayerDrawable
}
