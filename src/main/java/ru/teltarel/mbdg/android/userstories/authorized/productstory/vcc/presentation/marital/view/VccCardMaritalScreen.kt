/*
 * Lets the user pick a marital status as one step of a card order, driven by a shared
 * VccCardOrderViewModel. onCreateView inflates the layout, wraps it in a MaritalScreenHolder and
 * passes the body, product code and banner id from the argument bundle to
 * VccCardScreenFactory.attachMaritalScreen. onViewCreated reads strings and model, which this
 * class declares lateinit but never assigns, so they must be set before then. It then wires the
 * toolbar and a MaritalBinder list, sends picks to model.selectMarital and observes model.state.
 * Each emitted state runs renderState, which updates the progress dialog, the binder's selection
 * and the input, header and buttons.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.marital.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.bank.mobile.android.userstories.authorized.common.ui.holders.factory.createMaritalSelectorHolder
import vcc.domain.model.MaritalStatus as MaritalItem
import vcc.domain.model.ResidenceModel
import app.bank.mobile.android.userstories.authorized.productstory.vcc.presentation.marital.view.MaritalBinder
import app.bank.mobile.android.userstories.authorized.productstory.vcc.presentation.marital.view.MaritalListAdapter
import app.bank.mobile.android.userstories.authorized.productstory.vcc.presentation.marital.view.MaritalScreenHolder
import vcc.order.OrderContent
import vcc.order.ResidenceUiState
import vcc.order.MaritalSelection
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import app.bank.mobile.android.userstories.shared.ui.view.extensions.setValid
import app.config.extensions.applyDarkStatusLightNavigation
import mobile.app.utils.contextDrawable as getCompatDrawable
import app.config.mapping.loadDrawable
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import inputview.internal.colors.ConfigurableColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import app.ui.typography.SingleLineCaptionStyle
import common.dialogs.bottomsheet.extensions.bindToBottomSheet
import ru.teltarel.android.beta.R
import java.util.Locale
import lib.ui.kit.widget.binding.setDesign

class VccCardMaritalScreen : BaseFragment() {
    companion object {

        // Shows the marital status list in a bottom sheet and reports the picked item
        fun bindList(
            screen: VccCardMaritalScreen,
            title: String,
            callback: (MaritalItem) -> Unit
        ) {
            // Reads the private holder of the screen, so this may be called only after
            // onCreateView has run; before that the lateinit access throws.
            val context = screen.holder.view.context
            val selectorHolder = context.createMaritalSelectorHolder()
            val adapter = MaritalListAdapter()
            selectorHolder.recycler.adapter = adapter
            val bottomSheet = context.bindToBottomSheet(selectorHolder.view)

            adapter.title = title
            // Items are read from the model once, when the sheet opens, and are not refreshed
            // while it stays open.
            adapter.items = screen.model.getMaritalList()

            // The callback runs before dismiss, so it sees the sheet still showing.
            adapter.onItemClick = { item ->
                callback.invoke(item)
                bottomSheet.dismiss()
            }
        }

        /**
         * These keys are shared by createArguments and the three getters below; changing one
         * string on only one side makes unpacking fail.
         */
        private const val VCC_FIELD_MODEL_KEY = "CARD_VCC_BODY"

        private const val VCC_FIELD_PRODUCTCIDE_KEY = "CARD_VCC_PRODUCTCIDE"

        private const val VCC_FIELD_BANNERID_KEY = "CARD_VCC_BANNERID"

        fun createArguments(
            body: ResidenceModel,
            productCode: String,
            bannerId: String
        ) = bundleOf(
            VCC_FIELD_MODEL_KEY to body,
            VCC_FIELD_PRODUCTCIDE_KEY to productCode,
            VCC_FIELD_BANNERID_KEY to bannerId
        )

        /**
         * Throws IllegalStateException when the bundle is null or the key is absent, so a fragment
         * created without createArguments crashes in onCreateView.
         */
        fun getBody(bundle: Bundle?) =
            bundle?.getParcelable<ResidenceModel>(VCC_FIELD_MODEL_KEY)
                ?: error("Can not unpack 'body' by key '$VCC_FIELD_MODEL_KEY'")

        fun getProductCode(bundle: Bundle?) =
            bundle?.getString(VCC_FIELD_PRODUCTCIDE_KEY)
                ?: error("Can not unpack 'productCode' by key '$VCC_FIELD_PRODUCTCIDE_KEY'")

        fun getBannerId(bundle: Bundle?) = bundle?.getString(VCC_FIELD_BANNERID_KEY)
            ?: error("Can not unpack 'bannerId' by key '$VCC_FIELD_BANNERID_KEY'")
    }

    lateinit var strings: ScreenSource
    lateinit var model: VccCardOrderViewModel

    private lateinit var maritalBinder: MaritalBinder
    private lateinit var holder: MaritalScreenHolder

    /**
     * Called for every state the model emits, so every Content branch must set views fully rather
     * than incrementally.
     */
    fun renderState(state: ResidenceUiState) {
        when (val kind = state.state) {
            // Empty leaves every view as it was, including an open progress dialog.
            OrderContent.Empty -> Unit
            is OrderContent.Error -> {
                // Error only removes the loading indicators; no error text is shown by this
                // branch.
                holder.loader.hide()
                holder.progressDialog.dismiss()
            }
            is OrderContent.Loading -> {
                // The inline loader is hidden in every branch; only the modal progressDialog ever
                // signals loading.
                holder.loader.hide()
                holder.progressDialog.show()
                holder.progressDialog.applyDarkStatusLightNavigation()
            }
            is OrderContent.Content -> {
                holder.loader.hide()
                holder.progressDialog.dismiss()

                when (val selection = state.marital) {
                    // Only the flag is cleared; selectedMarital keeps whatever value an earlier
                    // Single render gave it.
                    MaritalSelection.None -> maritalBinder.hasSelection = false
                    is MaritalSelection.Single -> {
                        val marital = selection.marital
                        maritalBinder.selectedMarital = marital
                        maritalBinder.hasSelection = true
                    }
                }

                // This whole block runs again on each Content state, re-registering the focus and
                // text listeners each time.
                holder.inputHeader.apply {
                    headerText = strings.headerText.uppercase(Locale.getDefault())
                    setDesign(SingleLineCaptionStyle())
                    component.apply {
                        setHint(strings.inputHint)
                        setDesign(ConfigurableColorScheme())
                        setRightButtonVisible(false)
                        setHintVisible(false)
                        inputView.hint = strings.inputPlaceholder
                        setFocusListener { hasFocus ->
                            maritalBinder.hasFocus = hasFocus
                        }
                        setAfterTextChanged {
                            // Example: typing "ab" gives "AB", which differs, so setText("AB")
                            // fires this listener again; the second pass finds equal text and
                            // stops, so the comparison prevents an endless loop.
                            val text = component
                                .text.toString()
                                .uppercase(Locale.getDefault())

                            // True once the input holds any non-blank character, for example "A",
                            // and false for "" or spaces.
                            maritalBinder.textChanges.value = text.isNotBlank()

                            // Written back without the user's text events: only a changed text is set.
                            if (component.text.toString() != text) component.setText(text)
                        }
                        setOnRightClick { }
                        // Together with the uppercasing, the input holds at most two capital
                        // letters.
                        setMaxLength(2)
                    }
                    setValid(true)
                }

                holder.continueButton.apply {
                    setTitle(strings.continueButtonTitle)
                    val icon = loadDrawable(R.drawable.ic_chevron_right_24)
                    setIconDrawable(icon)
                    setDesign(ButtonDesign2())
                    // Each Content render enables the button.
                    isEnabled = true
                    setValid(true)
                }

                holder.openButton.apply {
                    // This title is fixed in code, unlike the other labels, which come from
                    // strings.
                    setTitle("Посмотреть анкету")
                    val icon = loadDrawable(R.drawable.ic_chevron_right_24)
                    setIconDrawable(icon)
                    setDesign(ButtonDesignPrimary())

                    setOnClickListener { }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.vcc_marital_screen, container, false)

        holder = MaritalScreenHolder.from(view)

        // All three arguments are unpacked here, so a missing one throws before any view is
        // returned.
        VccCardScreenFactory.attachMaritalScreen(this, getBody(arguments), getProductCode(arguments), getBannerId(arguments))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is added with enabled set to false, and it is bound to viewLifecycleOwner,
        // so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, false) { navigateBack(view) }

        holder.toolBar.apply {
            setTitle(strings.screenTitle)
            setBackButtonDrawable(view.context.getCompatDrawable(R.drawable.ic_navigation_primary_left))
            setDesign(LightColorScheme())
            setOnBackButtonClickListener {
                navigateBack(view)
            }
        }

        // Built here rather than in onCreateView because it needs strings.screenTitle, which is
        // read only after the factory call.
        val adapter = ListBinderAdapter()
        maritalBinder = MaritalBinder(adapter, strings.screenTitle)
        adapter.addBinder(maritalBinder)

        holder.recycler.layoutManager = LinearLayoutManager(context)
        holder.recycler.adapter = adapter

        // The pick goes only to the model; the list shows it when the resulting state returns
        // through renderState.
        maritalBinder.onSelect = { model.selectMarital(it) }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // renderState never touches a holder for a dead view.
        model.state.observe(viewLifecycleOwner, this::renderState)
    }

    /**
     * Only defers to the base class; no view references are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
