package app.enums.switchmap;

/**
 * Ordinal lookup table for switch statements over the operation status enum.
 */
public final class StatusSwitchMap {
    public static final int[] $SwitchMap$app$status$OperationStatus = new int[app.status.OperationStatus.values().length];

    static {
        // Only SUCCESS (1) and FAILED (2) are mapped. PROCESSING, CANCELED and any other status
        // read 0.
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.FAILED.ordinal()] = 2;
    }
}
