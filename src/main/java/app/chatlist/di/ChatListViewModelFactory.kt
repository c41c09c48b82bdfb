/*
 * Supplies a view model creator: each invoke builds a new ChatListViewModel with its own
 * interactor, navigator and item mapper. Only the string resources and the repository from the app
 * component are shared between them.
 */
package app.chatlist.di

import app.chatlist.domain.ChatListInteractorImpl
import app.chatlist.presentation.ChatListNavigator
import app.chatlist.presentation.ChatListViewModel
import app.chat.mapper.ChatListItemMapper
import app.client.di.AppComponent
import app.config.StringResources
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ChatListViewModelFactory(val component: StringResources, val provider: AppComponent) : () -> ChatListViewModel {

    override fun invoke() =
        ChatListViewModel(
            component,
            ChatListInteractorImpl(
                (provider.dataSources()).dialogRepository(),
                component
            ),
            ChatListNavigator(ScreenNavigationContext()),
            ChatListItemMapper()
        )
}
