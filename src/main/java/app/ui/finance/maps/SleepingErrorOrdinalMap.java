package app.ui.finance.maps;

import app.details.model.ErrorType;

// Switch lookup table: maps an enum's ordinal to its case index.
public final class SleepingErrorOrdinalMap {
    public static final int[] errorTypeOrdinals = new int[ErrorType.values().length];

    static {
        // Every other ErrorType stays 0, which matches no case.
        errorTypeOrdinals[ErrorType.SLEEPING_ERROR.ordinal()] = 1;
    }
}
