package app.history.details.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.productinfo.binders.HeaderTitleHolder
import viewutil.roundedRect
import viewutil.themeColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R

/**
 * A day's title in the history list: a rounded chip centred in a full-width row; the sticky
 * header decorations draw the same row over the list.
 */
fun Context.createHeaderHolder(): HeaderTitleHolder {
    lateinit var title: AppCompatTextView
    val layout = frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
            textColor = context.themeColor(R.attr.textColorPrimary)
            background = roundedRect(dip(12), context.themeColor(R.attr.backgroundColorWhite))
            setPadding(dip(12), dip(4), dip(12), dip(4))
        }
        (title.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL
    }
    return HeaderTitleHolder(layout, title)
}
