/*
 * Builds the chat list view model for a screen from the app component that Koin supplies, binds it
 * to that screen, then stores it and the string resources on the screen.
 */
package app.chatlist.di

import app.client.di.AppComponent
import app.chatlist.presentation.ChatListViewModel
import app.ui.util.viewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatlist.presentation.ChatListScreen

fun bind(screen: ChatListScreen) {
    val component = screen.get<AppComponent>()
    val stringResources = component.stringResources
    val vm = screen.viewModel(
        ChatListViewModelFactory(stringResources, component),
        ChatListViewModel::class.java
    )
    vm.bind(screen)
    screen.viewModel = vm
    screen.module = stringResources
}
