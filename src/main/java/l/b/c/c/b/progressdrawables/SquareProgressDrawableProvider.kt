package l.b.c.c.b.progressdrawables

import android.content.Context
import android.graphics.drawable.LayerDrawable
import app.mobile.ui.core.common.ext.android.view.util.ViewUtils
import app.mobile.ui.kit.R

/**
 * Each invoke fetches the drawable again. The cast throws if the resource is not a LayerDrawable.
 */
class SquareProgressDrawableProvider(
    val context: Context
) : () -> LayerDrawable {
    override fun invoke(): LayerDrawable = ViewUtils.getDrawable(
        context,
        R.drawable.progress_square_drawable
    ) as LayerDrawable
}
