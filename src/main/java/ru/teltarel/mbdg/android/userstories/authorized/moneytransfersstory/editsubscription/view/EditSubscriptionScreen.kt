/*
 * Builds a subscription-editing fragment whose view is made in code: a toolbar, a length-limited
 * name field, a second input with a clickable hint, and a save button. onCreateView must run
 * first, because it creates the views and stores them in holder. onViewCreated then fills in texts
 * from source, wires clicks to model, and subscribes to the model's state and text-length streams.
 * Each state goes through renderState. It opens or closes a blocking progress dialog, shows a
 * delete confirmation, updates the second input's hint and decides whether saving is allowed.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.editsubscription.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.credit.colors.MixedColorScheme
import inputview.internal.colors.LightLinkColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import app.main.features.authorized.payments.documents.search.dialogs.createSearchByZhkhDialog
import app.main.features.authorized.transfers.editsubscription.bindContactViews
import app.main.features.authorized.transfers.editsubscription.model.CardPaymentConfirmScreen
import app.main.features.authorized.transfers.editsubscription.view.EditSubscriptionHolder
import app.main.features.authorized.transfers.editsubscription.view.HintState
import app.main.features.authorized.transfers.editsubscription.view.ScreenState
import app.main.features.authorized.transfers.editsubscription.view.SubscriptionAction
import app.subscription.model.AttrName
import app.subscription.view.SubscriptionDeleteDialog
import app.config.stories.shared.ui.views.extensions.fadeAnimator as animateShow
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate as inflateLayout
import app.mobile.client.main.stories.common.ui.extensions.views.formatText as withArgs
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2
import viewutil.drawable
import com.foundation.core.layout.createBottomSheet as centerOfScreenIn
import app.util.theme.getColorFromAttr

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons
import lib.ui.kit.widget.binding.setDesign

/** Экран редактирования подписки.
 *
 */
class EditSubscriptionScreen : BaseFragment() {

    /**
     * Progress view shown inside the loading dialog; it is non-null only while a Loading state is
     * on screen.
     */
    private var progress: ProgressView2? = null
    /**
     * Fullscreen loading dialog, if one is showing. Its non-null value is what stops repeated
     * Loading states from opening a second dialog.
     */
    private var dialog: Dialog? = null
    private val displayMetrics = DisplayMetrics()

    /** Восстанавливает подсказку поля ввода
     *
     */
    private fun updateHint() {
        // Resets the second input to the default hint and colour scheme, undoing the error look
        // applied by renderState.
        holder.secondInput.setHint(source.editSubscriptionHint)
        holder.secondInput.setDesign(LightLinkColorScheme())
        // A hint click handler is attached only when the model reports an attribute; when
        // hintAttribute returns null, setOnHintClick is not called here.
        model.hintAttribute()?.let { attribute ->
            holder.secondInput.setOnHintClick {
                showIconFor(attribute)
            }
        }
    }

