package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.catalog.errors.ProcessingStatus
import app.config.ModuleMarker
import app.config.StringResources
import app.productinfo.binders.isSixthDigitZero
import app.saving.repository.SavingRepository
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.model.SavingConfirmData
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.ConfirmState
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.ConfirmStateEvent
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.ResultData

/**
 * The savings account order the bank took: its details and rates, and executing it, which opens
 * the account (or has the bank still processing it, or refusing it).
 */
class SavingConfirmViewModel(
    private val repository: SavingRepository,
    private val source: ModuleMarker
) : BaseViewModel() {

    val state = MutableLiveData(ConfirmStateEvent(ConfirmState.Idle))

    private lateinit var data: SavingConfirmData

    private fun text(key: String) = (source as StringResources).getString(key)

    fun load(data: SavingConfirmData) {
        this.data = data
        val branch = if (data.singleBranch) emptyList() else listOf(text("catalog_branch_title") to data.branch.name)
        val items = branch + listOf(
            text("catalog_saving_type_title") to data.rate.title,
            text("catalog_currency_title") to data.currency.fullName
        )
        state.value = ConfirmStateEvent(ConfirmState.Content(items, data.rate.title, data.rate.rateMatrix, data.rate.url))
    }

    /** Executes the order. */
    fun confirm() {
        state.value = ConfirmStateEvent(ConfirmState.Error(text("catalog_saving_opening")))
        launch {
            val response = repository.execute(data.uuid)
            val status = response.data?.status
            val taken = response.code.isSixthDigitZero() && (status == ProcessingStatus.SUCCESS || status == ProcessingStatus.PROCESSING)
            val result = if (taken) {
                val processing = status == ProcessingStatus.PROCESSING
                ResultData(
                    text(if (processing) "catalog_saving_processing" else "catalog_saving_success"),
                    response.data?.text.orEmpty(), true, processing
                )
            } else {
                ResultData(text("catalog_saving_refused_title"), text("catalog_saving_refused_text"), false, null)
            }
            state.value = ConfirmStateEvent(ConfirmState.Success(result))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        state.value = ConfirmStateEvent(ConfirmState.Failed)
    }
}
