/*
 * Wraps one chat activity as a no-argument callback that, when invoked, passes it to the
 * listener's presenter.
 */
package app.chat.action

import app.chat.action.ChatPresenter
import ru.teltarel.android.chat.client.model.ChatActivity

class ChatActivityAction(
    private val handler: ChatPresenter.ChatSessionListener,
    private val activity: ChatActivity
) : () -> Unit {

    override fun invoke() {

        handler.presenter.onActivity(activity)
    }
}
