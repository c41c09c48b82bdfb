/*
 * Looks up the comment title TextView inside a CommentView by its view id on each call. It returns
 * null when no child with that id exists.
 */
package app.comment.view

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.commentview.CommentView

internal class CommentTitleFinder(
        private val commentView: CommentView
) : () -> TextView? {

    override fun invoke(): TextView? {
        return commentView.findViewById(
                ViewIds.commentTitleId
        )
    }

}
