/*
 * A chat-list row whose child views (image, title, description, date, counter indicator and two
 * fade overlays) come from the inflated layout and are looked up lazily. Each text or drawable
 * property stores its value and pushes it straight into its child view, and the set... functions
 * only route to those properties. Assigning a ThemeColorScheme through design restyles the
 * children together: text colors and styles, the edge fade gradients and the indicator's rounded
 * background.
 */
package ru.teltarel.mbdg.rbmk.components.chatlistview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import org.jetbrains.anko.backgroundDrawable
import viewutil.color
import viewutil.dimenFromView
import viewutil.setTextStyle
import org.jetbrains.anko.textColor
import viewutil.gradientDrawable
import viewutil.roundedRect
import viewutil.withAlpha
import lib.ui.kit.widget.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.theme.colors2.BlackAccentColorScheme
import app.ui.theme.colors2.BlackColorScheme
import app.ui.theme.colors2.LightColorScheme
import app.ui.theme.colors2.ThemeColorScheme
import app.ui.theme.colors2.WhiteColorScheme
import kotlin.reflect.KClass

class ChatlistView :
    ConstraintLayout,
    Binding<ThemeColorScheme>,
    Marker {

    /**
     * Each child view is looked up once, on first access, and then cached. Because the declared
     * types are non-null, an access before the layout's children exist fails instead of yielding
     * null.
     */
    val leftImageView: ImageView by lazy { findViewById<ImageView>(R.id.leftImage) }
    val titleView: TextView by lazy { findViewById<TextView>(R.id.title) }
    val descriptionView: TextView by lazy { findViewById<TextView>(R.id.description) }
    val dateView: TextView by lazy { findViewById<TextView>(R.id.date) }
    val indicatorView: TextView by lazy { findViewById<TextView>(R.id.indicator) }
    val titleFadeView: View by lazy { findViewById<View>(R.id.titleFade) }
    val descriptionFadeView: View by lazy { findViewById<View>(R.id.descriptionFade) }

    /**
     * The field keeps the last assigned value and is never read back from titleView.
     */
    var textTitle: String? = null
        /**
         * The JVM setter is renamed because the class also declares setTextTitle(String?), whose
         * signature would otherwise clash with the generated setter. The same holds for
         * textDescription and leftDrawable, while textIndicator and textDate have no such function
         * and keep the default name.
         */
        @JvmName("assignTextTitle") set(value) {
            field = value
            titleView.text = value
        }

    var textDescription: String? = null
        @JvmName("assignTextDescription") set(value) {
            field = value
            descriptionView.text = value
        }

    var textIndicator: String? = null
        set(value) {
            field = value
            indicatorView.text = value
        }

    var textDate: String? = null
        set(value) {
            field = value
            dateView.text = value
        }

    var leftDrawable: Drawable? = null
        @JvmName("assignLeftDrawable") set(value) {
            field = value
            leftImageView.setImageDrawable(value)
            // A null drawable also hides the image view (isVisible false means GONE), so the
            // constrained views can take its space.
            leftImageView.isVisible = value != null
        }

    /**
     * The initial true is only stored here; titleView.isAllCaps changes only when this property is
     * assigned.
     */
    var titleAllCaps: Boolean = true
        set(value) {
            field = value
            titleView.isAllCaps = value
        }

    /**
     * Assigning null only clears the field and leaves the previous colors and styles on the views.
     */
    override var design: ThemeColorScheme? = null
        set(value) {
            field = value
            value?.let {
                titleView.textColor = context.color(it.mainTextColor)
                titleView.setTextStyle(it.captionCapsStyle)
                // Fades from transparent to the background color over the text edges
                val gradient = gradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    withAlpha(context.color(it.backgroundColor), 0, 255)
                )
                // Both fades get an equal gradient, so the title and the description edges blend
                // into one background color.
                titleFadeView.backgroundDrawable = gradient
                descriptionFadeView.backgroundDrawable = gradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    withAlpha(context.color(it.backgroundColor), 0, 255)
                )
                descriptionView.textColor = context.color(it.textColor)
                descriptionView.setTextStyle(it.textRegularStyle)

                dateView.textColor = context.color(it.secondaryTextColor)
                dateView.setTextStyle(it.captionStyle)

                indicatorView.textColor = context.color(it.whiteTextColor)
                indicatorView.setTextStyle(it.captionTextStyle)
                // The counter gets a rounded background in the scheme's accent color, under text
                // in the scheme's whiteTextColor.
                indicatorView.backgroundDrawable =
                    roundedRect(
                        dimenFromView(45),
                        context.color(it.accentColor)
                    )
            }
        }

    /**
     * A new list is built on each read, naming the four color scheme classes this view reports
     * through Binding.
     */
    override val styles: List<KClass<*>>
        get() = listOf(
            LightColorScheme::class,
            BlackAccentColorScheme::class,
            WhiteColorScheme::class,
            BlackColorScheme::class
        )

    fun setVisibleIndicator(isVisible: Boolean) {
        // GONE rather than INVISIBLE releases the indicator's space in the layout.
        indicatorView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    /**
     * These function setters route through the properties, so the views update the same way from
     * either entry point.
     */
    fun setTextTitle(value: String?) {
        textTitle = value
    }

    fun setTextDescription(value: String?) {
        textDescription = value
    }

    fun setLeftDrawable(value: Drawable?) {
        leftDrawable = value
    }
}
