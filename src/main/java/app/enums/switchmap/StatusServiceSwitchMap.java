/*
 * Holds two ordinal-indexed tables. One numbers four operation statuses 1 to 4, and the other
 * marks only SERVICE_PAY among transfer types as 1. Both are filled once during class
 * initialization, and unlisted constants read 0.
 */
package app.enums.switchmap;

/**
 * Ordinal lookup tables for switch statements over the operation status and transfer type enums.
 */
public final class StatusServiceSwitchMap {
    public static final int[] $SwitchMap$app$status$OperationStatus = new int[app.status.OperationStatus.values().length];
    public static final int[] $SwitchMap$app$transfer$TransferType;

    static {
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.PROCESSING.ordinal()] = 1;
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.CANCELED.ordinal()] = 3;
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.FAILED.ordinal()] = 4;
        // Created inside the static block because the field is blank final and must be assigned
        // there exactly once.
        $SwitchMap$app$transfer$TransferType = new int[app.transfer.TransferType.values().length];
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.SERVICE_PAY.ordinal()] = 1;
    }
}
