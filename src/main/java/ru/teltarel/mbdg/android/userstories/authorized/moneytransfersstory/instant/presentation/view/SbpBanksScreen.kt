/*
 * A full-screen bottom sheet that lets the user search a bank list and pick one. onCreateView
 * builds the layout in code and keeps the views in an SbpBanksHolder. onViewCreated then runs
 * inject(), asks the model to load banks, and attaches the binder to the RecyclerView. It also
 * sends search text, clear, focus and selection events to the model. The model's state LiveData is
 * observed last, and each emitted BanksScreenState goes through bindScreen. bindScreen flips the
 * list and the empty message and swaps the binder's items. The lateinit holder, binder, model and
 * source must all be set before the first state arrives.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.ui.input.colors.LightInputColors
import app.config.ScreenSource
import app.config.StringResources
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import app.common.binder.ListBinderAdapter
import app.client.mobile.android.utils.compatDrawable
import app.client.core.common.window.applyFullscreenStyle as fullScreen
import app.sbp.navigation.SbpScreenBinder
import l.b.c.a.A.a.g.j.c.adapter.ServiceCatalogSubAdapter as SbpBanksBinder
import app.config.features.authorized.transfers.instant.presentation.view.BanksScreenState
import app.config.features.authorized.transfers.instant.presentation.view.SbpBanksHolder
import app.config.features.authorized.transfers.instant.presentation.view.SbpBanksState
import app.sbp.screen.SbpBanksViewModel
import common.ui.ViewInflater
import com.bumptech.glide.Glide
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.padding
import ui.kit.view.dsl.roundedDrawable
import org.jetbrains.anko.topPadding

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

open class SbpBanksScreen : BaseBottomSheet() {

    // Switches between the bank list and the "not found" message
    private fun bindScreen(screenState: BanksScreenState) {
        // Binding the subject to state smart-casts it, so the Found branch can read state.items.
        when (val state = screenState.state) {
            is SbpBanksState.All -> {
                with(holder) {
                    emptyText.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                // Requires the injected source to also be a StringResources; otherwise this cast
                // throws ClassCastException.
                holder.searchField.setPlaceholder((source as StringResources).placeholder)

                // Restores the model's full bank list; a null result from banks() becomes an empty
                // list.
                binder.items = model.banks() ?: emptyList()
            }

            is SbpBanksState.NotFound -> {
                with(holder) {
                    emptyText.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    // Only visibility and text change here; binder.items keeps its previous
                    // contents, hidden behind the gone RecyclerView.
                    emptyText.text = "Банк не найден"
                }
            }

            is SbpBanksState.Found -> {
                with(holder) {
                    emptyText.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                // Found replaces the list with the state's own items rather than the model's full
                // list.
                binder.items = state.items
            }
        }
    }


    /**
     * Created once per fragment instance; the binder is added to it in onViewCreated.
     */
    private val adapter = ListBinderAdapter()

    /**
     * Assigned in onViewCreated before the state observer is registered, so bindScreen never reads
     * it uninitialized.
     */
    private lateinit var binder: SbpBanksBinder

    /**
     * Public lateinit, so it can be assigned from outside the class; onViewCreated uses it right
     * after inject().
     */
    lateinit var model: SbpBanksViewModel

    /**
     * Called first in onViewCreated; open, so a subclass can override how model and source get
     * assigned.
     */
    open fun inject() {
        SbpScreenBinder.bind(this)
    }

    private lateinit var holder: SbpBanksHolder

    /**
     * Read only in bindScreen's All branch, where it supplies the search placeholder.
     */
    lateinit var source: ScreenSource

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val dialog: Dialog = StyledBottomSheetDialog(ctx, R.style.Teltarel_Design_BottomSheetDialog)
        // The full-screen style is applied to the dialog before it is returned to the fragment.
        dialog.fullScreen()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // These lateinit locals capture views created inside the DSL lambdas, so all four can be
        // handed to the holder once the tree exists.
        lateinit var title: AppCompatTextView
        lateinit var searchField: SearchFieldView
        lateinit var recyclerView: RecyclerView
        lateinit var emptyText: AppCompatTextView
        val view = ctx.frameLayout {
            // An 8dp padding on the outer frame leaves a margin around the rounded card inside it.
            padding = context.dip(8)
            verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                topPadding = context.dip(16)
                bottomPadding = context.dip(8)
                horizontalPadding = context.dip(15)
                backgroundDrawable = roundedDrawable(
                    context.dip(6),
                    context.dip(6),
                    color = context.colorAttr(R.attr.backgroundColorWhite)
                )

                title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title3) {
                    textColor = context.colorAttr(R.attr.textColorPrimary)
                }
                (title.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                    params.width = wrapContent
                    params.height = wrapContent
                    params.bottomMargin = context.dip(8)
                }

                // The search field is inflated from a layout, not constructed directly; 0 passes
                // no extra theme.
                searchField = ankoView({ ViewInflater.inflate(it, LayoutIds.searchfieldview) as SearchFieldView }, 0) {
                    rightIconSearch = compatDrawable(this, R.drawable.ic_search_white)
                    rightIconClear = compatDrawable(this, R.drawable.ic_clear_white)
                    calendarIsVisible = false
                    design = LightInputColors()
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dip(6)
                    bottomMargin = context.dip(24)
                }

                recyclerView = ankoView({ RecyclerView(it) }, 0) {
                    layoutManager = LinearLayoutManager(context)
                }.apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                }.lparams {
                    width = matchParent
                    // A height of 0 with weight 1 makes the list fill whatever vertical space the
                    // title, search field and empty text leave.
                    height = 0
                    weight = 1f
                }

                // The empty text starts gone; only the NotFound state shows it, 110dp below the
                // search field.
                emptyText = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                    visibility = View.GONE
                    gravity = Gravity.CENTER
                    textColor = context.colorAttr(R.attr.textColorPrimary)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = context.dip(110)
                }
            }
        }

        // From here on, bindScreen and onViewCreated reach the views only through the holder.
        holder = SbpBanksHolder(view, title, searchField, recyclerView, emptyText)

        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Must run before any access to model or source, since both are lateinit.
        inject()

        holder.title.setText("Банк")

        // This Glide request manager is tied to this fragment's lifecycle and is passed to the
        // binder.
        val requestManager = Glide.with(this)

        // Loading starts before the binder exists; results reach the screen through the state
        // observer or the banks() read below.
        model.loadBanks()

        binder = SbpBanksBinder(adapter, requestManager)

        adapter.addBinders(binder)

        holder.recyclerView.adapter = adapter

        // Stays null when the model has no default bank.
        binder.defaultBic = model.defaultBic()?.bic
        binder.notifyDataChanged()

        binder.items = model.banks().orEmpty()

        binder.selectedBank = model.selectedBank()
        // A second refresh, after the items and the selected bank have been set.
        binder.notifyDataChanged()

        // Clearing the field sends an empty query rather than a separate reset call.
        holder.searchField.setOnClearClick { model.search("") }

        holder.searchField.setAfterTextChanged { model.search(it) }

        binder.onBankSelected = { bank -> model.selectBank(bank) }

        holder.searchField.setOnFocusChangeListener { _, hasFocus -> model.onSearchFocusChanged(hasFocus) }

        // Registered last so holder and binder are ready; viewLifecycleOwner stops updates once
        // the view is destroyed.
        model.state().observe(viewLifecycleOwner, Observer { bindScreen(it) })
    }
}
