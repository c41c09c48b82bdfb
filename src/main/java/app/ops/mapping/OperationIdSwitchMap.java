/*
 * Translates each OperationId into a case number from 1 to 16, using the constant's ordinal as the
 * array index. The number comes from the assignments below, not from the enum's declaration order.
 * The table is filled once in the static initializer when the class first loads.
 */
package app.ops.mapping;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

/**
 * Ordinal lookup table for switches over {@link OperationId}
 */
public final class OperationIdSwitchMap {
    /**
     * Length equals the number of OperationId constants, so indexing with any ordinal stays in
     * range; constants not assigned below, if any, read 0.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId = new int[OperationId.values().length];

    static {
        // Numbers follow assignment order: CARD_TRANSFER gets 1 and ACCOUNT_TRANSFER_TRG gets 2,
        // and a lookup for RENAME reads its ordinal slot and returns 6.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_TRANSFER.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.ACCOUNT_TRANSFER_TRG.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.ACCOUNT_TRANSFER_SRC.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_TRANSFER_TRG.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REQUEST_REQUISITES.ordinal()] = 5;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.RENAME.ordinal()] = 6;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.BLOCK_CARD.ordinal()] = 7;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.UNBLOCK_CARD.ordinal()] = 8;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CLOSE_CARD.ordinal()] = 9;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_LIMIT.ordinal()] = 10;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.EARLY_REPAYMENT.ordinal()] = 11;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_BONUS.ordinal()] = 12;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.ACTIVATE_BONUS.ordinal()] = 13;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.AMORTIZATION_SCHEDULE.ordinal()] = 14;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CHANGE_MAIN_ACCOUNT.ordinal()] = 15;
        // GET_CARD_REQUISITES takes the last number, 16, so a new constant needs its own line here
        // with 17.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.GET_CARD_REQUISITES.ordinal()] = 16;
    }
}
