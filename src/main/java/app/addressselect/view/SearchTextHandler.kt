/*
 * Passes each search text change, as a string, to the view model the screen holds at that moment.
 */
package app.addressselect.view

import ru.teltarel.mbdg.android.userstories.authorized.profilestory.addressselectscreen.presentation.view.AddressSelectScreen

class SearchTextHandler(
    private val screen: AddressSelectScreen
) : (CharSequence?) -> Unit {

    override fun invoke(text: CharSequence?) {
        screen.viewModel.onTextChanged(text.toString())
    }

}
