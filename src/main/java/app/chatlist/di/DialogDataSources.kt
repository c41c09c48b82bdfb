package app.chatlist.di

import app.chatdetails.mapper.ChatDetailsMapper
import app.chatlist.domain.DialogRepository
import app.chatlist.domain.DialogRepositoryImpl
import app.chatlist.mapper.DialogChatDataMapper
import app.chatlist.mapper.DialogChatItemMapper
import app.chatlist.mapper.DialogChatListResultMapper
import app.store.BillboardClient

/** Builds the repositories of the bank's dialogs (chat list and claims' chats) on its DialogService. */
class DialogDataSources(private val client: BillboardClient) {

    fun dialogRepository(): DialogRepository = DialogRepositoryImpl(
        client.dialogService,
        DialogChatListResultMapper(DialogChatDataMapper(DialogChatItemMapper())),
        ChatDetailsMapper()
    )
}
