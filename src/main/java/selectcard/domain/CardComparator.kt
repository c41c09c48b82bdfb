package selectcard.domain

import ru.teltarel.mbdg.android.datasource.models.CardType
import selectcard.domain.model.SelectCard
import java.util.Comparator

class CardComparator : Comparator<SelectCard> {

    /*
      Дебетовые карты показываем раньше кредитных.
      Карты одного типа сортируем по балансу:
        - если на одном - 500, а на другом - 1000, показываем сначала то, у которого 1000
    */
    override fun compare(card1: SelectCard, card2: SelectCard): Int {
        val isDebit1 =
            card1.card.type == CardType.DEBIT || card1.card.type == CardType.DIGITAL_DEBIT
        val isCredit1 = card1.card.type == CardType.CREDIT
        val isCredit2 = card2.card.type == CardType.CREDIT
        val isDebit2 =
            card2.card.type == CardType.DEBIT || card2.card.type == CardType.DIGITAL_DEBIT

        return when {
            isDebit1 && isCredit2 -> -1
            isCredit1 && isDebit2 -> 1
            // The arguments are swapped so the sort runs descending.
            isDebit1 && isDebit2 -> compareValues(card2.balance, card1.balance)
            isCredit1 && isCredit2 -> compareValues(card2.balance, card1.balance)
            else -> 0
        }
    }
}
