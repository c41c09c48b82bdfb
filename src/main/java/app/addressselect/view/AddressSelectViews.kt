/*
 * Holds the address screen's views, looked up once by id from an already inflated view, plus the
 * three binders that feed the suggestions list and that callers assign later.
 */
package app.addressselect.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.address.select.adapter.AddressSelectErrorAdapter
import ui.address.loading.adapter.LoadingAdapter
import app.addressselect.view.suggestions.SuggestionsAdapter
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

class AddressSelectViews(view: View) {

    val navBar: NavigationToolBar = view.findViewById(R.id.navigation_bar_view_id)
    val suggestionsList: RecyclerView = view.findViewById(R.id.suggestions_list_id)
    val addressInput: PaymentsInputView = view.findViewById(R.id.address_input_id)

    /**
     * These stay unset until assigned, and the renderer reads all three, so assign them before any
     * render.
     */
    lateinit var suggestionsListBinder: SuggestionsAdapter
    lateinit var suggestionsErrorBinder: AddressSelectErrorAdapter
    lateinit var suggestionsLoadBinder: LoadingAdapter

}
