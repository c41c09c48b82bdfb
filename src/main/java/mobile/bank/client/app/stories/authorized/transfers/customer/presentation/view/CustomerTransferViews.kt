package mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view

import android.view.View
import android.widget.EditText
import android.text.Editable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.transfer.contactmodel.PhoneContactModel
import app.transfer.interactor.model.SelectorMode
import inputview.internal.colors.LightPrimaryColorScheme
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import ui.formatters.GroupedDigitsFormatter
import ui.formatters.PhoneNumberFormatter
import ui.formatters.LimitedTextFormatter
import ui.formatters.SpacedDigitsFormatter
import ui.formatters.TextFormatter

/** The recipient step's views. */
class CustomerTransferHolder(
    val root: ConstraintLayout,
    val toolbar: NavigationToolBar,
    val selector: SegmentedView,
    val input: InputView,
    val loader: BankPreloaderView,
    val info: AppCompatTextView,
    val button: ButtonView,
    val text: AppCompatTextView,
    val error: ErrorInfobox,
    val list: RecyclerView,
    val searchList: RecyclerView
)

/**
 * The recipient step: the kind of number the field takes ([inputType]) and the chosen tab, the
 * text (typed by the user, or set by the model), the field's state and what shows under it.
 */
data class CustomerTransferState(
    val inputType: SelectorMode = SelectorMode.UNIVERSAL,
    val selectedType: SelectorMode = SelectorMode.UNIVERSAL,
    val text: String? = null,
    val isUserInput: Boolean = false,
    val inputState: InputState = InputState.Default,
    val contentState: ContentState = ContentState.Hidden
)

enum class InputState { Default, Filled, Disabled, Focus }

/** What shows under the field. */
sealed class ContentState {
    object Hidden : ContentState()
    /** The phone book may not be read: why, with the button that asks. */
    data class AccessRequired(val text: String?) : ContentState()
    data class Info(val text: String?) : ContentState()
    object Loading : ContentState()
    data class Message(val text: String?) : ContentState()
    data class Error(val text: String?) : ContentState()
    /** The phone book ([items]) or, for a [query], the contacts that match it. */
    data class Results(
        val query: String?,
        val recent: PhoneContactModel?,
        val contacts: List<PhoneContactModel>,
        val items: List<PhoneContactModel>
    ) : ContentState()
}

/** The field's design for an account number. */
typealias AccountInputDesign = LightPrimaryColorScheme

/** Formats the field for the kind of number it takes: a phone, a card, an account, or any text. */
class InputTypeWatcher : TextFormatter {

    var type: SelectorMode? = null
        private set

    private var formatter: TextFormatter = LimitedTextFormatter()

    fun applyType(type: SelectorMode) {
        this.type = type
        formatter = when (type) {
            SelectorMode.INTERNAL_BY_PHONE -> PhoneNumberFormatter()
            SelectorMode.INTERNAL_BY_CARD -> SpacedDigitsFormatter()
            SelectorMode.INTERNAL_BY_ACCOUNT -> GroupedDigitsFormatter()
            SelectorMode.UNIVERSAL -> LimitedTextFormatter()
        }
    }

    override fun setup(editText: EditText) = formatter.setup(editText)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) = formatter.beforeTextChanged(s, start, count, after, editText)
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) = formatter.onTextChanged(s, start, count, before, editText)
    override fun afterTextChanged(source: Editable, editText: EditText) = formatter.afterTextChanged(source, editText)
    override fun setValue(value: CharSequence?, editText: EditText) = formatter.setValue(value, editText)
    override fun getValue(editText: EditText) = formatter.getValue(editText)
}

/**
 * Places the contacts' access text and its button (which have no vertical constraints) in the
 * middle of the room under the field, each time the root is laid out.
 */
class RootLayoutCallback(private val root: ConstraintLayout) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val input = root.findViewById<View>(R.id.input) ?: return
        val info = root.findViewById<View>(R.id.info) ?: return
        val button = root.findViewById<View>(R.id.button) ?: return
        val gap = info.height / 2
        val start = (input.bottom + root.height - info.height - gap - button.height) / 2
        info.y = start.toFloat()
        button.y = (start + info.height + gap).toFloat()
    }
}
