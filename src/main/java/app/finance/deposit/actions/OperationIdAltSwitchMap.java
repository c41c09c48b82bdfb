/*
 * Builds one OperationId lookup table at class initialization, giving REPLENISHMENT, RENAME,
 * FULL_EARLY_DEMAND and PARTIAL_EARLY_DEMAND case numbers 1 to 4 and every other constant the
 * default 0.
 */
package app.finance.deposit.actions;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

public final class OperationIdAltSwitchMap {

    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId;

    static {
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId = new int[OperationId.values().length];
        // REPLENISHMENT reads 1 here but 14 in the OperationIdSwitchMap table, so the two tables
        // cannot be swapped.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REPLENISHMENT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.RENAME.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.FULL_EARLY_DEMAND.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.PARTIAL_EARLY_DEMAND.ordinal()] = 4;
    }
}
