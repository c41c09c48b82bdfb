package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.payment.domain.FieldType
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ui.formatters.DecimalInputFormatter
import ui.formatters.PhoneNumberFormatter
import ui.formatters.LimitedTextFormatter
import ui.validators.AcceptAllValidator
import viewutil.drawable
import viewutil.inflateView
import ru.teltarel.android.beta.R

/**
 * One field of a provider's payment step as the bank gives it: its [code], [type], [name], whether
 * it must be filled and may be edited, the [regexp] its value must match and its [value].
 */
data class Component(
    val code: String,
    val type: FieldType,
    val name: String?,
    val placeholder: String?,
    val hint: String?,
    val errorHint: String?,
    val isRequired: Boolean,
    val isEditable: Boolean,
    val regexp: String?,
    val value: String?
)

/** The fields of a step, by their codes, as they were first shown. */
class ComponentsSnapshot(val components: List<Component>) {
    fun byCode(code: String): Component? = components.firstOrNull { it.code == code }
}

/**
 * Builds the view of each field: an input with the formatter its kind needs, whose changes go to [onChanged] with the
 * field's code; a phone's button picks it from the contacts ([onContactClick]).
 */
class ComponentsFactory(private val onChanged: (String, String?) -> Unit, private val onContactClick: () -> Unit) {

    fun create(context: Context, component: Component): InputView =
        (context.inflateView(ru.teltarel.mbdg.rbmk.R.layout.input_view) as InputView).apply {
            header = component.name
            placeholder = component.placeholder
            hint = component.hint
            watcher = when (component.type) {
                FieldType.PHONE -> PhoneNumberFormatter()
                FieldType.MONEY, FieldType.NUMBER -> DecimalInputFormatter()
                else -> LimitedTextFormatter()
            }
            text = component.value
            isEnabled = component.isEditable
            afterTextChanged = { text ->
                onChanged(component.code, if (component.type == FieldType.PHONE) text?.filter(Char::isDigit)?.toString() else text?.toString())
            }
            if (component.type == FieldType.PHONE && component.isEditable) {
                rightIcon = context.drawable(R.drawable.ic_settings__profile)
                setRightButtonVisible(true)
                validator = AcceptAllValidator
                rightViewEnable = true
                setOnRightClick { onContactClick() }
            }
        }
}

/** Lays a step's fields out in [container], one input a field, above the amount when [amountShown]. */
class ComponentsAdapter(
    private val factory: ComponentsFactory,
    private val container: LinearLayout,
    private val snapshot: ComponentsSnapshot,
    private val amountShown: Boolean
) {
    private val views = LinkedHashMap<String, InputView>()

    fun setComponents(components: List<Component>) {
        container.removeAllViews()
        views.clear()
        components.forEach { component ->
            val view = factory.create(container.context, component)
            views[component.code] = view
            container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        container.visibility = if (components.isEmpty() && !amountShown) View.GONE else View.VISIBLE
    }

    /** Writes [value] into the field [key] unless it already shows it. */
    fun updateComponent(key: String, value: String?) {
        val view = views[key] ?: return
        if (view.text?.toString() != value) view.setText(value)
    }

    /** Marks the fields of [errors] (code to message) and clears the marks of the others. */
    fun showErrors(errors: Map<String, String?>) {
        views.forEach { (code, view) ->
            if (code in errors) {
                view.hint = errors[code] ?: snapshot.byCode(code)?.errorHint
                view.showError()
            } else {
                view.hint = snapshot.byCode(code)?.hint
                view.hideError()
            }
        }
    }
}
