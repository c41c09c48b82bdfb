/*
 * Provides four ordinal-indexed tables for branching on an operation status or an operation kind.
 * The status table marks only SUCCESS. The three OperationKind tables split kinds into separate
 * groups, each numbered from 1: own-account and exchange; client, card, phone and requisites
 * transfers; and budget, legal, RBD and RFB transfers. Every table is filled once at class
 * initialization, and a kind outside a table's group reads 0 there.
 */
package app.enums.switchmap;

/**
 * Ordinal lookup tables for switch statements over the operation status and operation kind enums.
 */
public final class StatusTransferSwitchMap {
    public static final int[] $SwitchMap$app$status$OperationStatus = new int[app.status.OperationStatus.values().length];
    public static final int[] $SwitchMap$app$operations$OperationKind;
    public static final int[] $SwitchMap$app$operations$OperationKind$;
    public static final int[] $SwitchMap$app$operations$OperationKind$$;

    static {
        // Only SUCCESS is numbered, so every other status reads 0 and matches no numbered case.
        $SwitchMap$app$status$OperationStatus[app.status.OperationStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind = new int[app.operations.OperationKind.values().length];
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.BETWEEN_OWN_ACCOUNTS.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind[app.operations.OperationKind.EXCHANGE.ordinal()] = 2;
        $SwitchMap$app$operations$OperationKind$ = new int[app.operations.OperationKind.values().length];
        // Numbers restart at 1 in each table, so CLIENT_RB here and BETWEEN_OWN_ACCOUNTS in the
        // previous table both read 1. A switch must read the table built for it.
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.CLIENT_RB.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BY_CARD_NUMBER.ordinal()] = 2;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.BY_PHONE_NUMBER.ordinal()] = 3;
        $SwitchMap$app$operations$OperationKind$[app.operations.OperationKind.TRANSFER_BY_REQUISITES.ordinal()] = 4;
        $SwitchMap$app$operations$OperationKind$$ = new int[app.operations.OperationKind.values().length];
        // None of these four kinds appears in the other two OperationKind tables, so each reads 0
        // outside this one.
        $SwitchMap$app$operations$OperationKind$$[app.operations.OperationKind.TRANSFER_TO_BUDGET.ordinal()] = 1;
        $SwitchMap$app$operations$OperationKind$$[app.operations.OperationKind.TRANSFER_TO_LEGAL.ordinal()] = 2;
        $SwitchMap$app$operations$OperationKind$$[app.operations.OperationKind.TRANSFER_TO_RBD.ordinal()] = 3;
        $SwitchMap$app$operations$OperationKind$$[app.operations.OperationKind.TRANSFER_TO_RFB.ordinal()] = 4;
    }
}
