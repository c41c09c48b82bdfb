/*
 * Shows account requisites in a bottom sheet that loads them on open and redraws on every state
 * change. onCreateDialog builds a styled dialog, onCreateView inflates the layout into a
 * RequisitesHolder and calls RequisitesInjector.inject, and onViewCreated styles the views and
 * sets up the list. It then observes model.state() and asks the model to load by the account code
 * taken from the fragment arguments. renderState switches the visibility of the error box, retry
 * button, preloader and content container for each status, and the retry button runs the same load
 * again.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.requisites.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.config.StringResources
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import app.finance.products.ui.DetailAdapter
import app.financeinfo.details.state.DetailsItemDecoration
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.ActionClickListener
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.RequisitesHolder
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.RequisitesInjector
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.RequisitesModel
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.RequisitesState
import app.bank.client.core.stories.authorized.finance.details.requisites.presentation.RequisitesStatus
import app.mobile.client.core.features.shared.ui.dialog.style.applyBottomSheetStyle as configureDialog
import app.cards.mapping.DrawableUtils
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import com.google.android.material.bottomsheet.BottomSheetDialog
import core.ui.utils.ext.getThemeColor
import design.kit.ui.utils.roundedRectDrawable
import design.kit.ui.utils.setBackgroundCompat
import ru.teltarel.android.beta.R

internal class RequisitesSheetScreen : BaseBottomSheet() {

    /**
     * Never assigned in this class, yet onViewCreated reads it, so it must be set before then or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var source: StringResources

    private lateinit var holder: RequisitesHolder

    private lateinit var dialog: BottomSheetDialog

    /**
     * Created in onViewCreated before the state observer is registered, so a Loaded status can
     * always push items into it.
     */
    private lateinit var binder: DetailAdapter

    lateinit var model: RequisitesModel

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The dialog is configured by configureDialog first and then kept in the dialog field.
        return StyledBottomSheetDialog(
            requireContext(),
            R.style.Teltarel_Design_BottomSheetDialog
        ).also {
            it.configureDialog()
        }.also {
            dialog = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val v = inflater.inflate(R.layout.details_sheet_layout, container, false)
        with(v) {
            holder = RequisitesHolder(
                root = v,
                container = findViewById(R.id.containerId),
                header = findViewById(R.id.headerViewId),
                recycler = findViewById(R.id.recyclerViewId),
                preloader = findViewById(R.id.preloaderViewId),
                errorInfobox = findViewById(R.id.errorInfoBoxId),
                repeatView = findViewById(R.id.repeatViewId)
            )
        }
        // Runs after the holder exists and before the view is returned, so the injected members
        // are ready for onViewCreated.
        RequisitesInjector.inject(this)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(holder) {
            with(container) {
                setBackgroundCompat(
                    roundedRectDrawable(
                        radius = requireActivity().resources.displayMetrics.density * 10,
                        startColor = getThemeColor(context = root.context, attr = R.attr.backgroundColorBlack)
                    )
                )
            }

            with(recycler) {
                // A single ListBinderAdapter hosts the DetailAdapter binder, and the binder is
                // kept so renderState can replace the items later.
                ListBinderAdapter().also { adapter ->
                    binder = DetailAdapter(adapter)
                    adapter.addBinder(binder)
                    setAdapter(adapter)
                }
                addItemDecoration(DetailsItemDecoration())
            }

            with(preloader) {
                style = 0
                titleView.setTextColor(getThemeColor(root.context, R.attr.textColorWhite))
                setTitleText(source.title)
            }

            with(errorInfobox) {
                // This is only the initial text; an Error status overwrites it with
                // status.message.
                setMessage("Не удалось загрузить данные")
                setupLayout()
                val icon = DrawableUtils.getIconResource(root, R.drawable.ic_info)
                DrawableUtils.tintIcon(icon, tintColor = getThemeColor(root.context, R.attr.uiColorWarning))
                setIconDrawable(icon)
            }

            header.text = source.header

            with(repeatView) {
                text = source.repeatText
                val icon = DrawableUtils.getIconResource(root, R.drawable.ic_operation_repeat_small)
                DrawableUtils.tintIcon(icon, tintColor = getThemeColor(root.context, R.attr.uiOnWhiteNavigation))
                setRightDrawableIntrinsic(icon)
                // Retry reuses loadRequisites, so it also does nothing when no account code was
                // passed.
                setOnClickListener(ActionClickListener(::loadRequisites))
            }
        }

        with(model.state()) {
            // Observation is tied to viewLifecycleOwner, so callbacks stop with the view rather
            // than the fragment.
            observe(viewLifecycleOwner, StateObserver())
        }
        // Requested after the observer is registered, so the states produced by this load reach
        // renderState.
        loadRequisites()
    }

    private fun loadRequisites() {
        // Without an ACCOUNT_CODE argument no request is made, and the views keep whatever they
        // currently show.
        val accountCode = getAccountCode() ?: return
        model.loadByAccountCode(accountCode = accountCode)
    }

    private fun renderState(state: RequisitesState) {
        with(state) {
            when (status) {
                // Idle leaves every view unchanged.
                RequisitesStatus.Idle -> Unit
                is RequisitesStatus.Error -> {
                    with(holder.errorInfobox) {
                        setMessage(status.message)
                        setVisibility(View.VISIBLE)
                    }
                    with(holder.repeatView) {
                        setVisibility(View.VISIBLE)
                    }
                    hidePreloader()
                }
                RequisitesStatus.Loading -> {
                    holder.errorInfobox.setVisibility(View.GONE)
                    holder.repeatView.setVisibility(View.GONE)
                    with(holder.preloader) {
                        setVisibility(View.VISIBLE)
                        // The animation starts in a posted Runnable, so it runs on a later
                        // main-thread pass after the preloader has been made visible.
                        post(StartPreloaderAnimation())
                    }
                }
                is RequisitesStatus.Loaded -> {
                    // Loaded does not hide the error box or retry button, because the preceding
                    // Loading status already set both to GONE.
                    hidePreloader()
                    binder.setItems(status.items)
                    with(holder.container) {
                        // The container is shown in a posted Runnable, which runs after the new
                        // items have been handed to the adapter.
                        post(ShowContentAction())
                    }
                }
            }
        }
    }

    private fun hidePreloader() {
        with(holder.preloader) {
            setVisibility(View.GONE)
            // The preloader is hidden and its animation is cancelled on both the Error and the
            // Loaded path.
            cancelAnimation()
        }
    }

    private fun getAccountCode(): String? {
        // Returns null when the fragment has no arguments or the "ACCOUNT_CODE" key is absent.
        return arguments?.getString("ACCOUNT_CODE")
    }

    private inner class StartPreloaderAnimation : Runnable {
        /**
         * Posted from the Loading branch of renderState.
         */
        override fun run() {
            holder.preloader.playAnimation()
        }
    }

    private inner class ShowContentAction : Runnable {
        /**
         * Posted from the Loaded branch of renderState.
         */
        override fun run() {
            holder.container.visibility = View.VISIBLE
        }
    }

    private inner class StateObserver : Observer<RequisitesState> {
        /**
         * Passes every emitted state straight to renderState.
         */
        override fun onChanged(state: RequisitesState) {
            renderState(state)
        }
    }
}
