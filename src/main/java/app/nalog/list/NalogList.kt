package app.nalog.list

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.cards.mapping.DrawableUtils
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.core.feature.payment.operation.nalog.NalogRouterImpl
import app.bank.client.core.feature.payment.operation.nalog.data.NalogService
import app.bank.client.core.feature.payment.operation.nalog.data.NalogServiceHolder
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogItem
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogListState
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogScreenState
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.common.binder.BinderAdapter
import app.client.di.ActionRepositoryImpl
import app.config.filter.finance.FinancesFilter
import app.finance.directdebit.interactor.SelectFinanceDirectDebitInteractorImpl
import app.finance.selectaccount.SelectAccountInteractor
import app.realm.RealmProvider
import app.common.binder.DataBinder
import common.format.formatAmount
import app.config.ModuleMarker
import app.config.progress.ProgressView2
import app.ui.util.getViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.deposit.data.FinanceFeature
import app.finance.directdebit.interactor.DirectDebitInteractor
import fenbevik.gateway.FenbeVikInteractorImpl
import java.math.BigDecimal
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogDetailsScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogSelectAccountScreen
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogListScreen
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/*
 * The list of taxes to pay (FNS), opened from the bank's link: its state changes, views, binder, listeners and injector.
 */

/** A change of the taxes' screen's state. */
abstract class ScreenReducer {
    abstract fun reduce(state: NalogScreenState): NalogScreenState
}

/** The list's view model, as the list's actions name it. */
typealias NalogListViewModel = NalogPaymentViewModel

/** The taxes (re)load: the wait over the list. */
object LoadingState : ScreenReducer() {
    override fun reduce(state: NalogScreenState) = state.copy(loadingState = NalogListState.Loading)
}

typealias RefreshState = LoadingState

typealias ErrorState = ShowErrorAction

/** The taxes could not be had: the list stays as it is, under the error. */
object ShowErrorAction : ScreenReducer() {
    override fun reduce(state: NalogScreenState) = state.copy(loadingState = NalogListState.Loaded(emptyList()))
}

/** The taxes to pay, with [errorText] over them (no accounts to pay from, or no taxes found). */
class ShowNalogsAction(private val nalogs: List<NalogItem>, private val errorText: String?) : ScreenReducer() {
    override fun reduce(state: NalogScreenState) = state.copy(errorText = errorText, loadingState = NalogListState.Loaded(nalogs))
}

/** The list's wait: a progress view over the list, with its text. */
class NalogProgressHolder(private val view: ProgressView2) {
    fun attach(text: String?) = view.setText(text)

    fun showProgress() {
        view.visibility = View.VISIBLE
        view.show()
    }

    fun hideProgress() {
        view.hide()
        view.visibility = View.GONE
    }
}

class NalogListViewHolder(
    val root: View,
    val toolBar: NavigationToolBar,
    val messageView: ErrorInfobox,
    val recyclerView: RecyclerView,
    val progressHolder: NalogProgressHolder
)

/** The list's views: the bar, the notice, the taxes and the wait over them. */
fun createHolder(context: Context): NalogListViewHolder {
    val toolBar = LayoutInflater.from(context).inflate(R.layout.navigationtoolbar, null) as NavigationToolBar
    val messageView = ErrorInfobox(context)
    val recyclerView = RecyclerView(context)
    val progress = ProgressView2(context, "")
    val content = FrameLayout(context).apply {
        addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }
    return NalogListViewHolder(root, toolBar, messageView, recyclerView, NalogProgressHolder(progress))
}

class NalogItemHolder(val view: PenaltyView) : RecyclerView.ViewHolder(view)

/** The taxes, one row each: what it is for, its date and sum; a tap opens the tax. */
class NalogListBinder(adapter: BinderAdapter, private val source: ModuleMarker) : DataBinder<NalogItemHolder>(adapter) {

    var listener: ((NalogItem) -> Unit)? = null

    private var items: List<NalogItem> = emptyList()

    fun setList(list: List<NalogItem>) {
        items = list
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) =
        NalogItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.penaltyview, parent, false) as PenaltyView)

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: NalogItemHolder, position: Int) {
        val item = items[position]
        holder.view.setHeader(item.description)
        holder.view.setDescription(item.date)
        holder.view.setAmount(item.amount?.formatAmount("RUB"))
        holder.view.setAdditionalInfo(item.nalogDescription)
        holder.view.setOnClickListener { listener?.invoke(item) }
    }
}

/** A tapped tax opens its details. */
class NalogListItemListener(private val screen: NalogListScreen) : (NalogItem) -> Unit {
    override fun invoke(item: NalogItem) = screen.listModel.reduceState(ShowDetailsAction(item.id))
}

class ShowDetailsAction(private val nalogId: String) : ScreenReducer() {
    override fun reduce(state: NalogScreenState) =
        state.copy(loadingState = NalogListState.ShowDetails(nalogId, (state.loadingState as? NalogListState.Loaded)?.items.orEmpty()))
}

