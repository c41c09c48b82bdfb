package app.payments.switchmap;

import app.payments.transfer.TransferType;

/**
 * Switch table mapping {@link TransferType} ordinals to case labels.
 */
public final class TransferTypeRuleSwitchMap {
    /**
     * This table also labels SERVICE_PAY (8) and uses its own order. INTERNAL_OWN_ACCOUNT is 9
     * here but 1 in TransferTypeSwitchMap, and TO_ANOTHER_CARD_P2P comes before
     * FROM_ANOTHER_CARD_P2P.
     */
    public static final int[] $SwitchMap$app$payments$transfer$TransferType = new int[TransferType.values().length];

    static {
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_PHONE.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_CARD.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_ACCOUNT.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_TRANSFER_P2P.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.TO_ANOTHER_CARD_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 7;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.SERVICE_PAY.ordinal()] = 8;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_OWN_ACCOUNT.ordinal()] = 9;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_LEGAL_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 11;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_BUDGET_PAYMENT.ordinal()] = 12;
    }

}
