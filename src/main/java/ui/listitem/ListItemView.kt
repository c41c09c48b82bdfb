/*
 * Builds a row in code with a left icon, a stretching title and a right icon, each child created
 * once in init and held in a lateinit field. The public properties push every assigned value
 * straight into the matching child view, while a design restyles only the title. The null
 * initializers set backing fields directly, so no setter touches the views before init.
 */
package ui.listitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.ViewIds
import app.ui.theme.DefaultThemeTokens
import app.ui.theme.ThemeTokens
import kotlin.reflect.KClass
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker

class ListItemView(context: Context) : ConstraintLayout(context), Binding<ThemeTokens>, Marker {

    /**
     * The setter casts to DefaultThemeTokens, the type listed in styles, so any other ThemeTokens
     * throws; assigning null is stored but keeps the title's last colour and appearance.
     */
    override var design: ThemeTokens? = null
        set(value) {
            field = value
            value?.let { theme ->
                titleView.setTextColor(ContextCompat.getColor(context, (theme as DefaultThemeTokens).textColorPrimary))
                TextViewCompat.setTextAppearance(titleView, theme.captionStyle)
            }
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            rightIconView.setImageDrawable(value)
        }

    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var rightIconView: ImageView


    /**
     * Names DefaultThemeTokens as the only design type, the same type the design setter casts to.
     */
    override val styles: List<KClass<*>> get() = listOf(DefaultThemeTokens::class)

    init {
        // The left icon gets an id because the title constrains its start to it.
        imageView {
            id = ViewIds.iconViewId
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
            }
        }.also { iconView = it }

        // Title sits between the left and the right icon
        ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = 0) {
            // Width 0 lets the constraints size the title to the gap between the two icons.
            layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToEnd = ViewIds.iconViewId
                endToStart = ViewIds.rightIconViewId

                // 8dp converted to pixels, for example 16 px at density 2, used on all four sides.
                val margin = context.dip(8)
                leftMargin = margin
                rightMargin = margin
                topMargin = margin
                bottomMargin = margin
            }
        }.also {
            titleView = it
        }

        imageView {
            // Needs this id because the title's end is constrained to it, even though this view is
            // created after the title.
            id = ViewIds.rightIconViewId
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topToTop = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
        }.also { rightIconView = it }
    }
}
