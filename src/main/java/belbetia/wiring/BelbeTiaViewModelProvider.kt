/*
 * Creator lambda that, on each call, wraps the shared navigation context in a new
 * BelbeTiaNavigator and builds a BelbeTiaViewModel from the constructor arguments.
 */
package belbetia.wiring

import androidx.fragment.app.Fragment
import app.config.StringResources
import belbetia.domain.BelbeTiaRepositoryImpl
import belbetia.presentation.viewmodel.BelbeTiaViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class BelbeTiaViewModelProvider(
  private val screenContext: StringResources,
  private val repository: BelbeTiaRepositoryImpl,
  private val navigationContext: ScreenNavigationContext<Fragment>,
  private val cardId: String?
) : () -> BelbeTiaViewModel {
  override fun invoke(): BelbeTiaViewModel {
    val navigator = BelbeTiaNavigator(
      navigationContext
    )
    // cardId!! throws NullPointerException here when the screen arguments lacked card_id_key.
    return BelbeTiaViewModel(screenContext, repository, navigator, cardId!!)
  }
}
