/*
 * Builds a dialog content view in code with Anko and returns its parts in a holder. A frame layout
 * wraps a vertical card layout. The card holds a title text view above a vertically scrolling
 * recycler view that fills the rest of the height. The title and list are captured in not-null
 * delegates inside the builder lambdas and read only after the whole tree is built, where they are
 * bundled into a `NalogDetailsDialogHolder`.
 */
package app.nalog.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.endPadding
import app.ui.util.newBackground
import app.ui.util.startPadding
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding
import viewutil.color
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import kotlin.properties.Delegates

fun Context.nalogDetailsDialogHolder(): NalogDetailsDialogHolder {
    // These are assigned inside the nested builder lambdas and read in the final `let`. Reading
    // either one before it is assigned throws `IllegalStateException`.
    var title: TextView by Delegates.notNull()
    var details: RecyclerView by Delegates.notNull()

    return frameLayout {
        verticalLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                horizontalMargin = context.dip(8)
            }

            startPadding = context.dip(16)
            topPadding = context.dip(8)
            bottomPadding = context.dip(12)
            endPadding = context.dip(18)

            // The card gets a 6dp-rounded background in the theme's white background color, with
            // an 8dp horizontal margin around it.
            backgroundDrawable = newBackground(
                cornerRadius = context.dip(6),
                topCornerRadius = context.dip(6),
                color = context.color(R.attr.backgroundColorWhite),
            )

            // The title is styled through the title theme overlay. Its 6dp bottom margin is
            // applied only when its layout params are `LinearLayout` params; otherwise it is
            // skipped.
            val titleView = ankoView(
                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                theme = R.style.Rbmk_Title3,
            ) {
                textColor = context.color(R.attr.textColorPrimary)
            }
            (titleView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = context.dip(6)
            title = titleView

            val detailsView = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutManager = LinearLayoutManager(context)
            }
            detailsView.overScrollMode = View.OVER_SCROLL_NEVER
            // Height 0 with weight 1 makes the list take all vertical space left under the title.
            // Overscroll glow is turned off.
            detailsView.lparams {
                width = matchParent
                height = 0
                weight = 1f
            }
            details = detailsView
        }

    }.let { view ->
        NalogDetailsDialogHolder(
            view = view,
            title = title,
            sortOptions = details,
        )
    }
}
