/*
 * Fragment that shows a tariff name, a list of collapsible sections and a receipt action, all
 * taken from its arguments. Those arguments must be built with createArgs. The companion getters
 * throw IllegalStateException when the Bundle is null or a key is missing. onCreateView builds the
 * view holder and a fragment-scoped TariffDetailsViewModel. onViewCreated fills the views from the
 * arguments and then observes viewModel.state. The list content never comes from the state:
 * renderState only shows progress while the state is Loading and shows a toast when it is Error.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import common.android.ui.extensions.setVisible
import common.android.ui.extensions.showToast
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import app.config.StringResources
import app.client.di.AppComponent
import app.ui.sectionlist.SectionGroup
import app.feature.main.products.details.list.section.adapter.ExpandableSectionAdapter
import app.ui.sectionlist.decor.SectionHeaderDividerDecoration
import app.ui.sectionlist.decor.SectionSpacingDecoration
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommissionGroup
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.TariffDetailsState
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.TariffDetailsViewState
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details.viewmodel.TariffDetailsViewModel
import ru.teltarel.mbdg.android.userstories.common.ui.presentation.utils.formatArgs
import ru.teltarel.mbdg.android.utils.getDrawableCompat
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign

/**
 * Переходим в извне и нужно передать следующие параметры: [createArgs]
 * 1. Название тарифа
 * 2. Код тарифа
 * 3. Секции с услугами и веткам с стоимостью
 */
class TariffDetailsScreen : BaseFragment() {

    /**
     * Assigned in onCreateView via a factory given appComponent.clientSdk and appComponent; it
     * survives view recreation because it is scoped to the fragment.
     */
    lateinit var viewModel: TariffDetailsViewModel

    lateinit var strings: StringResources

    private lateinit var holder: TariffDetailsViewHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.tariff_details_screen, container, false).also { rootView ->
        holder = TariffDetailsViewHolder(
            containerView = rootView,
            progress = ProgressDialogHolder(rootView.context),
            toolbar = rootView.findViewById(R.id.navigationBarId),
            tariffName = rootView.findViewById(R.id.tariffNameId),
            recycler = rootView.findViewById(R.id.recyclerViewId),
            receiptAction = rootView.findViewById(R.id.receiptDetailsActionId)
        )
        val appComponent = get<AppComponent>()
        strings = appComponent.strings
        viewModel = ViewModelProviders.of(this, TariffDetailsViewModelFactory(app = appComponent.clientSdk, parent = appComponent))
            .get(TariffDetailsViewModel::class.java)
        // Called on each view creation, not only the first.
        viewModel.showScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.run {
            setTitle(strings.tariffDetailsTitle)
            setDesign(LightColorScheme())
            setBackButtonDrawable(requireContext().getDrawableCompat(R.drawable.ic_navigation_primary_left))
            setOnBackButtonClickListener { requireActivity().onBackPressed() }
        }
        // getTariffName throws if the name was not put into the arguments, so opening this screen
        // without createArgs fails here.
        holder.tariffName.text = strings.tariffNameTemplate.formatArgs(getTariffName(arguments))
        // Each TariffCommissionGroup maps one-to-one to a SectionGroup with the same header and a
        // List copy of its items; an empty groups list gives an empty recycler.
        val sectionGroups = getBranchGroups(arguments)
            .map { branchGroup ->
                SectionGroup(
                    branchGroup.header,
                    branchGroup.items.toList(),
                    false
                )
            }
        val expandableAdapter = ExpandableSectionAdapter(strings, sectionGroups)

        // Both decorations receive the same adapter instance that is set on the recycler, so they
        // work on the section list it displays.
        holder.recycler.run {
            adapter = expandableAdapter
            addItemDecoration(SectionSpacingDecoration(expandableAdapter, 8, 28, true, true))
            addItemDecoration(SectionHeaderDividerDecoration(
                context = requireContext(),
                adapter = expandableAdapter,
                dividerPadding = 16
            ))
        }
        holder.receiptAction.run {
            text = strings.receiptDetailsAction
            // The package code is read at click time, not during setup, so a missing key only
            // throws when the action is tapped.
            setOnClickListener { viewModel.onReceiptClicked(getBankPackageCode(arguments)) }
        }
        // Registered after the views are configured, because LiveData gives the current state
        // right away to a new active observer.
        viewModel.state.observe(viewLifecycleOwner, Observer(::renderState))
    }

    private fun renderState(state: TariffDetailsViewState) {
        holder.progress.setVisible(state.state is TariffDetailsState.Loading)
        // The toast appears on every Error delivery, including a redelivery of the same Error when
        // the view is recreated and observes again.
        if (state.state is TariffDetailsState.Error) {
            requireContext().showToast(strings.receiptDetailsError)
        }
    }

    companion object {

        /**
         * The three keys are private, so createArgs and the getters below are the only way to
         * write and read them.
         */
        private const val BANK_PACKAGE_CODE: String = ".BANK_PACKAGE_CODE"

        private const val TARIFF_NAME_KEY: String = ".TARIFF_NAME_KEY"

        private const val BRANCH_GROUPS_KEY: String = ".BRANCH_GROUPS_KEY"

        /**
         * Writes the values under the same three keys the getters read, so the getters succeed
         * only on arguments built here.
         */
        fun createArgs(bankPackageCode: String, tariffName: String, groups: List<TariffCommissionGroup>): Bundle = bundleOf(
            BANK_PACKAGE_CODE to bankPackageCode,
            TARIFF_NAME_KEY to tariffName,
            BRANCH_GROUPS_KEY to groups
        )

        /**
         * A null Bundle or a missing key both end in the same IllegalStateException, because the
         * safe call yields null.
         */
        fun getBranchGroups(bundle: Bundle?): List<TariffCommissionGroup> =
            bundle?.getParcelableArrayList<TariffCommissionGroup>(BRANCH_GROUPS_KEY)
                ?: throw IllegalStateException("Can not unpack 'TariffCommissionGroup' by key $BRANCH_GROUPS_KEY")

        fun getTariffName(bundle: Bundle?): String = bundle?.getString(TARIFF_NAME_KEY)
            ?: throw IllegalStateException("Can not unpack 'tariffName' by key $TARIFF_NAME_KEY")

        /**
         * Read only when the receipt action is clicked, using the same null-or-missing rule as the
         * other getters.
         */
        fun getBankPackageCode(bundle: Bundle?): String = bundle?.getString(BANK_PACKAGE_CODE)
            ?: throw IllegalStateException("Can not unpack 'bankPackageCode' by key $BANK_PACKAGE_CODE")
    }
}
