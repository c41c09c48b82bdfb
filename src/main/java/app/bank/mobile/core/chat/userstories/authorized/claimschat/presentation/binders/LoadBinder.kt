package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import android.view.ViewGroup
import android.widget.ProgressBar
import app.common.binder.BinderAdapter
import app.config.ScreenSource

/** The loader row, shown while a page of the chat is on its way. */
class LoadBinder(adapter: BinderAdapter, source: ScreenSource) : ToggleBinder(adapter) {

    override fun createView(parent: ViewGroup) = ProgressBar(parent.context)
}
