package app.config.products.cards.virtualcard.order.domain

import app.config.products.cards.virtualcard.order.domain.model.body.OrderOption
import app.config.products.cards.virtualcard.order.domain.model.body.PickDetails
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceDetails
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceForm
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceModel
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceSection
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceSections
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceState
import app.config.products.cards.virtualcard.order.domain.model.components.CardComponent
import app.config.products.cards.virtualcard.order.domain.model.components.CardDetails
import app.config.products.cards.virtualcard.order.domain.model.components.CardField
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsAdapter
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsCards
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsData
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsPayload
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsProduct
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsState
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.ValueCardChoiceDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.style.ValueCardChoiceStyleDto
import ru.teltarel.mbdg.android.client_sdk.services.VccService

/** The virtual card's application, started for a product under a banner, and the cards' style. */
class OrderInteractor(val api: VccService, private val startBannerId: String) {

    suspend fun getResidenceState(productCode: String): ResidenceState {
        val data = api.getStartVcc(productCode, startBannerId).data ?: return ResidenceState(null)
        val fields = data.forms?.cardChoice?.fields
        val sections = ResidenceSections(section(fields?.everythingIsAllowed?.value), section(fields?.oneHundredAndTwentyUnderZero?.value))
        return ResidenceState(ResidenceModel(data, ResidenceDetails(ResidenceForm(sections))))
    }

    /** The style is the same for every banner. */
    suspend fun getComponents(bannerId: String): ComponentsAdapter {
        val fields = api.getVccCardsStyle().data?.vcc?.forms?.cardChoice?.fields
        val cards = ComponentsCards(component(fields?.everythingIsAllowedStyleDto?.value), component(fields?.oneHundredAndTwentyUnderZeroStyleDto?.value))
        return ComponentsAdapter(ComponentsState(ComponentsPayload(ComponentsData(ComponentsProduct(cards)))))
    }

    private fun section(value: ValueCardChoiceDto?) =
        ResidenceSection(value?.let { PickDetails(it.productName, it.advantages?.map { advantage -> OrderOption(advantage.id, advantage.text) }) })

    private fun component(value: ValueCardChoiceStyleDto?) =
        CardComponent(value?.let { CardDetails(it.imageUrl, it.smallImageUrl, it.advantages?.map { advantage -> CardField(advantage.id, advantage.imageUrl) }) })
}
