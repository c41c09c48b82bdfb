package app.config.products.cards.virtualcard.order.domain.model.components

/** How the bank draws the virtual cards ("sale/static/style"): their pictures and their advantages' icons. */
class ComponentsAdapter(val state: ComponentsState)

class ComponentsState(val payload: ComponentsPayload?)

class ComponentsPayload(val data: ComponentsData?)

class ComponentsData(val product: ComponentsProduct?)

class ComponentsProduct(val card: ComponentsCards?)

/** The style of each of the two cards, as in the application's sections. */
class ComponentsCards(val similar: CardComponent?, val current: CardComponent?)

class CardComponent(val details: CardDetails?)

/** A card's picture ([incomeSource]), its small picture ([incomeValue]) and its advantages' icons. */
class CardDetails(val incomeSource: String?, val incomeValue: String?, val fields: List<CardField>?)

/** An advantage's id and its icon. */
class CardField(val key: String?, val value: String?)
