/*
 * Shows the residence step of a card order. The fragment reads three launch values from its
 * arguments, binds the layout, and sets up the navigation bar and a continue button. Once
 * dispatchState receives a Loaded state, it fills in a title, a switch and a text input.
 * onCreateView binds ResidenceBinding into holder and calls
 * VccCardScreenFactory.attachResidenceScreen. onViewCreated hands this fragment to the back, close
 * and continue actions and then starts observing model.state with ResidenceStateObserver.
 * dispatchState keeps the loaded response in postStartModel; it and holder are internal, so other
 * code in the module can reach them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import java.util.Locale
import javax.inject.Inject
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import vcc.data.api.model.OrderResponse
import vcc.domain.model.ResidenceModel
import vcc.order.OrderContent as ResidenceState
import vcc.order.ResidenceUiState
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import app.vcc.residence.ui.BackPressedAction
import app.vcc.residence.ui.CloseScreenAction
import app.vcc.residence.ui.ContinueClickAction
import app.vcc.residence.ui.HintVisibilityAction
import app.vcc.residence.ui.ResidenceBinding
import app.vcc.residence.ui.ResidenceStateObserver
import app.vcc.residence.ui.ResidenceTextAction
import app.vcc.residence.ui.ViewCleanupAction
import mobile.banking.client.app.features.shared.ui.view.utils.setVisible
import app.cards.mapping.DrawableUtils
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.typography.SingleLineCaptionStyle
import inputview.internal.colors.ConfigurableColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class VccCardResidenceScreen : BaseFragment() {

    @Inject lateinit var strings: ScreenSource

    @Inject lateinit var model: VccCardOrderViewModel

    /**
     * Bound in onCreateView before the factory call; every later view access in this fragment goes
     * through it.
     */
    internal lateinit var holder: ResidenceBinding
    /**
     * Assigned only by the Loaded branch of dispatchState; reading it before the first Loaded
     * state throws UninitializedPropertyAccessException.
     */
    internal lateinit var postStartModel: OrderResponse

    /*
    * Модели данных для запуска скрина
    * */
    companion object {
        /**
         * Argument keys shared by pack and the three getters below; all three entries must be
         * present for onCreateView to succeed.
         */
        const val CARD_VCC_BODY = "CARD_VCC_BODY"
        const val CARD_VCC_PRODUCTCIDE = "CARD_VCC_PRODUCTCIDE"
        const val CARD_VCC_BANNERID = "CARD_VCC_BANNERID"

        /**
         * Builds the arguments bundle, for example pack(body, "A", "B") makes getProductCode
         * return "A" and getBannerId return "B".
         */
        fun pack(body : ResidenceModel,
                 productCode: String,
                 bannerId: String) =
            bundleOf(
                CARD_VCC_BODY to body,
                CARD_VCC_PRODUCTCIDE to productCode,
                CARD_VCC_BANNERID to bannerId
            )

        /**
         * Each getter throws IllegalStateException when the bundle is null or its key is absent,
         * which surfaces during onCreateView.
         */
        fun getBody(bundle: Bundle?): ResidenceModel =
            bundle?.getParcelable<ResidenceModel>(CARD_VCC_BODY)
                ?: throw IllegalStateException("Can not unpack 'body' by key 'CARD_VCC_BODY'")

        fun getProductCode(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_PRODUCTCIDE)
                ?: throw IllegalStateException("Can not unpack 'productCode' by key 'CARD_VCC_PRODUCTCIDE'")

        fun getBannerId(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_BANNERID)
                ?: throw IllegalStateException("Can not unpack 'bannerId' by key 'CARD_VCC_BANNERID'")
    }

    /**
     * Error, Empty and Loading leave the screen unchanged. Loaded stores the response, makes the
     * title, switch, input header and continue button visible, and then fills them from it.
     */
    internal fun dispatchState(uiState: ResidenceUiState) {
        when (uiState.state) {
            is ResidenceState.Error -> {}
            is ResidenceState.Empty -> {}
            is ResidenceState.Loaded -> {
                postStartModel = uiState.state.response

                setVisible(holder.residenceTitle, true)
                setVisible(holder.residenceSwitch, true)
                setVisible(holder.residenceInputHeaderView, true)
                setVisible(holder.continueButton, true)

                // A null link anywhere in the chain sets the text to null. Otherwise the text is
                // upper-cased with the device's default locale, so "card" becomes "CARD".
                holder.residenceTitle.text = postStartModel
                    .residence
                    ?.content
                    ?.cardInfo
                    ?.cardDetails
                    ?.titleInfo
                    ?.text
                    ?.uppercase(Locale.getDefault())

                // Same null-safe chain as the title, but the switch label is used as given, with
                // no case change.
                holder.residenceSwitch.text = postStartModel
                    .residence
                    ?.content
                    ?.cardInfo
                    ?.cardDetails
                    ?.switchInfo
                    ?.label

                // The caption style goes on the header view and the configurable colour scheme on
                // its inner component, and that component's right button is hidden.
                holder.residenceInputHeaderView.apply {
                    setDesign(SingleLineCaptionStyle())
                    component.apply {
                        setDesign(ConfigurableColorScheme())
                        setRightButtonVisible(false)
                        inputView.apply {
                            hint = postStartModel
                                .residence
                                ?.content
                                ?.cardInfo
                                ?.cardDetails
                                ?.hintSource
                                ?.hint
                                ?.text
                        }
                        // Focus changes go to HintVisibilityAction and text edits to
                        // ResidenceTextAction, each given this fragment. ViewCleanupAction is
                        // passed as a single object, not a new instance.
                        setFocusListener(HintVisibilityAction(this@VccCardResidenceScreen))

                        setAfterTextChanged(ResidenceTextAction(this@VccCardResidenceScreen))
                        setOnRightClick(ViewCleanupAction)
                        // Unlike the text fields above, this value is forced with !!. If
                        // residence, content, cardInfo, cardDetails, inputField or maxLength is
                        // null, dispatchState throws NullPointerException here.
                        setMaxLength(
                            postStartModel
                                .residence
                                ?.content
                                ?.cardInfo
                                ?.cardDetails
                                ?.inputField
                                ?.maxLength!!
                        )
                    }
                }
            }
            is ResidenceState.Loading -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created and the factory attached before the view is returned, so a
        // missing argument throws here, before onViewCreated runs.
        val rootView = inflater.inflate(R.layout.vcc_residence_screen, container, false).also {
            holder = ResidenceBinding.bind(it)
            VccCardScreenFactory.attachResidenceScreen(
                this,
                body = getBody(arguments),
                productCode = getProductCode(arguments),
                bannerId = getBannerId(arguments)
            )
        }
        return rootView
    }

    /**
     * The back callback is scoped to viewLifecycleOwner, so it is dropped with this view and
     * registered again for each new one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Включаем поддержку системной кнопки - Назад
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, onBackPressed = BackPressedAction(this))

        // -------------- Настройка верхней навигационной панели ----------------
        holder.navigationBar.title = strings.residenceScreenTitle
        holder.navigationBar.setBackButtonDrawable(
            drawable = DrawableUtils.getDrawable(
                view.context,
                R.drawable.ic_navigation_primary_left
            )
        )
        holder.navigationBar.setDesign(LightColorScheme())
        // ---------------------------------------------------------------------------------

        holder.navigationBar.setOnBackButtonClickListener(CloseScreenAction(this, view))

        // ----------------------  Настройки кнопки "Продолжить" ---------------------------
        holder.continueButton.apply {
            // The button gets its title and design and is enabled before any state arrives; taps
            // go to ContinueClickAction with this fragment.
            title = strings.continueButtonTitle
            setDesign(ButtonDesign2())
            isEnabled = true
            setOnClickListener(ContinueClickAction(this@VccCardResidenceScreen))
        }
        // Observation starts last, after holder is configured, and is bound to the view lifecycle
        // rather than the fragment's.
        model.state.observe(viewLifecycleOwner, ResidenceStateObserver(this))
    }

    override fun onDestroyView() = super.onDestroyView()
}
