package app.bank.client.core.stories.authorized.payments.transfers.model

import android.content.Context
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryDto
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ui.actionslider.ActionSliderDataSource
import viewutil.drawable

/** The vendor categories as the buttons of a slider: each its name over the category icon. */
class VendorCategoriesAdapter(
    private val items: List<VendorCategoryDto>,
    private val context: Context
) : ActionSliderDataSource {
    override val isSelectable = false

    override fun count() = items.size

    override fun bindButton(view: ActionButton, position: Int) {
        view.title = items[position].name
        view.iconDrawable = context.drawable(R.drawable.ic_action_pay)
    }
}
