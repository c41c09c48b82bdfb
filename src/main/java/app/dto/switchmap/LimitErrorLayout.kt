/*
 * Builds, with Anko, a full-screen vertical layout for a limit error screen: an image, a title, a
 * body text, a flexible space and a primary button. It returns them bundled in LimitErrorViews so
 * callers can set content and click handling. The lateinit locals are assigned inside the builder
 * block, which runs before the return reads them.
 */
package app.dto.switchmap

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.verticalLayout
import viewutil.color
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import lib.ui.kit.widget.binding.setDesign

fun Context.limitErrorScreenHolder(): LimitErrorViews {
    lateinit var image: ImageView
    lateinit var title: TextView
    lateinit var text: TextView
    lateinit var button: ButtonView

    val view = AnkoContext.create(this).verticalLayout {
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        gravity = Gravity.CENTER_HORIZONTAL

        padding = dip(16)

        // Anko adds the view to this LinearLayout as it is created, so its params can be adjusted
        // afterwards; the as? cast leaves them untouched if they are not
        // LinearLayout.LayoutParams.
        image = imageView()
            .also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                topMargin = dip(140)
            }
        }

        // The second ankoView argument is a style resource applied to the view's context, while
        // the constructor still passes the default textViewStyle attribute.
        title = ankoView(
            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
            ru.teltarel.android.beta.R.style.Rbmk_Title5
        ) {
                gravity = Gravity.CENTER_HORIZONTAL
                setTextColor(context.color(R.attr.textColorPrimary))

            }.also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = dip(8)
                }
            }

        // This body text uses the secondary text colour and sits 12dp below the title.
        text = ankoView(
            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
            ru.teltarel.android.beta.R.style.Rbmk_TextRegular
        ) {
                gravity = Gravity.CENTER_HORIZONTAL
                setTextColor(context.color(R.attr.textColorSecondary))

            }.also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = dip(12)
                }
            }

        // With height 0 and weight 1, this space takes all leftover vertical room, so the button
        // is pushed to the bottom of the layout.
        space().also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = 0
                weight = 1f
            }
        }

        // A theme of 0 applies no extra style; the look comes from the primary button design.
        button = ankoView({ ButtonView(it) }, 0) {
            this.setDesign(ButtonDesignPrimary())
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // The 48dp bottom margin adds to the layout's 16dp padding, so the button sits
                // 64dp above the bottom edge.
                bottomMargin = dip(48)

            }
        }

    }

    return LimitErrorViews(
        view = view,
        image = image,
        title = title,
        text = text,
        button = button
    )

}
