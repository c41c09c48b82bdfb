package notifications

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.NotificationsModule
import app.client.di.StoreModule
import app.notifications.LoyaltyManageViewModel
import app.notifications.NotificationsViewModel
import app.ui.util.ViewUtils
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

object NotificationsScreenBinder {
   fun bind(screen: NotificationsScreen) {
      // These casts assume Koin's AppComponent and its modules are these concrete types. Any other
      // implementation throws ClassCastException before the screen is bound.
      val component = screen.getKoin().get<AppComponent>() as AppComponent2
      val router = component.router
      val notificationsModule = component.notificationsModule as NotificationsModule
      val activityInteractor = notificationsModule.getActivityInteractor()
      val storeModule = component.storeModule as StoreModule
      val fchStore = storeModule.store
      val self4FlowClient = storeModule.getDataSource()
      val cashplus = notificationsModule.cashPlusRouter
      // The view model is created lazily by the factory lambda
      val notificationsViewModel = ViewUtils.getViewModel({
         NotificationsViewModel(router, activityInteractor, self4FlowClient, LoyaltyManageViewModel(ScreenNavigationContext(
         )), cashplus, fchStore, notificationsModule.getBillsStore())
      }, screen, NotificationsViewModel::class.java, "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as NotificationsViewModel
      // The view model receives the screen first. Only then does the screen bind to that view
      // model and to the same router the view model was built with.
      notificationsViewModel.attachFragment(screen)
      screen.bindViewModel(notificationsViewModel)
      screen.bindComponent(router)
   }
}
