package notifications

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.notifications.NotificationModelMapper
import app.notifications.NotificationsRouterImpl
import app.notifications.NotificationsViewModel
import app.payments.search.domain.PaymentsInteractor
import app.payments.search.mapper.SearchDataMapper
import app.ui.util.ViewUtils
import audit.AuditTracker
import domain.NotificationsInteractorImpl
import domain.NotificationsRepositoryImpl
import mapper.NotificationsMapper
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.notifications.presentation.NotificationsScreen

object NotificationsScreenBinder {
   fun bind(screen: NotificationsScreen) {
      // These casts assume Koin's AppComponent is this concrete type. Any other implementation
      // throws ClassCastException before the screen is bound.
      val component = screen.getKoin().get<AppComponent>() as AppComponent2
      val router = NotificationsRouterImpl()
      val services = component.billboardClient
      val interactor = NotificationsInteractorImpl(NotificationsRepositoryImpl(services.notificationsService, NotificationsMapper(), component.financeStore))
      // The view model is created lazily by the factory lambda
      val notificationsViewModel = ViewUtils.getViewModelWithCreator({
         NotificationsViewModel(component.stringResources, interactor, PaymentsInteractor(services.searchPaymentsService), router,
            NotificationModelMapper(), SearchDataMapper(), AuditTracker(component.auditInteractor))
      }, screen, NotificationsViewModel::class.java, "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as NotificationsViewModel
      // The view model receives the screen first. Only then does the screen bind to that view
      // model and to the router the view model posts its navigation to.
      notificationsViewModel.attach(screen)
      screen.bindViewModel(notificationsViewModel)
      screen.bindComponent(notificationsViewModel.router)
   }
}
