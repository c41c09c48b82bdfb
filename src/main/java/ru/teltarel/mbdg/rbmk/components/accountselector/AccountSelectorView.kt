/*
 * A compound ConstraintLayout that shows a header above a TripleTextView with top, middle and
 * bottom texts and a right icon. Each property stores its value and pushes it straight into the
 * matching child, so a read returns the last assignment. A StyleHolder design colours the header
 * and forwards a text style to the triple text.
 */
package ru.teltarel.mbdg.rbmk.components.accountselector

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.accountselector.providers.HeaderViewProvider
import app.accountselector.providers.TripleTextViewProvider
import app.accountselector.styles.DefaultStyleHolder
import app.accountselector.styles.HintStyleHolder
import app.accountselector.styles.PrimaryStyleHolder
import app.accountselector.styles.SecondaryHintStyleHolder
import app.accountselector.styles.StyleHolder
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import viewutil.setHeaderDescription
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class AccountSelectorView : ConstraintLayout, Binding<StyleHolder>, Marker {
    /**
     * Each child comes from its provider on first access and is then cached by lazy.
     */
    private val headerTextView: TextView by lazy(HeaderViewProvider(this))
    private val tripleTextView: TripleTextView by lazy(TripleTextViewProvider(this))

    /**
     * A null design is stored but leaves the children's current colour and style unchanged;
     * textColor is a colour resource id resolved for this context.
     */
    override var design: StyleHolder? = null
        set(value) {
            field = value
            value?.let {
                val textColor = ContextCompat.getColor(context, it.textColor)
                headerTextView.setTextColor(textColor)
                tripleTextView.design = it.textStyle
            }
        }

    /**
     * The four StyleHolder classes this view accepts; a new list is built on every read.
     */
    override val styles: List<KClass<*>> get() = listOf(
        PrimaryStyleHolder::class,
        DefaultStyleHolder::class,
        SecondaryHintStyleHolder::class,
        HintStyleHolder::class
    )

    var header: CharSequence? = null
        /**
         * The JvmName rename frees the JVM name setHeader for the explicit method below, which
         * would otherwise clash with the generated setter.
         */
        @JvmName("assignHeader") set(value) {
            field = value
            headerTextView.text = value
            headerTextView.setHeaderDescription(value)
        }

    var top: CharSequence? = null
        @JvmName("assignTop") set(value) {
            field = value
            tripleTextView.top = value
        }

    var middle: CharSequence? = null
        @JvmName("assignMiddle") set(value) {
            field = value
            tripleTextView.middle = value
        }

    /**
     * This setter keeps its generated name, so no explicit setBottom(CharSequence?) method is
     * declared.
     */
    var bottom: CharSequence? = null
        set(value) {
            field = value
            tripleTextView.bottom = value
        }

    var rightIcon: Drawable? = null
        @JvmName("assignRightIcon") set(value) {
            field = value
            tripleTextView.rightIcon = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Clears the bottom text once inflation ends, which also resolves the triple-text child and
     * sends it null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bottom = null
    }

    /**
     * Each explicit setter goes through the property, so the stored value and the child view stay
     * in step.
     */
    fun setHeader(value: CharSequence?) {
        header = value
    }

    fun setTop(value: CharSequence?) {
        top = value
    }

    fun setMiddle(value: CharSequence?) {
        middle = value
    }

    fun setRightIcon(value: Drawable?) {
        rightIcon = value
    }
}
