/*
 * Fills a chat screen's dependencies from the AppComponent held in Koin. The router and client are
 * taken directly from the component. The presenter comes from getViewModel, given a factory that
 * builds it from the component's interactor and client. The downloader is built from the screen's
 * context and the dictionary's download title.
 */
package app.chat.screen

import android.os.Bundle
import app.client.di.AppComponent
import app.download.AndroidDownloader
import app.ui.util.getViewModel
import app.chat.action.ChatPresenter
import chat.provider.ChatFileNames
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.ChatScreen

object ChatScreenInjector {

    /**
     * The cast of chatStrings below throws unless it is a ChatFileNames.
     */
    fun bindScreen(screen: ChatScreen, saved: Bundle?) {

        // Resolves AppComponent from Koin with no qualifier or parameters, then casts the result
        // to AppComponent.
        val component = screen.getKoin().get(AppComponent::class, null, null) as AppComponent

        screen.chatRouter = component.chatRouter
        screen.chatClient = component.chatClient
        // The lambda only says how to build a ChatPresenter. getViewModel, scoped to the screen,
        // decides when it runs.
        screen.presenter = getViewModel({ ChatPresenter(component.chatInteractor, component.chatClient) }, screen)
        val context = screen.requireContext()
        screen.downloader =
            AndroidDownloader(
                context,
                (screen.chatStrings as ChatFileNames).dictionary.downloadTitle
            )
    }
}
