package app.bank.mobile.core.chat.userstories.authorized.claimschat

import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.ClaimsChatModel
import app.chatlist.presentation.ChatListNavigator
import app.client.di.AppComponent
import app.download.AndroidDownloader
import app.ui.util.viewModelOf
import claims.chat.page.ChatPageDataSourceImpl
import claims.chat.page.ChatTimeInteractorImpl
import claims.chat.page.ClaimsChatPageInteractorImpl
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.chat.userstories.authorized.claimschat.presentation.ClaimsChatScreen

/** Gives the claim's chat screen its texts, settings and model, for the claim named in its arguments. */
object ClaimsChatInjector {

    fun bind(screen: ClaimsChatScreen) {
        val component = screen.get<AppComponent>()
        val source = component.stringResources
        val arguments = screen.requireArguments()
        val downloader = AndroidDownloader(screen.requireContext(), source.downloadTitle)
        screen.source = source
        screen.permissionSettings = component.permissionSettings
        screen.model = screen.viewModelOf {
            ClaimsChatModel(
                arguments.getString(ChatListNavigator.CHAT_ID_ARG),
                arguments.getString(ChatListNavigator.CHAT_TITLE_ARG).orEmpty(),
                arguments.getBoolean(ChatListNavigator.CHAT_CLOSED_ARG),
                ClaimsChatPageInteractorImpl(source, ChatPageDataSourceImpl(component.dataSources().dialogRepository()), ChatTimeInteractorImpl(source)),
                source,
                downloader::download
            )
        }
    }
}
