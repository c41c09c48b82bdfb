/*
 * Drives the confirmation screen for an instant transfer. onCreateView inflates the layout,
 * gathers its views into a ScreenHolder, binds the fragment through SbpScreenBinder, then has the
 * model load the event and start from the stored time. onViewCreated sets up every view with texts
 * from source, fills the views from the ConfirmModel argument and subscribes to the model state.
 * Each StateEvent reaches handleState, which toggles the error views and the confirm button and
 * owns at most one loader and dialog pair, dropped by releaseLoader in every branch and in
 * onDestroy.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import lib.mobile.bank.app.stories.common.ui.view.utils.releaseActivity as restoreWindow
import app.sbp.navigation.SbpScreenBinder
import l.b.c.a.A.a.g.j.c.model.ConfirmModel
import app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view.BackClickListener
import app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view.ConfirmClickListener
import app.screen.sbp.phoneselector.ConfirmState
import app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view.LogoTarget
import app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view.RepeatClickListener
import app.screen.sbp.phoneselector.ScreenHolder
import app.screen.sbp.phoneselector.StateEvent
import app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view.StateObserver
import app.melroto.textpalette.DefaultTextPalette as TitleDescriptionStyle
import app.sbp.screen.SbpConfirmModel
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.progress.ProgressView2 as ProgressView
import app.bottomsheet.BottomSheetFactory
import app.cards.mapping.DrawableUtils.loadDrawable
import app.mobile.bank.core.utils.prepare
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import viewutil.tintDrawable
import app.ui.recipient.style.PrimaryRecipientStyle
import com.bumptech.glide.Glide
import org.jetbrains.anko.colorAttr as getAttrColor
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView
import lib.ui.kit.widget.binding.setDesign

class SbpConfirmScreen : BaseFragment() {
    /**
     * When the arguments or the key are missing, this gives an empty id and a start time of 0
     * instead of failing, and each read goes back to the arguments Bundle.
     */
    private val eventId: String get() = arguments?.getString(EVENT_ID).orEmpty()
    private val startNs: Long get() = arguments?.getLong(START_NS) ?: 0L
    /**
     * Unlike the two getters above, a missing model throws IllegalStateException, and each access
     * reads the Parcelable from the arguments again.
     */
    val confirmModel: ConfirmModel
        get() = checkNotNull(arguments?.getParcelable<ConfirmModel>(CONFIRM_KEY)) { "Not found confirm model" }

    /**
     * Set only in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: ScreenHolder
    lateinit var source: ModuleMarker
    lateinit var model: SbpConfirmModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment's container attaches the view later.
        val view = inflater.inflate(R.layout.sbp_confrim_screen_layout, container, false) ?: return null
        // Inside apply, findViewById runs on the header itself, so each component id must be a
        // descendant of its own header.
        val recipientHeader = view.findViewById<ComponentWithHeaderView<RecipientView>>(R.id.recipientId).apply {
            component = findViewById(R.id.recipientViewId)
        }
        val errorHeader = view.findViewById<ComponentWithHeaderView<ErrorInfobox>>(R.id.commentId).apply {
            component = findViewById(R.id.commentBoxId)
        }
        val descriptionHeader = view.findViewById<ComponentWithHeaderView<TitleDescriptionView>>(R.id.aboutId).apply {
            component = findViewById(R.id.aboutViewId)
        }

        holder = ScreenHolder(
                root = view,
                toolbar = view.findViewById(R.id.navigationBarViewId),
                accountSelector = view.findViewById(R.id.sourceAccountInputId),
                recipientHeader = recipientHeader,
                errorHeader = errorHeader,
                descriptionHeader = descriptionHeader,
                errorBox = view.findViewById(R.id.errorInfoBoxId),
                repeatView = view.findViewById(R.id.repeatViewId),
                confirmButton = view.findViewById(R.id.confirmButtonId),
                underButtonView = view.findViewById(R.id.underButtonViewId),
        )

        // model and source are lateinit and are read right after this call and in onViewCreated,
        // so bind must have set both before it returns.
        SbpScreenBinder.bind(this)
        model.load(eventId)
        model.start(startNs)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local shadows the property and throws ClassCastException if the bound source does
        // not implement StringResources.
        val source = source as StringResources
        holder.toolbar.prepare()
        holder.toolbar.setTitle(source.title)
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        holder.toolbar.setBackButtonDrawable(loadDrawable(holder.root, R.drawable.ic_navigation_primary_left))

        holder.accountSelector.prepare()
        holder.accountSelector.setHeader(source.accountHeader)

        with(holder.recipientHeader) {
            setHeaderText(source.recipientHeader)
            prepare()
            component.setDesign(PrimaryRecipientStyle())
        }

        holder.errorHeader.setHeaderText(source.errorHeader)
        holder.errorHeader.prepare()
        holder.errorHeader.component.prepare()

        with(holder.descriptionHeader) {
            setHeaderText(source.aboutHeader)
            prepare()
            component.setDesign(TitleDescriptionStyle())
        }

        with(holder.errorBox) {
            setMessage(source.errorMessage)
            prepare()
            // The info icon takes the theme's warning colour, read from the uiColorWarning
            // attribute.
            val icon = loadDrawable(holder.root, R.drawable.ic_info).apply {
                tintDrawable(holder.root.context.getAttrColor(R.attr.uiColorWarning))
            }
            setIconDrawable(icon)
        }

        holder.repeatView.setText(source.repeatText)
        val repeatDrawable = loadDrawable(holder.root, R.drawable.ic_operation_repeat_small).apply {
            tintDrawable(holder.root.context.getAttrColor(R.attr.uiOnWhiteNavigation))
        }
        holder.repeatView.setRightDrawableIntrinsic(repeatDrawable)
        holder.repeatView.setOnClickListener(RepeatClickListener(this))

        with(holder.confirmButton) {
            prepare()
            setIconDrawable(loadDrawable(holder.root, R.drawable.ic_chevron_right_24))
            setOnClickListener(ConfirmClickListener(this@SbpConfirmScreen))
        }

        holder.underButtonView.setText(source.underButtonText)

        // The views are filled from the arguments before the state observer is attached.
        populate()
        observeData()
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment lives on, and a recreated view subscribes again.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    private fun populate() {
        with(confirmModel) {
            holder.accountSelector.top = sourceAmount
            holder.accountSelector.setMiddle(sourceName)

            holder.recipientHeader.component.nameText = fullName
            holder.recipientHeader.component.dataText = bankName
            holder.recipientHeader.component.dataText = bankName

            with(holder.recipientHeader.component.logoView) {
                // Clearing first cancels any earlier Glide request on this view, so an older load
                // cannot land after the new one.
                Glide.with(this@SbpConfirmScreen).clear(this)
                if (bankLogo == null) {
                    setImageDrawable(null)
                } else {
                    // Only the file is downloaded here; LogoTarget receives the result together
                    // with the sbp drawable.
                    Glide.with(this@SbpConfirmScreen)
                            .downloadOnly()
                            .load(bankLogo)
                            .into(LogoTarget(this, loadDrawable(this, R.drawable.sbp)))
                }
            }

            holder.errorHeader.component.setMessage(comment)
            // The comment header is hidden for a null, empty or whitespace-only comment, for
            // example "  ".
            holder.errorHeader.isVisible = !comment.isNullOrBlank()

            holder.descriptionHeader.component.title = amount
            holder.descriptionHeader.component.description = commission
            holder.confirmButton.setTitle(confirmTitle)
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the window is restored afterwards
        // only while an activity is still attached.
        releaseLoader()
        super.onDestroy()
        activity?.let { restoreWindow(it) }
    }

    /**
     * Only the Popup branch sets these two fields, and releaseLoader always clears both together.
     */
    private var loader: ProgressView? = null
    private var dialog: Dialog? = null

    /**
     * Every state tears down any open dialog first. The confirm button is enabled
     * only in Loaded.
     */
    fun handleState(event: StateEvent) {
        when (event.state) {
            ConfirmState.Hidden -> {
                hideErrorViews()
                releaseLoader()
            }
            // Loading shows the error box and the repeat view and disables confirmation.
            ConfirmState.Loading -> {
                releaseLoader()
                holder.errorBox.isVisible = true
                holder.repeatView.isVisible = true
                holder.confirmButton.isEnabled = false
            }
            ConfirmState.Loaded -> {
                releaseLoader()
                hideErrorViews()
                // model.reset runs only after the loader is released and the error views are
                // hidden, and the button is enabled last.
                model.reset()
                holder.confirmButton.isEnabled = true
            }
            ConfirmState.Popup -> {
                val source = source as StringResources
                // Popup releases any earlier loader and dialog before replacing the fields.
                releaseLoader()
                // The loader is built from infoPopupText and becomes the content of a full-screen
                // dialog.
                loader = BottomSheetFactory.create(requireContext(), source.infoPopupText)
                val fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                // The loader fills the dialog, which cannot be dismissed by the user
                fullscreenDialog.setContentView(loader!!)
                fullscreenDialog.setCancelable(false)
                dialog = fullscreenDialog
                dialog?.show()
                // animateDialog may return null, in which case the dialog opens without an
                // animation.
                dialog?.let { d -> d.animateDialog()?.start() }
                // The loader is shown only after the dialog holding it is on screen.
                loader?.show()
                hideErrorViews()
                holder.confirmButton.isEnabled = false
            }
        }
    }

    /**
     * Only changes visibility; the error message and the repeat text set in onViewCreated stay in
     * place.
     */
    private fun hideErrorViews() {
        holder.errorBox.isVisible = false
        holder.repeatView.isVisible = false
    }

    private fun releaseLoader() {
        // Stops the loader before dismissing its dialog, then nulls both fields, so repeated calls
        // with nothing open do nothing.
        loader?.stop()
        dialog?.dismiss()
        loader = null
        dialog = null
    }

    private companion object {
        /**
         * The argument keys read by the eventId, startNs and confirmModel getters.
         */
        const val EVENT_ID = "EVENT_ID"
        const val START_NS = "START_NS"
        const val CONFIRM_KEY = "CONFIRM_KEY"
    }
}
