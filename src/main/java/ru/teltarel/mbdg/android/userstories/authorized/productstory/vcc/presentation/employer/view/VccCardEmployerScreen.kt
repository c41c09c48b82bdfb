/*
 * Shows the employer-details step of a card order. onCreateView inflates the layout, binds the
 * holder and passes the three bundled arguments to VccCardScreenFactory.attachEmployerScreen.
 * onViewCreated wires the back navigation and observes the view model's state. Each Loaded state
 * stores its order and fills the text fields, date input, caption, checkbox and button from nested
 * residence content. The button passes that stored order to CardPaymentConfirmScreen.switch.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.employer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import vcc.data.api.model.OrderResponse
import vcc.domain.model.ResidenceModel
import app.mobile.client.android.userstories.authorized.productstory.vcc.presentation.employer.view.CardPaymentConfirmScreen
import app.mobile.client.android.userstories.authorized.productstory.vcc.presentation.employer.view.VccCardEmployerHolder
import vcc.order.ResidenceUiState
import vcc.order.OrderContent as VccCardState
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import app.mobile.client.android.userstories.common.ui.extensions.view.setVisible
import app.mobile.client.android.utils.getDrawable
import app.mobile.client.android.utils.getIcon
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.input.colors.LightInputColors
import app.ui.typography.SingleLineCaptionStyle
import inputview.internal.colors.ConfigurableColorScheme
import ui.formatters.CustomFilterFormatter
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import java.util.Locale
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class VccCardEmployerScreen : BaseFragment() {
    /**
     * Assigned in onCreateView from the inflated layout, so onViewCreated and renderState rely on
     * onCreateView having run first.
     */
    private lateinit var holder: VccCardEmployerHolder

    /**
     * Read in onViewCreated to observe state, so it must be assigned before then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: VccCardOrderViewModel
    /**
     * Every use casts this to StringResources, so the assigned value must be of that type or the
     * cast throws ClassCastException.
     */
    lateinit var strings: ModuleMarker
    /**
     * Set only in the Loaded branch. The click listener reads the property when clicked, so it
     * sends whichever order was loaded most recently.
     */
    private lateinit var postStartModel: OrderResponse

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the view is returned to the fragment framework, which
        // attaches it itself.
        val view = inflater.inflate(R.layout.vcc_employer_screen, container, false)
        holder = VccCardEmployerHolder.bind(view)
        // Each getter throws IllegalStateException when arguments is null or its key is missing,
        // so this screen must be opened with a bundle built by createArguments.
        VccCardScreenFactory.attachEmployerScreen(
            this,
            getBody(arguments),
            getProductCode(arguments),
            getBannerId(arguments)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. System back
        // and the toolbar back button both just pop the back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        holder.toolbar.run {
            setTitle((strings as StringResources).employerScreenTitle)
            setBackButtonDrawable(
                getDrawable(view.context, R.drawable.ic_navigation_primary_left)
            )
            setDesign(LightColorScheme())
            setOnBackButtonClickListener {
                findNavController().popBackStack()
            }
        }

        // The observer is tied to the view lifecycle, so renderState only touches holder views
        // while they exist. A newly created view receives the current state again.
        model.state.observe(viewLifecycleOwner) { residenceUiState ->
            renderState(residenceUiState)
        }
    }

    // Fills the form once the order data has been loaded
    fun renderState(residenceUiState: ResidenceUiState) {
        // Loading and any other state leave every view as it is; only Loaded writes to them.
        when (val s = residenceUiState.state) {
            is VccCardState.Loading -> {

            }
            is VccCardState.Loaded -> {

                postStartModel = s.order
                holder.firstField.run {
                    // Every link in the chain is a safe call, so a null anywhere from residence to
                    // text yields a null header instead of an exception. Uppercasing uses the
                    // device's default locale.
                    setHeaderText(postStartModel.residence?.content?.cardInfo?.details?.title?.text?.uppercase(
                        Locale.getDefault())
                    )
                    setDesign(SingleLineCaptionStyle())
                    component.setDesign(ConfigurableColorScheme())
                    component.setRightButtonVisible(false)
                    component.setHintVisible(false)

                    // Only the first field takes its input hint from the order; the second gets
                    // none.
                    component.inputView.hint =  postStartModel.residence?.content?.cardInfo?.details?.title?.hint
                    component.setFocusListener { }
                    component.setAfterTextChanged { }
                    component.setOnRightClick { }
                    setVisible(true)
                }
                holder.secondField.run {
                    setHeaderText(postStartModel.residence?.content?.cardInfo?.details?.secondary?.text?.uppercase(
                        Locale.getDefault())
                    )
                    setDesign(SingleLineCaptionStyle())
                    component.setDesign(ConfigurableColorScheme())
                    component.setRightButtonVisible(false)
                    component.setHintVisible(false)

                    component.setFocusListener { }
                    component.setAfterTextChanged { }
                    component.setOnRightClick { }
                    setVisible(true)
                }
                // The label text follows the same safe-call chain and may end up null.
                holder.dateLabel.run {
                    text =  postStartModel.residence?.content?.cardInfo?.details?.label?.text
                }
                // The date input gets a filtering formatter, no search icon (null), and clear and
                // calendar icons loaded through holder.root.
                holder.dateInput.run {
                    setPlaceholder("Введите дату")
                    setWatcher(CustomFilterFormatter())
                    setRightIconSearch(null)
                    setRightIconClear(getIcon(holder.root, R.drawable.ic_clear_white))
                    rightIconCalendar = getIcon(holder.root, R.drawable.ic_calendare)
                    setDesign(LightInputColors())
                }
                holder.dateLabel.setVisible(true)
                holder.dateInput.setVisible(true)

                holder.titleText.run {
                    text =  postStartModel.residence?.content?.cardInfo?.details?.caption?.text?.uppercase(
                        Locale.getDefault())

                }
                holder.checkbox.run {
                    text=  postStartModel.residence?.content?.cardInfo?.details?.checkboxLabel?.text
                }
                holder.checkbox.setVisible(true)
                holder.titleText.setVisible(true)

                // The header comes from the order, but both hints below come from strings.
                holder.thirdField.run {
                    setHeaderText(postStartModel.residence?.content?.cardInfo?.details?.header?.text?.uppercase(
                        Locale.getDefault())
                    )
                    setDesign(SingleLineCaptionStyle())
                    // component.hint and component.inputView.hint are separate properties and
                    // receive different string resources.
                    component.hint = (strings as StringResources).employerFieldHint
                    component.setDesign(ConfigurableColorScheme())
                    component.setRightButtonVisible(false)
                    component.setHintVisible(false)

                    component.inputView.hint = (strings as StringResources).employerFieldInputHint
                    component.setFocusListener { }
                    component.setAfterTextChanged { }
                    component.setOnRightClick { }
                    setVisible(true)
                }

                // The button is enabled on each Loaded render. Its click passes only the
                // navigation controller and postStartModel, so nothing typed into the fields is
                // sent along.
                holder.button.run {
                    setTitle((strings as StringResources).employerButtonTitle)
                    setDesign(ButtonDesign2())
                    setEnabled(true)
                    setOnClickListener {
                        CardPaymentConfirmScreen.switch(
                            findNavController(),
                            postStartModel
                        )
                    }
                    setVisible(true)
                }
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * These keys are shared by createArguments and the three getters, so changing one here
         * changes both the writing and reading sides together.
         */
        private const val CARD_VCC_BODY = "CARD_VCC_BODY"
        private const val CARD_VCC_PRODUCTCIDE = "CARD_VCC_PRODUCTCIDE"
        private const val CARD_VCC_BANNERID ="CARD_VCC_BANNERID"

        /**
         * bundleOf throws IllegalArgumentException for value types a Bundle cannot hold. The body
         * is later read with getParcelable, so ResidenceModel must be Parcelable.
         */
        fun createArguments(body: ResidenceModel, productCode: String,bannerId:String): Bundle {
            return bundleOf(
                CARD_VCC_BODY to body,
                CARD_VCC_PRODUCTCIDE to productCode,
                CARD_VCC_BANNERID to bannerId,
            )
        }

        /**
         * For example, the bundle from createArguments(body, "A", "B") returns body here. A null
         * bundle, or one without this key, ends in error with the key named in the message.
         */
        fun getBody(bundle: Bundle?): ResidenceModel =
            bundle?.getParcelable<ResidenceModel>(CARD_VCC_BODY) ?: error(
                "Can not unpack 'body' by key '$CARD_VCC_BODY'"
            )

        /**
         * getString returns null for an absent key, which falls through to error.
         */
        fun getProductCode(bundle: Bundle?): String =

            bundle?.getString(CARD_VCC_PRODUCTCIDE) ?: error(

                "Can not unpack 'productCode' by key '$CARD_VCC_PRODUCTCIDE'"
            )

        /**
         * The same rule applies here: a missing banner id fails fast, before the factory is called
         * in onCreateView.
         */
        fun getBannerId(bundle: Bundle?): String =

            bundle?.getString(CARD_VCC_BANNERID) ?: error(

                "Can not unpack 'bannerId' by key '$CARD_VCC_BANNERID'"
            )
    }
}
