/*
 * Holds two ordinal-indexed tables over OperationKind that number the same 24 kinds from 1 to 24,
 * in different orders for the first ten. Both are filled once when the class is initialized, and
 * any kind not listed reads 0. Because the numbering differs, a switch must read the table whose
 * numbering its cases use.
 */
package app.enums.switchmap;

/**
 * Ordinal lookup tables for switch statements over the operation kind enum.
 */
public final class TransferKindSwitchMap {
    /**
     * Sized from values().length, so every OperationKind constant has a slot, including ones not
     * numbered below.
     */
    public static final int[] $SwitchMap$app$operations$OperationKind = new int[app.operations.OperationKind.values().length];
    /**
     * Blank final: the static block assigns it exactly once.
     */
    public static final int[] $SwitchMap$app$operations$OperationKind$;

    static {
        // BONUS and ACTIVATE_BONUS take 1 and 2 in both tables.
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.BONUS.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.ACTIVATE_BONUS.ordinal()] = 2;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.BETWEEN_OWN_ACCOUNTS.ordinal()] = 3;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.EXCHANGE.ordinal()] = 4;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.CLIENT_RB.ordinal()] = 5;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.BY_PHONE_NUMBER.ordinal()] = 6;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.BY_CARD_NUMBER.ordinal()] = 7;
        // ATMS reads 8 here but 7 in the second table, because that table moves MAIN_PAY up to 3
        // and the phone and card kinds down to 9 and 10.
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.ATMS.ordinal()] = 8;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.FAKE_CURRENCIES.ordinal()] = 9;
        // Worked through: a switch using this table on MAIN_PAY reads slot MAIN_PAY.ordinal(),
        // gets 10 and takes case 10. The same value in the second table yields 3.
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.MAIN_PAY.ordinal()] = 10;
        // From OPERATION_FINE onward, numbers 11 to 24 match the second table one for one.
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_FINE.ordinal()] = 11;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_TAX.ordinal()] = 12;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_UIN.ordinal()] = 13;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_PASSPORT.ordinal()] = 14;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_SNILS.ordinal()] = 15;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_DRIVER_LICENSE.ordinal()] = 16;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_STS.ordinal()] = 17;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.OPERATION_BY_INN.ordinal()] = 18;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.ZHKH.ordinal()] = 19;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.TRANSFER_TO_BUDGET.ordinal()] = 20;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.TRANSFER_TO_LEGAL.ordinal()] = 21;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.TRANSFER_BY_REQUISITES.ordinal()] = 22;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.TRANSFER_TO_RBD.ordinal()] = 23;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.TRANSFER_TO_RFB.ordinal()] = 24;
        $SwitchMap$app$operations$OperationKind$ = new int[app.operations.OperationKind.values().length];
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BONUS.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.ACTIVATE_BONUS.ordinal()] = 2;
        // MAIN_PAY moves to 3. This shifts BETWEEN_OWN_ACCOUNTS, EXCHANGE and CLIENT_RB to 4, 5
        // and 6, against 3, 4 and 5 in the first table.
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.MAIN_PAY.ordinal()] = 3;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BETWEEN_OWN_ACCOUNTS.ordinal()] = 4;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.EXCHANGE.ordinal()] = 5;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.CLIENT_RB.ordinal()] = 6;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.ATMS.ordinal()] = 7;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.FAKE_CURRENCIES.ordinal()] = 8;
        // BY_PHONE_NUMBER and BY_CARD_NUMBER come after ATMS and FAKE_CURRENCIES here, at 9 and 10
        // instead of 6 and 7.
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BY_PHONE_NUMBER.ordinal()] = 9;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BY_CARD_NUMBER.ordinal()] = 10;
        // From here to the end this table is identical to the first. Changing a number in one
        // table and not the other makes their switches diverge.
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_FINE.ordinal()] = 11;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_TAX.ordinal()] = 12;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_UIN.ordinal()] = 13;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_PASSPORT.ordinal()] = 14;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_SNILS.ordinal()] = 15;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_DRIVER_LICENSE.ordinal()] = 16;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_STS.ordinal()] = 17;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.OPERATION_BY_INN.ordinal()] = 18;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.ZHKH.ordinal()] = 19;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_TO_BUDGET.ordinal()] = 20;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_TO_LEGAL.ordinal()] = 21;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_BY_REQUISITES.ordinal()] = 22;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_TO_RBD.ordinal()] = 23;
        // The highest number is 24 in both tables, one per listed kind, so no two kinds share a
        // number within a table.
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_TO_RFB.ordinal()] = 24;
    }
}
