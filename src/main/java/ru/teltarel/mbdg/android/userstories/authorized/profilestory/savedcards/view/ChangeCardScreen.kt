/*
 * Fragment screen for editing the number of a card passed in its arguments under the key "DATA".
 * It draws the card preview, pre-fills the input, sends each text edit and the confirm tap to the
 * view model, and observes the model's state to switch between a progress dialog and one of
 * several outcome dialogs. A toolbar action opens a delete confirmation that calls the model's
 * delete. The fields source, model and holder are read from onViewCreated onward, so they must be
 * assigned by then. The dialog fields are shared by handleState, dismissProgress and
 * onDestroyView.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.savedcards.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bottomsheet.BottomSheetFactory
import app.mobile.banking.core.stories.authorized.common.ui.popup.holders.createDeletePopupHolder
import app.mobile.banking.core.stories.authorized.common.ui.popup.holders.createSavedCardConfirmHolder
import app.mobile.banking.core.stories.authorized.profile.savedcards.ScreenBinder
import savedcards.model.BankCard
import savedcards.ui.CardLogoTarget
import savedcards.ui.CardSource
import savedcards.ui.ScreenState as CardState
import savedcards.ui.CardSystemTarget
import app.mobile.banking.core.stories.authorized.profile.savedcards.view.ChangeCardHolder
import app.mobile.banking.core.stories.authorized.profile.savedcards.view.ChangeCardHolderFactory
import savedcards.ui.InputState
import app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel.ChangedCardViewModel
import app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel.ChangeCardViewModel
import app.config.stories.shared.ui.views.extensions.createDialogAnimator as dialogAnimator
import app.mobile.banking.core.stories.shared.ui.view.extensions.toolbarButtons
import app.config.extensions.applyLightBars
import app.config.extensions.applyTranslucentDarkBars
import viewutil.drawable as loadDrawable
import viewutil.tintIcon
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.config.progress.ProgressView2
import com.bumptech.glide.Glide
import org.jetbrains.anko.colorAttr as resolveThemeColor
import ru.teltarel.android.beta.R

class ChangeCardScreen : BaseFragment() {
    /**
     * Every on-screen string comes from casting this to StringResources at each use, so an object
     * that does not implement it fails with ClassCastException on the first lookup.
     */
    lateinit var source: ModuleMarker
    lateinit var model: ChangeCardViewModel
    lateinit var changedModel: ChangedCardViewModel
    /**
     * Created in onCreateView only when the container has a context; when it doesn't, no view is
     * returned and onViewCreated, which reads this, is not reached.
     */
    private lateinit var holder: ChangeCardHolder

    /**
     * Holds at most one outcome dialog; every outcome branch dismisses the previous one before
     * assigning a new instance.
     */
    private var resultDialog: Dialog? = null
    /**
     * Created together with progressDialog in the Loading branch and cleared together by
     * dismissProgress.
     */
    private var progressIndicator: ProgressView2? = null
    private var progressDialog: Dialog? = null

    /**
     * Safe-call based, so it does nothing when no progress is shown; nulling the references makes
     * repeated calls no-ops.
     */
    private fun dismissProgress() {
        progressIndicator?.hide()
        progressDialog?.dismiss()
        progressIndicator = null
        progressDialog = null
    }

    /**
     * The deletion result is not handled here: confirm closes the popup and asks the model to
     * delete, and any progress or outcome comes back through the observed state into handleState.
     */
    private fun showDeleteDialog() {
        val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        val popup = holder.view.context.createDeletePopupHolder().apply {
            title.text = (source as StringResources).deleteCardTitle
            message.text = (source as StringResources).deleteCardMessage
            confirmButton.title = (source as StringResources).deleteCardConfirmButton
            val onConfirm: (View) -> Unit = {
                dialog.dismiss()
                model.deleteCard()
            }
            confirmButton.setOnClickListener(onConfirm)
            cancelButton.title = (source as StringResources).deleteCardCancelButton
            val onCancel: (View) -> Unit = {
                dialog.dismiss()
            }
            cancelButton.setOnClickListener(onCancel)
        }
        dialog.setContentView(popup.view)
        dialog.show()
        dialog.applyTranslucentDarkBars()
    }

    /**
     * Two independent branches run on every state update: cardSource drives progress and outcome
     * dialogs, and inputState drives the input hint and the continue button.
     */
    private fun handleState(state: CardState) {

        when (val cardSource = state.cardSource) {
            is CardSource.Loading -> {
                // If the fragment has no context at that moment, the Loading state is dropped and
                // no progress is shown.
                context?.let { context ->
                    progressIndicator = BottomSheetFactory.create(context, context.getString(R.string.msg_transfer_progress))
                        .apply { setStyle(0) }
                    progressDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen).apply {
                        setContentView(progressIndicator!!)
                        // Back cannot close the progress, so it stays until a Dismiss or outcome
                        // state, or view destruction, calls dismissProgress.
                        setCancelable(false)
                    }
                    progressDialog?.show()
                    progressDialog?.let {
                        // The animator factory may return null, in which case the dialog appears
                        // without animation.
                        dialogAnimator(it)?.start()
                    }
                    progressIndicator?.show()
                }
            }
            is CardSource.Dismiss -> {
                dismissProgress()
            }
            is CardSource.Done -> {
                val message = cardSource.message
                dismissProgress()
                resultDialog?.dismiss()
                val confirmHolder = requireContext().createSavedCardConfirmHolder()
                confirmHolder.icon.setImageDrawable(requireContext().loadDrawable(R.drawable.ic_success_bubble))
                confirmHolder.title.text = (source as StringResources).changeCardDoneTitle
                confirmHolder.message.text = message
                // Only this branch fills and shows the message line, using the text carried by the
                // Done state.
                confirmHolder.message.isVisible = true
                resultDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                confirmHolder.button.title = (source as StringResources).changeCardOkButton
                val onOk: (View) -> Unit = {
                    resultDialog?.dismiss()
                    requireActivity().onBackPressed()
                }
                confirmHolder.button.setOnClickListener(onOk)
                resultDialog?.setContentView(confirmHolder.view)
                // Not cancelable, so the user must press OK; in this branch that guarantees the
                // back navigation in onOk runs.
                resultDialog?.setCancelable(false)
                resultDialog?.show()
                resultDialog?.applyLightBars()
            }
            // Cancelled and Failed keep the user on this screen, because their OK only closes the
            // dialog, while Done and Saved also call onBackPressed to leave it.
            CardSource.Cancelled -> {
                dismissProgress()
                resultDialog?.dismiss()
                val successHolder = requireContext().createSavedCardConfirmHolder()
                successHolder.icon.setImageDrawable(requireContext().loadDrawable(R.drawable.ic_cancelled_bubble))
                successHolder.title.text = (source as StringResources).changeCardCancelledTitle
                resultDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                successHolder.button.title = (source as StringResources).changeCardOkButton
                val onOk: (View) -> Unit = {
                    resultDialog?.dismiss()
                }
                successHolder.button.setOnClickListener(onOk)
                resultDialog?.setContentView(successHolder.view)
                resultDialog?.setCancelable(false)
                resultDialog?.show()
                resultDialog?.applyLightBars()
            }
            CardSource.Saved -> {
                dismissProgress()
                resultDialog?.dismiss()
                val successHolder = requireContext().createSavedCardConfirmHolder()
                successHolder.icon.setImageDrawable(requireContext().loadDrawable(R.drawable.ic_success_bubble))
                successHolder.title.text = (source as StringResources).changeCardSavedTitle
                resultDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                successHolder.button.title = (source as StringResources).changeCardOkButton
                val onOk: (View) -> Unit = {
                    resultDialog?.dismiss()
                    requireActivity().onBackPressed()
                }
                successHolder.button.setOnClickListener(onOk)
                resultDialog?.setContentView(successHolder.view)
                resultDialog?.setCancelable(false)
                resultDialog?.show()
                resultDialog?.applyLightBars()
            }
            CardSource.Failed -> {
                dismissProgress()
                resultDialog?.dismiss()
                val cancelHolder = requireContext().createSavedCardConfirmHolder()
                cancelHolder.icon.setImageDrawable(requireContext().loadDrawable(R.drawable.ic_cancelled_bubble))
                cancelHolder.title.text = (source as StringResources).changeCardFailedTitle
                resultDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                cancelHolder.button.title = (source as StringResources).changeCardOkButton
                val onOk: (View) -> Unit = {
                    resultDialog?.dismiss()
                }
                cancelHolder.button.setOnClickListener(onOk)
                resultDialog?.setContentView(cancelHolder.view)
                resultDialog?.setCancelable(false)
                resultDialog?.show()
                resultDialog?.applyLightBars()
            }
        }

        when (val inputState = state.inputState) {
            InputState.Filled -> {
                holder.cardNumberInput.setHintVisible(false)
                holder.continueButton.setEnabled(true)
            }

            is InputState.Empty -> {
                holder.cardNumberInput.setHintVisible(true)
                holder.cardNumberInput.setHint((source as StringResources).changeCardInputHint)
                holder.continueButton.setEnabled(false)
            }
        }
    }

    /**
     * Returns null when the fragment has no arguments or no parcelable under "DATA"; the card
     * preview and loadCard in onViewCreated are then skipped.
     */
    private fun getCardData(): BankCard? {
        return arguments?.getParcelable("DATA")
    }

    override fun onStop() {
        super.onStop()
        // activity may already be null here, so the keyboard is only hidden while attached.
        activity?.let { hideKeyboard(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.context?.let {
            holder = ChangeCardHolderFactory.create(it)
            // Runs after holder exists, so the binder can reach an initialised holder through this
            // fragment.
            ScreenBinder.bind(this)
            return holder.view
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.title = (source as StringResources).changeCardTitle
        holder.toolbar.setToolBarButtons(
            toolbarButtons(
                requireContext().let {
                    // The non-null assertion throws if the delete icon cannot be inflated.
                    VectorDrawableCompat.create(it.resources, R.drawable.ic_navigation_bar_delete, it.theme)!!
                }.apply {
                    tintIcon(requireContext().resolveThemeColor(R.attr.backgroundColorWhite))
                }
            )
        )
        holder.toolbar.setOnBackButtonClickListener {
            hideKeyboard(requireActivity())
            requireActivity().onBackPressed()
        }
        // Any context-menu item opens the delete dialog; the only toolbar button registered here
        // is the delete icon.
        holder.toolbar.setOnContextMenuItemClickListener {
            showDeleteDialog()
        }
        holder.inputWithHeader.setHeaderText((source as StringResources).changeCardInputHeader)
        // The text is set before the listener below is attached, so the pre-filled number does not
        // reach model.onTextChanged.
        holder.cardNumberInput.setText(getCardData()?.cardNumber)
        holder.cardNumberInput.setAfterTextChanged {
            model.onTextChanged(it.toString())
        }
        holder.continueButton.title = (source as StringResources).changeCardSaveButton
        val onConfirm: (View) -> Unit = {
            model.confirmChanges(holder.cardNumberInput.text?.toString())
        }
        holder.continueButton.setOnClickListener(onConfirm)
        // Bound to viewLifecycleOwner so updates stop after onDestroyView, and registered after
        // the views are set up so the first delivered state applies to configured views.
        model.state().observe(viewLifecycleOwner, Observer { handleState(it) })
        getCardData()?.apply {
            holder.cardView.apply {
                // Card colors arrive as hex without the leading '#'
                val backgroundColor = backgroundColorHex?.let {
                    try {
                        // For example "1A2B3C" becomes "#1A2B3C" and parses; a value such as "zz"
                        // throws, is caught, and yields null so the theme fallback below is used.
                        Color.parseColor("#$it")
                    } catch (e: Exception) {
                        null
                    }
                }
                // A missing or unparseable background falls back to the theme's textColorWhite
                // attribute, the same attribute used for a missing text colour.
                updateBackground(backgroundColor ?: context.resolveThemeColor(R.attr.textColorWhite))
                setNumber(number)
                val textColor = textColorHex?.let {
                    try {
                        Color.parseColor("#$it")
                    } catch (e: Exception) {
                        null
                    }
                }
                setNumberColor(textColor ?: context.resolveThemeColor(R.attr.textColorWhite))
            }
            holder.cardView.apply {
                // A null or empty URL clears the logo; otherwise Glide, scoped to this fragment's
                // lifecycle, downloads the file into a target bound to the system logo view.
                if (systemLogoUrl.isNullOrEmpty()) {
                    setLogoDrawable(null)
                } else {
                    Glide.with(this@ChangeCardScreen)
                        .asFile()
                        .load(systemLogoUrl)
                        .into(CardSystemTarget(this, this.systemView))
                }
            }
            holder.cardView.apply {
                if (logoUrl.isNullOrEmpty()) {
                    setLogoDrawable(null)
                } else {
                    // Same pattern as the system logo, but the file goes into a target bound to
                    // the card's own logo view.
                    Glide.with(this@ChangeCardScreen)
                        .asFile()
                        .load(logoUrl)
                        .into(CardLogoTarget(this, this.logoView))
                }
            }
            // Inside apply, this is the BankCard from the arguments, handed to the model only
            // after the preview has been drawn.
            model.loadCard(this)
        }
    }


    /**
     * Dialogs are closed before super so none outlives the view, and resultDialog is nulled so a
     * recreated view never dismisses a stale instance.
     */
    override fun onDestroyView() {
        dismissProgress()
        resultDialog?.dismiss()
        resultDialog = null
        super.onDestroyView()
    }
}
