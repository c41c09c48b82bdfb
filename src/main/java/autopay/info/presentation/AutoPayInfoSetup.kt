/*
 * Builds the auto-pay info screen's wiring from the Koin-provided AppComponent. It creates an
 * AutoPayInfoViewModel from the component's repository and card-selection interactor, a new
 * navigator and mappers, and the screen's KEY_DATA argument, which may be null. The model is then
 * attached before source and model are stored on the screen.
 */
package autopay.info.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payment.mapper.CardPresentationMapper
import app.ui.util.viewModelOf as obtainViewModel
import autopay.mapper.AutoPayMapper
import autopay.info.viewmodel.AutoPayInfoViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen
import ui.autopay.navigation.AutoPayNavigator

/**
 * The cast to AppComponentImpl throws ClassCastException if Koin supplies any other implementation.
 */
public fun MobileAutoPayInfoScreen.bind() {
  val component = get<AppComponent>()
  val moduleMarker = component.moduleMarker
  val model = obtainViewModel {
    val componentImpl = component as AppComponentImpl
    AutoPayInfoViewModel(moduleMarker, AutoPayNavigator(
        ScreenNavigationContext()), AutoPayMapper(componentImpl.autoPayRepository),
        componentImpl.selectCardInteractor, CardPresentationMapper(),
        arguments?.getParcelable("KEY_DATA"))
  }
  // attach receives the screen before the screen's own model field is assigned on the next lines.
  model.attach(this)
  source = moduleMarker
  this.model = model
}
