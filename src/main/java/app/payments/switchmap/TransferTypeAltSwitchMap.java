package app.payments.switchmap;

import app.template.data.OperationType2;

/**
 * Switch table mapping {@link OperationType2} ordinals to case labels.
 */
public final class TransferTypeAltSwitchMap {
    /**
     * Entries match TransferTypeSwitchMap label for label in a separate array, so editing one
     * leaves the other unchanged. SERVICE_PAY is not listed, so its ordinal reads 0 and matches no
     * case.
     */
    public static final int[] $SwitchMap$app$payments$transfer$TransferType = new int[OperationType2.values().length];

    static {
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_OWN_ACCOUNT.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_PHONE.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_CARD.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_TRANSFER_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.TO_ANOTHER_CARD_P2P.ordinal()] = 7;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 8;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_LEGAL_PAYMENT.ordinal()] = 9;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_BUDGET_PAYMENT.ordinal()] = 11;
    }

}
