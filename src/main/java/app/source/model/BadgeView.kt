package app.source.model

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import viewutil.ColorUtils
import ru.teltarel.android.beta.R
import viewutil.resolveColor
import org.jetbrains.anko.dip
import viewutil.setTextStyle
import viewutil.createRoundedDrawable

/**
 * Rounded, fixed-width caption label built entirely in its constructor, taking its size, padding
 * and text appearance from dp values and theme resources.
 */
class BadgeView(context: Context) : TextView(context) {

    init {

        // These params apply when a parent adds the view without supplying its own.
        layoutParams = ViewGroup.LayoutParams(context.dip(DEFAULT_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT)

        setTextColor(context.resolveColor(R.attr.textColorPrimary))
        gravity = Gravity.CENTER_HORIZONTAL

        this.setTextStyle(R.style.Rbmk_Caption1)

        this.setPadding(context.dip(4), context.dip(4), context.dip(4), context.dip(4))

        // From Lollipop on, the fill comes from a color resource; on older versions it comes from
        // a theme attribute.
        val backgroundColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorUtils.getColor(this, R.color.gray_7_percent)
        } else {
            context.resolveColor(R.attr.backgroundColorВrightGrey)
        }

        setBackgroundDrawable(createRoundedDrawable(context.dip(18), backgroundColor))
    }

    companion object {
        private const val DEFAULT_WIDTH = 120
    }
}
