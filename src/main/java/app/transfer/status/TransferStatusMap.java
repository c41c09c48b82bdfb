/*
 * Builds, once at class initialization, a table from ProcessingStatus ordinals to case numbers
 * with SUCCESS as 1 and PROCESSING as 2; any other status reads 0.
 */
package app.transfer.status;

import app.catalog.errors.ProcessingStatus;

public final class TransferStatusMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$transfer$data$model$TransferStatus = new int[ProcessingStatus.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$transfer$data$model$TransferStatus[ProcessingStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$transfer$data$model$TransferStatus[ProcessingStatus.PROCESSING.ordinal()] = 2;
    }
}
