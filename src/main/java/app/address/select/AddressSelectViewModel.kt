/*
 * Drives the address selection screen: typed text and retries go to the presenter built over
 * stateLiveData and the interactor, while choosing an address or going back pops the back stack. A
 * choice is first published to the shared view model so other screens can observe it.
 */
package app.address.select

import androidx.fragment.app.Fragment
import app.address.interactor.AddressInteractor
import addressselect.action.GetAddressSuggestionsAction
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class AddressSelectViewModel(
        highlightColor: Int,
        private val sharedViewModel: SharedAddressViewModel,
        private val navContext: ScreenNavigationContext<Fragment>,
        private val router: AddressSelectRouter,
        interactor: AddressInteractor
) : BaseViewModel() {

    /**
     * Starts as the default state: empty input, hint visible, nothing loading or failed.
     */
    val stateLiveData = MutableLiveData(AddressSelectViewState())

    private val presenter =
            GetAddressSuggestionsAction(highlightColor, stateLiveData, interactor)

    fun onTextChanged(text: String) {
        launch {
            presenter.execute(text)
        }
    }

    fun onAddressSelected(address: String) {
        sharedViewModel.setAddress(address)
        // The router must be a FragmentAddressSelectRouter, or this cast throws.
        ViewUtils.navigate((router as FragmentAddressSelectRouter).navigation, PopBackStackAction)
    }

    fun onBackClick() {
        ViewUtils.navigate((router as FragmentAddressSelectRouter).navigation, PopBackStackAction)
    }

    // Reloads suggestions for the input currently held in the view state.
    fun retryLoadSuggestions() {
        launch {
            val inputText = stateLiveData.value?.inputtedValue.orEmpty()
            presenter.execute(inputText)
        }
    }

    fun attachScreen(screen: Fragment) {
        navContext.attach(screen)
    }

}
