/*
 * Shows a bottom sheet that describes the current direct debit state and offers create, change or
 * delete actions that fit that state. onCreateView inflates the layout, gives the container a
 * rounded white background and gathers the views into a DirectDebitViewHolder. onViewCreated then
 * calls inject, reads the open params from the fragment arguments and fills the header and buttons
 * by state through that holder. Each button gets a click listener built with this screen.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.directdebit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.android.utils.createMaskDrawable as createRoundedDrawable
import ui.kit.android.ext.dpToPx
import app.util.theme.getColorFromAttr
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import lib.base.common.app.stories.authorized.main.finance.credit.di.inject
import lib.base.common.app.stories.authorized.main.finance.credit.directdebit.model.DirectDebitActionsModel
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitActionsOpenParams
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitState
import l.b.c.a.A.a.f.d.d.directdebit.view.ChangeDirectDebitClickListener
import l.b.c.a.A.a.f.d.d.directdebit.view.CreateDirectDebitClickListener
import l.b.c.a.A.a.f.d.d.directdebit.view.DeleteDirectDebitClickListener
import l.b.c.a.A.a.f.d.d.directdebit.view.DirectDebitViewHolder
import viewutil.setVisible
import app.cards.mapping.DrawableUtils
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import lib.ui.kit.widget.binding.setDesign

class DirectDebitActionsScreen : BaseBottomSheet() {

    /**
     * Lateinit, so it is not assigned anywhere in this class, and reading it before assignment
     * throws UninitializedPropertyAccessException. onViewCreated reads it only after inject(this).
     */
    lateinit var source: ModuleMarker

    lateinit var model: DirectDebitActionsModel

    /**
     * Re-read from the arguments bundle on every access rather than cached. requireArguments
     * throws if the fragment has no arguments, and a missing parcelable under this key throws
     * IllegalStateException, so the screen must be created with both.
     */
    val openParams: DirectDebitActionsOpenParams
        get() = requireArguments().getParcelable<DirectDebitActionsOpenParams>("DD_ACTIONS_OPEN_PARAMS")
            ?: throw IllegalStateException("Not found openParams by key: DD_ACTIONS_OPEN_PARAMS")
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var holder: DirectDebitViewHolder

    override fun getTheme() = R.style.Teltarel_Design_BottomSheetDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host adds the returned view itself.
        val view = inflater.inflate(R.layout.direct_debit_actions_layout, container, false)
        val containerView = view.findViewById<View>(R.id.containerId)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val titleView = view.findViewById<TextView>(R.id.titleViewId)
        val descriptionView = view.findViewById<TextView>(R.id.descriptionViewId)
        val createButtonView = view.findViewById<ButtonView>(R.id.direct_debit_create)
        val deleteButtonView = view.findViewById<ButtonView>(R.id.direct_debit_delete)
        val changeButtonView = view.findViewById<ButtonView>(R.id.direct_debit_change)

        val context = view.context
        // Only the radii and the color are given, the other parameters keep their defaults
        val shapeBackground = createRoundedDrawable(
            context.dpToPx(6),
            view.context.dpToPx(6),
            color = view.context.getColorFromAttr(R.attr.backgroundColorWhite)
        )

        containerView.setBackgroundDrawable(shapeBackground)

        // Bundles the looked-up views so that onViewCreated binds by field instead of repeating
        // findViewById calls.
        holder = DirectDebitViewHolder(
            view,
            containerView,
            imageView,
            titleView,
            descriptionView,
            createButtonView,
            deleteButtonView,
            changeButtonView
        )


        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before any other step so the lateinit fields are usable by the header and button
        // code below.
        inject(this)
        val context = requireContext()

        // ===================== HEADER =================================================
        val iconId = when (openParams.state) {
            DirectDebitState.VOID -> R.drawable.ic_search_white_on_red
            DirectDebitState.ACTIVE -> R.drawable.ic_success_bubble
            DirectDebitState.EDITING -> R.drawable.ic_progress_bubble
            DirectDebitState.DELETION -> R.drawable.ic_progress_bubble
            DirectDebitState.REVISION -> R.drawable.ic_progress_bubble
        }
        holder.imageView.setImageDrawable(DrawableUtils.getDrawable(context, iconId))

        // REVISION takes the same title as VOID.
        holder.title.text = when (openParams.state) {
            DirectDebitState.VOID -> source.directDebitVoidTitle
            DirectDebitState.ACTIVE -> source.directDebitActiveTitle
            DirectDebitState.EDITING -> source.directDebitEditingTitle
            DirectDebitState.DELETION -> source.directDebitDeletionTitle
            DirectDebitState.REVISION -> source.directDebitVoidTitle
        }


        // REVISION takes the same description as VOID.
        holder.description.text = when (openParams.state) {
            DirectDebitState.VOID -> source.directDebitVoidDescription
            DirectDebitState.ACTIVE -> source.directDebitActiveDescription
            DirectDebitState.EDITING -> source.directDebitEditingDescription
            DirectDebitState.DELETION -> source.directDebitDeletionDescription
            DirectDebitState.REVISION -> source.directDebitVoidDescription
        }


        // =============== BUTTONS ==========================================================
        val createVisible = openParams.state == DirectDebitState.VOID || openParams.state == DirectDebitState.REVISION
        val deleteAndChangeVisible = openParams.state == DirectDebitState.ACTIVE
        // For ACTIVE the change button gets directDebitChangeTitle, and for every other state it
        // gets directDebitChangeDefaultTitle.
        val changeTitle =
            if (openParams.state == DirectDebitState.ACTIVE) source.directDebitChangeTitle else source.directDebitChangeDefaultTitle

        holder.createButton.setTitle(source.directDebitCreateTitle)
        holder.createButton.setDesign(ButtonDesign2())
        // Only the create button gets a trailing chevron icon.
        holder.createButton.setIconDrawable(DrawableUtils.getViewDrawable(holder.createButton, R.drawable.ic_chevron_right_24))
        holder.createButton.setVisible(createVisible)

        holder.changeButton.setTitle(changeTitle)
        holder.changeButton.setDesign(ButtonDesign2())
        holder.changeButton.setVisible(deleteAndChangeVisible)

        holder.deleteButton.setTitle(source.directDebitDeleteTitle)
        holder.deleteButton.setDesign(SecondaryButtonDesign())
        holder.deleteButton.setVisible(deleteAndChangeVisible)



        // Each listener is given this screen, so it can use the screen's public openParams, model
        // and source when clicked.
        holder.changeButton.setOnClickListener(ChangeDirectDebitClickListener(this))
        holder.deleteButton.setOnClickListener(DeleteDirectDebitClickListener(this))
        holder.createButton.setOnClickListener(CreateDirectDebitClickListener(this))
    }


}
