package autopay.info.presentation

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.CardPayComponent
import app.client.di.CardsComponent
import app.ui.util.obtainViewModel
import autopay.info.viewmodel.AutoPayInfoViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen
import ui.autopay.navigation.AutoPayNavigator

/**
 * The casts to AppComponent2, CardPayComponent and CardsComponent throw ClassCastException if Koin
 * supplies any other implementation.
 */
public fun MobileAutoPayInfoScreen.bind() {
  val component = get<AppComponent>()
  val moduleMarker = (component as AppComponent2).moduleMarker
  // A missing arguments bundle or KEY_DATA entry reaches the view model as null; nothing here
  // checks it.
  val model = obtainViewModel {
    val componentImpl = component as AppComponent2
    AutoPayInfoViewModel(moduleMarker, AutoPayNavigator(
        ScreenNavigationContext()), (componentImpl.cardPayComponent as CardPayComponent).provide(),
        componentImpl.autoPayRepository, (componentImpl.cardsComponent as CardsComponent).cardsRepository,
        arguments?.getParcelable("KEY_DATA"))
  }
  model.observe(this)
  setSource(moduleMarker)
  setModel(model)
}
