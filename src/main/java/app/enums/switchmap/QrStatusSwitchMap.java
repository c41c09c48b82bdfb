package app.enums.switchmap;

/**
 * Ordinal lookup table for switch statements over the payment method enum.
 */
public final class QrStatusSwitchMap {
    public static final int[] $SwitchMap$app$payment$PaymentMethod = new int[app.payment.PaymentMethod.values().length];

    static {
        // Only QR yields 1. Any other payment method reads 0 and takes the default branch.
        $SwitchMap$app$payment$PaymentMethod[app.payment.PaymentMethod.QR.ordinal()] = 1;
    }
}