class NalogListObserver(private val screen: NalogListScreen) : Observer<NalogScreenState> {
    override fun onChanged(value: NalogScreenState) = screen.showState(value)
}

/** The bar's cross leaves the taxes. */
class NalogContextMenuListener(private val screen: NalogListScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.listModel.closeScreen()
}

/**
 * Gives the taxes' screens their texts and view models, on the bank's NalogService and the payment's
 * execution (FenbeVikService); the models live as long as nalog_graph, so its screens share them.
 * The list loads the link it was opened with.
 */
object NalogComponent {
    fun inject(screen: NalogListScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.listModel = screen.nalogModel {
            NalogPaymentViewModel(
                component.stringResources,
                NalogServiceHolder(NalogService(component.billboardClient.nalogService)),
                component.limitInteractor,
                SelectFinanceDirectDebitInteractorImpl(
                    null, ActionRepositoryImpl(RealmProvider()), FinancesFilter(component.financeRepository, SelectAccountInteractor())
                ),
                component.auditInteractor,
                NalogRouterImpl(ScreenNavigationContext())
            ).also { model -> screen.arguments?.getString("uri")?.let { model.handleDeepLink(it) } }
        }.also { it.attach(screen) }
    }

    fun inject(screen: NalogSelectAccountScreen) {
        screen.setSource((screen.getKoin().get<AppComponent>() as AppComponentImpl).stringResources)
        screen.setModel(selectModel(screen))
    }

    fun inject(screen: NalogConfirmScreen) {
        screen.source = (screen.getKoin().get<AppComponent>() as AppComponentImpl).stringResources
        screen.listModel = screen.nalogModel<NalogPaymentViewModel> { error("The taxes' list comes first") }
        screen.confirmModel = presenter(screen)
        screen.detailsModel = detailsModel(screen)
        screen.otpModel = otpModel(screen)
    }

    fun inject(screen: NalogOtpScreen) {
        screen.source = (screen.getKoin().get<AppComponent>() as AppComponentImpl).stringResources
        screen.listModel = screen.nalogModel<NalogPaymentViewModel> { error("The taxes' list comes first") }
        screen.otpModel = otpModel(screen)
    }

    /** The tax's details: its data, the accounts it may be paid from and the list's limit of it. */
    object NalogInjector {
        fun inject(fragment: NalogDetailsScreen) {
            fragment.source = (fragment.getKoin().get<AppComponent>() as AppComponentImpl).stringResources
            fragment.confirmModel = presenter(fragment)
            fragment.selectModel = selectModel(fragment)
            if (fragment.selectModel.state.value == null) fragment.selectModel.loadAccounts(emptyList(), false)
            fragment.detailsModel = detailsModel(fragment)
            val arguments = fragment.requireArguments()
            fragment.detailsModel.load(
                arguments.getString("nalog_id").orEmpty(),
                arguments.getSerializable("limit") as? BigDecimal,
                arguments.getString("limit_error"),
                fragment.selectModel.accounts
            )
        }
    }

    private fun presenter(screen: Fragment): NalogPresenter = screen.nalogModel {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        NalogPresenter(
            component.stringResources,
            NalogServiceHolder(NalogService(component.billboardClient.nalogService)),
            FenbeVikInteractorImpl(component.billboardClient.fenbeVikService),
            NalogRouterImpl(ScreenNavigationContext())
        )
    }.also { it.attach(screen) }

    private fun detailsModel(screen: Fragment): NalogDetailsModel = screen.nalogModel {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        NalogDetailsModel(
            component.stringResources,
            NalogServiceHolder(NalogService(component.billboardClient.nalogService)),
            presenter(screen).commissionCalculator,
            NalogRouterImpl(ScreenNavigationContext())
        )
    }.also { it.attach(screen) }

    private fun otpModel(screen: Fragment): NalogOtpModel = screen.nalogModel {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val presenter = presenter(screen)
        NalogOtpModel(component.stringResources, presenter.fenbeVikInteractor, presenter.commissionCalculator, NalogRouterImpl(ScreenNavigationContext()))
    }.also { it.attach(screen) }

    private fun selectModel(screen: Fragment): SelectAccountViewModel = screen.nalogModel {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        SelectAccountViewModel(
            DirectDebitInteractor(component.profile.provideRepository(), FinanceFeature(component.financeFeatures)), SelectAccountInteractor()
        )
    }

    private inline fun <reified T : ViewModel> Fragment.nalogModel(crossinline create: () -> T): T =
        getViewModel(create, findNavController().getBackStackEntry(R.id.nalog_graph))
}

/** The taxes' window makes room for the keyboard, as the other payment screens. */
fun Activity.applyActivityStyle() = ViewUtils.setupWindow(this)

fun Drawable?.tintIcon(@ColorInt color: Int) {
    this?.let { DrawableUtils.setTint(it, color) }
}

/** The icon as the bar's one button. */
fun Drawable?.toToolbarButtons() = listOf(NavigationToolBar.ContextMenuItem(0, this))
