/*
 * Bottom-sheet dialog that shows a filterable dictionary list driven by FenbeVikItemsViewModel.
 * onCreateView builds the views into holder. onViewCreated then attaches SelectDictHandler, wires
 * a ListBinderAdapter with one DictionaryBinder, and routes item clicks, filter text changes and
 * state updates to listener objects that each receive this screen. bindState in the companion
 * pushes each state's title, dictionary data and filter into those views. model is a public
 * lateinit field, so it must be assigned before onViewCreated reads it, or the access throws.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.DictItemClickListener
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.DictStateObserver
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.FilterTextWatcher
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.SelectDictHandler
import app.fenbevik.confirm.FenbeVikItemsViewModel
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.ComponentsBuilder
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.ComponentsFactory
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.DictPayload
import app.fenbevik.common.state.FenbeVikItemsState as DictState
import mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view.DictionaryBinder
import app.mobile.bank.client.features.common.ui.dialog.animation.applyDialogStyle
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.common.binder.ListBinderAdapter
import ru.teltarel.android.beta.R

open class SelectDictDataSheetScreen : BaseBottomSheet() {

    /**
     * Assigned in onCreateView, so bindState must not run before the view exists.
     */
    lateinit var holder: ComponentsFactory

    lateinit var model: FenbeVikItemsViewModel

    lateinit var source: ModuleMarker

    /**
     * Private, yet bindState can still reach it because the companion object is inside this class.
     */
    private lateinit var dictionaryBinder: DictionaryBinder

    /**
     * The cast assumes the base class builds a BottomSheetDialog; any other dialog type would
     * throw ClassCastException here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        applyDialogStyle(this as BottomSheetDialog)
    }

    override fun getTheme() = R.style.Teltarel_Design_BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        holder = ComponentsBuilder.build(requireContext())
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelectDictHandler.attach(this)
        val adapter = ListBinderAdapter()

        dictionaryBinder = DictionaryBinder(adapter)
        adapter.addBinders(dictionaryBinder)

        dictionaryBinder.onItemClick = DictItemClickListener(this)
        holder.recycler.adapter = adapter
        holder.filterField.setAfterTextChanged(FilterTextWatcher(this))
        model.state.observe(viewLifecycleOwner, DictStateObserver(this))
    }

    companion object {

        fun bindState(screen: SelectDictDataSheetScreen, state: DictState) {
            state.run {
                screen.holder.title.text = title
                with(screen) {
                    dictionaryBinder.dictData = dictData
                    dictionaryBinder.run {
                        // Notifies every row from 0 to the binder's current count, and a
                        // DictPayload carries the new items. For example, with 5 rows, rows 0 to 4
                        // are rebound. If dictData is null, the payload carries null items.
                        adapter.changeRangeWithPayload(this, 0, getItemCount(), DictPayload(dictData?.items))
                    }
                    // Filtering comes after the data swap, so the current filter text is applied
                    // to the new items rather than the old ones.
                    dictionaryBinder.filterItems(filter)
                }
            }
        }
    }
}
