/*
 * A LinearLayout that shows a template's icon, name and type, reading its three children from the
 * inflated layout by id. setDefaultIcon builds the icon picture in code. It always draws a 48dp
 * grey circle. When the operation type maps to an icon, it lays that icon over the circle, tinted
 * and inset by 10dp on each side.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import viewutil.colorFromAttr
import viewutil.dpToPx
import com.shared.ui.utils.unsafeLazy
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.extensions.iconOf
import viewutil.layerDrawable
import app.template.data.TemplateOperationType as OperationType
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.backgroundCircle
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.iconResourceFor
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.insetDrawable
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.tintedIcon

class TemplateDescriptionView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The lookup runs on first access, not at construction, so these properties must only be read
     * after the layout's children with these ids exist.
     */
    val iconView: ImageView by unsafeLazy { findViewById<ImageView>(R.id.icon) }
    val nameView: TextView by unsafeLazy { findViewById<TextView>(R.id.name) }
    val typeView: TextView by unsafeLazy { findViewById<TextView>(R.id.type) }

    /**
     * Gives a plain circle when type is null or no icon resolves for it. Otherwise the icon's
     * layer spans the circle and the inset shrinks it to 48 − 2×10 = 28dp, centred.
     */
    fun setDefaultIcon(type: OperationType?) {
        val icon = type?.let { iconOf(iconResourceFor(it)) }
        val drawable: Drawable = if (icon == null) {
            backgroundCircle(context.dpToPx(48), context.colorFromAttr(R.attr.backgroundColorВrightGrey))
        } else {
            // Layers draw in order, so the circle sits behind the icon.
            layerDrawable(
                // background circle
                backgroundCircle(context.dpToPx(48), context.colorFromAttr(R.attr.backgroundColorВrightGrey)),
                // icon
                icon
                    .tintedIcon(context.colorFromAttr(R.attr.uiColorFill))
                    .insetDrawable(
                        left = context.dpToPx(10),
                        top = context.dpToPx(10),
                        right = context.dpToPx(10),
                        bottom = context.dpToPx(10)
                    )
            )
        }
        iconView.setImageDrawable(drawable)
    }
}
