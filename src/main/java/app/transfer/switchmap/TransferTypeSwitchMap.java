/*
 * Maps TransferType constants by ordinal to branch numbers, PRIMARY to 1 and CONVERSION to 2, with
 * 0 for any constant not listed.
 */
package app.transfer.switchmap;

import app.transfer.TransferType;

/**
 * Таблица соответствия значений [TransferType] веткам switch.
 */
public final class TransferTypeSwitchMap {
    public static final int[] $SwitchMap$app$transfer$TransferType = new int[TransferType.values().length];

    static {
        $SwitchMap$app$transfer$TransferType[TransferType.PRIMARY.ordinal()] = 1;
        $SwitchMap$app$transfer$TransferType[TransferType.CONVERSION.ordinal()] = 2;
    }
}
