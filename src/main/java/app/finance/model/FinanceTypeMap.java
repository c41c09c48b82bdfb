/*
 * Single-entry table: only FinanceType.ACCOUNT_OVERDRAFT maps to case 1, so CREDIT_DOM, MORTGAGE,
 * CARLOAN and any other constant read 0.
 */
package app.finance.model;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class FinanceTypeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];

    static {
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 1;
    }
}
