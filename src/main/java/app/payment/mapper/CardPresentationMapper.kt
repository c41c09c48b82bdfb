/*
 * Converts between SelectCard domain objects and CardPresentationModel view models in both
 * directions. toModels maps each entity through toModel, which copies the card and balance fields,
 * derives a style from type and status, and starts every model unselected. toEntity rebuilds a
 * Card and SelectCard from a model, so style and isSelected are dropped on the way back.
 */
package app.payment.mapper

import app.finance.model.Card
import app.payment.model.CardPresentationModel
import app.ui.util.ViewUtils
import selectcard.domain.model.SelectCard

class CardPresentationMapper {

    fun toModels(entities: List<SelectCard>): List<CardPresentationModel> {
        // Keeps input order and size; an empty list gives an empty list.
        return entities.map(this::toModel)
    }

    fun toEntity(model: CardPresentationModel): SelectCard {
        // id, name, cardNumber, expirationDate and primaryAccountNumber must all be non-null, or
        // IllegalStateException is thrown; the CharSequence fields become Strings through
        // toString.
        val id = model.id ?: throw IllegalStateException("wtf?")
        val name = model.name?.toString() ?: throw IllegalStateException("wtf?")
        val cardNumber = model.cardNumber?.toString() ?: throw IllegalStateException("wtf?")
        val expirationDate = model.expirationDate?.toString() ?: throw IllegalStateException("wtf?")
        val primaryAccountNumber = model.primaryAccountNumber ?: throw IllegalStateException("wtf?")
        val card = Card(
            cardNumber = cardNumber,
            expirationDate = expirationDate,
            id = id,
            name = name,
            paymentSystem = model.paymentSystem,
            primaryAccountNumber = primaryAccountNumber,
            status = model.status,
            type = model.type,
            digital = model.digital
        )
        return SelectCard(
            card = card,
            balance = model.balance,
            currency = model.currency,
            balanceWithCurrency = model.balanceWithCurrency
        )
    }

    fun toModel(entity: SelectCard): CardPresentationModel {
        val card = entity.card
        val type = card.type
        val status = card.status
        // style is computed once here from type and status. isSelected starts false and, being a
        // var, is changed afterwards by whoever holds the model.
        return CardPresentationModel(
            id = card.id,
            name = card.name,
            type = type,
            cardNumber = card.cardNumber,
            expirationDate = card.expirationDate,
            paymentSystem = card.paymentSystem,
            primaryAccountNumber = card.primaryAccountNumber,
            status = status,
            digital = card.digital,
            balance = entity.balance,
            balanceWithCurrency = entity.balanceWithCurrency,
            currency = entity.currency,
            style = ViewUtils.cardStyle(type, status),
            isSelected = false
        )
    }
}
