package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.additional.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.activity.addCallback
import app.cards.mapping.DrawableUtils
import app.config.StringResources
import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import vcc.card.di.VccCardScreenFactory
import vcc.domain.model.ResidenceModel
import vcc.order.AdditionalSelection
import vcc.order.OrderContent
import vcc.order.ResidenceUiState
import vcc.order.viewmodel.VccCardOrderViewModel

/** The application's additional information: one of the choices the bank offers. */
class VccCardAdditionalScreen : BaseFragment() {

    lateinit var model: VccCardOrderViewModel
    lateinit var strings: StringResources

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.vcc_additional_screen, container, false)
        VccCardScreenFactory.attachAdditionalScreen(this, getBody(arguments), getString(arguments, PRODUCT_CODE), getString(arguments, BANNER_ID))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { model.goBack() }
        view.findViewById<NavigationToolBar>(R.id.navigationBarId).apply {
            setTitle(strings.getString("cards_vcc_additional_title"))
            setBackButtonDrawable(DrawableUtils.getDrawable(view.context, R.drawable.ic_navigation_primary_left))
            setDesign(LightColorScheme())
            setOnBackButtonClickListener { model.goBack() }
        }
        view.findViewById<ButtonView>(R.id.issueDigitalCardId).apply {
            title = strings.continueButtonTitle
            setOnClickListener { model.goBack() }
        }
        model.state.observe(viewLifecycleOwner, ::render)
    }

    /** The choices, the chosen one checked; a tap chooses. */
    private fun render(state: ResidenceUiState) {
        if (state.state !is OrderContent.Loaded) return
        val chosen = (state.additional as? AdditionalSelection.Single)?.additional
        val list = requireView().findViewById<LinearLayout>(R.id.vcc_additional_list)
        list.removeAllViews()
        model.getAdditionalList().forEach { item ->
            list.addView(RadioButton(list.context).apply {
                text = item.title
                isChecked = item == chosen
                setOnClickListener { model.selectAdditional(item) }
            })
        }
    }

    companion object {
        private const val BODY = "CARD_VCC_BODY"
        private const val PRODUCT_CODE = "CARD_VCC_PRODUCTCIDE"
        private const val BANNER_ID = "CARD_VCC_BANNERID"

        fun getBody(bundle: Bundle?): ResidenceModel =
            bundle?.getParcelable(BODY) ?: error("Can not unpack 'body' by key '$BODY'")

        private fun getString(bundle: Bundle?, key: String): String =
            bundle?.getString(key) ?: error("Can not unpack '$key'")
    }
}
