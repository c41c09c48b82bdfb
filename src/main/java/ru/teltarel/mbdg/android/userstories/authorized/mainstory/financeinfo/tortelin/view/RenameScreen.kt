/*
 * Builds a rename screen in code, with a toolbar on top and a text input pinned to the bottom, and
 * drives it from the presenter's observed state. onCreateView assembles the views into a holder
 * and runs initModel, which wires the toolbar, input and handlers; only after that does it start
 * observing state. handleState and the handlers rely on fields set in that order. While saving,
 * handleState shows a fullscreen progress dialog that cannot be cancelled, and it dismisses the
 * dialog on failure or completion.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.resources.LayoutIds
import ui.formatters.PlainTextFormatter
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.progress.ProgressView2
import app.cards.mapping.DrawableUtils
import app.bottomsheet.BottomSheetFactory
import app.tortelin.bind
import app.finance.requisites.presentation.RenameEventViewModel
import app.finance.requisites.presentation.RequisitesPresenter
import app.tortelin.view.OnBackClickHandler
import app.tortelin.view.OnDismissHandler
import app.tortelin.view.OnNameSubmitHandler
import app.tortelin.view.OnSaveClickHandler
import app.tortelin.view.RenameScreenViews
import app.tortelin.view.RenameState
import app.tortelin.view.RenameViewState
import app.tortelin.view.StateObserver
import app.ui.util.ViewUtils
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class RenameScreen : BaseFragment() {

    /**
     * Set once in onCreateView. initModel and handleState read their views through it, so neither
     * may run before that.
     */
    private lateinit var holder: RenameScreenViews

    lateinit var model: RequisitesPresenter
    lateinit var changedModel: RenameEventViewModel
    lateinit var source: ModuleMarker

    /**
     * Returns null when the fragment has no arguments or the key is absent.
     */
    fun productId(): String? {
        return arguments?.getString("product_id_key")
    }

    fun cardId(): String? {
        return arguments?.getString("card_id_key")
    }

    private lateinit var navigationBar: NavigationToolBar
    lateinit var inputView: InputView

    private var dialog: Dialog? = null

    lateinit var modal: ProgressView2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container, no view is built and initModel is never reached.
        val parentContext = container?.context ?: return null

        // Assigned inside the Anko builder lambdas below, so they must be vars declared outside
        // the builder.
        var toolBar: NavigationToolBar? = null
        var input: InputView? = null
        val root = parentContext.frameLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)

            //NavigationToolBar - top
            toolBar = ankoView({ ctx -> ViewUtils.inflate(ctx, LayoutIds.navigationtoolbar) as NavigationToolBar }, 0) {
                setBackButtonDrawable(DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary_left))
            }

            //Input View - at bottom
            verticalLayout {
                input = ankoView({ ctx -> ViewUtils.inflate(ctx, LayoutIds.input_view) as InputView }, 0) {
                    setWatcher(PlainTextFormatter())
                    setRightIcon(DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary))
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        leftMargin = dip(18)
                        rightMargin = dip(14)
                        bottomMargin = dip(16)
                    }
                }
            }.lparams(matchParent, matchParent).setGravity(Gravity.BOTTOM)
        }

        // Both locals were assigned while the frameLayout block ran, so the non-null assertions
        // hold here.
        holder = RenameScreenViews(root, toolBar!!, input!!)
        // Must come before observing state, because handleState uses inputView, which is set in
        // initModel.
        initModel()
        model.state.observe(viewLifecycleOwner,
                StateObserver(this))
        return holder.view
    }

    private fun initModel() {
        // Runs first, before model and source are read below.
        bind(this)

        navigationBar = holder.navigationBar
        ViewUtils.setupToolbar(navigationBar)
        navigationBar.setOnBackButtonClickListener(OnBackClickHandler(this))
        navigationBar.setTitle((source as StringResources).title)

        inputView = holder.inputView
        inputView.setHint((source as StringResources).hint)
        // Input is capped at 120 characters.
        inputView.setMaxLength(120)
        inputView.hidePlaceholder()
        inputView.setOnRightClick(OnSaveClickHandler(this))

        // Both names are looked up whichever id is present, and a null id is passed on as the text
        // "null".
        val oldName = model.getAccountName(productId().toString())
        val cardName = model.getCardName(cardId().toString())
        // Example: with no product_id_key argument, the card name is shown; with one, the account
        // name is shown.
        val initialName = if (productId() == null) cardName else oldName

        inputView.setText(initialName)
        // Saving starts disabled. The handler gets both the account and card names to compare
        // edits against.
        inputView.setRightViewEnable(false)
        inputView.setAfterTextChanged(OnNameSubmitHandler(oldName, cardName, this))
    }

    // Reacts to the state of the rename request
    fun handleState(it: RenameViewState) {
        when (it.state) {
            RenameState.Loading -> {
                inputView.setText((source as StringResources).oldName)
            }
            RenameState.Saved -> {
                // Hides the input and keyboard before covering the screen with the progress
                // dialog.
                inputView.visibility = View.INVISIBLE
                ViewUtils.hideKeyboard(inputView)
                modal = BottomSheetFactory.create(holder.view.context, (source as StringResources).loadingMessage)
                dialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
                dialog?.also { sheet ->
                    sheet.setContentView(modal)
                    // Not cancelable, so the user cannot leave mid-save; its dismiss routes
                    // through OnDismissHandler.
                    sheet.setCancelable(false)
                    sheet.setOnDismissListener(OnDismissHandler(this))
                    sheet.show()
                    ViewUtils.dialogAnimator(sheet)?.start()
                }
                modal.show()
            }
            RenameState.Failed -> {
                // The dialog is null if Saved never arrived, so the call is skipped.
                dialog?.dismiss()
                model.openDetails()
            }
            RenameState.Completed -> {
                dialog?.dismiss()
                // The rename event is emitted before the presenter is told to close.
                changedModel.emitEvent()
                model.onCancel()
            }
            RenameState.Idle -> Unit
        }
    }

    override fun onPause() {
        super.onPause()
        inputView.clearFocus()
        ViewUtils.hideKeyboard(inputView)
    }

    override fun onResume() {
        super.onResume()
        activity?.also {
            ViewUtils.hideActivityKeyboard(it)
        }
        ViewUtils.showKeyboard(inputView)
    }

    override fun onDestroyView() {
        // The listener is detached first so that dismissing during teardown does not run
        // OnDismissHandler.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    fun updateHint(text: String) {
        // Empty text shows the old name from source as a placeholder; any text hides it.
        if (text.isEmpty()) {
            inputView.showPlaceholder()
            inputView.setPlaceholder((source as StringResources).oldName)
        } else {
            inputView.hidePlaceholder()
        }
    }

    // Disables saving while the input matches one of the existing names
    fun onNameChanged(
        input: String,
        previousName: String,
        initialName: String
    ) {
        // This only disables saving and never re-enables it. Example: with previousName "Salary",
        // typing "Salary" disables save, while "Salary 2" leaves the button as it was.
        if (input == previousName || input == initialName) {
            inputView.setRightViewEnable(false)
        }
    }
}
