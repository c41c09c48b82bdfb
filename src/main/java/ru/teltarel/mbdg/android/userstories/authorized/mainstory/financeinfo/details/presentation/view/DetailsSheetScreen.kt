/*
 * Shows a bottom sheet with details for the card or account named in the fragment arguments
 * "CARD_ID" and "ACCOUNT_CODE". onCreateDialog builds the styled dialog, onCreateView inflates the
 * layout, gathers its views into holder and calls initModel, and onViewCreated sets up the list,
 * preloader, error box and retry label, then observes the model and starts loading. Each state the
 * model emits goes through renderState, which switches between preloader, error and list.
 * requestReload and forwardState let outside code trigger the same loading and rendering paths.
 * The model and source must be assigned before onViewCreated runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.config.ModuleMarker
import app.config.StringResources
import app.common.binder.ListBinderAdapter
import app.finance.products.ui.DetailAdapter
import app.financeinfo.details.state.DetailsItemDecoration
import app.financeinfo.details.state.initModel
import app.ui.finance.credit.maps.DetailsViewModel
import app.financeinfo.details.view.DetailsState
import app.financeinfo.details.view.DetailsViewState
import app.financeinfo.details.view.DetailsViews
import app.mobile.client.core.features.shared.ui.dialog.style.applyBottomSheetStyle
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import app.mobile.client.core.utils.loadIcon
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import viewutil.tintIcon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.util.ViewUtils

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

class DetailsSheetScreen : BaseBottomSheet() {
    /**
     * Assigned in onCreateView; reading it earlier, including through getHolder, throws.
     */
    private lateinit var holder: DetailsViews
    /**
     * Created in onViewCreated, so a loaded state rendered before then would throw.
     */
    private lateinit var binder: DetailAdapter
    lateinit var source: ModuleMarker
    lateinit var model: DetailsViewModel
    private lateinit var dialog: BottomSheetDialog

    /**
     * Read from the arguments on every access; null when the key or the arguments are missing, and
     * passed to showDetails as is.
     */
    private val cardId get() = arguments?.getString("CARD_ID")
    private val accountCode get() = arguments?.getString("ACCOUNT_CODE")

    /** The sheet's views, for the observers and runnables of app.financeinfo.details.view. */
    fun getHolder() = holder

    fun requestReload() = loadDetails()

    fun forwardState(state: DetailsViewState) = renderState(state)

    /**
     * Posting to the container runs after the current UI work, so the newly set items reach the
     * view before the sheet is expanded; requestLayout then remeasures the container.
     */
    private fun scrollToHeader() {
        holder.container.post {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            holder.container.requestLayout()
        }
    }

    /**
     * Hides the preloader and also stops its animation, which View.GONE alone would not do.
     */
    private fun hidePreloader() {
        holder.progress.visibility = View.GONE
        holder.progress.cancelAnimation()
    }

    private fun loadDetails() {
        model.showDetails(cardId, accountCode)
    }

    private fun renderState(viewState: DetailsViewState) {
        when (val state = viewState.detailsState) {
            // Leaves every view as it is.
            DetailsState.LoadingState -> {}
            is DetailsState.FailedState -> {
                // Replaces the default text set in onViewCreated with the state's message.
                holder.error.setMessage(state.message)
                holder.error.visibility = View.VISIBLE
                holder.repeatedLabel.visibility = View.VISIBLE
                hidePreloader()
            }
            DetailsState.InitialState -> {
                holder.error.visibility = View.GONE
                holder.repeatedLabel.visibility = View.GONE
                holder.progress.visibility = View.VISIBLE
                // The preloader is shown and then hidden again once the posted runnable runs on
                // the UI thread.
                holder.progress.post {
                    hidePreloader()
                }
            }
            is DetailsState.CardLoadedState -> {
                hidePreloader()
                binder.setItems(state.details)
                scrollToHeader()
            }
            is DetailsState.AccountLoadedState -> {
                hidePreloader()
                binder.setItems(state.details)
                scrollToHeader()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Kept in a field so scrollToHeader can reach its BottomSheetBehavior.
        dialog = StyledBottomSheetDialog(requireContext(), R.style.Teltarel_Design_BottomSheetDialog)
        dialog.applyBottomSheetStyle()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ui = inflater.inflate(R.layout.details_sheet_layout, container, false)
        val containerView = ui.findViewById<View>(R.id.containerId)
        val headerView = ui.findViewById<TextView>(R.id.headerViewId)
        val recyclerView = ui.findViewById<RecyclerView>(R.id.recyclerViewId)
        val preloader = ui.findViewById<BankPreloaderView>(R.id.preloaderViewId)
        val error = ui.findViewById<ErrorInfobox>(R.id.errorInfoBoxId)
        val repeatedLabel = ui.findViewById<TextView>(R.id.repeatViewId)

        this.holder = DetailsViews(
            rootView = ui,
            container = containerView,
            headerView = headerView,
            recyclerView = recyclerView,
            progress = preloader,
            error = error,
            repeatedLabel = repeatedLabel,
        )

        // Runs after holder is assigned, so anything it reads through getHolder already sees the
        // inflated views.
        initModel(this)

        return ui
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The background is built from 10 dp converted to pixels for this activity and the colour
        // resolved from backgroundColorBlack.
        ViewUtils.applyBackground(holder.container, ViewUtils.buildTint(ViewUtils.dpToPx(requireActivity(), 10).toFloat(), ViewUtils.resolveColorAttr(holder.rootView.context, R.attr.backgroundColorBlack)))

        val adapter = ListBinderAdapter()
        // DetailAdapter receives the items in renderState and is registered on the
        // ListBinderAdapter that the RecyclerView displays.
        binder = DetailAdapter(adapter)
        adapter.addBinder(binder)
        holder.recyclerView.adapter = adapter
        holder.recyclerView.addItemDecoration(DetailsItemDecoration())

        // preloader
        holder.progress.style = 0
        holder.progress.titleView.setTextColor(ViewUtils.resolveColorAttr(holder.rootView.context, R.attr.textColorWhite))
        holder.progress.setTitleText("Загружаем данные")

        // error
        val errorText = "Не удалось загрузить данные"
        holder.error.setMessage(errorText)
        holder.error.setupLayout()

        val icon = holder.rootView.loadIcon(R.drawable.ic_info)
        icon.tintIcon(ViewUtils.resolveColorAttr(holder.rootView.context, R.attr.uiColorWarning))
        holder.error.setIconDrawable(icon)

        // repeat
        holder.repeatedLabel.text = (source as StringResources).repeatText
        val downloadIcon = holder.rootView.loadIcon(R.drawable.ic_operation_repeat_small)
        downloadIcon.tintIcon(ViewUtils.resolveColorAttr(holder.rootView.context, R.attr.uiOnWhiteNavigation))
        holder.repeatedLabel.setRightDrawableIntrinsic(downloadIcon)
        // Retrying repeats the request with the same card ID and account code.
        holder.repeatedLabel.setOnClickListener { loadDetails() }

        // Bound to viewLifecycleOwner, so updates stop once the sheet's view is destroyed.
        model.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        model.headerText.observe(viewLifecycleOwner, Observer { holder.headerView.text = it })

        // Requested after both observers are registered, so the resulting states and header text
        // are rendered.
        loadDetails()
    }
}
