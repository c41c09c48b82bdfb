package app.bank.client.core.stories.authorized.finance.details.requisites.presentation

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.config.StringResources
import app.details.model.DetailDataModel
import app.finance.requisites.domain.RequisitesInteractorImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import timber.log.Timber

/** The requisites sheet's views (details_sheet_layout). */
class RequisitesHolder(
    val root: View,
    val container: View,
    val header: TextView,
    val recycler: RecyclerView,
    val preloader: BankPreloaderView,
    val errorInfobox: ErrorInfobox,
    val repeatView: TextView
)

sealed class RequisitesStatus {
    object Idle : RequisitesStatus()
    object Loading : RequisitesStatus()
    data class Error(val message: String) : RequisitesStatus()
    data class Loaded(val items: List<DetailDataModel>) : RequisitesStatus()
}

data class RequisitesState(val status: RequisitesStatus = RequisitesStatus.Idle)

/** Runs [action] on a click, whatever view was clicked. */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

/** Loads an account's requisites from the bank; a failed load ends in an error with the bank's message or the common one. */
internal class RequisitesModel(
    private val interactor: RequisitesInteractorImpl,
    private val source: StringResources
) : BaseViewModel() {

    private val state = MutableLiveData(RequisitesState())

    fun state(): LiveData<RequisitesState> = state

    fun loadByAccountCode(accountCode: String) {
        state.value = RequisitesState(RequisitesStatus.Loading)
        launch(CoroutineExceptionHandler { _, error ->
            Timber.e(error)
            state.value = RequisitesState(RequisitesStatus.Error(source.commonError))
        }) {
            val data = interactor.requisitesBy(accountCode)
            state.value = RequisitesState(
                if (data.isError) RequisitesStatus.Error(data.message ?: source.commonError) else RequisitesStatus.Loaded(data.requisites)
            )
        }
    }
}
