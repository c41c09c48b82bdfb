/*
 * Shows a bottom sheet of loyalty cashback categories that is driven by a view model. onCreateView
 * builds the view holder and runs the setup step. onViewCreated then builds one list adapter
 * holding three binders, attaches action objects that call back into this fragment, observes the
 * categories and card LiveData, and requests the first load using the categories passed in the
 * arguments. handleState receives each sheet state and switches the preloader, error box, retry
 * link and list, opens the save-error dialog, or leaves the screen. The blocking dialog opened by
 * showLoading stays up until hideLoading, which several states and onDestroyView call.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.ui.StyledBottomSheetDialog
import app.mobile.bank.client.features.authorized.main.history.details.category.popup.views.createCategoryPopup
import app.loyalty.navigation.CategoriesSheetSetup
import app.mobile.bank.client.features.authorized.main.loyalty.categories.binder.CategoriesBinder
import app.mobile.bank.client.features.authorized.main.loyalty.categories.binder.CategoriesNotAvailableBinder
import app.mobile.bank.client.features.authorized.main.loyalty.categories.binder.FooterBinder
import app.loyalty.cashback.model.CashbackCategory
import app.loyalty.bonus.model.ChangeCategories
import app.loyalty.cashback.ui.BottomSheetExpandRunnable
import app.loyalty.cashback.ui.CategoriesItemSelectedAction
import app.loyalty.cashback.ui.CategoriesSheetAction
import app.loyalty.cashback.ui.CategoriesSheetCloseAction
import app.loyalty.cashback.ui.CategoriesSheetConfirmAction
import app.loyalty.cashback.ui.CategoriesSheetDismissRunnable
import app.mobile.bank.client.features.authorized.main.loyalty.ui.CategoriesSheetHolder
import app.loyalty.cashback.ui.CategoriesSheetItemAction
import app.loyalty.cashback.ui.CategoriesSheetObserver
import app.loyalty.cashback.ui.CategoriesSheetResetAction
import app.loyalty.cashback.ui.CategoriesSheetRetryAction
import app.loyalty.cashback.ui.CategoriesSheetShowErrorAction
import app.loyalty.cashback.ui.CategoriesSheetViewState
import app.loyalty.cashback.ui.CategoriesState
import app.loyalty.cashback.ui.CategoriesStateObserver
import app.mobile.bank.client.features.authorized.main.loyalty.ui.CategoryDialogViewFactory
import app.loyalty.cashback.ui.CategorySelectAction
import app.loyalty.cashback.ui.DismissDialogAction
import app.loyalty.cashback.ui.CardUiState as FooterViewState
import app.mobile.bank.client.features.authorized.main.loyalty.ui.ShowRetryAction
import app.loyalty.cashback.ui.ViewClickListener
import app.loyalty.cashback.ui.ViewState
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.cashback.viewmodel.CategoriesViewModel
import app.loyalty.cashback.viewmodel.ChangedDataAction
import app.mobile.bank.client.features.common.ui.dialog.animation.applyDialogStyle
import app.mobile.bank.client.features.common.ui.dialog.animation.createAppearAnimator
import app.common.binder.ListBinderAdapter
import app.config.progress.ProgressView2 as ProgressView
import app.bottomsheet.BottomSheetFactory
import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.android.utils.requireDrawable as drawableResource
import ru.teltarel.mbdg.android.utils.iconResource
import app.mobile.client.core.utils.setRightDrawableIntrinsic as setRightIconResource
import app.mobile.bank.client.utils.tintIcon
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.teltarel.android.beta.R
import app.ui.util.ViewUtils

class CategoriesSheetScreen : BottomSheetDialogFragment() {
    private lateinit var categoriesNotAvailable: CategoriesNotAvailableBinder
    private lateinit var categoriesBinder: CategoriesBinder
    private lateinit var footerBinder: FooterBinder
    /**
     * Holds the dialog built in onCreateDialog, so it is only initialised once the fragment has
     * created its dialog.
     */
    private lateinit var dialog: BottomSheetDialog
    lateinit var holder: CategoriesSheetHolder
    /**
     * At most one save-error dialog is tracked here; handleState dismisses the previous one before
     * replacing it, and onDestroyView dismisses and clears it.
     */
    var errorDialog: Dialog? = null
    /**
     * Neither source, model nor changedModel is assigned in this class, so they must be set before
     * onViewCreated first reads them; otherwise the lateinit access throws.
     */
    lateinit var source: StringResources
    lateinit var model: CategoriesViewModel
    lateinit var changedModel: CardsSharedViewModel
    /**
     * loadingSheet and loadingDialog are set together in showLoading and cleared together in
     * hideLoading; the sheet is the content of the dialog.
     */
    private var loadingSheet: ProgressView? = null
    private var loadingDialog: Dialog? = null

    /**
     * The arguments are read again on every access and not cached, so it is null when there are no
     * arguments or no value under the key; that value is passed to loadCategories as it is.
     */
    private val screenData get() = arguments?.getParcelable<ChangeCategories>(CATEGORY_DATA_KEY)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The created dialog is styled, then kept in the dialog field before it is returned to the
        // framework.
        return StyledBottomSheetDialog(context, R.style.Teltarel_Design_BottomSheetDialog)
            .also { applyDialogStyle(it) }
            .also { dialog = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.categories_sheet_layout, container, false)
        // The holder must exist before onViewCreated runs, because every later view access goes
        // through it.
        holder = CategoriesSheetHolder(
            view,
            container = view.findViewById(R.id.containerId),
            recyclerView = view.findViewById(R.id.recyclerViewId),
            preloaderView = view.findViewById(R.id.preloaderViewId),
            errorInfobox = view.findViewById(R.id.errorInfoBoxId),
            repeatView = view.findViewById(R.id.repeatViewId)
        )

        // This runs after the holder is built and before the view is returned, so anything the
        // setup assigns is ready before onViewCreated.
        CategoriesSheetSetup.setup(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The corner radius is 10 dp converted to pixels for the current density; for example, at
        // density 2.0 it becomes 20 px.
        ViewUtils.setBackgroundDrawable(
            holder.container,
            ViewUtils.createBackground(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, requireActivity().resources.displayMetrics),
                ViewUtils.resolveColorAttr(holder.view.context, R.attr.backgroundColorWhite)
            )
        )

        // All three binders share this one adapter and are added in a fixed order: unavailable
        // notice, then categories, then footer. That order presumably decides where each binder's
        // rows appear in the list.
        val adapter = ListBinderAdapter()
        categoriesNotAvailable = CategoriesNotAvailableBinder(
            adapter,
            source.categoriesUnavailableTitle,
            source.categoriesUnavailableDescription,
            source.categoriesUnavailableActionText,
            source.categoriesUnavailableRetryText,
            source.categoriesUnavailableHint
        )
        categoriesBinder = CategoriesBinder(adapter)
        footerBinder = FooterBinder(adapter, source.footerTitle, source.footerButtonText)
        adapter.addBinder(categoriesNotAvailable)
        adapter.addBinder(categoriesBinder)
        adapter.addBinder(footerBinder)

        // Each action object receives this fragment, so a tap in the list or footer is handled by
        // calling back into the screen.
        categoriesNotAvailable.actionsEnabled = true
        categoriesNotAvailable.onShowError = CategoriesSheetShowErrorAction(this)
        categoriesNotAvailable.onRetry = CategoriesSheetRetryAction(this)
        categoriesBinder.onItemSelected = CategoriesItemSelectedAction(this)
        categoriesBinder.onItemAction = CategoriesSheetItemAction(this)
        footerBinder.onReset = CategoriesSheetResetAction(this)
        footerBinder.onClose = CategoriesSheetCloseAction(this)
        footerBinder.onAction = CategoriesSheetAction(this)

        holder.recyclerView.adapter = adapter
        holder.preloaderView.style = 0
        holder.preloaderView.titleView.setTextColor(
            ViewUtils.resolveColorAttr(holder.view.context, R.attr.textColorPrimary)
        )
        holder.preloaderView.setTitleText(source.categoriesLoadingTitle)
        holder.errorInfobox.setMessage(source.categoriesLoadErrorMessage)
        holder.errorInfobox.clearErrorInfobox()
        val infoIcon = iconResource(holder.view, R.drawable.ic_info)
        tintIcon(infoIcon, ViewUtils.resolveColorAttr(holder.view.context, R.attr.uiColorWarning))
        holder.errorInfobox.setIconDrawable(infoIcon)
        with(holder.repeatView) {
            text = source.repeatText
            val repeatIcon = iconResource(holder.view, R.drawable.ic_operation_repeat_small)
            tintIcon(repeatIcon, ViewUtils.resolveColorAttr(holder.view.context, R.attr.uiOnWhiteNavigation))
            setRightIconResource(repeatIcon)
        }
        // Tapping the repeat link goes through ShowRetryAction, the same kind of wrapper used for
        // the list actions.
        holder.repeatView.setOnClickListener(ViewClickListener(ShowRetryAction(this)))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. The
        // observers are attached before loadCategories, so the states produced by that first load
        // reach them.
        model.getCategoriesLiveData().observe(viewLifecycleOwner, CategoriesSheetObserver(this))
        model.getCardLiveData().observe(viewLifecycleOwner, CategoriesStateObserver(this))

        model.loadCategories(screenData)
    }

    /**
     * Repeats the initial request with the same argument data; it adds no observers, so it is safe
     * to call again after the view has been created.
     */
    fun reload() {
        model.loadCategories(screenData)
    }

    /**
     * Open dialogs are closed before super.onDestroyView so they do not outlive the view whose
     * resources they used.
     */
    override fun onDestroyView() {
        errorDialog?.dismiss()
        errorDialog = null
        hideLoading()
        super.onDestroyView()
    }

    /**
     * Only the footerState part of the card state is used; the footer binder renders it.
     */
    fun handleFooterState(state: FooterViewState) {
        footerBinder.setState(state.footerState)
    }

    /**
     * Opens a separate fullscreen dialog showing the category description. The subtitle and
     * secondary button are hidden, and the single action button only dismisses the dialog. Bar
     * styling is applied after show.
     */
    fun showCategoryDialog(category: CashbackCategory) {
        val context = requireContext()
        val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
        val views = createCategoryPopup(holder.view.context)
        views.titleView.text = source.categoryInfoTitle
        views.messageView.text = category.description
        views.subtitleView.visibility = View.GONE
        views.actionButton.title = source.categoryInfoButtonText
        views.actionButton.setOnClickListener(ViewClickListener(DismissDialogAction(dialog)))
        views.secondaryButton.visibility = View.GONE
        dialog.setContentView(views.root)
        dialog.show()
        SystemBarStyles.applyTranslucentDarkBars(dialog)
    }

    /**
     * Each branch sets visibility for the fixed views directly, so the branches do not depend on
     * the previous state.
     */
    fun handleState(viewState: CategoriesSheetViewState) {
        when (viewState.viewState) {
            // Hides both the inline preloader and the blocking loading dialog, and leaves the
            // other views unchanged.
            ViewState.LoadingViewState -> {
                hideProgress()
                hideLoading()
            }

            // Shows the error infobox and repeat link in place of the list.
            ViewState.EmptyViewState -> {
                holder.errorInfobox.visibility = View.VISIBLE
                holder.repeatView.visibility = View.VISIBLE
                holder.recyclerView.visibility = View.GONE
                hideProgress()
            }

            // Hides the error box, repeat link and list, shows the preloader, and queues
            // CategoriesSheetDismissRunnable on the preloader's message queue so it runs after the
            // current frame work.
            ViewState.ContentViewState -> {
                holder.errorInfobox.visibility = View.GONE
                holder.repeatView.visibility = View.GONE
                holder.recyclerView.visibility = View.GONE
                holder.preloaderView.visibility = View.VISIBLE
                holder.preloaderView.post(CategoriesSheetDismissRunnable(this))
            }

            // Shows the list, then decides from categoriesState which binders are visible; the
            // footer binder is never hidden here.
            ViewState.ErrorViewState -> {
                holder.recyclerView.visibility = View.VISIBLE
                hideProgress()

                when (val state = viewState.categoriesState) {
                    // During loading or after saving, both category binders are hidden, so only
                    // the footer can remain.
                    CategoriesState.LoadingCategoriesState, CategoriesState.SavedCategoriesState -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setVisible(false)
                    }

                    CategoriesState.ErrorCategoriesState -> {
                        categoriesNotAvailable.setVisible(true)
                        categoriesBinder.setVisible(false)
                    }

                    is CategoriesState.AvailableCategoriesState -> {
                        categoriesNotAvailable.setVisible(false)
                        categoriesBinder.setTitle(state.title)
                        categoriesBinder.setCategoriesCount(state.categoriesCount)
                        categoriesBinder.setCategories(state.categories)
                        categoriesBinder.setVisible(true)
                    }
                }

                // The expand runnable is posted, so it runs after the binder changes above have
                // been queued, letting the sheet expand to fit the updated list.
                holder.container.post(BottomSheetExpandRunnable(this))
            }

            is ViewState.SavingFailedViewState -> {

                // The idempotence key is captured here and handed to the retry action, so a retry
                // carries the same key as the failed save.
                val key = viewState.viewState.idempotenceKey
                hideLoading()
                errorDialog?.dismiss()

                val context = requireContext()
                val views = CategoryDialogViewFactory.inflate(context)

                views.titleView.text = source.saveErrorTitle
                views.descriptionView.text = source.saveErrorDescription
                views.hintView.text = source.saveErrorHint

                errorDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                // Inside run, this is the dialog; the fragment is reached through
                // this@CategoriesSheetScreen for the action objects.
                errorDialog?.run {
                    views.confirmButton.title = source.saveErrorRetryText
                    views.confirmButton.setTextColor(ViewUtils.resolveColorAttr(context, R.attr.uiColorOnDark))
                    views.confirmButton.iconDrawable = context.drawableResource(R.drawable.ic_repeat_operation_24)
                    // Confirm retries through CategorySelectAction, and cancel goes through
                    // CategoriesSheetConfirmAction.
                    views.confirmButton.setOnClickListener(ViewClickListener(CategorySelectAction(this@CategoriesSheetScreen, key)))
                    views.cancelButton.title = source.saveErrorCancelText
                    views.cancelButton.setOnClickListener(ViewClickListener(CategoriesSheetConfirmAction(this@CategoriesSheetScreen)))
                    setContentView(views.root)
                    // Because the dialog is not cancelable, back and outside taps do not close it,
                    // so only its two buttons can.
                    setCancelable(false)
                    show()
                    SystemBarStyles.applyLightBars(this)
                }
                hideLoading()
            }

            // Tells the shared model that data changed, closes the loading dialog, then asks the
            // model to navigate back.
            ViewState.HiddenViewState -> {
                changedModel.dispatch(ChangedDataAction.Changed)
                hideLoading()
                model.navigateBack()
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it wraps a progress sheet in a
     * non-cancelable fullscreen dialog, shows it, starts the appear animation, and then shows the
     * sheet inside it.
     */
    fun showLoading() {
        context?.run {
            val sheet = BottomSheetFactory.createProgressSheet(this, source.savingProgressTitle)
            sheet.setStyle(0)
            loadingSheet = sheet

            loadingDialog = FullscreenDialog(this, R.style.Teltarel_Fullscreen)
                .also {
                    it.setContentView(sheet)
                    it.setCancelable(false)
                }
            loadingDialog?.show()
            loadingDialog?.createAppearAnimator()?.start()
            sheet.show()
        }
    }

    /**
     * Calling this when nothing is shown does nothing, because both references are null-checked
     * and then cleared.
     */
    private fun hideLoading() {
        loadingSheet?.hide()
        loadingDialog?.dismiss()

        loadingSheet = null
        loadingDialog = null
    }

    /**
     * Besides hiding the preloader, its animation is cancelled too.
     */
    private fun hideProgress() {
        holder.preloaderView.visibility = View.GONE
        holder.preloaderView.cancelAnimation()
    }

    private companion object {
        /**
         * This is the arguments key under which the ChangeCategories Parcelable is read by
         * screenData.
         */
        const val CATEGORY_DATA_KEY: String = "DATA"
    }
}
