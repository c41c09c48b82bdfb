/*
 * Maps twelve OperationId constants to branch numbers 1 to 12 through one array indexed by
 * ordinal, filled once when the class is first used.
 */
package app.card.switchmap;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

/**
 * Таблица соответствия значений [OperationId] веткам switch.
 */
public final class OperationIdSwitchMap {
    /**
     * Sized by OperationId.values().length, so any OperationId constant not assigned below still
     * has a slot and reads 0.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId = new int[OperationId.values().length];

    static {
        // The numbers follow the order of these lines, not the ordinals: ADD_TO_WALLET gives 1 and
        // GET_CARD_REQUISITES gives 12, whatever their positions in OperationId.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.ADD_TO_WALLET.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_BONUS.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.ACTIVATE_BONUS.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.UNBLOCK_CARD.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_LIMIT.ordinal()] = 5;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CLOSE_CARD.ordinal()] = 6;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.RENAME.ordinal()] = 7;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.BLOCK_CARD.ordinal()] = 8;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_TRANSFER_TRG.ordinal()] = 9;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CHANGE_MAIN_ACCOUNT.ordinal()] = 10;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CHANGE_CARD_PIN.ordinal()] = 11;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.GET_CARD_REQUISITES.ordinal()] = 12;
    }
}
