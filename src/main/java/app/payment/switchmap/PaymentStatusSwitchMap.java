/*
 * Holds three lookup tables for InputError and four for RepaymentError, each an int array indexed
 * by a constant's ordinal that returns a branch number, with 0 for any constant a table does not
 * list. The first InputError table is allocated in its declaration and the rest in the static
 * block, which fills all of them once when the class is first used. Tables for the same enum
 * differ in which constants they list and how they number them.
 */
package app.payment.switchmap;

import app.pelderix.model.InputError;
import app.pelderix.model.RepaymentError;

/**
 * Таблицы соответствия значений [InputError] и [RepaymentError] веткам switch.
 */
public final class PaymentStatusSwitchMap {
    public static final int[] $SwitchMap$app$pelderix$model$InputError = new int[InputError.values().length];
    public static final int[] $SwitchMap$app$pelderix$model$InputError$;
    public static final int[] $SwitchMap$app$pelderix$model$InputError$$;
    public static final int[] $SwitchMap$app$pelderix$model$RepaymentError;
    public static final int[] $SwitchMap$app$pelderix$model$RepaymentError$;
    public static final int[] $SwitchMap$app$pelderix$model$RepaymentError$$;
    public static final int[] $SwitchMap$app$pelderix$model$RepaymentError$$$;

    static {
        // Only TOO_LONG is listed, so it reads 1, and NOT_INITIALIZED, like any other InputError
        // constant, reads 0.
        $SwitchMap$app$pelderix$model$InputError[InputError.TOO_LONG.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$InputError$ = new int[InputError.values().length];
        // This table and the next hold the same entries, NOT_INITIALIZED 1 and TOO_LONG 2, yet
        // they are separate arrays, so writing into one leaves the other unchanged.
        $SwitchMap$app$pelderix$model$InputError$[InputError.NOT_INITIALIZED.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$InputError$[InputError.TOO_LONG.ordinal()] = 2;
        $SwitchMap$app$pelderix$model$InputError$$ = new int[InputError.values().length];
        $SwitchMap$app$pelderix$model$InputError$$[InputError.NOT_INITIALIZED.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$InputError$$[InputError.TOO_LONG.ordinal()] = 2;
        $SwitchMap$app$pelderix$model$RepaymentError = new int[RepaymentError.values().length];
        $SwitchMap$app$pelderix$model$RepaymentError[RepaymentError.INSUFFICIENT.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$RepaymentError$ = new int[RepaymentError.values().length];
        // Seven RepaymentError constants are numbered 1 to 7 in written order; for example,
        // SLEEPING reads 4 and ALREADY_CLOSED reads 7. The next table repeats this numbering
        // exactly.
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.ONLY_ONE.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.INSUFFICIENT.ordinal()] = 2;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.PAYMENT_DATE.ordinal()] = 3;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.SLEEPING.ordinal()] = 4;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.TOO_EARLY.ordinal()] = 5;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.SMALLER_THAN_INTEREST.ordinal()] = 6;
        $SwitchMap$app$pelderix$model$RepaymentError$[RepaymentError.ALREADY_CLOSED.ordinal()] = 7;
        $SwitchMap$app$pelderix$model$RepaymentError$$ = new int[RepaymentError.values().length];
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.ONLY_ONE.ordinal()] = 1;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.INSUFFICIENT.ordinal()] = 2;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.PAYMENT_DATE.ordinal()] = 3;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.SLEEPING.ordinal()] = 4;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.TOO_EARLY.ordinal()] = 5;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.SMALLER_THAN_INTEREST.ordinal()] = 6;
        $SwitchMap$app$pelderix$model$RepaymentError$$[RepaymentError.ALREADY_CLOSED.ordinal()] = 7;
        $SwitchMap$app$pelderix$model$RepaymentError$$$ = new int[RepaymentError.values().length];
        // Like the first RepaymentError table, this maps only INSUFFICIENT and reads 1 for it,
        // while both seven-entry tables give INSUFFICIENT 2.
        $SwitchMap$app$pelderix$model$RepaymentError$$$[RepaymentError.INSUFFICIENT.ordinal()] = 1;
    }
}
