package app.product.interactor;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class OverdraftCreditCardOrdinalMap {
    public static final int[] financeTypeOrdinals = new int[FinanceType.values().length];

    static {
        // Three types get cases 1 to 3; every other FinanceType reads 0 here.
        financeTypeOrdinals[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 1;
        financeTypeOrdinals[FinanceType.ACCOUNT_CREDIT_CARD.ordinal()] = 2;
        financeTypeOrdinals[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 3;
    }
}
