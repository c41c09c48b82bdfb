/*
 * Shows a list of payment templates for one ScreenSource and turns list states from
 * TemplateListViewModel into list content and full-screen overlays. onCreateView builds the view
 * holder, calls bindList and asks the model to load; onViewCreated wires the toolbar, the search
 * field and a recycler with a shimmer binder and a list binder, then observes templateState
 * through ListObserver. handleEvent takes a ListState and uses one overlay slot, overlayDialog
 * (plus loaderView while a loader is up), for the loader, the empty-result sheet and the
 * load-error sheet. confirmDialog holds the delete confirmation on its own, and onDestroyView
 * dismisses and clears both slots.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import app.config.ScreenSource
import app.config.StringResources
import app.payments.switchmap.CardClickHandler
import app.payments.switchmap.ConfirmCancelListener
import app.payments.switchmap.ConfirmDeleteListener
import app.payments.switchmap.ContextMenuHandler
import app.payments.switchmap.ListObserver
import app.payments.switchmap.LoaderCloseListener
import app.payments.switchmap.LoaderRetryListener
import app.payments.switchmap.SearchTextChangedHandler
import app.payments.switchmap.SheetButtonListener
import app.payments.switchmap.TemplateEditHandler
import app.payments.switchmap.TemplateListViewModel
import app.payments.switchmap.bindList
import app.payments.switchmap.sortClickHandler
import app.payments.switchmap.backClickHandler
import app.payments.switchmap.deleteClickHandler
import app.templates.list.DeleteConfirmViewsFactory
import app.templates.list.DeleteConfirmViews
import app.templates.list.ListEvent
import app.templates.list.ListState
import app.templates.list.ManageSheetBinder
import app.templates.list.TemplateListAdapter
import app.templates.list.TemplateListHolder
import app.templates.list.TemplateListHolderFactory
import app.templates.list.TemplateListShimmerBinder
import app.templates.list.ManageSheetViews
import app.templates.list.ManageSheetViewsFactory
import app.template.data.TemplateDataModel
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import viewutil.appendSpan
import app.ui.common.bottomSheetDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.stories.shared.ui.views.extensions.fadeAnimator as animation
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toButtons
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.ui.failed.FailedScreenHolder
import app.ui.holder.createFailedHolder
import app.bottomsheet.BottomSheetFactory
import app.ui.popup.InfoPopup
import app.ui.sheet.MessageSheetView
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import ru.teltarel.android.beta.R

class TemplateListScreen : BaseFragment() {

    /**
     * Both are lateinit and must be set before onCreateView, which calls model.loadTemplates;
     * source is cast to StringResources at every text lookup, so a source that doesn't implement
     * it throws ClassCastException there.
     */
    lateinit var model: TemplateListViewModel
    lateinit var source: ScreenSource

    /**
     * Assigned in onCreateView; onViewCreated and the ListLoaded and LoadError branches of
     * handleEvent read it, so they fail if called before the view is created.
     */
    private lateinit var holder: TemplateListHolder
    /**
     * Both binders are assigned only in onViewCreated, so a Retry or ListLoaded event handled
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var templateListBinder: TemplateListAdapter
    private lateinit var templateListShimmerBinder: TemplateListShimmerBinder
    /**
     * Non-null only while the loader built by showLoader is on screen; cleared together with
     * overlayDialog.
     */
    private var loaderView: InfoPopup? = null
    /**
     * A single slot shared by the loader, the no-templates sheet and the load-error sheet;
     * showLoader builds nothing while it is non-null.
     */
    internal var overlayDialog: Dialog? = null
    /**
     * Kept apart from overlayDialog, so the delete confirmation can be open while an overlay slot
     * is in use.
     */
    internal var confirmDialog: Dialog? = null

    /**
     * Builds a bottom sheet whose list holds one ManageSheetBinder in its own adapter; the sort
     * field is read from the model each time the sheet opens, and the sort handler is given this
     * dialog.
     */
    internal fun showManageSheet() {
        val dialogHolder: ManageSheetViews = ManageSheetViewsFactory.create(requireContext())
        val dialog = requireContext().bottomSheetDialog(dialogHolder.root)
        with(dialogHolder) {
            title.text = (source as StringResources).title
            with(ListBinderAdapter()) {
                val manageBinder: ManageSheetBinder = ManageSheetBinder(this, source).apply {
                    onSortClick = sortClickHandler(this@TemplateListScreen, dialog)
                    sortField = model.sortField()
                    // Runs after onSortClick and sortField are assigned, so the binder refreshes
                    // with the current sort field.
                    refresh()
                }
                addBinder(manageBinder)
                // The binder is added before the adapter is attached, so the recycler's first
                // layout already includes it.
                recyclerView().adapter = this
                recyclerView().layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            }
        }
        dialog.show()
    }

    /**
     * Works in two passes over the same event: first the overlay slot is shown or cleared, then
     * the list content or a replacement overlay is set.
     */
    internal fun handleEvent(listState: ListState) {
        val event: ListEvent? = listState.event

        // Loader overlay.
        when (event) {
            is ListEvent.Loading -> showLoader((source as StringResources).loadingTitle)
            is ListEvent.Empty -> showLoader((source as StringResources).emptyLoadingTitle)
            else -> {
                // Every event other than Loading and Empty tears down the current overlay and
                // clears both references, so the next Loading builds a fresh loader and NoTemplates or
                // LoadError start from an empty slot.
                loaderView?.hide()
                overlayDialog?.dismiss()
                loaderView = null
                overlayDialog = null
            }
        }

        // This runs after the overlay has been cleared above, so NoTemplates and LoadError can put their
        // own dialog into overlayDialog.
        when (event) {
            is ListEvent.Retry -> {
                // Retry switches the shimmer on and empties the template list.
                templateListShimmerBinder.isLoading = true
                templateListBinder.templates = emptyList()
            }
            is ListEvent.ListLoaded -> {
                templateListShimmerBinder.isLoading = false
                // ListLoaded turns the shimmer off, swaps in the new templates and scrolls back to
                // the top, so a reload always starts at the first item.
                templateListBinder.templates = event.templates
                holder.recycler.scrollToPosition(0)
            }
            is ListEvent.Fatal -> model.showFatal(event.message)
            is ListEvent.NoTemplates -> {
                overlayDialog?.dismiss()
                // The message sheet is built on the fragment's activity and attached to the
                // ViewManager returned by createAnkoView: a ViewGroup gets a plain addView, any
                // other manager gets addView with null layout params.
                ViewUtils.getFragmentActivity(this, "requireActivity()", "ctx").apply {
                    val messageSheetView: MessageSheetView =
                        ViewUtils.createMessageSheetView(this, this, "ctx", "view")
                    val manager: ViewManager =
                        ViewUtils.createAnkoView(this, this, false, "manager", messageSheetView, "view")
                    if (manager is ViewGroup) {
                        manager.addView(messageSheetView)
                    } else {
                        manager.addView(messageSheetView, null)
                    }
                    messageSheetView.setOnButtonClick(SheetButtonListener(this@TemplateListScreen))
                    messageSheetView.style = 2
                    messageSheetView.head = (source as StringResources).messageHead
                    messageSheetView.subHead = (source as StringResources).messageSubHead
                    messageSheetView.innerTopButtonTitle = (source as StringResources).messageButtonTitle
                    // Storing the dialog in overlayDialog lets the next non-loader event, or
                    // onDestroyView, dismiss it.
                    overlayDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
                        ViewUtils.showFullscreenDialog(this, messageSheetView, false, this)
                    }
                }
            }
            is ListEvent.LoadError -> {
                loaderView?.hide()
                overlayDialog?.dismiss()
                loaderView = null
                overlayDialog = null
                overlayDialog?.dismiss()

                // Error sheet built on the context of the screen's root view.
                val context = holder.root.context
                var sheet: FailedScreenHolder? = context?.createFailedHolder()
                sheet?.apply {
                    title?.text = (source as StringResources).loadErrorTitle
                }
                sheet?.apply {
                    description?.text = "При загрузке данных произошла ошибка. Пожалуйста," +
                            " попробуйте нажать на кнопку ниже."
                }
                sheet?.apply {
                    supportText?.text = SpannableStringBuilder().apply {
                        appendLine("Если проблема не решается, пожалуйста,")
                        appendSpan(
                            "свяжитесь с нашей технической поддержкой",
                            UnderlineSpan()
                        )
                    }
                }
                // The dialog is created before the sheet's buttons are styled and wired; its
                // content view is set only near the end, just before it is shown.
                overlayDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                sheet?.apply {
                    retryButton?.let {
                        ViewUtils.setButtonIconColor(
                            context,
                            R.attr.uiColorAccent,
                            it
                        )
                    }
                }
                sheet?.apply {
                    retryButton?.setIconDrawable(
                        DrawableUtils.getDrawable(
                            context,
                            R.drawable.ic_repeat_operation_24
                        )
                    )
                }
                sheet?.apply {
                    retryButton?.setOnClickListener(
                        View.OnClickListener(LoaderRetryListener(this@TemplateListScreen))
                    )
                }
                sheet?.apply {
                    closeButton?.setOnClickListener(
                        View.OnClickListener(LoaderCloseListener(this@TemplateListScreen))
                    )
                }
                sheet?.apply {
                    root?.let { overlayDialog?.setContentView(it) }
                }
                // Non-cancelable, so the back key doesn't close it and only the retry and close
                // listeners can lead away from it.
                overlayDialog?.setCancelable(false)
                overlayDialog?.show()
                // Bar styling is applied after show().
                overlayDialog?.let { SystemBarStyles.applyDarkBars(it) }
            }
            else -> Unit
        }
    }

    /**
     * Dismisses every dialog before nulling the references so none outlives the view; the keyboard
     * is hidden only after super.onDestroyView().
     */
    override fun onDestroyView() {
        loaderView?.hide()
        overlayDialog?.dismiss()
        confirmDialog?.dismiss()
        loaderView = null
        overlayDialog = null
        confirmDialog = null
        super.onDestroyView()
        activity?.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Does nothing while overlayDialog is set, so the first loader stays: Loading followed by
     * Empty keeps the loading title, because the Empty call finds the slot full and returns.
     */
    private fun showLoader(title: String) {
        if (overlayDialog == null) {
            val loader = BottomSheetFactory.create(requireContext(), title)
            loader.setLogoStyle(3)
            loader.setTitleStyle(R.style.Rbmk_Caption1)
            loaderView = loader
            overlayDialog = FullscreenDialog(
                requireContext(),
                R.style.Teltarel_Fullscreen
            ).apply {
                val view: InfoPopup? = loaderView
                ViewUtils.setupDialog(view, this, view, false)
            }
            // The dialog is shown first, then its fade animator is started, then the loader view
            // itself is shown.
            overlayDialog?.show()
            overlayDialog?.animation()?.start()
            loaderView?.show()
        }
    }

    /**
     * A new dialog is built only when none exists or the stored one isn't showing, so a second
     * delete tap while the confirmation is open is ignored; a hidden earlier dialog is replaced
     * without being dismissed.
     */
    internal fun showConfirmDialog(template: TemplateDataModel) {
        if (confirmDialog == null || confirmDialog?.isShowing == false) {
            confirmDialog = FullscreenDialog(
                requireContext(),
                R.style.Teltarel_Fullscreen
            ).apply {
                // This local holder shadows the screen's holder field within the apply block.
                val holder: DeleteConfirmViews = DeleteConfirmViewsFactory.create(requireActivity())
                holder.title.text = (source as StringResources).deleteConfirmTitle
                holder.subtitle.visibility = View.GONE
                holder.deleteButton.setTitle((source as StringResources).deleteConfirmButton)
                holder.cancelButton.setTitle((source as StringResources).deleteCancelButton)
                holder.deleteButton.setOnClickListener(
                    ConfirmDeleteListener(
                        this@TemplateListScreen,
                        template
                    )
                )
                holder.cancelButton.setOnClickListener(
                    ConfirmCancelListener(this@TemplateListScreen)
                )
                setContentView(holder.root)
                // Non-cancelable, so the dialog ends only through the delete or cancel listener.
                setCancelable(false)
                show()
                SystemBarStyles.applyTranslucentDarkBars(this)
            }
        }
    }


    /**
     * Loading is requested here, before onViewCreated creates the binders and starts observing
     * templateState.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        holder = TemplateListHolderFactory.create(
            requireContext(),
        )
        bindList(this)
        model.loadTemplates()
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar and search texts come from source through the same StringResources cast used
        // elsewhere.
        holder.toolbar.title = (source as StringResources).templatesTitle
        holder.toolbar.setOnBackButtonClickListener(backClickHandler(this))
        holder.toolbar.setToolBarButtons(
            DrawableUtils.getDrawable(
                requireContext(),
                R.drawable.ic_calculator
            ).toButtons()
        )
        holder.toolbar.setOnContextMenuItemClickListener(ContextMenuHandler(this))
        holder.searchField.setPlaceholder((source as StringResources).searchPlaceholder)
        holder.searchField.setHintIsVisible(false)
        holder.searchField.setAfterTextChanged(SearchTextChangedHandler(this))

        // Each view creation makes a fresh adapter; the shimmer binder is added ahead of the list
        // binder, and handleEvent later toggles its isLoading flag.
        holder.recycler.adapter = ListBinderAdapter().apply {
            templateListShimmerBinder = TemplateListShimmerBinder(this)
            templateListBinder = TemplateListAdapter(
                this,
                source,
                Glide.with(requireContext())
            ).apply {
                onDeleteClick = deleteClickHandler(this@TemplateListScreen)
                onEditClick = TemplateEditHandler(this@TemplateListScreen)
                onCardClick = CardClickHandler(this@TemplateListScreen)
            }
            addBinders(templateListShimmerBinder, templateListBinder)
        }
        holder.recycler.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )

        // Observation is tied to viewLifecycleOwner, matching the teardown done in onDestroyView.
        model.templateState().observe(viewLifecycleOwner, ListObserver(this))
    }

}
