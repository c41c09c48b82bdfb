/*
 * Gives four OperationId constants the numbers 1 to 4, looked up by ordinal; every other constant
 * reads 0.
 */
package app.deposit.actions;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class OperationIdOrdinalMap {
    public static final int[] operationIdOrdinals;

    static {
        // Sized to values().length so every ordinal is a valid index, and slots not set below keep
        // Java's default of 0.
        operationIdOrdinals = new int[OperationId.values().length];
        operationIdOrdinals[OperationId.PARTIAL_EARLY_DEMAND.ordinal()] = 1;
        operationIdOrdinals[OperationId.FULL_EARLY_DEMAND.ordinal()] = 2;
        operationIdOrdinals[OperationId.RENAME.ordinal()] = 3;
        operationIdOrdinals[OperationId.REPLENISHMENT.ordinal()] = 4;
    }
}
