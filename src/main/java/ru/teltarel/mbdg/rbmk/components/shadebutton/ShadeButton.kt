/*
 * Builds a vertical, horizontally centred column with a 44dp square icon above a caption of at
 * most two lines, both created as children in init. The title and iconDrawable setters push new
 * values straight into those child views, and skip the update when the value has not changed.
 * Assigning design recolours the caption, re-tints the current icon through applyTint and gives
 * the icon a backing fill. From API 21 that fill is a single solid colour with elevation supplying
 * the shadow; below API 21 it is a layered fill. Because applyTint reads design, an icon set
 * before any design is assigned is shown untinted until design is assigned.
 */
package ru.teltarel.mbdg.rbmk.components.shadebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import viewutil.applyTextColor
import viewutil.colorOf
import viewutil.multiplicity
import viewutil.setDrawable
import viewutil.setTextStyle
import viewutil.insetDrawable
import viewutil.layerDrawable
import viewutil.solidDrawable
import viewutil.tintDrawable
import kit.ui.design.system.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.palette.surface.DarkSurfaceColors
import ui.palette.surface.LightSurfaceColors
import ui.palette.surface.SurfaceColors
import kotlin.reflect.KClass
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView

/**
 * Компонент кнопки с иконкой на фоне с тенью и заголовком
 * */

class ShadeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    Binding<SurfaceColors>,
    Marker {

    // Заголовок
    var title: CharSequence? = null
        set(value) {
            // The comparison uses equals, so assigning an equal CharSequence leaves the text view
            // untouched.
            if (field != value) {
                field = value
                titleView.text = value
            }
        }

    // Иконка
    var iconDrawable: Drawable? = null
        set(value) {
            // The field keeps the drawable exactly as it was passed in, while the image view
            // receives the result of applyTint. This lets the design setter tint the stored value
            // again later.
            if (field != value) {
                field = value
                imageView.setImageDrawable(applyTint(value))
            }
        }

    // Ширина поля с заголовком
    var titleWidth: Int = 72
        set(value) {
            // Unlike the other setters, this one always reassigns the layout params, even when the
            // width is unchanged. The value goes into LayoutParams.width, so it is in pixels. Init
            // sizes the title with dip(72) directly and does not go through this setter.
            field = value
            // The cast relies on init having given titleView LinearLayout.LayoutParams. The params
            // are assigned back afterwards so that the view requests a new layout.
            val layoutParams = titleView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = value
            titleView.layoutParams = layoutParams
        }

    override var design: SurfaceColors? = null
        set(value) {
            // A null design is stored but changes nothing: the views keep the colours and backing
            // from the previous design.
            field = value
            if (value != null) {
                // Задаем цвет текста заголовка
                titleView.applyTextColor(context.colorOf(value.textColor))
                // Задаем иконку
                imageView.setImageDrawable(applyTint(iconDrawable))
                imageView.setDrawable(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Задаем цвет фона иконки
                        solidDrawable(context.colorOf(value.backgroundColor)) // background without shadow
                    } else {
                        // The four insets are unequal, so the grey lower layer shows around the
                        // coloured layer by different amounts on different sides.
                        layerDrawable(
                            solidDrawable(context.colorOf(R.color.backgroundColorВrightGrey)), // background drawn below to imitate elevation, which is available only since API 21
                            insetDrawable( // background with "shadow"
                                solidDrawable(context.colorOf(value.backgroundColor)),
                                dip(2),
                                dip(1),
                                dip(2),
                                context.multiplicity(3)
                            )
                        )
                    }
                )
                // This runs on every design change. ViewCompat does nothing here before API 21,
                // which is why the layered fill above exists for older versions.
                ViewCompat.setElevation(imageView, 5f)
            }
        }

    /**
     * The defaults of title, iconDrawable, titleWidth and design are field initializers and do not
     * run their setters. As a result, nothing reads these views before init assigns them.
     */
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView

    init {
        // These are the view's own params. A parent that calls addView with its own params
        // replaces them.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Иконка с тенью и фоном для неё
        imageView = imageView {
            // The side margins add up to 14 + 44 + 14 = 72dp, which matches the 72dp width that
            // init gives the title.
            layoutParams = ViewGroup.MarginLayoutParams(dip(44), dip(44)).apply {
                topMargin = dip(4)
                bottomMargin = dip(12)
                leftMargin = dip(14)
                rightMargin = dip(14)
            }
            // Equal padding on all four sides keeps the icon centred inside the 44dp square.
            val iconPadding = context.multiplicity(7)
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }

        // Заголовок
        titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, 0) {
            layoutParams = LinearLayout.LayoutParams(dip(72), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Adds 1dp of extra spacing to each line and keeps the multiplier at 1.
            setLineSpacing(dip(1).toFloat(), 1f)
            gravity = Gravity.CENTER_HORIZONTAL
            ellipsize = TextUtils.TruncateAt.END
            // Together with END ellipsize, a title that needs a third line is cut off at the end
            // of line two.
            maxLines = 2
            setTextStyle(R.style.Rbmk_Caption1)
        }
    }

    // Меняем цвет иконки
    private fun applyTint(drawable: Drawable?): Drawable? = design?.let {
        val tintColor = it.borderColor
        drawable?.tintDrawable(context.colorOf(tintColor))
    } ?: drawable

    /**
     * A new list of the two surface palette classes is built on every read.
     */
    override val styles: List<KClass<*>> get() =
        listOf(DarkSurfaceColors::class, LightSurfaceColors::class)
}
