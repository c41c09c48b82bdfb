package vcc.order

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.fragment.FragmentAware
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import vcc.domain.model.ResidenceModel

/**
 * Where the card application's screens lead: each section of the questionnaire gets the
 * application ([ResidenceModel]), the product and the banner under the keys the screens read.
 */
class OrderRouter(private val navigation: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigation.attach(context)

    fun exit() = navigation.runWhenStarted { it.findNavController().popBackStack() }

    /** The questionnaire's sections. */
    fun startVcc(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_questionnaire_list_screen, body, productCode, bannerId)

    fun openPersonalData(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_passport_screen, body, productCode, bannerId)

    fun openAddress(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_residence_screen, body, productCode, bannerId)

    fun openEmployment(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_employer_screen, body, productCode, bannerId)

    fun openFamily(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_marital_screen, body, productCode, bannerId)

    fun openAdditionalInfo(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_additional_screen, body, productCode, bannerId)

    fun openContactInfo(body: ResidenceModel, productCode: String, bannerId: String) =
        open(R.id.vcc_card_contact_screen, body, productCode, bannerId)

    private fun open(@IdRes destination: Int, body: ResidenceModel, productCode: String, bannerId: String) =
        navigation.runWhenStarted {
            it.findNavController().navigate(destination, bundleOf(
                "CARD_VCC_BODY" to body, "CARD_VCC_PRODUCTCIDE" to productCode, "CARD_VCC_BANNERID" to bannerId
            ))
        }
}
