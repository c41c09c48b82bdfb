/*
 * Opens a bottom sheet list picker each time an indexed list component is emitted. The emitted
 * content pairs an index with a VendorListComponentModel. The model's title, items and current
 * selection fill the header and the VendorListAdapter. The index is handed to ItemSelectedLambda,
 * so the presenter learns which component the chosen item belongs to. The dialog height is
 * computed the same way as in the card picker.
 */
package vendor.payment.step.presentation

import android.content.Context
import androidx.lifecycle.Observer
import app.ui.dialog.createBottomSheetDialog
import app.ui.holder.createBottomSelectHolder
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen
import vendor.payment.model.VendorListComponentModel
import ui.cards.adapter.VendorListAdapter
import app.payment.model.IndexedComponent

class ListPickerObserver(val screen: VendorPaymentStepScreen) :
    Observer<IndexedComponent> {
    override fun onChanged(o: IndexedComponent) {
        val context: Context = screen.holder.view.context
        val holder = createBottomSelectHolder(context)

        // When the content is null, both the model and the index become null, and the title, list
        // and selection all reach the views as null.
        val componentModel = o.getContent()?.second as VendorListComponentModel?

        val index = o.getContent()?.first as Int?

        holder.headerText.text = componentModel?.title
        val adapter = VendorListAdapter()
        holder.recyclerView
            .setAdapter(adapter)

        val deviceHeight = screen.displayMetrics.heightPixels
        val containerHeight = screen.holder.header.height
        val newHeight = ViewUtils.lengthPlusOffset(screen, "requireActivity()", 8, containerHeight, deviceHeight)

        val context1: Context = screen.holder.view.context

        val dialog = createBottomSheetDialog(
            context1,
            holder.container,
            newHeight
        )
        adapter.setVendors(componentModel?.list, componentModel?.selected)

        adapter.setOnVendorSelected(
            ItemSelectedLambda(
                this,
                dialog,
                index
            )
        )

        holder.recyclerView
            .setAdapter(adapter)

        // The dialog is shown only after the adapter has its data and its callback, and the
        // component is flagged as selected last.
        dialog.show()
        o.isSelected = true
    }
}
