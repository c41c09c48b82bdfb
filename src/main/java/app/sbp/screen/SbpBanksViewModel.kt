package app.sbp.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.features.authorized.transfers.instant.presentation.view.BanksScreenState
import app.config.features.authorized.transfers.instant.presentation.view.SbpBanksState
import app.fragment.FragmentAware
import app.sbp.navigation.PopBackStackAction
import kotlinx.coroutines.launch
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The banks of the fast payment system to send to, searched by name; the one chosen closes the list. */
class SbpBanksViewModel(private val interactor: SbpInteractor) : BaseViewModel(), FragmentAware<Fragment> {

    private val navigation = ScreenNavigationContext<Fragment>()
    private var banks: List<BankInfoModel>? = null
    private var defaultBank: BankInfoModel? = null
    private val screenState = MutableLiveData(BanksScreenState(SbpBanksState.All))
    private val selected = MutableLiveData<BankInfoModel?>()

    override fun attach(context: Fragment) = navigation.attach(context)

    fun state(): LiveData<BanksScreenState> = screenState

    /** The bank chosen last, for the phone selector. */
    fun stateLiveData(): LiveData<BankInfoModel?> = selected

    fun loadBanks() {
        if (banks != null) return
        launch {
            banks = interactor.banks()
            screenState.value = BanksScreenState(SbpBanksState.All)
        }
    }

    fun banks(): List<BankInfoModel>? = banks

    /** The recipient's default bank, marked in the list. */
    fun defaultBic(): BankInfoModel? = defaultBank

    fun setDefaultBank(bank: BankInfoModel?) {
        defaultBank = bank
    }

    fun selectedBank(): BankInfoModel? = selected.value

    fun search(query: CharSequence?) {
        val text = query?.trim() ?: ""
        screenState.value = BanksScreenState(
            if (text.isEmpty()) SbpBanksState.All
            else banks.orEmpty().filter { it.name.orEmpty().contains(text, ignoreCase = true) }
                .let { if (it.isEmpty()) SbpBanksState.NotFound else SbpBanksState.Found(it) }
        )
    }

    /** Leaving the search field with nothing typed shows every bank again. */
    fun onSearchFocusChanged(hasFocus: Boolean) {
        if (!hasFocus && screenState.value?.state is SbpBanksState.NotFound) search(null)
    }

    fun selectBank(bank: BankInfoModel) {
        selected.value = bank
        navigation.runWhenStarted { PopBackStackAction(it.findNavController()) }
    }
}
