/*
 * Maps eleven transfer types to case numbers 1 to 11 by ordinal. The table is built once, when the
 * class is initialized, and any transfer type not listed reads 0.
 */
package app.enums.switchmap;

/**
 * Ordinal lookup table for switch statements over the transfer type enum.
 */
public final class InternalTransferSwitchMap {
    /**
     * One slot per TransferType constant, so the length follows the enum even if constants are
     * added or reordered.
     */
    public static final int[] $SwitchMap$app$transfer$TransferType = new int[app.transfer.TransferType.values().length];

    static {
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.INTERNAL_OWN_ACCOUNT.ordinal()] = 1;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.INTERNAL_BY_PHONE.ordinal()] = 2;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.INTERNAL_BY_CARD.ordinal()] = 3;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.INTERNAL_BY_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.INTERNAL_TRANSFER_P2P.ordinal()] = 5;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.FROM_ANOTHER_CARD_P2P.ordinal()] = 6;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.TO_ANOTHER_CARD_P2P.ordinal()] = 7;
        // Example: if RB_CUSTOMER_TRANSFER_P2P had ordinal 4, slot 4 would hold 8, and a switch on
        // that value would take case 8.
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 8;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.REQUISITE_LEGAL_PAYMENT.ordinal()] = 9;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.REQUISITE_PRIVATE_PAYMENT.ordinal()] = 10;
        $SwitchMap$app$transfer$TransferType[app.transfer.TransferType.REQUISITE_BUDGET_PAYMENT.ordinal()] = 11;
    }
}
