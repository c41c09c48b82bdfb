/*
 * Maps FinanceType ordinals to case numbers, CREDIT_DOM to 1 and MORTGAGE to 2; every other
 * FinanceType, CARLOAN and ACCOUNT_OVERDRAFT included, reads the default 0.
 */
package app.finance.credit;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class CreditMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];

    static {
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.MORTGAGE.ordinal()] = 2;
    }
}
