/*
 * Shows a card-order form as a fragment, reading five values from its argument Bundle and passing
 * them, along with the fragment itself, to VccCardScreenFactory when the view is inflated.
 * onViewCreated then sets up the toolbar, a branch helper block, two decimal input fields with a
 * local-currency suffix and a submit button, and attaches listener objects that receive the
 * fragment. The view model's LiveData then drives handleState, which toggles the loader and
 * reveals the card details once content arrives. The companion builds the argument Bundle and
 * reads it back with getters that throw when a key is absent.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.order.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import java.util.Locale
import app.config.CurrencyCodes
import mobile.app.Strings
import ru.teltarel.mbdg.android.base.BaseFragment
import vcc.domain.model.ResidenceModel
import vcc.order.OrderContent as OrderState
import vcc.order.ResidenceUiState
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.BackCallback
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.BranchClick
import vcc.card.di.CardOrderHolder
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.FirstFocusListener
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.FirstRightClick
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.SecondFocusListener
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.SecondRightClick
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.SecondTextWatcher
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.StartVccAction
import mobile.app.userstories.authorized.productstory.vcc.presentation.order.view.ToolBarBackClick
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import app.ui.util.ViewUtils
import app.cards.mapping.ImageLoaderImpl
import mobile.app.utils.contextDrawable
import mobile.app.utils.viewDrawable
import mobile.common.ui.UiUtils
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.typography.SingleLineCaptionStyle
import inputview.internal.colors.ConfigurableColorScheme
import ui.formatters.DecimalInputFormatter
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class VccCardOrderScreen : BaseFragment() {

    /**
     * Set in onCreateView from the inflated layout; onViewCreated and handleState both read it, so
     * neither may run before onCreateView.
     */
    private lateinit var holder: CardOrderHolder

    /**
     * Not assigned anywhere in this class, yet onViewCreated reads it; it must be set before then
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var strings: Strings

    /**
     * Must be set before onViewCreated, which observes its state; like strings, this class never
     * assigns it.
     */
    lateinit var model: VccCardOrderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container.
        val contentView = inflater.inflate(R.layout.vcc_card_order_screen, container, false)

        holder = CardOrderHolder.from(contentView)

        // Each argument getter throws IllegalStateException on a missing key, so arguments not
        // built with newInstance fail here, during view creation.
        VccCardScreenFactory.attachOrderScreen(
            screen = this,
            body = body(arguments),
            productCode = productCode(arguments),
            bannerId = bannerId(arguments),
            smallImageUrl = smallImageUrl(arguments),
            cardName = cardName(arguments)
        )

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; if
        // activity is null, no back callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackCallback(this)
        )

        holder.toolBar.apply title@{
            setTitle(strings.toolbarTitle)
            setBackButtonDrawable(view.context.contextDrawable(R.drawable.ic_navigation_primary_left))
            setDesign(LightColorScheme())
            setOnBackButtonClickListener(ToolBarBackClick(this@VccCardOrderScreen, view))
        }

        holder.helper.apply {
            setTitle(strings.branchTitle)
            setSubtitle(strings.branchSubtitle)
            setDescription(strings.branchDescription)
            setValue(strings.branchValue)
            setAction(strings.branchAction)
            clickListener = BranchClick(this@VccCardOrderScreen)
        }

        holder.firstField.apply first@{
            // Uppercasing uses the device's default locale, so the header's letters can differ
            // between locales.
            setHeaderText(strings.firstHeader.uppercase(Locale.getDefault()))
            setDesign(SingleLineCaptionStyle())

            component.apply {
                setHint(strings.firstHint)
                inputView.apply {
                    setHint(strings.hint)
                }
                setHintVisible(false)
                setRightButtonVisible(false)
                setDesign(ConfigurableColorScheme())
                // Each field gets its own formatter instance rather than sharing one.
                setWatcher(DecimalInputFormatter())
                setFocusListener(FirstFocusListener(this@VccCardOrderScreen))
                setOnRightClick(FirstRightClick)
                setSuffix(UiUtils.currencySuffix(CurrencyCodes.localCurrencyCode))
            }
        }

        // Set up like the first field, except that it also registers an after-text-changed watcher
        // with the fragment.
        holder.secondField.apply second@{
            setHeaderText(strings.secondHeader.uppercase(Locale.getDefault()))
            setDesign(SingleLineCaptionStyle())

            component.apply {
                setHint(strings.secondHint)
                inputView.apply {
                    setHint(strings.hint)
                }
                setHintVisible(false)
                setRightButtonVisible(false)
                setDesign(ConfigurableColorScheme())
                setWatcher(DecimalInputFormatter())
                setFocusListener(SecondFocusListener(this@VccCardOrderScreen))
                setAfterTextChanged(SecondTextWatcher(this@VccCardOrderScreen))
                setOnRightClick(SecondRightClick)
                setSuffix(UiUtils.currencySuffix(CurrencyCodes.localCurrencyCode))
            }
        }

        holder.submitButton.apply button@{
            setTitle(strings.buttonTitle)
            setIconDrawable(viewDrawable(R.drawable.ic_chevron_right_24))
            setDesign(ButtonDesign2())
            // The button starts disabled, and no code in this class enables it again.
            setEnabled(false)

            setOnClickListener(StartVccAction(this@VccCardOrderScreen))
        }

        // LiveData sends its latest value to a new active observer, so handleState runs at once if
        // state already holds a value, and again on each later change while the view is alive.
        model.state.observe(viewLifecycleOwner, Observer { handleState(it) })
    }

    /**
     * Only delegates to super; no view references are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reveals the details only on the first Content, while detailsView is still not visible.
     * Example: Loading shows the loader, then Content hides it and loads the image and name, then
     * Loading shows it again, then Content just hides it without reloading the image.
     */
    private fun handleState(state: ResidenceUiState) {
        when (state.state) {
            is OrderState.Content -> {
                holder.loader.hide()

                // Visibility serves as the flag that the details have already been filled in for
                // this view.
                if (holder.detailsView.visibility != View.VISIBLE) {
                    ViewUtils.loadImage(
                        ImageLoaderImpl(),
                        holder.cardImage,
                        smallImageUrl(arguments)
                    )
                    holder.cardNameText.setText(cardName(arguments))

                    UiUtils.setVisible(holder.loader, false)
                    ViewUtils.setVisible(holder.detailsView, true)
                    ViewUtils.setVisible(holder.firstField, true)
                    ViewUtils.setVisible(holder.secondField, true)
                    ViewUtils.setVisible(holder.submitButton, true)
                }
            }
            // Empty leaves the screen as it is, while Error only hides the loader and leaves any
            // shown details in place.
            OrderState.Empty -> Unit
            is OrderState.Error -> holder.loader.hide()
            is OrderState.Loading -> holder.loader.show()
        }
    }

    companion object {

        /**
         * Returns the arguments Bundle, not a fragment; each key here matches one getter below.
         */
        fun newInstance(
            body: ResidenceModel,
            productCode: String,
            bannerId: String,
            smallImageUrl: String,
            cardName: String
        ): Bundle = bundleOf(
            CARD_VCC_BODY to body,
            CARD_VCC_PRODUCTCIDE to productCode,
            CARD_VCC_BANNERID to bannerId,
            CARD_ID_BUNDLE_IMAGE to smallImageUrl,
            CARD_ID_BUNDLE_NAME to cardName
        )

        /**
         * bundleOf stored the model as a Parcelable, so it is read back the same way; a null
         * bundle or a missing key throws.
         */
        fun body(bundle: Bundle?): ResidenceModel =
            bundle?.getParcelable<ResidenceModel>(CARD_VCC_BODY)
                ?: throw IllegalStateException("Can not unpack 'body' by key 'CARD_VCC_BODY'")

        /**
         * Private, so newInstance and the getters are the only code that reads or writes this key.
         */
        private const val CARD_VCC_BODY = "CARD_VCC_BODY"

        /**
         * Like the other getters, it throws IllegalStateException rather than returning null when
         * the bundle or its key is missing.
         */
        fun productCode(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_PRODUCTCIDE)
                ?: throw IllegalStateException("Can not unpack 'productCode' by key 'CARD_VCC_PRODUCTCIDE'")

        private const val CARD_VCC_PRODUCTCIDE = "CARD_VCC_PRODUCTCIDE"

        fun bannerId(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_BANNERID)
                ?: throw IllegalStateException("Can not unpack 'bannerId' by key 'CARD_VCC_BANNERID'")

        private const val CARD_VCC_BANNERID = "CARD_VCC_BANNERID"

        /**
         * This URL is read again in handleState each time the details are first shown.
         */
        fun smallImageUrl(bundle: Bundle?): String =
            bundle?.getString(CARD_ID_BUNDLE_IMAGE)
                ?: throw IllegalStateException("Can not unpack 'smallImageUrl' by key 'CARD_ID_BUNDLE_IMAGE'")

        private const val CARD_ID_BUNDLE_IMAGE = "CARD_ID_BUNDLE_IMAGE"

        fun cardName(bundle: Bundle?): String =
            bundle?.getString(CARD_ID_BUNDLE_NAME)
                ?: throw IllegalStateException("Can not unpack 'cardName' by key 'CARD_ID_BUNDLE_NAME'")

        private const val CARD_ID_BUNDLE_NAME = "CARD_ID_BUNDLE_NAME"
    }
}
