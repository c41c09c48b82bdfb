/*
 * Builds four lookup tables in one static block: one indexed by PaymentStatus ordinals, two by
 * TemplateOperationType ordinals and one by SortField ordinals. Each maps listed constants to case
 * numbers starting at 1, and unlisted constants read 0. Each table must be indexed only with
 * ordinals of the enum whose values() sized it.
 */
package app.payments.switchmap;

import app.templates.list.SortField;
import app.template.data.TemplateOperationType;
import app.work.PaymentStatus;

/**
 * Switch tables mapping {@link PaymentStatus}, {@link TemplateOperationType} and {@link SortField} ordinals to case labels.
 */
public final class PaymentStatusSwitchMap {
    /**
     * Maps PROCESSING, SUCCESS, CANCELED and FAILED to 1 through 4, and any other status reads 0.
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
        // Sized and indexed by TemplateOperationType ordinals. Six types get 1 to 6, for example
        // RB_CUSTOMER_TRANSFER_P2P gives 6, and SERVICE_PAY gives 1.
        $SwitchMap$app$payments$transfer$TransferType = new int[TemplateOperationType.values().length];
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.SERVICE_PAY.ordinal()] = 1;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_OWN_ACCOUNT.ordinal()] = 2;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.INTERNAL_TRANSFER_P2P.ordinal()] = 3;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.TO_ANOTHER_CARD_P2P.ordinal()] = 4;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.FROM_ANOTHER_CARD_P2P.ordinal()] = 5;
        $SwitchMap$app$payments$transfer$TransferType[TemplateOperationType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 6;
        // Marks only SERVICE_PAY with 1, so a lookup here separates that one type from all others,
        // which read 0.
        $SwitchMap$app$payments$transfer$TransferType$ = new int[TemplateOperationType.values().length];
        $SwitchMap$app$payments$transfer$TransferType$[TemplateOperationType.SERVICE_PAY.ordinal()] = 1;
        // NAME gives 1 and DATE gives 2, and any other SortField constant reads 0.
        $SwitchMap$app$payments$switchmap$sort$SortField = new int[SortField.values().length];
        $SwitchMap$app$payments$switchmap$sort$SortField[SortField.NAME.ordinal()] = 1;
        $SwitchMap$app$payments$switchmap$sort$SortField[SortField.DATE.ordinal()] = 2;
    }

}
