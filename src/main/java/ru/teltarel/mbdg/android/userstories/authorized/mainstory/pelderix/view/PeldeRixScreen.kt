/*
 * Builds a two-tab repayment screen and shows dialogs for the view model's repayment state and
 * status. onCreateView builds the view tree in code with Anko and wraps the toolbar, tabs and
 * ViewPager2 in a ScreenHolder. It then hands that holder to the model and observes two LiveData
 * streams with the view's lifecycle. The state stream drives a progress dialog on Loading and a
 * failure dialog on Failed, and closes both on Idle. Every status except DEFAULT opens a message
 * sheet, and the toolbar's info button opens a bottom sheet of texts from source.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.core.android.base.message.MessageSheet
import app.mobile.core.android.dialogs.FailureDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.utils.applyDarkBars
import app.config.extensions.applyTranslucentDarkBars
import app.mobile.core.android.extensions.iconDrawable
import viewutil.tintIcon
import app.mobile.core.android.extensions.tintView
import app.mobile.core.android.extensions.vectorIcon
import ru.teltarel.mbdg.android.dialogs.ProgressView
import app.bank.client.core.progress.ProgressViews.create as createProgress
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.bindDefault
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ErrorKind
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ViewStatus
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.DetailsBinder
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.PeldeRixPagerAdapter
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.HolderCallback
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.RepaymentState
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.ScreenHolder
import app.pelderix.viewmodel.coroutine.PeldeRixViewModel
import app.financeinfo.details.state.DetailsItemDecoration
import ru.teltarel.mbdg.android.userstories.authorized.common.ui.dialogs.failed.createFailedHolder
import app.mobile.core.android.userstories.common.ui.utils.views.applyWhiteBars
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.asContextMenuItem
import viewutil.inflateView
import app.mobile.core.android.userstories.common.ui.utils.views.resetBars
import viewutil.setVisible
import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonDesign
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import app.ui.tabs.colors.LightTabColors
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import design.kit.ui.utils.roundedRectDrawable as roundedDrawable
import common.format.text.spans.InfoPopup.showBottomSheet
import org.jetbrains.anko.colorAttr
import com.google.android.material.tabs.TabLayoutMediator
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tabsview.TabsView
import lib.ui.kit.widget.binding.setDesign

class PeldeRixScreen : BaseFragment() {

    /**
     * Supplies every title, tab label and message text; it is read in onCreateView, so it must be
     * assigned before the view is created.
     */
    lateinit var source: ScreenSource
    /**
     * Must be set before onCreateView, which reports tab changes to it, gives it the holder and
     * observes its state and status.
     */
    lateinit var model: PeldeRixViewModel
    /**
     * Assigned only in onCreateView; handleRepaymentState reads holder.view.context on Loading, so
     * a Loading state before the view exists would throw.
     */
    lateinit var holder: ScreenHolder

    /**
     * Holds the failure dialog; Failed dismisses any previous one before replacing it, and Idle
     * dismisses it and clears the reference.
     */
    private var detailsDialog: Dialog? = null
    /**
     * The progress view and its dialog are created together on Loading and released together on
     * Idle or Failed.
     */
    private var progressView: ProgressView? = null
    private var progressDialog: Dialog? = null

    /**
     * Chooses the starting page: true opens page 0 (full repayment), false opens page 1 (partial
     * repayment).
     */
    var isFirst = true

    /**
     * Routing Idle closes the progress and failure dialogs so they do not stay open after the view
     * is gone; bars are reset only if the activity is still attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view's dialogs close as in the Idle state.
        handleRepaymentState(RepaymentState.Idle)
        activity?.let { resetBars(it) }
    }

    /**
     * Returns null when container is null, because the whole build runs inside
     * container?.context?.run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.context?.run {
                // These locals capture the views created inside the Anko block so that
                // ScreenHolder can take them; the !! casts rely on each ankoView block having run.
                var toolBar: NavigationToolBar? = null
                var tabsView: TabsView? = null
                var pager: ViewPager2? = null

                val root = linearLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

                    orientation = LinearLayout.VERTICAL
                    backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)

                    // Inflates the toolbar layout, adds it to the column, and gives it a back icon
                    // and a single info item tinted with the black background attribute.
                    toolBar = ankoView({ it.inflateView(LayoutIds.navigationtoolbar) as NavigationToolBar }, 0) {
                        setBackButtonDrawable(vectorIcon(R.drawable.ic_navigation_primary_left))
                        val infoIcon = vectorIcon(R.drawable.ic_info)
                        infoIcon.tintIcon(context.colorAttr(R.attr.backgroundColorBlack))
                        setToolBarButtons(infoIcon.asContextMenuItem())
                        setDesign(LightColorScheme())
                    }

                    tabsView = ankoView({ it.inflateView(LayoutIds.tabsview) as TabsView }, 0) {
                        setDesign(LightTabColors())
                    }

                    // With matchParent height as the last child of the vertical layout, the pager
                    // gets the height left under the toolbar and tabs.
                    pager = ankoView({ ViewPager2(it) }, 0) {
                        backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)
                    }.apply {
                        overScrollMode = View.OVER_SCROLL_NEVER
                    }.lparams {
                        width = matchParent
                        height = matchParent
                    }
                }

                holder = ScreenHolder(root, toolBar!!, tabsView!!, pager!!)
                // Called only after holder is assigned, so it runs against the built views.
                bindDefault()

                holder.toolbar.setTitle(source.peldeRixTitle)
                holder.toolbar.setOnBackButtonClickListener { router.back() }
                // The info item opens the bottom sheet built by the companion's showPeldeRixInfo.
                holder.toolbar.setOnContextMenuItemClickListener {
                    showPeldeRixInfo(this@PeldeRixScreen)
                }

                holder.pager.adapter = PeldeRixPagerAdapter(viewLifecycleOwner, source)
                // Position 0 is titled fullRepayment and any other position partialRepayment.
                // attach() comes after the adapter is set, because TabLayoutMediator throws if the
                // pager has no adapter when attached.
                TabLayoutMediator(holder.tabs.tabLayout, holder.pager) { tab, position ->
                    tab.text = when (position) {
                        0 -> source.fullRepayment
                        else -> source.partialRepayment
                    }
                }.attach()

                // Jumps without a smooth-scroll animation, so the screen opens directly on the
                // chosen tab.
                holder.pager.setCurrentItem(if (isFirst) 0 else 1, false)

                holder.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // The model gets true only for page 1, the partial-repayment page.
                        model.updateTab(position == 1)
                    }
                })

                // Reports the starting tab directly, in the same true-for-partial form, instead of
                // relying on the callback registered after the page was set.
                model.updateTab(!isFirst)
                model.bindHolder(HolderCallback(holder))
                // Both observers are bound to viewLifecycleOwner, so they are removed when the
                // view is destroyed and dialogs are not shown for a dead view.
                model.state().observe(viewLifecycleOwner, Observer { handleRepaymentState(it) })
                model.status().observe(viewLifecycleOwner, Observer { showStatusDialog(it) })

                holder.view
            }

    /**
     * Three cases: Idle tears everything down, Loading shows at most one progress dialog, and
     * Failed swaps the progress dialog for a failure dialog.
     */
    private fun handleRepaymentState(repaymentState: RepaymentState) {
        when (repaymentState) {
            // The references are cleared, not just dismissed, so the next Loading builds fresh
            // dialogs instead of reusing dismissed ones.
            RepaymentState.Idle -> {
                detailsDialog?.dismiss()
                detailsDialog = null
                progressView?.hide()
                progressDialog?.dismiss()
                progressView = null
                progressDialog = null
            }
            RepaymentState.Loading -> {
                with(holder.view.context) {
                    // A repeated Loading while both exist does nothing, so progress dialogs do not
                    // stack.
                    if (progressView == null || progressDialog == null) {
                        progressView = createProgress(this, getString(R.string.msg_transfer_progress))

                        // The dialog cannot be cancelled by the user; only a later Idle or Failed
                        // state closes it.
                        progressDialog = FullscreenDialog(this, R.style.Teltarel_Fullscreen).apply {
                            setContentView(progressView!!)
                            setCancelable(false)
                        }
                        progressDialog?.show()

                        // The animator returned for the white system bars is started only after
                        // the dialog is shown.
                        val animator = progressDialog?.applyWhiteBars()
                        animator?.start()

                        progressView?.show()
                    }
                }
            }
            is RepaymentState.Failed -> {
                // Progress is torn down before the failure dialog opens, so the two never show at
                // the same time.
                progressView?.hide()
                progressDialog?.dismiss()
                progressView = null
                progressDialog = null

                val errorKind = repaymentState.kind

                detailsDialog?.dismiss()

                with(requireContext()) {
                    val errorHolder = createFailedHolder(this)

                    errorHolder.header.text = source.header
                    // TOO_LONG gets the long-operation text; every other kind gets the generic
                    // failed-repayment text.
                    errorHolder.message.text = when (errorKind) {
                        ErrorKind.TOO_LONG -> source.longOperation
                        else -> source.failedRepayment
                    }
                    errorHolder.action.text = source.showRecipient

                    detailsDialog = FailureDialog(this, R.style.Teltarel_Fullscreen)

                    // NOT_INITIALIZED and TOO_LONG hide the retry button; every other kind shows
                    // it, and a tap reruns model.onInit with silent = false.
                    when (errorKind) {
                        ErrorKind.NOT_INITIALIZED,
                        ErrorKind.TOO_LONG -> errorHolder.refresh.setVisible(false)
                        else -> errorHolder.refresh.apply {
                            setTitle(source.repeatOperation)
                            tintView(R.attr.uiColorOnDark)
                            setIconDrawable(iconDrawable(R.drawable.ic_repeat_operation_24))
                            setOnClickListener { model.onInit(silent = false) }
                        }
                    }

                    // The two kinds without retry get the error button design and the rest get the
                    // primary design; in every case, the button leaves the screen through
                    // router.back().
                    errorHolder.cancel.setDesign(
                            when (errorKind) {
                                ErrorKind.NOT_INITIALIZED,
                                ErrorKind.TOO_LONG -> ButtonDesignError()
                                else -> ButtonDesign()
                            }
                    )
                    errorHolder.cancel.setTitle(source.close)
                    errorHolder.cancel.setOnClickListener { router.back() }

                    // Not cancelable, so only the retry or close button leaves this dialog.
                    detailsDialog?.run {
                        setContentView(errorHolder.view)
                        setCancelable(false)
                    }
                    detailsDialog?.show()
                    detailsDialog?.applyDarkBars()
                }
            }
        }
    }

    /**
     * Each non-default status builds and shows a new fullscreen message sheet, after calling
     * model.clear().
     */
    private fun showStatusDialog(status: ViewStatus) {
        if (status == ViewStatus.DEFAULT) return

        model.clear()

        val fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)

        val messageSheet = requireContext().run {
            val view = ankoView({ MessageSheet(it) }, 0) {}
            // INSUFFICIENT uses a different sheet style value from every other status.
            val style = when (status) {
                ViewStatus.INSUFFICIENT -> 3
                else -> 2
            }
            view.setStyle(style)
            view
        }

        // Each listed status maps to its own head and subhead texts from source.
        val head = when (status) {
            ViewStatus.ONLY_ONE -> source.only
            ViewStatus.INSUFFICIENT -> source.dueDate
            ViewStatus.PAYMENT_DATE -> source.paymentDate
            ViewStatus.SLEEPING -> source.sleeping
            ViewStatus.TOO_EARLY -> source.cantEarly
            ViewStatus.SMALLER_THAN_INTEREST -> source.tooSmall
            ViewStatus.ALREADY_CLOSED -> source.contractClosed
            else -> ""
        }

        val subHead = when (status) {
            ViewStatus.ONLY_ONE -> source.checkSubTitle
            ViewStatus.INSUFFICIENT -> source.enoughMoney
            ViewStatus.PAYMENT_DATE -> source.contactBank
            ViewStatus.SLEEPING -> source.sendData
            ViewStatus.TOO_EARLY -> source.partlyRepayment
            ViewStatus.SMALLER_THAN_INTEREST -> source.gatherMoney
            ViewStatus.ALREADY_CLOSED -> source.updateBalance
            else -> ""
        }

        messageSheet.setHead(head)
        messageSheet.setSubHead(subHead)
        messageSheet.setInnerTopButtonTitle(source.close)
        // Only INSUFFICIENT gets a bottom-button title taken from source.
        messageSheet.setInnerBottomButtonTitle(
                when (status) {
                    ViewStatus.INSUFFICIENT -> source.canceOperation
                    else -> ""
                })
        // For INSUFFICIENT, a click with bottom true dismisses the sheet and goes back. Any other
        // click, including every click for other statuses, reruns model.onInit with silent = false
        // and then dismisses.
        messageSheet.setOnButtonClick { bottom ->
            if (status == ViewStatus.INSUFFICIENT && bottom) {
                fullscreenDialog.dismiss()
                when (status) {
                    ViewStatus.ALREADY_CLOSED -> router.backToRoot()
                    else -> router.back()
                }
            } else {
                model.onInit(silent = false)
                fullscreenDialog.dismiss()
            }
        }

        // Not cancelable, so the sheet closes only through its buttons.
        fullscreenDialog.run {
            setContentView(messageSheet)
            setCancelable(false)
        }
        fullscreenDialog.show()
        fullscreenDialog.applyTranslucentDarkBars()
    }

    companion object {

        /**
         * Does nothing if the screen has no context. Otherwise it builds a rounded white card with
         * a header and a list, fills the list through DetailsBinder, and shows the card as a
         * bottom sheet.
         */
        private fun showPeldeRixInfo(screen: PeldeRixScreen) {
            screen.run {
                context?.run {
                    val source = screen.source
                    val adapter = ListBinderAdapter()
                    val binder = DetailsBinder(adapter)
                    // The binder is registered with the adapter before items are set, so bind()
                    // has an adapter to update.
                    adapter.addBinder(binder)

                    lateinit var header: AppCompatTextView
                    lateinit var details: RecyclerView

                    // The frame layout, not a Dialog, is what showBottomSheet receives.
                    val dialog = frameLayout {
                        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                        verticalLayout {
                            // The stroke parameters keep their defaults
                            backgroundDrawable = roundedDrawable(
                                    dip(10).toFloat(),
                                    context.colorAttr(R.attr.backgroundColorWhite)
                            )
                            // With weightSum 1, the list's height 0 and weight 1 give it all the
                            // height left under the header.
                            weightSum = 1f

                            header = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title3) {
                                textColor = context.colorAttr(R.attr.textColorPrimary)
                            }.lparams {
                                width = wrapContent
                                height = wrapContent

                                leftMargin = dip(16)
                                topMargin = dip(16)
                                rightMargin = dip(16)
                                bottomMargin = dip(6)
                            }

                            details = ankoView({ RecyclerView(it) }, 0) {
                                layoutManager = LinearLayoutManager(context)
                                addItemDecoration(DetailsItemDecoration())
                            }.apply {
                                overScrollMode = View.OVER_SCROLL_NEVER
                            }.lparams {
                                width = matchParent
                                height = 0
                                weight = 1f

                                leftMargin = dip(16)
                                rightMargin = dip(16)
                                bottomMargin = dip(25)
                            }
                        }.lparams {
                            width = matchParent
                            height = matchParent

                            horizontalMargin = dip(8)
                        }
                    }

                    // header and details were assigned inside the build blocks above, so these
                    // lateinit reads happen only after both exist.
                    header.text = source.aboutEarlyRepay
                    details.adapter = adapter
                    // Three texts are listed in this order, and bind() runs after the adapter is
                    // attached to the RecyclerView.
                    binder.items = listOf(
                            source.interestRate,
                            source.payAttention,
                            source.partial)
                    binder.bind()

                    showBottomSheet(this, dialog)
                }
            }
        }
    }
}
