package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders

import app.common.binder.ListBinderAdapter

/** The claim chat's list: its binders ([items]) back to back; [chatPosition] is where the chat's own rows begin. */
class ClaimsChatAdapter : ListBinderAdapter() {

    val items get() = binders

    var chatPosition = 0
}
