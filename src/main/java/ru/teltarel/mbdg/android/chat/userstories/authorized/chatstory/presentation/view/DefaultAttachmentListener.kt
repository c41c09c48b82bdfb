package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import chat.presentation.messages.AttachmentListener

/** The attachments' listener until the input sets its own: nobody is told of a change. */
class DefaultAttachmentListener : AttachmentListener {
    override fun onAttachmentsChanged() {}
}
