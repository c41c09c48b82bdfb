package app.loyalty.navigation

import app.store.FinanceStore
import io.realm.RealmList
import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyProgramResultErrorDto
import ru.teltarel.mbdg.android.new_pojos.CardLoyalty
import ru.teltarel.mbdg.android.new_pojos.Loyalty

/**
 * The bank's answer on the loyalty programs. Each program is stored as a [Loyalty]: code is the
 * program, title its total bonus, description its availability; each of its cards as a
 * [CardLoyalty]: code is the loyalty id, label the card id, level the status, points the month's
 * bonus, balance the turnover, tier and expiry the calculation and payment dates.
 */
class LoyaltyPrograms(private val answer: LoyaltyProgramResultErrorDto) {

    /** Replaces the stored programs with the answer's; a refusal of the bank throws. */
    fun parseLoyaltyResponse(store: FinanceStore) {
        val programs = answer.responseDto?.data
            ?: throw IllegalStateException(answer.error?.message ?: "No loyalty programs")
        store.saveLoyalties(programs.map { program ->
            Loyalty().apply {
                code = program.program?.name
                title = program.totalBonus?.toPlainString()
                description = program.availability?.name
                cards = RealmList<CardLoyalty>().apply {
                    program.loyalties.orEmpty().forEach { card ->
                        add(CardLoyalty().apply {
                            setCode(card.loyaltyId)
                            setLabel(card.cardId)
                            setLevel(card.loyaltyStatus?.name)
                            setPoints(card.monthBonus?.toPlainString())
                            setBalance(card.turnover?.toPlainString())
                            setTier(card.calculationDate)
                            setExpiry(card.paymentDate)
                        })
                    }
                }
            }
        })
    }
}
