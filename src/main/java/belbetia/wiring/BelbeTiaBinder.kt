/*
 * Wires a BelbeTiaScreen by hand: builds the mapper chain and card repository, obtains the view
 * model through a creator-based helper, attaches the screen to it, sets the screen's source and
 * links a store shared at activity scope.
 */
package belbetia.wiring

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponent as AppDependencies
import app.ui.util.ViewUtils
import belbetia.domain.BelbeTiaRepositoryImpl
import belbetia.domain.mapper.AuthMethodMapper
import belbetia.domain.mapper.AuthorizationMapper
import belbetia.domain.mapper.OtpInfoMapper
import belbetia.domain.mapper.ResponseMapper
import belbetia.domain.mapper.ResultMapper
import belbetia.presentation.viewmodel.BelbeTiaStore
import belbetia.presentation.viewmodel.BelbeTiaViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

fun bind(screen: BelbeTiaScreen) {
  // Null when the fragment has no arguments or no card_id_key; BelbeTiaViewModelProvider then
  // throws on cardId!! when it creates the view model.
  val cardId = screen.arguments?.getString("card_id_key")
  // The app component is resolved from Koin through its interface
  val appComponent = screen.get<AppDependencies>() as AppComponent
  val screenContext = appComponent.moduleMarker
  val otpInfoMapper = OtpInfoMapper()
  val authMethodMapper = AuthMethodMapper()
  // Mappers nest inner to outer: OTP info and auth method feed authorization, which feeds
  // response, which feeds the result mapper the repository uses.
  val authorizationMapper = AuthorizationMapper(otpInfoMapper, authMethodMapper)
  val responseMapper = ResponseMapper(authorizationMapper)
  val resultMapper = ResultMapper(responseMapper)
  val repository = BelbeTiaRepositoryImpl(appComponent.billboardClient.cardService, resultMapper)
  val navigationContext = ScreenNavigationContext<Fragment>()
  screen.model =
    ViewUtils.getViewModelWithCreator(
      BelbeTiaViewModelProvider(
        appComponent.moduleMarker,
        repository,
        navigationContext,
        cardId
      ), screen, BelbeTiaViewModel::class.java, "model"
    ) as BelbeTiaViewModel
  screen.model.attach(screen)
  screen.source = screenContext
  // Taken from the activity's provider, so the same store instance is shared by fragments of that
  // activity.
  screen.changedModel =
    ViewModelProviders.of(screen.requireActivity()).get(BelbeTiaStore::class.java)
}
