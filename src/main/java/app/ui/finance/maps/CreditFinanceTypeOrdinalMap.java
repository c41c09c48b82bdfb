/*
 * Numbers four FinanceType constants 1 to 4 by ordinal, and every other constant reads 0.
 */
package app.ui.finance.maps;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class CreditFinanceTypeOrdinalMap {
    public static final int[] financeTypeOrdinals = new int[FinanceType.values().length];

    static {
        financeTypeOrdinals[FinanceType.CREDIT_RB.ordinal()] = 1;
        // ACCOUNT_CREDIT_CARD is 2 and ACCOUNT_OVERDRAFT is 3 here, the reverse of their order in
        // app.ui.finance.credit.maps.
        financeTypeOrdinals[FinanceType.ACCOUNT_CREDIT_CARD.ordinal()] = 2;
        financeTypeOrdinals[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 3;
        financeTypeOrdinals[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 4;
    }
}
