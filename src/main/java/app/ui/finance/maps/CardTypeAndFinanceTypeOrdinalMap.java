/*
 * Holds two ordinal-indexed tables, both filled once in the static block. One numbers four
 * CardType constants 1 to 4, and the other numbers twelve FinanceType constants 1 to 12. For
 * example, financeTypeOrdinals[MORTGAGE.ordinal()] returns 10, while a constant left out reads 0.
 */
package app.ui.finance.maps;

import ru.teltarel.mbdg.android.datasource.models.CardType;
import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup tables: map an enum's ordinal to its case index.
public final class CardTypeAndFinanceTypeOrdinalMap {
    /**
     * These blank static finals get their values only in the static block, which must assign each
     * exactly once.
     */
    public static final int[] cardTypeOrdinals;
    public static final int[] financeTypeOrdinals;

    static {
        cardTypeOrdinals = new int[CardType.values().length];
        cardTypeOrdinals[CardType.DEBIT.ordinal()] = 1;
        cardTypeOrdinals[CardType.DIGITAL_DEBIT.ordinal()] = 2;
        cardTypeOrdinals[CardType.CREDIT.ordinal()] = 3;
        cardTypeOrdinals[CardType.DIGITAL_CREDIT.ordinal()] = 4;
        // This table is separate from cardTypeOrdinals, so one number names different constants in
        // each: 3 is CREDIT above and ACCOUNT_CREDIT_CARD below.
        financeTypeOrdinals = new int[FinanceType.values().length];
        financeTypeOrdinals[FinanceType.CURRENT.ordinal()] = 1;
        financeTypeOrdinals[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 2;
        financeTypeOrdinals[FinanceType.ACCOUNT_CREDIT_CARD.ordinal()] = 3;
        financeTypeOrdinals[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 4;
        financeTypeOrdinals[FinanceType.CREDIT_RB.ordinal()] = 5;
        financeTypeOrdinals[FinanceType.CREDIT_RFB.ordinal()] = 6;
        financeTypeOrdinals[FinanceType.CREDIT_DOM.ordinal()] = 7;
        financeTypeOrdinals[FinanceType.UNAUTHORIZED_OVERDRAFT.ordinal()] = 8;
        financeTypeOrdinals[FinanceType.CARLOAN.ordinal()] = 9;
        financeTypeOrdinals[FinanceType.MORTGAGE.ordinal()] = 10;
        financeTypeOrdinals[FinanceType.ACCOUNT_SAVINGS.ordinal()] = 11;
        financeTypeOrdinals[FinanceType.DEPOSIT.ordinal()] = 12;
    }
}
