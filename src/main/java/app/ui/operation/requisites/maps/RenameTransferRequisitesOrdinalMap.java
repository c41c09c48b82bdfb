package app.ui.operation.requisites.maps;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class RenameTransferRequisitesOrdinalMap {
    /**
     * Numbering matches RenameTransferOperationIdOrdinalMap, but the arrays are separate; changing
     * one leaves the other unchanged.
     */
    public static final int[] operationIdOrdinals = new int[OperationId.values().length];

    static {
        operationIdOrdinals[OperationId.RENAME.ordinal()] = 1;
        operationIdOrdinals[OperationId.ACCOUNT_TRANSFER_TRG.ordinal()] = 2;
        operationIdOrdinals[OperationId.REQUEST_REQUISITES.ordinal()] = 3;
    }
}
