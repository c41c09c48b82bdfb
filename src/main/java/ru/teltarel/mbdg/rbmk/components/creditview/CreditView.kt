/*
 * Puts an image, a header text and a three-line text block inside a ConstraintLayout and exposes
 * each of them as a plain property. Each property setter stores the value and passes it to a child
 * view. That child is created lazily by its provider on first use, so no child exists until
 * something is assigned or styled. The design property stores a colour holder. It applies the
 * holder's text colour to the header and hands its colorSet to the three-line block.
 */
package ru.teltarel.mbdg.rbmk.components.creditview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.getColorFromResource
import viewutil.setRightDrawable
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.credit.views.CreditImageViewProvider
import app.ui.credit.views.CreditTextViewProvider
import app.ui.credit.views.CreditTripleTextProvider
import app.ui.credit.palette.CreditColorHolder
import app.ui.credit.palette.CreditDarkColorHolder
import app.ui.credit.palette.CreditWhiteColorHolder
import kotlin.reflect.KClass

class CreditView : ConstraintLayout, Binding<CreditColorHolder>, Marker {

    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
        }

    /**
     * lazy calls the provider once, on the first read of iconView, and reuses its result
     * afterwards. The same holds for headerView and tripleView below.
     */
    private val iconView by lazy(CreditImageViewProvider(this))
    private val headerView by lazy(CreditTextViewProvider(this))
    private val tripleView by lazy(CreditTripleTextProvider(this))

    /**
     * The getter returns the stored field, not headerView.text, so it reads back the last value
     * assigned through this property.
     */
    var header: CharSequence? = null
        set(value) {
            field = value
            headerView.text = value
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            headerView.setRightDrawable(value)
        }

    var top: CharSequence? = null
        set(value) {
            field = value
            tripleView.top = value
        }

    var middle: CharSequence? = null
        set(value) {
            field = value
            tripleView.middle = value
        }

    var bottom: CharSequence? = null
        set(value) {
            field = value
            tripleView.bottom = value
        }

    private var designStyle: CreditColorHolder? = null

    /**
     * A new two-element list is built on every read.
     */
    override val styles: List<KClass<*>>
        get() = listOf(
            CreditDarkColorHolder::class,
            CreditWhiteColorHolder::class
        )

    override var design: CreditColorHolder?
        get() = designStyle
        set(value) {
            designStyle = value
            // Only a non-null design touches the children. Assigning null stores null but leaves
            // the colours already applied unchanged.
            value?.run {
                headerView.setTextColor(context.getColorFromResource(textColor))
                tripleView.design = colorSet
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
