/*
 * Hosts a contact-entry step of a card order flow as a fragment. onCreateView inflates the layout,
 * wraps it in a holder and hands the unpacked arguments, together with this fragment, to
 * VccCardScreenFactory. onViewCreated then sets up the toolbar, back handling, an info box and a
 * disabled continue button, and observes model.state through a StateObserver. renderState fills
 * the input, title and subtitle from the loaded order response.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.contact.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.typography.SingleLineCaptionStyle
import inputview.internal.colors.ConfigurableColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import vcc.data.api.model.OrderResponse
import vcc.domain.model.ResidenceModel
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.AfterTextChangedListener
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.BackButtonClickListener
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.BackPressedHandler
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.ContinueAction
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.FocusListener
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.RightClickHandler
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.StateObserver
import app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view.VccCardContactHolder
import vcc.order.OrderContent as OrderState
import vcc.order.ResidenceUiState
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import app.ui.util.ViewUtils
import app.cards.mapping.DrawableUtils
import common.android.view.support.ViewSupport
import common.ui.theme.utils.ThemeUtils
import java.util.Locale
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class VccCardContactScreen : BaseFragment() {

    /**
     * Assigned in onCreateView, so renderState or any listener that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var holder: VccCardContactHolder
    /**
     * This class never assigns model or strings; they must be set before onViewCreated reads them,
     * or lateinit access throws.
     */
    lateinit var model: VccCardOrderViewModel
    /**
     * Set only when a Loaded state arrives and read within that same branch.
     */
    private lateinit var postStartModel: OrderResponse
    /**
     * Each use casts this to StringResources, so any other ModuleMarker implementation fails with
     * ClassCastException.
     */
    lateinit var strings: ModuleMarker

    companion object ARGS {

        /**
         * The keys here must match the ones the three getters below read, spelling included, or
         * unpacking fails.
         */
        fun newArguments(body: ResidenceModel, productCode: String, bannerId : String): Bundle{
            return bundleOf(
                "CARD_VCC_BODY" to body,
                "CARD_VCC_PRODUCTCIDE" to productCode,
                "CARD_VCC_BANNERID" to bannerId
            )
        }

        /**
         * Throws IllegalStateException when the bundle is null or the key is missing, so the
         * fragment needs arguments built by newArguments.
         */
        fun getBody(bundle: Bundle?) = bundle?.getParcelable<ResidenceModel>("CARD_VCC_BODY")?: throw IllegalStateException("Can not unpack 'body' by key 'CARD_VCC_BODY'")
        fun getProductCode(bundle: Bundle?) = bundle?.getString("CARD_VCC_PRODUCTCIDE")?: throw IllegalStateException("Can not unpack 'productCode' by key 'CARD_VCC_PRODUCTCIDE'")
        fun getBannerId(bundle: Bundle?) = bundle?.getString("CARD_VCC_BANNERID") ?: throw IllegalStateException("Can not unpack 'bannerId' by key 'CARD_VCC_BANNERID'")

    }
    /**
     * Only a Loaded state changes the views; Loading and every other state leave them as they
     * were.
     */
    fun renderState(uiState: ResidenceUiState) {
        when (val state = uiState.state) {
            is OrderState.Loading ->{

            }
            is OrderState.Loaded -> {
                postStartModel = state.response

                // Inside this branch the check is always true, so all four views are made visible
                // on each Loaded render.
                val getLoaded = state is OrderState.Loaded
                ViewUtils.setVisible(holder.inputHeader, getLoaded)
                ViewUtils.setVisible(holder.titleText, getLoaded)
                ViewUtils.setVisible(holder.subtitleText, getLoaded)
                ViewUtils.setVisible(holder.continueButton, getLoaded)

                // Safe calls along the chain give null label text if any link is null; otherwise
                // it is uppercased with the device's default locale.
                holder.inputHeader.setHeaderText(
                    postStartModel.residence?.content?.cardInfo?.cardDetails?.inputField?.label?.uppercase(Locale.getDefault()))
                holder.inputHeader.setDesign(SingleLineCaptionStyle())

                // Listeners and design are applied again on every Loaded render, replacing what an
                // earlier render set.
                with(holder.inputHeader.component) {
                    setText(postStartModel.residence?.content?.cardInfo?.cardDetails?.inputField?.value)
                    setDesign(ConfigurableColorScheme())
                    setRightButtonVisible(false)
                    inputView.hint = (strings as StringResources).contactInputHint
                    setFocusListener(FocusListener(this@VccCardContactScreen))
                    setAfterTextChanged(AfterTextChangedListener(this@VccCardContactScreen))
                    setOnRightClick(RightClickHandler)

                }

                with(holder.titleText) {
                    setText(postStartModel.residence?.content?.cardInfo?.cardDetails?.cardNote?.text?.uppercase(Locale.getDefault()))
                }

                with(holder.subtitleText) {
                    setText(postStartModel.residence?.content?.cardInfo?.cardDetails?.cardNote?.hint)
                }
            }
            else -> Unit
        }
    }

    /**
     * All three arguments are unpacked here, so a missing one throws before any layout is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.vcc_contact_screen, container, false)
        holder = VccCardContactHolder.from(layout)
        VccCardScreenFactory.attachContactScreen(this, getBody(arguments), getProductCode(arguments), getBannerId(arguments))

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again for a new view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedHandler(this)
        )

        holder.toolbar.apply {
            setTitle((strings as StringResources).contactScreenTitle)
            setBackButtonDrawable(DrawableUtils.getDrawable(view.context,
                R.drawable.ic_navigation_primary_left
            ))
            setDesign(LightColorScheme())
            setOnBackButtonClickListener(BackButtonClickListener(this@VccCardContactScreen, view))
        }

        // Fixed message text; the icon is then tinted with the theme's uiColorAccent colour before
        // being set.
        holder.errorInfobox.setMessage("Для изменения номера телефона, пожалуйста, обратитесь в отделение банка")
        ViewSupport.resetView(holder.errorInfobox)
        val icon = DrawableUtils.getIcon(view, R.drawable.ic_info)
        DrawableUtils.tint(
            icon,
            ThemeUtils.getThemeColor(holder.root.context, R.attr.uiColorAccent)
        )
        holder.errorInfobox.setIconDrawable(icon)

        holder.continueButton.apply {
            setTitle((strings as StringResources).continueButtonTitle)
            setDesign(ButtonDesign2())
            // The button starts disabled and no code in this class enables it.
            isEnabled = false
            setOnClickListener(ContinueAction(this@VccCardContactScreen))
        }

        // Observing with viewLifecycleOwner stops state delivery after onDestroyView, so holder is
        // not touched for a destroyed view.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    /**
     * Only delegates to the superclass; holder keeps its reference to the old views until
     * onCreateView runs again.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }

}
