/*
 * Maps three Confirmation constants to branch numbers by ordinal: PROCESSING_CONFIRMATION to 1,
 * FULL_CONFIRMATION to 2 and PARTIAL_CONFIRMATION to 3, with 0 for any other constant.
 */
package app.pelderix.viewmodel.coroutine;

import app.pelderix.model.Confirmation;

/**
 * Таблица соответствия значений [Confirmation] веткам switch.
 */
public final class ConfirmationSwitchMap {
    public static final int[] $SwitchMap$app$pelderix$model$Confirmation = new int[Confirmation.values().length];

    static {
        $SwitchMap$app$pelderix$model$Confirmation[Confirmation.PROCESSING_CONFIRMATION.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$Confirmation[Confirmation.FULL_CONFIRMATION.ordinal()] = 2;
        $SwitchMap$app$pelderix$model$Confirmation[Confirmation.PARTIAL_CONFIRMATION.ordinal()] = 3;
    }
}
