/*
 * Builds one FinanceType lookup table at class initialization, numbering MORTGAGE 1, CREDIT_DOM 2,
 * CARLOAN 3 and CREDIT_RFB 4; every other constant reads 0.
 */
package app.ui.switchmap.finance;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class FinanceTypeSwitchMap {

    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType;

    static {
        // Sizing by values().length keeps every ordinal in range, so an unlisted constant such as
        // CREDIT_RB can still be indexed and reads 0.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CARLOAN.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_RFB.ordinal()] = 4;
    }
}
