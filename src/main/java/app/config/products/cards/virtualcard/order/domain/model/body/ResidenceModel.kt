package app.config.products.cards.virtualcard.order.domain.model.body

import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto

/** The application the bank starts for a virtual card ("sale/vcc/start"); [data] is what the order sends back. */
class ResidenceModel(val data: StartDataDto, val details: ResidenceDetails?)

/** The application's forms. */
class ResidenceDetails(val form: ResidenceForm?)

/** The form where a card is chosen. */
class ResidenceForm(val sections: ResidenceSections?)

/** The two cards offered: "everything is allowed" ([similar]) and "120 days under zero" ([current]). */
class ResidenceSections(val similar: ResidenceSection?, val current: ResidenceSection?)

class ResidenceSection(val pickDetails: PickDetails?)

/** A card's name ([address]) and its advantages, each named by its id. */
class PickDetails(val address: String?, val orderOptions: List<OrderOption>?)

class OrderOption(val name: String?, val caption: String?)

/** The started application; [body] is null when the bank sent no data. */
class ResidenceState(val body: ResidenceModel?)
