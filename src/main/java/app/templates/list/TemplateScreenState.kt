package app.templates.list

import app.payment.model.CardPresentationModel
import vendor.payment.model.VendorPaymentComponentModel

/**
 * What a provider's template edit shows: the screen's [screenChange], its fields, the card paid from, the amount
 * ([input]), the template's name ([counter]) and the template's own icon ([serverIconUrl]).
 */
data class TemplateScreenState(
    val screenChange: ScreenChange = ScreenChange.ReadyChange,
    val componentsState: ComponentsState = ComponentsState.None,
    val cardState: CardState = CardState.None,
    val input: InputState = InputState(null, HintState.HintIdle),
    val counter: CounterState = CounterState(null),
    private val serverIcon: String? = null
) {
    fun serverIconUrl() = serverIcon
}

/** Takes the whole previous state of a provider's template edit and gives the next one. */
abstract class StateReducer {
    abstract fun reduce(previousState: TemplateScreenState): TemplateScreenState
}

sealed class ScreenChange {
    object ReadyChange : ScreenChange()
    class LoadingMessage(val message: String) : ScreenChange()
    /** The provider paid ([invoice]) and the icons offered. */
    class ContentChange(val invoice: InvoiceInfo?, val icons: IconChoice) : ScreenChange()
}

/** The provider a template pays, as its row shows it. */
class InvoiceInfo(val title: String?, val description: String?, val iconUrl: String?)

/** The default icon of a provider's template (its logo, else the icon of its kind) while it is the one chosen, and its own icon. */
class IconChoice(private val defaultIconRes: Int?, private val defaultIconUrl: String?, val serverIcon: String?) {
    fun defaultIconRes() = defaultIconRes
    fun defaultIconUrl() = defaultIconUrl
}

sealed class ComponentsState {
    object None : ComponentsState()
    class ComponentsLoaded(val components: List<VendorPaymentComponentModel>?) : ComponentsState()
    class ComponentsUpdate(val index: Int, val value: String?) : ComponentsState()
}

sealed class CardState {
    object None : CardState()
    class CardSelected(val card: CardPresentationModel?, val hideRightIcon: Boolean) : CardState()
}

sealed class HintState {
    object HintIdle : HintState()
    object HintCleared : HintState()
    class HintShown(val hint: String?) : HintState()
}

/** The amount: the text to write into its field (null leaves it) and its hint. */
class InputState(private val text: String?, val hint: HintState) {
    fun getTextChange() = text
}

class CounterState(val text: String?)
