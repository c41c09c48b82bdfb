package app.product.interactor;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class RenameTransferOperationIdOrdinalMap {
    /**
     * Ordinals not set below stay 0, so any other OperationId takes the default path.
     */
    public static final int[] operationIdOrdinals = new int[OperationId.values().length];

    static {
        operationIdOrdinals[OperationId.RENAME.ordinal()] = 1;
        operationIdOrdinals[OperationId.ACCOUNT_TRANSFER_TRG.ordinal()] = 2;
        operationIdOrdinals[OperationId.REQUEST_REQUISITES.ordinal()] = 3;
    }
}
