/*
 * Builds seven int lookup tables once, when the class is first initialized, that turn an enum
 * constant into a small case number. One table is indexed by TransferType ordinals and six are
 * indexed by FinanceType ordinals. Each table is sized to its enum's values().length, so every
 * ordinal has a slot. Constants not assigned below keep Java's default 0, which reads as "no
 * listed case". The tables are separate arrays and share no state beyond their enum's ordinal
 * order.
 */
package app.creditinfo.presentation.coroutines;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;

public final class FinanceTypeSwitchMaps {

    /**
     * The TransferType table numbers five transfer kinds 1 to 5 in the order they are assigned in
     * the static block; any other TransferType reads 0.
     */
    public static final int[] $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$;

    static {
        // Slots are found through ordinal() at initialization rather than fixed indexes, so
        // reordering the enum's constants keeps each number tied to the same constant; for
        // example, REQUISITE_RFB_OWN_TRANSFER reads 4 wherever it is declared.
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType = new int[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.values().length];
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.INTERNAL_OWN_ACCOUNT.ordinal()] = 1;
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.REQUISITE_RBD_OWN_TRANSFER.ordinal()] = 2;
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.REQUISITE_RBD_CLIENT_TRANSFER.ordinal()] = 3;
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.REQUISITE_RFB_OWN_TRANSFER.ordinal()] = 4;
        $SwitchMap$app$bank$client$mobile$feature$main$transfers$domain$model$TransferType[app.bank.client.mobile.feature.main.transfers.domain.model.TransferType.REQUISITE_RFB_CLIENT_TRANSFER.ordinal()] = 5;
        // The "$$$$$" table numbers MORTGAGE 1, CREDIT_DOM 2, CREDIT_RFB 3 and CARLOAN 4, the same
        // order as the unsuffixed and single "$" tables further down.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$[FinanceType.CREDIT_RFB.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$$[FinanceType.CARLOAN.ordinal()] = 4;
        // The "$$$$" and "$$$" tables swap the last two numbers, so CARLOAN is 3 and CREDIT_RFB is
        // 4. Indexing the "$$$$$" table and this one with CARLOAN gives 4 and 3, which means the
        // tables cannot stand in for one another.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$[FinanceType.CARLOAN.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$$[FinanceType.CREDIT_RFB.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$[FinanceType.CARLOAN.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$$[FinanceType.CREDIT_RFB.ordinal()] = 4;
        // Only CREDIT_RB is listed, so this table reads 1 for CREDIT_RB and 0 for every other
        // FinanceType, including MORTGAGE and CARLOAN, which are numbered in the other tables.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$$[FinanceType.CREDIT_RB.ordinal()] = 1;
        // Same numbering as the "$$$$$" table: MORTGAGE 1, CREDIT_DOM 2, CREDIT_RFB 3, CARLOAN 4,
        // and 0 for the rest.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CREDIT_RFB.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CARLOAN.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.MORTGAGE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CREDIT_DOM.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CREDIT_RFB.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CARLOAN.ordinal()] = 4;
    }
}
