/*
 * Builds a lookup table, filled once when the class is initialized, that turns each
 * ProcessingStatus constant's ordinal into a small case number: SUCCESS gives 1, PROCESSING gives
 * 2, and any other constant gives 0.
 */
package app.account.branch;

import app.catalog.errors.ProcessingStatus;

public final class CardStatusMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$data$model$CardStatus = new int[ProcessingStatus.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$data$model$CardStatus[ProcessingStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$data$model$CardStatus[ProcessingStatus.PROCESSING.ordinal()] = 2;
    }
}
