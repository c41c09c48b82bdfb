/*
 * Keeps one table, indexed by TemplateOperationType ordinals, that numbers eleven operation types
 * 1 to 11 and leaves every other type at 0, for example SERVICE_PAY. It is filled once in the
 * static block during class initialization, and its size follows the enum's values(), so every
 * ordinal is a valid index.
 */
package app.payments.switchmap;

import app.template.data.TemplateOperationType;

/**
 * Switch table mapping {@link TemplateOperationType} ordinals to case labels.
 */
public final class TransferTypeSwitchMap {
    /**
     * Reordering the enum's constants keeps each lookup right, since ordinal() is read when the
     * table is filled rather than fixed in the source.
     */
    public static final int[] $SwitchMap$app$payments$transfer$TransferType = new int[TemplateOperationType.values().length];

    static {
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_OWN_ACCOUNT.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_BY_PHONE.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_BY_CARD.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_BY_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_TRANSFER_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.TO_ANOTHER_CARD_P2P.ordinal()] = 7;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 8;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.REQUISITE_LEGAL_PAYMENT.ordinal()] = 9;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.REQUISITE_BUDGET_PAYMENT.ordinal()] = 11;
    }

}