    /** Изменяет состояние экрана
     *
     * @param state состояние экрана
     */
    private fun renderState(state: ScreenState) {
        // The action part of the state decides which overlay is shown; the input and button
        // updates below run for every state.
        when (val action = state.action) {
            SubscriptionAction.Loading -> {
                val context = holder.view.context
                // Repeated Loading states while the dialog is up are ignored, so dialogs do not
                // stack.
                if (dialog == null) {
                    val progressView = BottomSheetFactory.create(context, "Загрузка")
                    progress = progressView
                    val builder = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                    builder.setContentView(progressView)
                    // Not cancelable, so the user cannot dismiss the loading overlay with back or
                    // an outside tap.
                    builder.setCancelable(false)
                    dialog = builder
                    dialog?.show()
                    dialog?.animateShow()?.start()
                    progress?.show()
                }
            }

            is SubscriptionAction.Delete -> {
                val dialogContext = holder.view.context
                val subscription = action.subscription

                // This confirmation dialog is kept only in a local and is never stored in dialog.
                // It closes itself through its own buttons.
                val builder =
                    FullscreenDialog(dialogContext, R.style.Teltarel_Fullscreen)

                val dialogLayout = SubscriptionDeleteDialog
                    .createDeleteDialogView(dialogContext).apply {
                        title.text = source.deleteSubscriptionTitle
                        text.text = source.deleteSubscriptionMessage
                            .withArgs(subscription.documentValue)
                        positiveButton.setTitle(source.deleteSubscriptionConfirm)
                        // The dialog is dismissed before the delete request is sent to the model.
                        positiveButton.setOnClickListener {
                            builder.dismiss()
                            model.deleteSubscription(subscription)
                        }
                        negativeButton.setTitle(source.deleteSubscriptionCancel)
                        negativeButton.setOnClickListener {
                            builder.dismiss()
                        }
                    }
                builder.setContentView(dialogLayout.view)
                builder.setCancelable(false)
                builder.show()
            }

            else -> {
                // Any action other than Loading or Delete closes the loading overlay. Both fields
                // are cleared so the next Loading builds a fresh dialog.
                progress?.hide()
                dialog?.dismiss()
                progress = null
                dialog = null
            }
        }
        when (state.firstInputState) {
            HintState.Empty -> {
            }

            is HintState.Text -> {
            }

            else -> {
            }
        }
        when (state.secondInputState) {
            is HintState.Text -> {
                (state.secondInputState as HintState.Text).text?.let {
                    holder.secondInput.setHint(it)
                    holder.secondInput.setOnHintClick(null)
                    holder.secondInput.showError()
                } ?: updateHint()
                Unit
            }

            else -> updateHint()
        }
        val firstState = state.firstInputState
        val secondState = state.secondInputState
        // Saving is allowed only when both inputs are Empty, or one is Loading while the other is
        // Empty. For example, first Loading with second Empty enables the button, while both
        // Loading, or any Text state, disables it.
        holder.button.isEnabled =
            (secondState == HintState.Empty && firstState == HintState.Empty) ||
                (firstState == HintState.Loading && secondState == HintState.Empty) ||
                (secondState == HintState.Loading && firstState == HintState.Empty)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a parent container no view is built, and holder stays unassigned.
        val c = container?.context ?: return null

        // These locals are assigned inside the layout builder blocks below, which run before the
        // holder is created from them.
        lateinit var toolbar: NavigationToolBar
        lateinit var firstHeader: ComponentWithHeaderView<CounterInputView>
        lateinit var counterInput: CounterInputView
        lateinit var secondHeader: ComponentWithHeaderView<InputView>
        lateinit var secondInput: InputView
        lateinit var button: ButtonView

        val root = c.verticalLayout {
            backgroundColor = context.getColorFromAttr(R.attr.backgroundColorWhite)
            toolbar = (context.inflateLayout(LayoutIds.navigationtoolbar) as NavigationToolBar).apply {
                id = R.id.navigationBarId
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                setDesign(LightColorScheme())
                setBackButtonDrawable(drawable(R.drawable.ic_navigation_primary_left))
                setToolBarButtons(drawable(R.drawable.ic_service_delete).toToolBarButtons())
            }
            addView(toolbar)
            scrollView {
                // Height 0 with weight 1 makes the scroll view take all vertical space left under
                // the toolbar.
                layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1f)
                constraintLayout {
                    firstHeader = ComponentWithHeaderView<CounterInputView>(context).apply {
                        // The ids matter: the second header and the button are constrained to the
                        // bottom of the views with these ids.
                        id = R.id.inputFirst
                        layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent).apply {
                            horizontalMargin = dip(16)
                            bottomMargin = dip(4)
                            topMargin = dip(18)
                            // Width 0 means match constraints, so the field stretches between the
                            // parent's start and end, minus the horizontal margins.
                            width = 0
                            topToTop = PARENT_ID
                            startToStart = PARENT_ID
                            endToEnd = PARENT_ID
                        }
                        counterInput = (context.inflateLayout(LayoutIds.counter_input_view) as CounterInputView).apply {
                            setDesign(MixedColorScheme())
                            // Limits the name to 22 characters; the counter it shows is kept
                            // current by updateCounter from the model's text length.
                            setMaxTextLength(22)
                        }
                        addView(counterInput)
                        component = counterInput
                    }
                    addView(firstHeader)

                    secondHeader = ComponentWithHeaderView<InputView>(context).apply {
                        id = R.id.inputSecond
                        layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = dip(24)
                            horizontalMargin = dip(16)
                            bottomMargin = dip(4)
                            width = 0
                            topToBottom = R.id.inputFirst
                            startToStart = PARENT_ID
                            endToEnd = PARENT_ID
                        }
                        secondInput = (context.inflateLayout(LayoutIds.input_view) as InputView).apply {
                            setRightIcon(drawable(R.drawable.ic_navigation_primary))
                            setDesign(LightLinkColorScheme())
                            hintVisible = true
                            // The right button is hidden, and the hint line is kept visible for
                            // the default or error hint set later.
                            setRightButtonVisible(false)
                        }
                        addView(secondInput)
                        component = secondInput
                    }
                    addView(secondHeader)

                    button = ButtonView(context).apply {
                        id = R.id.button
                        setIconDrawable(drawable(R.drawable.ic_chevron_right_24))
                        setDesign(ButtonDesign2())
                    }
                    addView(button)
                    // The button is pinned below the second input and to the parent bottom.
                    // Together with the top constraint of the first header, this closes the
                    // vertical chain of the constraint layout.
                    button.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                        width = 0
                        topMargin = dip(28)
                        bottomMargin = dip(18)
                        horizontalMargin = dip(16)
                        topToBottom = R.id.inputSecond
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                        bottomToBottom = PARENT_ID
                        validate()
                    }
                }
            }
        }

        // holder is assigned before bindContactViews and before returning, because onViewCreated
        // and every later callback read the views through it.
        holder = EditSubscriptionHolder(
            root,
            toolbar,
            firstHeader,
            counterInput,
            secondHeader,
            secondInput,
            button
        )
        bindContactViews(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.apply {
            title = source.editSubscriptionTitle
            setOnBackButtonClickListener {
                activity?.onBackPressed()
            }
            // The toolbar's delete icon, added in onCreateView, reports taps here. Deletion is
            // left to the model.
            setOnContextMenuItemClickListener {
                model.onDeleteClick()
            }
        }
        holder.firstHeader.apply {
            headerText = source.editSubscriptionNameHeader
        }
        holder.counterInput.apply {
            setPlaceholder(source.namePlaceholder)
        }
        holder.secondInput.apply {
            setHint(source.editSubscriptionHint)
        }
        holder.button.apply {
            // Stays disabled until the first state arrives and renderState decides whether saving
            // is allowed.
            isEnabled = false
            title = source.editSubscriptionButton
            setOnClickListener {
                model.onSaveClick()
            }
        }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        model.textLength().observe(viewLifecycleOwner) { updateCounter(it) }
        model.state().observe(viewLifecycleOwner) { renderState(it) }
    }

    /** Показывает подскаку для документа в информационном диалоге
     *
     */
    private fun showIcon(text: String, iconRes: Int) {
        val title = source.documentExampleTitle
        // Example: a 2000 px screen, a 150 px toolbar and a density of 2.5, where 8 dp is 20 px,
        // give a maximum height of 1830 px.
        val heightPixels = resources.displayMetrics.heightPixels
        // Высота диалога: экран без тулбара и отступа в 8dp
        val maxHeight = heightPixels - holder.toolbar.height - requireActivity().dip(8)
        val context = holder.view.context
        // The example dialog is shown through the imported bottom-sheet factory, with its height
        // capped at maxHeight.
        context.centerOfScreenIn(
            createPaymentsByDocumentExampleDialog(
                holder.view.context,
                title,
                text,
                iconRes
            ).view, maxHeight
        )
    }

    /** Показывает подсказку для атрибута документа
     *
     * @param event атрибут документа
     */
    private fun showIconFor(event: AttrName) {
        // Five document attributes map to an example text and an illustration. ELS opens a search
        // dialog instead, and any other attribute does nothing.
        when (event) {
            AttrName.PASSPORT_NUMBER -> showIcon(source.passportNumberExample, R.drawable.ic_passport)

            AttrName.SNILS -> showIcon(source.snilsExample, R.drawable.ic_snils)

            AttrName.INN -> showIcon(source.innExample, R.drawable.ic_inn)

            AttrName.DRIVER_LICENSE_NUMBER -> showIcon(source.driverLicenseExample, R.drawable.ic_voditelskoe)

            AttrName.VEHICLE_REGISTRATION_NUMBER -> showIcon(source.vehicleRegistrationExample, R.drawable.ic_sts)

            AttrName.ELS -> {
                // Same height cap as in showIcon: screen height minus the toolbar height and 8 dp.
                val heightPixels = resources.displayMetrics.heightPixels
                val maxHeight = heightPixels - holder.toolbar.height - requireActivity().dip(8)
                val dialogContext = holder.view.context
                dialogContext.centerOfScreenIn(
                    createSearchByZhkhDialog(holder.view.context, source).view,
                    maxHeight
                )
            }

            else -> { }
        }
    }

    private fun updateCounter(length: Int) {
        // Feeds the model's current text length into the counter shown under the name field.
        holder.counterInput.currentTextLength = length
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden on every resume, but only while the fragment is attached to an
        // activity.
        activity?.let {
            hideKeyboard(it)
        }
    }

    /**
     * source, model and holder are lateinit. Reading any of them before it is assigned throws
     * UninitializedPropertyAccessException, and source and model are both read from onViewCreated
     * onward.
     */
    lateinit var source: StringResources
    lateinit var model: CardPaymentConfirmScreen
    lateinit var holder: EditSubscriptionHolder
}
