/*
 * Shows the accounts to pick from in a list under a toolbar whose title says whether a source or a
 * target account is being chosen. The view tree is built in code first, then the component is
 * injected, and only after that is the model's state observed and the selection callback wired.
 * Every state emission redraws the whole list with the current selection marked, and picking an
 * account passes it to the model and leaves the screen.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectaccount.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds as ComponentLayouts
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.transfers.accounts.AccountsAdapter
import app.mobile.bank.core.stories.authorized.transfers.selectaccount.presentation.SelectAccountComponent
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent as SelectAccountState
import ui.actionslider.SpacingDecoration
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import app.ui.util.inflateView
import core.ui.view.utils.attrColor
import app.utils.drawableOf as drawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class SelectAccountScreen : BaseFragment() {

    lateinit var source: ModuleMarker
    lateinit var model: SelectAccountViewModel

    private lateinit var header: NavigationToolBar
    private lateinit var accountsBinder: AccountsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ctx = container?.context ?: return null

        // Declared outside the builder so that the views created inside it can be used after the
        // layout is built.
        lateinit var toolbar: NavigationToolBar
        lateinit var recycler: RecyclerView
        val layout = ctx.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            setBackgroundColor(context.attrColor(ru.teltarel.android.beta.R.attr.colorActionPrimaryVariant))
            toolbar = ankoView({ inflateView(it, ComponentLayouts.navigationtoolbar) as NavigationToolBar }, 0) {
                setDesign(LightColorScheme())
                setBackButtonDrawable(drawable(ru.teltarel.android.beta.R.drawable.ic_navigation_primary_left))
            }
            (toolbar.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(16)
            frameLayout {
                recycler = ankoView({ RecyclerView(it) }, 0) {
                    layoutManager = LinearLayoutManager(context)
                }
                recycler.overScrollMode = View.OVER_SCROLL_NEVER
                recycler.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            }.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
        }

        header = toolbar
        // Runs after the views exist and before model is first read below, so model must be set by
        // the time inject returns.
        SelectAccountComponent.inject(this)
        val onBackClick: (View) -> Unit = { requireActivity().onBackPressed() }
        // The listener is on the whole toolbar, so a tap anywhere on it goes back.
        header.setOnClickListener(onBackClick)

        // The generic list adapter draws rows through the accounts binder added to it, and render
        // updates that binder.
        val adapter = ListBinderAdapter()
        accountsBinder = AccountsAdapter(adapter)
        adapter.addBinders(accountsBinder)
        recycler.adapter = adapter
        recycler.addItemDecoration(SpacingDecoration())

        model.state.observe(viewLifecycleOwner, Observer { render(it) })

        // The selection is not applied locally; it reaches the form through the model, to which
        // the picker goes back with it.
        accountsBinder.onAccountSelected = { account ->
            model.selectAccount(account)
            findNavController().popBackStack()
        }
        return layout
    }

    private fun render(state: SelectAccountState) {
        // Accounts come from the model, not the state. The state only decides the highlight and
        // the title.
        accountsBinder.accounts = model.accounts
        // Only an AccountSelected selection highlights a row. Any other selection gives null, and
        // no row is marked.
        accountsBinder.selectedId = (state.selection as? AccountSelection.AccountSelected)?.account?.accountCode
        accountsBinder.notifyDataChanged()
        // For example, a state whose to is null titles the screen for a source account, and any
        // non-null to titles it for a target account.
        header.setTitle(
            if (state.to == null) {
                (source as StringResources).sourceAccountTitle
            } else {
                (source as StringResources).targetAccountTitle
            }
        )
    }
}
