package app.ui.finance.overdraft.maps;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class OverdraftFinanceTypeOrdinalMap {
    public static final int[] financeTypeOrdinals = new int[FinanceType.values().length];

    static {
        // Only these two types get a case; all other FinanceType values read 0.
        financeTypeOrdinals[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 1;
        financeTypeOrdinals[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 2;
    }
}
