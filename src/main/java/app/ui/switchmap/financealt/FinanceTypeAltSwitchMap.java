/*
 * Builds two FinanceType lookup tables at class initialization with identical contents: CREDIT_DOM
 * 1, MORTGAGE 2, CREDIT_RFB 3, CARLOAN 4, and 0 for any other constant. They are distinct arrays,
 * so a change to one does not show in the other.
 */
package app.ui.switchmap.financealt;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class FinanceTypeAltSwitchMap {

    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$;

    static {
        // This order puts CREDIT_DOM first, so MORTGAGE reads 2 here but 1 in the
        // FinanceTypeSwitchMap table. Numbers from one table must not be compared with another's.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.MORTGAGE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_RFB.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CARLOAN.ordinal()] = 4;
        // The second table repeats the first entry by entry; indexing either with CARLOAN gives 4.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.MORTGAGE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CREDIT_RFB.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CARLOAN.ordinal()] = 4;
    }
}
