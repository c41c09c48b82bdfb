package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.autopay.data.AutoPayRepository
import app.base.BaseViewModel
import app.fragment.FragmentAware
import autopay.model.MobileAutoPay
import autopay.model2.MobileAutoPayInfoModel
import java.math.BigDecimal
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view.MobileAutoPayState
import ui.autopay.navigation.AutoPayRouter

/**
 * The user's mobile top-up autopayments: loaded from the bank when the model is made; a tap opens
 * one, the button starts a new one.
 */
class MobileAutoPayListViewModel(
    private val router: AutoPayRouter,
    private val repository: AutoPayRepository
) : BaseViewModel() {

    private val mutableState = MutableLiveData<MobileAutoPayState>(MobileAutoPayState.Loading)
    val state: LiveData<MobileAutoPayState> = mutableState

    /** The autopayments last loaded, which the screen's sheet offers. */
    var settings: List<MobileAutoPay> = emptyList()
        private set

    init {
        load()
    }

    fun load() {
        mutableState.value = MobileAutoPayState.Loading
        launch {
            settings = repository.getAutoPayList().data.orEmpty()
            mutableState.value = if (settings.isEmpty()) MobileAutoPayState.Empty else MobileAutoPayState.Content(settings)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        mutableState.value = MobileAutoPayState.Error
    }

    fun selectAutoPay(autoPay: MobileAutoPay, screen: Fragment) {
        attach(screen)
        router.openInfoScreen(
            with(autoPay) {
                MobileAutoPayInfoModel(
                    payId, payName, cardId, phoneNumber, rechargeThreshold, amountPay, limitAmount,
                    payCurrency.name, imageUrl
                )
            }
        )
    }

    fun onAddAutoPay(screen: Fragment) {
        attach(screen)
        router.openCreateScreen(BigDecimal.ZERO)
    }

    @Suppress("UNCHECKED_CAST")
    private fun attach(screen: Fragment) = (router as? FragmentAware<Fragment>)?.attach(screen)
}
