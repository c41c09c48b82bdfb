/*
 * Styles a rounded info box made of a title, a close icon and a message from the palette assigned
 * to design. The three child views are built on first access by their provider objects, so the
 * first non-null design both creates and styles them. Each palette color key is resolved through
 * the context before it is applied. The background is rebuilt as a new rounded drawable on every
 * assignment. Setting design to null keeps whatever styling was already applied.
 */
package ru.teltarel.mbdg.rbmk.components.alvatia

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.createGradientDrawable
import viewutil.tintIcon
import app.resources.DrawableResources
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.alvatia.CloseIconViewProvider
import app.alvatia.InfoMessageViewProvider
import app.alvatia.InfoTitleViewProvider
import app.alvatia.colors.DarkGreyInfoboxPalette
import app.alvatia.colors.LightGreyInfoboxPalette
import app.alvatia.colors.InfoboxPalette
import viewutil.applyTextStyle
import viewutil.resolveColor
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.reflect.KClass

class AlvaTiaView : ConstraintLayout, Binding<InfoboxPalette>, Marker {
    override var design: InfoboxPalette? = null
        set(value) {
            field = value
            value?.let {
                // Corner radius of 6dp in pixels
                val radius = (6 * context.resources.displayMetrics.density).toInt()
                setBackgroundDrawable(createGradientDrawable(radius, context.resolveColor(it.backgroundColor)))

                titleView.setTextColor(context.resolveColor(it.primaryColor))
                titleView.applyTextStyle(it.titleStyle)

                // VectorDrawableCompat.create can return null; the safe call then skips tinting
                // and the close icon is cleared.
                closeView.setImageDrawable(
                    VectorDrawableCompat.create(resources, DrawableResources.ic_close, null)
                        ?.apply { tintIcon(context.resolveColor(it.accentColor)) }
                )

                messageView.setTextColor(context.resolveColor(it.strokeColor))
                messageView.applyTextStyle(it.captionStyle)
            }
        }

    val titleView: TextView by lazy(InfoTitleViewProvider(this))
    val closeView: ImageView by lazy(CloseIconViewProvider(this))
    val messageView: TextView by lazy(InfoMessageViewProvider(this))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val styles: List<KClass<*>> get() = listOf(
        LightGreyInfoboxPalette::class,
        DarkGreyInfoboxPalette::class
    )
}
