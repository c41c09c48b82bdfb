package app.payments.switchmap;

import app.payments.transfer.TransferType;

/**
 * Switch table mapping {@link TransferType} ordinals to case labels.
 */
public final class TransferTypeSwitchMap {
    /**
     * Labels run 1 to 11 in the order assigned below and must stay unique in this table.
     * SERVICE_PAY and any constant not listed keep 0 and reach the default branch.
     */
    public static final int[] $SwitchMap$app$payments$transfer$TransferType = new int[TransferType.values().length];

    static {
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_OWN_ACCOUNT.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_PHONE.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_CARD.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_BY_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.INTERNAL_TRANSFER_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.TO_ANOTHER_CARD_P2P.ordinal()] = 7;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 8;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_LEGAL_PAYMENT.ordinal()] = 9;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$payments$transfer$TransferType[TransferType.REQUISITE_BUDGET_PAYMENT.ordinal()] = 11;
    }

}
