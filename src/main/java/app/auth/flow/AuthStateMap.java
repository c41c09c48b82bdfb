/*
 * Builds, once at class initialization, lookup tables that turn an enum constant's ordinal into a
 * small case number starting at 1, so a switch can branch on that number. Each table is sized from
 * its enum's values(), so every ordinal indexes in range. A constant not assigned here keeps the
 * int default 0, which matches no case number.
 */
package app.auth.flow;

import app.auth.AuthScenario;

/** Maps auth-related enum ordinals to switch case numbers. */
public final class AuthStateMap {
    public static final int[] SCENARIO_CASES = new int[AuthScenario.values().length];
    public static final int[] RESULT_STATUS_CASES;
    public static final int[] RECOVERY_MODE_CASES;
    public static final int[] FIRST_PIN_ERROR_CASES;
    public static final int[] PIN_STATE_CASES;
    public static final int[] SECOND_PIN_ERROR_CASES;

    static {
        SCENARIO_CASES[AuthScenario.LOGIN.ordinal()] = 1;
        SCENARIO_CASES[AuthScenario.PIN_CREATION.ordinal()] = 2;
        RESULT_STATUS_CASES = new int[app.result.ResultStatus.values().length];
        RESULT_STATUS_CASES[app.result.ResultStatus.SUCCESS.ordinal()] = 1;
        RESULT_STATUS_CASES[app.result.ResultStatus.CANCELED.ordinal()] = 2;
        RESULT_STATUS_CASES[app.result.ResultStatus.FAILED.ordinal()] = 3;
        RECOVERY_MODE_CASES = new int[app.auth.token.TokenScope.values().length];
        RECOVERY_MODE_CASES[app.auth.token.TokenScope.FULL.ordinal()] = 1;
        RECOVERY_MODE_CASES[app.auth.token.TokenScope.UNBLOCK_BY_PASSPORT.ordinal()] = 2;
        FIRST_PIN_ERROR_CASES = new int[app.pin.PinState.values().length];
        FIRST_PIN_ERROR_CASES[app.pin.PinState.Error.ordinal()] = 1;
        FIRST_PIN_ERROR_CASES[app.pin.PinState.RepeatError.ordinal()] = 2;
        FIRST_PIN_ERROR_CASES[app.pin.PinState.ValidateError.ordinal()] = 3;
        PIN_STATE_CASES = new int[app.pin.PinState.values().length];
        PIN_STATE_CASES[app.pin.PinState.New.ordinal()] = 1;
        PIN_STATE_CASES[app.pin.PinState.Enter.ordinal()] = 2;
        PIN_STATE_CASES[app.pin.PinState.Repeat.ordinal()] = 3;
        // The same constant gets a different number in each table: Error is 4 here but 1 in
        // FIRST_PIN_ERROR_CASES, so a switch must read the table its case labels were written for.
        PIN_STATE_CASES[app.pin.PinState.Error.ordinal()] = 4;
        PIN_STATE_CASES[app.pin.PinState.RepeatError.ordinal()] = 5;
        PIN_STATE_CASES[app.pin.PinState.ValidateError.ordinal()] = 6;
        // Holds the same numbers as FIRST_PIN_ERROR_CASES but is a separate array, so writing into
        // one leaves the other unchanged.
        SECOND_PIN_ERROR_CASES = new int[app.pin.PinState.values().length];
        SECOND_PIN_ERROR_CASES[app.pin.PinState.Error.ordinal()] = 1;
        SECOND_PIN_ERROR_CASES[app.pin.PinState.RepeatError.ordinal()] = 2;
        SECOND_PIN_ERROR_CASES[app.pin.PinState.ValidateError.ordinal()] = 3;
    }
}
