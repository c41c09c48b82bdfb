package mobile.bank.client.app.features.authorized.transfers.requisitepay.common

import androidx.lifecycle.Observer
import app.fenbevik.common.domain.model.FenbeVikItem
import app.fenbevik.common.state.FenbeVikItemsState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferFormInjector
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common.SelectDictDataSheetScreen

/** Gives the sheet the dictionaries' model that the form shares with it, and the texts. */
object SelectDictHandler {
    fun attach(screen: SelectDictDataSheetScreen) {
        screen.model = TransferFormInjector.dictionaryModel(screen)
    }
}

class DictItemClickListener(private val screen: SelectDictDataSheetScreen) : (FenbeVikItem) -> Unit {
    override fun invoke(item: FenbeVikItem) = screen.model.selectItem(item)
}

class FilterTextWatcher(private val screen: SelectDictDataSheetScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.filterItems(text?.toString())
}

class DictStateObserver(private val screen: SelectDictDataSheetScreen) : Observer<FenbeVikItemsState> {
    override fun onChanged(value: FenbeVikItemsState) = SelectDictDataSheetScreen.bindState(screen, value)
}
