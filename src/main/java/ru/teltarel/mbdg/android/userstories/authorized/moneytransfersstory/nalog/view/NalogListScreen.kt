/*
 * Shows a list of Nalog items in a fragment. onCreateView builds the view holder and injects
 * dependencies, and onViewCreated wires the toolbar, the RecyclerView with its NalogListBinder and
 * the progress holder, then starts observing the list model's state. Each emitted state reaches
 * showState through NalogListObserver. showState toggles progress, shows or hides the message, and
 * either pushes loaded items into the binder or asks the list model for details. The lateinit
 * holder and binder are set in these two callbacks, so showState must not run before
 * onViewCreated.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.ModuleMarker
import app.config.StringResources
import app.nalog.list.applyActivityStyle
import app.cards.mapping.DrawableUtils.vectorDrawable as createIcon
import app.nalog.list.tintIcon
import app.nalog.list.toToolbarButtons
import app.nalog.list.NalogComponent
import app.nalog.list.NalogContextMenuListener
import app.nalog.list.NalogDetailsModel
import app.nalog.list.NalogListBinder
import app.nalog.list.NalogListItemListener
import app.nalog.list.NalogListObserver
import app.nalog.list.NalogListViewHolder
import app.nalog.list.NalogPaymentViewModel
import app.nalog.list.createHolder
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogListState
import app.bank.client.core.feature.payment.operation.nalog.list.state.NalogScreenState
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import org.jetbrains.anko.colorAttr
import javax.inject.Inject

class NalogListScreen : BaseFragment() {

    private lateinit var holder: NalogListViewHolder

    private lateinit var nalogListBinder: NalogListBinder

    @Inject
    internal lateinit var listModel: NalogPaymentViewModel

    @Inject
    internal lateinit var detailsModel: NalogDetailsModel

    @Inject
    internal lateinit var source: ModuleMarker

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        activity?.applyActivityStyle()
        // Injection comes after the holder is built and before the return, so listModel,
        // detailsModel and source are set by the time onViewCreated reads them.
        holder = createHolder(requireContext())
        NalogComponent.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The injected ModuleMarker is cast to StringResources, and a marker that does not
        // implement it throws ClassCastException here.
        val stringResources = source as StringResources

        holder.toolBar.title = "   " + stringResources.nalogListTitle
        val crossIcon = createIcon(requireContext(), ru.teltarel.android.beta.R.drawable.ic_cross)
        crossIcon.tintIcon(requireContext().colorAttr(ru.teltarel.android.beta.R.attr.uiColorOnDark))
        holder.toolBar.toolBarButtons = crossIcon.toToolbarButtons()
        holder.toolBar.onContextMenuItemClickListener = NalogContextMenuListener(this)
        // The message view starts hidden, and showState makes it visible only when a state carries
        // a non-empty message.
        holder.messageView.visibility = View.GONE

        val adapter = ListBinderAdapter()
        nalogListBinder = NalogListBinder(adapter, source).apply {
            listener = NalogListItemListener(this@NalogListScreen)
        }
        adapter.addBinders(nalogListBinder)
        holder.recyclerView.adapter = adapter
        holder.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        holder.progressHolder.attach(stringResources.nalogLoadingText)

        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume for a new view.
        listModel.state.observe(viewLifecycleOwner, NalogListObserver(this))
    }

    fun showState(state: NalogScreenState) {
        if (state.state is NalogListState.Loading) {
            holder.progressHolder.showProgress()
        } else {
            holder.progressHolder.hideProgress()
        }

        holder.messageView.visibility = if (state.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.messageView.setMessage(state.message)

        val screenState = state.state
        // Loaded replaces the binder's list and ShowDetails requests details for its nalogId,
        // while other states such as Loading leave the list unchanged.
        if (screenState is NalogListState.Loaded) {
            nalogListBinder.setList(screenState.items)
        } else if (screenState is NalogListState.ShowDetails) {
            listModel.getNalogDetail(screenState.nalogId)
        }
    }
}
