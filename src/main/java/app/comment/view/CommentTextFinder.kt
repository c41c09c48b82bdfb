/*
 * Looks up the comment body TextView inside a CommentView by its view id each time it is invoked.
 * It returns null when the view holds no child with that id.
 */
package app.comment.view

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.commentview.CommentView

internal class CommentTextFinder(
        private val commentView: CommentView
) : () -> TextView? {

    override fun invoke(): TextView? {
        return commentView.findViewById(
                ViewIds.commentId
        )
    }

}
