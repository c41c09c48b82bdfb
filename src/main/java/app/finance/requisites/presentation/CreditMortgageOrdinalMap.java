package app.finance.requisites.presentation;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class CreditMortgageOrdinalMap {
    /**
     * Array length follows FinanceType.values(), so adding a constant cannot index out of bounds;
     * it reads 0.
     */
    public static final int[] financeTypeOrdinals = new int[FinanceType.values().length];

    static {
        financeTypeOrdinals[FinanceType.CREDIT_DOM.ordinal()] = 1;
        financeTypeOrdinals[FinanceType.MORTGAGE.ordinal()] = 2;
        financeTypeOrdinals[FinanceType.CREDIT_RFB.ordinal()] = 3;
        financeTypeOrdinals[FinanceType.CARLOAN.ordinal()] = 4;
    }
}
