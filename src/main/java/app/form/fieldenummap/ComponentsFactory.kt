package app.form.fieldenummap

import android.content.Context
import app.payment.domain.FieldType
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.android.beta.R
import ui.formatters.DecimalInputFormatter
import ui.formatters.PhoneNumberFormatter
import ui.formatters.LimitedTextFormatter
import ui.validators.AcceptAllValidator
import vendor.payment.model.VendorPaymentComponentModel
import viewutil.drawable
import viewutil.inflateView

/**
 * Builds the input of a provider's field: its texts, the formatter its kind needs and its value; a change goes to the
 * model's afterChange, a list's tap to its onClick, a phone's button (the contacts) to its onRightButtonClick.
 */
class ComponentsFactory {

    fun create(context: Context, model: VendorPaymentComponentModel): InputView =
        (context.inflateView(ru.teltarel.mbdg.rbmk.R.layout.input_view) as InputView).apply {
            header = model.name
            placeholder = model.placeholder
            hint = if (model.isError) model.errorHint else model.hint
            watcher = when (model.type) {
                FieldType.PHONE -> PhoneNumberFormatter()
                FieldType.MONEY, FieldType.NUMBER -> DecimalInputFormatter()
                else -> LimitedTextFormatter()
            }
            text = model.value
            isEnabled = model.isEditable
            afterTextChanged = { text -> if (model.type != FieldType.LIST) model.afterChange?.invoke(text ?: "") }
            if (model.type == FieldType.LIST && model.isEditable) {
                isFocusable = false
                setOnClickListener(ComponentClickListener(ComponentPrimaryAction(model)))
                rightIcon = context.drawable(R.drawable.ic_right_vendor)
                setRightButtonVisible(true)
                setOnRightClick(ComponentPrimaryAction(model))
            }
            if (model.type == FieldType.PHONE && model.isEditable && model.onRightButtonClick != null) {
                rightIcon = context.drawable(R.drawable.ic_settings__profile)
                setRightButtonVisible(true)
                validator = AcceptAllValidator
                rightViewEnable = true
                setOnRightClick(ComponentSecondaryAction(this@ComponentsFactory, model))
            }
            if (model.isError) showError()
        }
}
