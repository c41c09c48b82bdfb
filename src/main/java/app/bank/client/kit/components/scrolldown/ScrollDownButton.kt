package app.bank.client.kit.components.scrolldown

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import lib.ui.kit.widget.binding.Binding
import uikit.bank.mobile.core.components.button.design.ButtonDesign
import viewutil.getColorCompat
import kotlin.reflect.KClass

/** A full-width bar with a title and an icon on its right that leads further down a screen. */
class ScrollDownButton(context: Context) : AppCompatTextView(context), Binding<ButtonDesign> {

    override val styles: List<KClass<*>> = listOf(ButtonDesign::class)

    override var design: ButtonDesign? = null
        set(value) {
            field = value
            value?.let {
                setBackgroundColor(context.getColorCompat(it.colors.backgroundColor))
                setTextColor(context.getColorCompat(it.colors.textColor))
                setTextAppearance(it.textAppearance)
                setTextColor(context.getColorCompat(it.colors.textColor))
            }
        }

    init {
        gravity = Gravity.CENTER
    }

    fun setRightIcon(drawable: Drawable?) = setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}
