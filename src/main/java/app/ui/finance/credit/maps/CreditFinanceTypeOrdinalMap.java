/*
 * Numbers twelve FinanceType constants 1 through 12, read as financeTypeOrdinals[type.ordinal()];
 * for example CARLOAN yields 6 and DEPOSIT yields 8.
 */
package app.ui.finance.credit.maps;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class CreditFinanceTypeOrdinalMap {
    /**
     * The array starts zero-filled, so any FinanceType not assigned below reads 0, a value no
     * listed constant gets because numbering starts at 1.
     */
    public static final int[] financeTypeOrdinals = new int[FinanceType.values().length];

    static {
        // A constant's number is its position in this list, so reordering these lines changes what
        // every lookup returns.
        financeTypeOrdinals[FinanceType.CREDIT_RB.ordinal()] = 1;
        financeTypeOrdinals[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 2;
        financeTypeOrdinals[FinanceType.ACCOUNT_CREDIT_CARD.ordinal()] = 3;
        financeTypeOrdinals[FinanceType.UNAUTHORIZED_OVERDRAFT.ordinal()] = 4;
        financeTypeOrdinals[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 5;
        financeTypeOrdinals[FinanceType.CARLOAN.ordinal()] = 6;
        financeTypeOrdinals[FinanceType.CREDIT_RFB.ordinal()] = 7;
        financeTypeOrdinals[FinanceType.DEPOSIT.ordinal()] = 8;
        financeTypeOrdinals[FinanceType.CREDIT_DOM.ordinal()] = 9;
        financeTypeOrdinals[FinanceType.MORTGAGE.ordinal()] = 10;
        financeTypeOrdinals[FinanceType.CURRENT.ordinal()] = 11;
        financeTypeOrdinals[FinanceType.ACCOUNT_SAVINGS.ordinal()] = 12;
    }
}
