/*
 * Pushes each non-null VendorEditState from LiveData into the vendor edit screen's model, then
 * refreshes its contact model.
 */
package app.payments.switchmap

import androidx.lifecycle.Observer
import app.payments.model.VendorEditState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen

public class VendorEditObserver<T>(
    private val screen: TemplateVendorEditScreen
) : Observer<T> {

    override fun onChanged(value: T?) {
        // A null value is ignored, but any non-VendorEditState value throws on this cast.
        val state = value as VendorEditState?
        if (state != null) {
            screen.model.setState(state)
            screen.contactModel.refresh()
        }
    }
}
