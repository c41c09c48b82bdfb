/*
 * Builds the row view for one comment card: a CommentView inflated from a layout, given full-width
 * layout params with 16dp side margins, a 4dp bottom margin and a light grey design. The view is
 * then wrapped in a holder that keeps only that view.
 */
package app.payment.info

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.design.R
import app.comment.colors.LightGreyColorScheme
import app.cards.mapping.inflate
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import ru.teltarel.mbdg.rbmk.components.commentview.CommentView
import kotlin.properties.Delegates

class CommentViewHolder(
    val purpose: CommentView
): RecyclerView.ViewHolder(purpose) {

    companion object {
        
        fun create(context: Context): CommentViewHolder {
            var purpose: CommentView by Delegates.notNull()
            // The cast throws a ClassCastException if the inflated layout's root view is not a
            // CommentView.
            val commentView = (context.inflate(R.layout.comment_view) as CommentView).apply {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    horizontalMargin = dip(16)
                    bottomMargin = dip(4)
                }
                design = LightGreyColorScheme()
            }
            // Hands the inflated view to a detached Anko context, as Anko's own view builders do.
            AnkoInternals.addView(context, commentView)
            purpose = commentView
            return CommentViewHolder(purpose)
        }
        
    }

}
