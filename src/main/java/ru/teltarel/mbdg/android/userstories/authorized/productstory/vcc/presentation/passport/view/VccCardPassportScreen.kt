package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.cards.mapping.DrawableUtils
import app.config.StringResources
import passport.view.PassportBackAction
import passport.view.PassportBackCallback
import passport.view.PassportClickAction
import passport.view.PassportClickListener
import passport.view.PassportStateObserver
import passport.view.PassportViews
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign
import vcc.card.di.VccCardScreenFactory
import vcc.domain.model.ResidenceModel
import vcc.order.OrderContent
import vcc.order.ResidenceUiState
import vcc.order.viewmodel.VccCardOrderViewModel

/**
 * The application's passport section: the name, the passport's series and number and the
 * registration, as the bank holds them.
 */
class VccCardPassportScreen : BaseFragment() {

    lateinit var model: VccCardOrderViewModel
    lateinit var strings: StringResources
    private lateinit var views: PassportViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.vcc_passport_screen, container, false)
        views = PassportViews.bind(view)
        VccCardScreenFactory.attachPassportScreen(this, getBody(arguments), getString(arguments, PRODUCT_CODE), getString(arguments, BANNER_ID))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = PassportBackCallback(this))
        views.navigationBar.apply {
            setTitle(strings.getString("cards_vcc_passport_title"))
            setBackButtonDrawable(DrawableUtils.getDrawable(view.context, R.drawable.ic_navigation_primary_left))
            setDesign(LightColorScheme())
            setOnBackButtonClickListener(PassportBackAction(this@VccCardPassportScreen, view))
        }
        views.continueButton.title = strings.continueButtonTitle
        views.continueButton.setOnClickListener(PassportClickListener(PassportClickAction(this)))
        model.state.observe(viewLifecycleOwner, PassportStateObserver(this))
    }

    /** Shows the application's passport fields once the bank has answered. */
    fun render(state: ResidenceUiState) {
        val loaded = state.state as? OrderContent.Loaded ?: return
        val fields = loaded.response.body?.data?.forms?.application?.fields ?: return
        views.fioPassportTitle.text = fields.fio?.caption
        views.fioPassportValue.text = fields.fio?.value?.stringValue
        views.seriesPassportTitle.text = fields.docSerNum?.caption
        views.seriesPassportValue.text = fields.docSerNum?.value
        views.addressRegTitle.text = fields.regAddress?.caption
        views.addressRegValue.text = fields.regAddress?.value?.stringValue
        views.dateRegTitle.text = fields.regDate?.caption
        views.dateRegValue.text = fields.regDate?.value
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
