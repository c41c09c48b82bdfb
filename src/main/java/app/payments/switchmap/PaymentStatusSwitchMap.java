package app.payments.switchmap;

import app.templates.list.SortField;
import app.template.data.OperationType2;
import app.work.PaymentStatus;

/**
 * Switch tables mapping {@link PaymentStatus}, {@link OperationType2} and {@link SortField} ordinals to case labels.
 */
public final class PaymentStatusSwitchMap {
    /**
     * Four tables over three enums, each sized by its own enum's values().length, so every index
     * is an in-range ordinal of that enum. Statuses other than the four listed read 0 and reach
     * the default branch.
     */
    public static final int[] $SwitchMap$app$status$PaymentStatus = new int[PaymentStatus.values().length];
    public static final int[] $SwitchMap$app$payments$transfer$TransferType;
    public static final int[] $SwitchMap$app$payments$transfer$TransferType$;
    public static final int[] $SwitchMap$app$payments$switchmap$sort$SortField;

    static {
        $SwitchMap$app$status$PaymentStatus[PaymentStatus.PROCESSING.ordinal()] = 1;
        $SwitchMap$app$status$PaymentStatus[PaymentStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$app$status$PaymentStatus[PaymentStatus.CANCELED.ordinal()] = 3;
        $SwitchMap$app$status$PaymentStatus[PaymentStatus.FAILED.ordinal()] = 4;
        // Only six transfer types get labels here. The requisite and INTERNAL_BY_* types read 0.
        $SwitchMap$app$payments$transfer$TransferType = new int[OperationType2.values().length];
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.SERVICE_PAY.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_OWN_ACCOUNT.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_TRANSFER_P2P.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.TO_ANOTHER_CARD_P2P.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.FROM_ANOTHER_CARD_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 6;
        // This second table holds only SERVICE_PAY, so a lookup gives 1 for it and 0 for every
        // other type.
        $SwitchMap$app$payments$transfer$TransferType$ = new int[OperationType2.values().length];
        $SwitchMap$app$payments$transfer$TransferType$[OperationType2.SERVICE_PAY.ordinal()] = 1;
        $SwitchMap$app$payments$switchmap$sort$SortField = new int[SortField.values().length];
        $SwitchMap$app$payments$switchmap$sort$SortField[SortField.NAME.ordinal()] = 1;
        $SwitchMap$app$payments$switchmap$sort$SortField[SortField.DATE.ordinal()] = 2;
    }

}
