/*
 * A fragment that hosts a nested loyalty navigation graph beneath a toolbar, a swipe-to-refresh
 * layout and a two-position segment control. onCreateView wires the views, starts loading and
 * observes LoyaltyViewModel.viewState. handleState then acts on each state. Processing opens a
 * non-cancelable fullscreen progress dialog. Content closes it and fills the segment tabs. Failed
 * replaces it with a fullscreen error dialog that offers retry and close. The three dialog fields
 * are shared between these states and onDestroyView, and clearing them is what lets a later
 * Processing state show progress again.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.teltarel.android.beta.R
import app.config.StringResources
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenProgressDialog
import app.bottomsheet.BottomSheetFactory.createProgress
import app.config.progress.ProgressView2 as ProgressView
import ru.teltarel.mbdg.android.userstories.authorized.common.ui.dialogs.failed.createFailedHolder
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.LoyaltyNavigation
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.LoyaltyViewModel
import app.config.stories.shared.ui.views.extensions.fadeAnimator as createFadeAnimator
import app.loyalty.cashback.ui.ActionEvent as ViewState
import app.loyalty.cashback.ui.ViewAction as ViewStateKind
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.utils.applyDarkBars
import ru.teltarel.mbdg.android.utils.getDrawable
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView
import app.ui.segment.colors.GreySegmentColors

class LoyaltyScreen : BaseFragment() {

    /**
     * The model, changedModel and source fields are not set here and must be assigned before
     * onCreateView, which reads all three.
     */
    lateinit var model: LoyaltyViewModel

    lateinit var changedModel: CardsSharedViewModel

    lateinit var source: StringResources

    private lateinit var refresh: SwipeRefreshLayout

    private lateinit var segments: SegmentedView

    /**
     * Holds the controller of the nested host inside this fragment, not the activity's. It can be
     * written only from inside the class.
     */
    lateinit var navController: NavController
        private set

    /**
     * These dialog references are kept so that later states and onDestroyView can dismiss them.
     */
    private var fullscreenDialog: Dialog? = null

    private var loadingDialog: ProgressView? = null

    private var loadingScreenDialog: Dialog? = null

    /**
     * Missing arguments and a missing key both give false.
     */
    fun isFromMain(): Boolean {
        return arguments?.getBoolean(
            "from_main_key",
            false
        ) == true
    }

    /**
     * Cashback selected maps to position 0 and anything else to position 1. The onClick handler
     * below maps back the same way.
     */
    fun selectSegment() {
        segments.selectPosition = if (model.isCashbackSelected()) 0
        else 1
    }

    private fun handleState(state: ViewState) {
        when (val kind = state.kind) {
            is ViewStateKind.Failed -> {
                // Progress is torn down and its fields nulled so that a later Processing state can
                // build a fresh dialog. Any earlier failure dialog is dismissed so that only one
                // is referenced.
                loadingDialog?.hide()
                loadingScreenDialog?.dismiss()
                loadingDialog = null
                loadingScreenDialog = null

                fullscreenDialog?.dismiss()

                val context = requireContext()
                val f = createFailedHolder(context)

                f.title.text = source.title
                f.message.text = source.message
                f.note.text = source.note

                val dialog = FullscreenDialog(
                    context,
                    R.style.Teltarel_Fullscreen
                )
                fullscreenDialog = dialog

                f.retryButton.title = source.retryTitle
                f.retryButton.setColorAttr(context, R.attr.uiColorOnDark)
                f.retryButton.iconDrawable = getDrawable(
                    context,
                    R.drawable.ic_repeat_operation_24
                )
                // Retry closes the dialog and reloads, which leads back through Processing.
                f.retryButton.setOnClickListener {
                    fullscreenDialog?.dismiss()
                    model.loadLoyaltyPrograms()
                }

                f.closeButton.title = source.closeTitle
                f.closeButton.setOnClickListener {
                    fullscreenDialog?.dismiss()
                    activity?.onBackPressed()
                }

                dialog.setContentView(f.root)
                // The dialog is not cancelable, so only the retry and close buttons leave it.
                dialog.setCancelable(false)

                dialog.show()
                dialog.applyDarkBars()
            }

            is ViewStateKind.Idle -> {
            }

            is ViewStateKind.Processing -> {
                // This is skipped when the fragment has no context, or while a loading dialog is
                // already shown (the work reports each of its steps), so no dialog is left behind.
                context?.takeIf { loadingScreenDialog == null }?.let { context ->
                    val progressDialog = createProgress(
                        context,
                        "Загружаем данные"
                    )
                    progressDialog.setStyle(0)
                    loadingDialog = progressDialog

                    val dialog = FullscreenProgressDialog(
                        context,
                        R.style.Teltarel_Fullscreen
                    )
                    // The progress view becomes the dialog's content. loadingDialog keeps a
                    // reference so that later states can hide it on its own.
                    dialog.setContentView(progressDialog)
                    dialog.setCancelable(false)
                    loadingScreenDialog = dialog
                    loadingScreenDialog?.show()
                    loadingScreenDialog?.createFadeAnimator()?.start()
                    loadingDialog?.show()
                }
            }

            is ViewStateKind.Content -> {
                val tabs = kind.tabs

                // The reset matters because the Processing guard checks loadingScreenDialog.
                // Without it, no progress dialog would appear on the next load.
                loadingDialog?.hide()
                loadingScreenDialog?.dismiss()
                loadingDialog = null
                loadingScreenDialog = null

                // Tabs are set before selectSegment so that the chosen position applies to the new
                // tabs.
                segments.tabs = tabs
                selectSegment()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    /**
     * Dialogs are dismissed before super so that none outlives the view. Nulling the fields lets
     * the Processing guard create a new dialog for a recreated view.
     */
    override fun onDestroyView() {
        loadingDialog?.hide()
        loadingScreenDialog?.dismiss()
        fullscreenDialog?.dismiss()
        loadingDialog = null
        loadingScreenDialog = null
        fullscreenDialog = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val root = inflater.inflate(
            R.layout.loyalty_screen,
            group,
            false
        )

        val navigationBar: NavigationToolBar = root.findViewById(R.id.navigationBarId)

        refresh = root.findViewById(R.id.refreshId)
        segments = root.findViewById(R.id.segmentsId)
        // The layout must contain a navigation host with the id childNavHostId. The graph's start
        // destination is replaced with card_loyalty_graph, and no arguments are passed.
        val navController: NavController = Navigation.findNavController(root.findViewById<View>(R.id.childNavHostId))
        this.navController = navController

        navController.setGraph(
            navController.navInflater.inflate(
                R.navigation.loyalty_graph
            ).apply {
                startDestination = R.id.card_loyalty_graph
            },
            null
        )
        // Called only after navController has been assigned and its graph set.
        LoyaltyNavigation.attach(
            this
        )

        // Loading starts before the observer below exists. LiveData hands the latest state to the
        // observer once the view lifecycle is active, so the result is not lost.
        model.loadLoyaltyPrograms()

        /*********************************************************************
         * Setup views
         */

        // UI
        navigationBar.title = source.navTitle
        navigationBar.backButtonDrawable = context?.let { getDrawable(it, R.drawable.ic_navigation_primary_left) }
        navigationBar.design = LightColorScheme()
        navigationBar.onBackButtonClickListener = { activity?.onBackPressed() }

        // The swipe spinner is cleared at once, and loading is shown through the Processing dialog
        // instead.
        refresh.setOnRefreshListener {
            refresh.isRefreshing = false
            model.loadLoyaltyPrograms()
        }

        segments.design = GreySegmentColors()
        // Position 0 calls applyBonusSelection(true), and any other position calls it with false.
        segments.onClick = { position, _ -> model.applyBonusSelection(position == 0) }

        // Syncs the control from the model, then writes the same choice back. For example,
        // cashback selected gives position 0 and then applyBonusSelection(true).
        selectSegment()
        model.applyBonusSelection(segments.selectPosition == 0)

        /*********************************************************************
         * Observe model events
         */

        model.viewState.observe(
            viewLifecycleOwner,
            Observer<ViewState> { handleState(it) }
        )

        // Any emitted change asks the bank for the programs anew; its value is ignored. Observing with
        // viewLifecycleOwner removes the observer with the view, so a recreated view does not add
        // duplicates.
        changedModel.changes.observe(
            viewLifecycleOwner,
            Observer<Any> { ViewUtils.reset() }
        )

        return root
    }
}
