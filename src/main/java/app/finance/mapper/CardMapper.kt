/*
 * Converts cards between the network CardDto, the stored CardDb and the Card model. toDb copies
 * the fields one to one. toModel requires the number, expiration date, id, name and primary
 * account number, and throws IllegalStateException when any of them is null. It resolves payment
 * system, status and type through enum lookups.
 */
package app.finance.mapper

import app.finance.model.Card
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDto
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.new_pojos.CardDb

class CardMapper {

    /**
     * Number, name and type are written through setter methods, and toModel reads them back with
     * the matching getters.
     */
    fun toDb(dto: CardDto) = CardDb().apply {
        setNumber(dto.cardNumber)
        expirationDate = dto.expirationDate
        id = dto.id
        setName(dto.name)
        paymentSystem = dto.paymentSystem
        primaryAccountNumber = dto.primaryAccountNumber
        status = dto.status
        setType(dto.type)
        digital = dto.digital
    }

    fun toModel(db: CardDb) = Card(
        cardNumber = db.getNumber() ?: throw IllegalStateException("Not found cardNumber for $db"),
        expirationDate = db.expirationDate
            ?: throw IllegalStateException("Not found expirationDate for $db"),
        id = db.id ?: throw IllegalStateException("Not found id for $db"),
        name = db.getName() ?: throw IllegalStateException("Not found name for $db"),
        paymentSystem = PaymentSystem.findByValue(db.paymentSystem),
        primaryAccountNumber = db.primaryAccountNumber
            ?: throw IllegalStateException("Not found primaryAccountNumber for $db"),
        status = CardStatus.findByName(db.status),
        // Digital cards get the digital variant of their type
        type = db.getType().run {
            // Example: a digital card whose stored type resolves to DEBIT becomes DIGITAL_DEBIT.
            // Any other resolved type, including the result of findByName for a name it does not
            // match, becomes DIGITAL_CREDIT.
            if (!db.digital) CardType.findByName(this)
            else when (CardType.findByName(this)) {
                CardType.DEBIT -> CardType.DIGITAL_DEBIT
                else -> CardType.DIGITAL_CREDIT
            }
        },
        digital = db.digital
    )
}
