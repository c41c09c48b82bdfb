package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.branch.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.StringResources
import app.store.BillboardClient
import app.tariffs.branch.TariffRouter
import app.tariffs.branch.viewmodel.BankBranchesViewModel
import app.userstories.authorized.profilestory.tariff.domain.TariffRepository
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.widgets.BranchesListAdapterHelper
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import tariff.audit.TariffAuditor
import tariff.data.TariffRepositoryImpl
import tariff.domain.Tariff
import tariff.domain.TariffInteractor
import ui.listitem.ListItemView

/** The views of the branches' screen. */
class BankBranchesViewHolder(
    val containerView: View,
    val toolbar: NavigationToolBar,
    val helper: BranchesListAdapterHelper,
    val progress: ProgressDialogHolder,
    val recycler: RecyclerView,
)

/** The user's tariffs, a row for each branch: its name over the tariff's; a tap hands the tariff on. */
class BankBranchDataBinder(adapter: BinderAdapter, private val source: StringResources) : DataBinder<BankBranchDataBinder.Holder>(adapter) {

    var onBranchClick: (Tariff) -> Unit = {}

    private var branches: List<Tariff> = emptyList()

    class Holder(val item: ListItemView) : RecyclerView.ViewHolder(item)

    fun bind(branches: List<Tariff>) {
        this.branches = branches
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(ListItemView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = branches.size

    override fun bindViewHolder(holder: Holder, position: Int) {
        val tariff = branches[position]
        holder.item.title = "${tariff.branchName ?: source.bankBranchesDefaultText}\n${tariff.name}"
        holder.item.setOnClickListener { onBranchClick(tariff) }
    }
}

/** Makes the branches' model on the bank's tariffs, with its router and audit. */
internal class BankBranchesViewModelFactory(private val app: BillboardClient, private val parent: AppComponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val navContext = ScreenNavigationContext<Fragment>()
        val repository: TariffRepository = TariffRepositoryImpl(app.tariffService)
        return BankBranchesViewModel(navContext, TariffInteractor(repository), TariffRouter(navContext), TariffAuditor((parent as AppComponentImpl).auditInteractor)) as T
    }
}
