package app.payments.switchmap;

import app.template.data.OperationType2;

/**
 * Switch table mapping {@link OperationType2} ordinals to case labels.
 */
public final class TransferTypeRuleSwitchMap {
    /**
     * This table also labels SERVICE_PAY (8) and uses its own order. INTERNAL_OWN_ACCOUNT is 9
     * here but 1 in TransferTypeSwitchMap, and TO_ANOTHER_CARD_P2P comes before
     * FROM_ANOTHER_CARD_P2P.
     */
    public static final int[] $SwitchMap$app$payments$transfer$TransferType = new int[OperationType2.values().length];

    static {
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_PHONE.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_CARD.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_BY_ACCOUNT.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_TRANSFER_P2P.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.TO_ANOTHER_CARD_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 7;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.SERVICE_PAY.ordinal()] = 8;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.INTERNAL_OWN_ACCOUNT.ordinal()] = 9;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_LEGAL_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 11;
        $SwitchMap$app$payments$transfer$TransferType[OperationType2.REQUISITE_BUDGET_PAYMENT.ordinal()] = 12;
    }

}
