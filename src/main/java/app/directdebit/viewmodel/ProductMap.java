/*
 * Holds four lookup tables for two enums: one turns BalanceType ordinals into case numbers PRIMARY
 * 1, SECONDARY 2, CONVERSION 3, and three separate FinanceType tables do the same for loan kinds.
 * The static block fills them in declaration order, creating each FinanceType array just before
 * filling it. The FinanceType tables differ: the first knows only CREDIT_DOM and MORTGAGE, while
 * the other two also map CARLOAN to 3.
 */
package app.directdebit.viewmodel;

import app.bank.mobile.android.presentation.feature.product.loan.model.BalanceType;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class ProductMap {
    // Maps enum ordinals to switch case indices; one table per switch.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$product$loan$model$BalanceType = new int[BalanceType.values().length];
    /**
     * Blank finals, each assigned exactly once in the static block; they are separate arrays, so a
     * lookup in one never sees another's entries.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$;

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$product$loan$model$BalanceType[BalanceType.PRIMARY.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$product$loan$model$BalanceType[BalanceType.SECONDARY.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$product$loan$model$BalanceType[BalanceType.CONVERSION.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];
        // CARLOAN has no entry here, so this table returns 0 for it while the $ and $$ tables
        // return 3; CARLOAN reads 0, 3, 3 across the three tables.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.MORTGAGE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.MORTGAGE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CARLOAN.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$[FinanceType.CREDIT_DOM.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$[FinanceType.MORTGAGE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$[FinanceType.CARLOAN.ordinal()] = 3;
    }
}
