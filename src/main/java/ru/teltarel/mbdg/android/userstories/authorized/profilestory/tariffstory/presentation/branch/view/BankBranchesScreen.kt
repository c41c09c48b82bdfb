/*
 * Fragment that shows a selectable list built from its view model's state. onCreateView inflates
 * the layout, collects the views into a holder, resolves AppComponent through Koin and gets a
 * fragment-scoped BankBranchesViewModel from a factory. onViewCreated then sets up the toolbar and
 * helper texts, sends item clicks and filter changes to the model, plugs a BankBranchDataBinder
 * into a ListBinderAdapter on the recycler, and finally observes model.state. renderState shows
 * progress for KotlinChecks, binds tariffs for ScreenSource and shows the helper for ConfirmModel.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.branch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import common.android.ui.extensions.setVisible
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import app.config.StringResources
import app.client.di.AppComponent
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.tariffs.branch.BranchesState
import app.tariffs.branch.ConfirmModel
import app.tariffs.branch.KotlinChecks
import app.tariffs.branch.ScreenSource
import app.tariffs.branch.viewmodel.BankBranchesViewModel
import ru.teltarel.mbdg.android.userstories.common.ui.presentation.utils.setViewEnabled
import ru.teltarel.mbdg.android.utils.applyLightBars
import ru.teltarel.mbdg.android.utils.getDrawableCompat
import ru.teltarel.mbdg.android.widgets.BranchesListAdapterHelper
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign

class BankBranchesScreen : BaseFragment() {

    /**
     * Assigned in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var model: BankBranchesViewModel

    lateinit var source: StringResources

    private lateinit var holder: BankBranchesViewHolder

    /**
     * Created in onViewCreated before the state observer is registered, so renderState can always
     * reach it.
     */
    private lateinit var bankBranchDataBinder: BankBranchDataBinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.bank_branches_screen, container, false).also { rootView ->
        holder = BankBranchesViewHolder(
            containerView = rootView,
            toolbar = rootView.findViewById(R.id.navigationBarId),
            helper = BranchesListAdapterHelper(rootView.context),
            progress = ProgressDialogHolder(rootView.context),
            recycler = rootView.findViewById(R.id.recyclerViewId)
        )
        val appComponent = get<AppComponent>()
        source = appComponent.strings
        // Scoped to this fragment, so a recreated view gets the same view model instance;
        // appComponent.clientSdk and appComponent go to the factory.
        model = ViewModelProviders.of(this, BankBranchesViewModelFactory(app = appComponent.clientSdk, parent = appComponent))
            .get(BankBranchesViewModel::class.java)
        // Runs on every onCreateView, including when the view is recreated after a back-stack
        // return.
        model.showScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.run {
            setTitle(source.bankBranchesTitle)
            setDesign(LightColorScheme())
            setBackButtonDrawable(requireContext().getDrawableCompat(R.drawable.ic_navigation_primary_left))
            setOnBackButtonClickListener { requireActivity().onBackPressed() }
        }

        holder.helper.run {
            setHeader(source.bankBranchesHeader)
            setSubtitle(source.bankBranchesSubtitle)
            setFooter(source.bankBranchesFooter)
            setDefaultText(source.bankBranchesDefaultText)
            setErrorText(source.bankBranchesErrorText)

            // Helper item clicks and binder branch clicks both go to onTariffSelected, so
            // selection behaves the same from either source.
            onItemClick = { model.onTariffSelected(it) }
            onFilterChange = { model.onFilterChanged(it) }
        }

        val binderAdapter = ListBinderAdapter()
        bankBranchDataBinder = BankBranchDataBinder(binderAdapter, source)
        bankBranchDataBinder.onBranchClick = { model.onTariffSelected(it) }
        binderAdapter.addBinder(bankBranchDataBinder)

        holder.recycler.adapter = binderAdapter

        // Registered last because LiveData delivers its latest value as soon as the observer
        // becomes active, and renderState needs the holder and binder ready; viewLifecycleOwner
        // stops delivery once the view is destroyed.
        model.state.observe(viewLifecycleOwner, Observer(::renderState))
    }

    private fun renderState(state: BranchesState) {
        // Any state other than KotlinChecks hides the progress, including states that the when
        // below ignores.
        holder.progress.setVisible(state is KotlinChecks)

        // Not exhaustive: state types other than these two only change progress visibility.
        when (state) {
            is ScreenSource -> {
                holder.containerView.setViewEnabled(true)
                bankBranchDataBinder.bind(state.tariffs)
            }

            is ConfirmModel -> {
                holder.helper.show()
                holder.helper.applyLightBars()
            }
        }
    }
}
