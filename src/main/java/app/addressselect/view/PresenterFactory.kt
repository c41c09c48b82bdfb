/*
 * Builds the address selection view model on demand, wiring in a theme color, an activity-scoped
 * shared view model and the navigation and data dependencies it was given.
 */
package app.addressselect.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.address.interactor.AddressInteractor
import app.address.select.AddressSelectViewModel
import app.address.select.FragmentAddressSelectRouter
import app.address.select.SharedAddressViewModel
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.addressselectscreen.presentation.view.AddressSelectScreen

class PresenterFactory(
    private val screen: AddressSelectScreen,
    private val navigationContext: ScreenNavigationContext<Fragment>,
    private val interactor: FragmentAddressSelectRouter,
    private val dataSource: AddressInteractor
) : () -> AddressSelectViewModel {

    /**
     * Each call makes a new AddressSelectViewModel, but the shared one comes from the activity's
     * store, so screens in that activity get the same instance and ViewModelFactory runs only when
     * none is stored yet; requireContext and requireActivity need the screen attached, so call
     * this only after attachment.
     */
    override fun invoke(): AddressSelectViewModel =
        AddressSelectViewModel(
            ViewUtils.resolveColor(screen.requireContext(), R.attr.backgroundColorBlack),
            ViewModelProviders
                .of(screen.requireActivity(), object : ViewModelProvider.Factory {
                    // The shared view model is scoped to the activity and built by ViewModelFactory
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        ViewModelFactory.invoke() as T
                })
                .get(SharedAddressViewModel::class.java),
            navigationContext,
            interactor,
            dataSource
        )

}
