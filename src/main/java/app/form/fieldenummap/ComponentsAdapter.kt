package app.form.fieldenummap

import android.view.View
import android.widget.LinearLayout
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import vendor.payment.model.VendorPaymentComponentModel

/** The fields of a provider's template ([data]) to lay out, in order. */
class PayData(val components: List<VendorPaymentComponentModel>)

/** Lays a provider's fields out in [container], one input a field; the container stays shown with the amount when [amountShown]. */
class ComponentsAdapter(
    private val factory: ComponentsFactory,
    private val container: LinearLayout,
    private val data: PayData,
    private val amountShown: Boolean
) {
    private val views = ArrayList<InputView>()

    fun setComponents(components: List<VendorPaymentComponentModel>) {
        container.removeAllViews()
        views.clear()
        components.forEach { component ->
            val view = factory.create(container.context, component)
            views.add(view)
            container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        container.visibility = if (components.isEmpty() && !amountShown) View.GONE else View.VISIBLE
    }

    /** Writes [value] into the field at [index] unless it already shows it. */
    fun updateComponent(index: Int, value: String?) {
        val view = views.getOrNull(index) ?: return
        if (view.text?.toString() != value) view.setText(value)
    }
}
