package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.view.ViewGroup
import android.widget.TextView
import app.common.binder.BinderAdapter
import app.config.ScreenSource

/** The footer of a closed claim: no more messages come to this chat. */
class InactiveBinder(adapter: BinderAdapter, private val source: ScreenSource) : ToggleBinder(adapter) {

    override fun createView(parent: ViewGroup) = TextView(parent.context).apply { text = source.closedMessage }
}
