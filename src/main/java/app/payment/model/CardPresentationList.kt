/*
 * Wraps a list of card presentation models as an Event carrying that list.
 */
package app.payment.model

import app.core.Event

class CardPresentationList(val cards: List<CardPresentationModel>) : Event<List<CardPresentationModel>>(cards)
