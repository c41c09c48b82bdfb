/*
 * Translates each PaymentField constant into a small case number through four int arrays indexed
 * by the constant's ordinal(), so a switch can branch on an int rather than on the enum itself.
 * All four arrays are sized to PaymentField.values().length and filled once during class
 * initialization, and they hold no other state. Each array numbers its own subset of constants
 * from 1 upwards, in the order of its assignments. Any constant that an array does not list keeps
 * the int default of 0, so a lookup for it matches no positive case number.
 */
package payment.field.mapping;

import app.bank.client.payments.transfers.forms.details.budget.fields.model.PaymentField;

/**
 * Ordinal lookup tables used by switch statements over {@link PaymentField}.
 */
public final class PaymentFieldSwitchMaps {
    /**
     * Created in its declaration, which runs before the static block below, so the first two
     * assignments in that block already have an array to write into; sizing by values().length
     * keeps every ordinal in range even if constants are added to PaymentField.
     */
    public static final int[] $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField = new int[PaymentField.values().length];
    /**
     * Declared final without an initializer, so it must be assigned exactly once, which happens in
     * the static block; until then it is null.
     */
    public static final int[] $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$;
    /**
     * Assigned once in the static block, after the second table has been filled.
     */
    public static final int[] $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$;
    /**
     * Assigned once, last, in the static block; its entries repeat those of the third table number
     * for number.
     */
    public static final int[] $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$;

    static {
        // This first table numbers only two constants: for example, TAXPAYER_STATUS reads 1 and
        // PAYMENT_REASON_DOC_TYPE_CODE reads 2, while AMOUNT reads 0.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField[PaymentField.TAXPAYER_STATUS.ordinal()] = 1;
        // Using ordinal() at run time rather than a fixed index means reordering PaymentField's
        // constants still sends each one to its own slot.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField[PaymentField.PAYMENT_REASON_DOC_TYPE_CODE.ordinal()] = 2;
        // The array must be created before its slots are written, otherwise the writes below would
        // throw a NullPointerException while the class initializes.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$ = new int[PaymentField.values().length];
        // The second table numbers seventeen constants from 1 to 17; it leaves out
        // PAYER_INN_LOADED, TAXPAYER_STATUS, PAYMENT_REASON_CODE and PAYMENT_REASON_DOC_TYPE_CODE,
        // so those read 0 here.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_BIK.ordinal()] = 1;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_CORR_ACCOUNT.ordinal()] = 2;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_NAME.ordinal()] = 3;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_INN.ordinal()] = 5;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYEE_KPP.ordinal()] = 6;
        // Because the four constants above are left out, numbers from here on are lower than in
        // the third table: PAYER_INN is 7 in both, but UIN is 8 here and 10 there.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYER_INN.ordinal()] = 7;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.UIN.ordinal()] = 8;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.KBK.ordinal()] = 9;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.OKTMO_CODE.ordinal()] = 10;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.TAX_PERIOD_DATE.ordinal()] = 11;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.TAX_PERIOD_DATE_CODE.ordinal()] = 12;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYMENT_REASON_DOC_TYPE.ordinal()] = 13;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.PAYMENT_REASON_DOC_NUMBER.ordinal()] = 14;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.TAX_DOC_DATE.ordinal()] = 15;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.COMMENT.ordinal()] = 16;
        // The last number written here, 17, equals the count of constants this table lists.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$[PaymentField.AMOUNT.ordinal()] = 17;
        // The third table is created only after the second is fully written; every table starts
        // from fresh zeros, so entries never carry over between them.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$ = new int[PaymentField.values().length];
        // The third table numbers twenty-one constants from 1 to 21, adding the four constants
        // that the second table leaves out.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_BIK.ordinal()] = 1;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_CORR_ACCOUNT.ordinal()] = 2;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_NAME.ordinal()] = 3;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_INN.ordinal()] = 5;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYEE_KPP.ordinal()] = 6;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYER_INN.ordinal()] = 7;
        // Placing PAYER_INN_LOADED at 8 moves every later entry up by one compared with the second
        // table, for example UIN goes from 8 to 10 once TAXPAYER_STATUS is also inserted at 9.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYER_INN_LOADED.ordinal()] = 8;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.TAXPAYER_STATUS.ordinal()] = 9;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.UIN.ordinal()] = 10;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.KBK.ordinal()] = 11;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.OKTMO_CODE.ordinal()] = 12;
        // PAYMENT_REASON_CODE appears in the third and fourth tables only, so in the first two
        // tables it reads 0.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYMENT_REASON_CODE.ordinal()] = 13;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.TAX_PERIOD_DATE.ordinal()] = 14;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.TAX_PERIOD_DATE_CODE.ordinal()] = 15;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYMENT_REASON_DOC_TYPE.ordinal()] = 16;
        // In the first table this constant is 2, here 17: the same constant gets a different
        // number in each table, so a number read from one table means nothing in another.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYMENT_REASON_DOC_TYPE_CODE.ordinal()] = 17;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.PAYMENT_REASON_DOC_NUMBER.ordinal()] = 18;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.TAX_DOC_DATE.ordinal()] = 19;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.COMMENT.ordinal()] = 20;
        // AMOUNT closes the sequence at 21, matching the count of constants in this table.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$[PaymentField.AMOUNT.ordinal()] = 21;
        // The fourth table is created last, so once the static block finishes all four arrays are
        // non-null and filled.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$ = new int[PaymentField.values().length];
        // From here to the end the assignments match the third table one for one, so for any
        // constant both tables return the same number.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_BIK.ordinal()] = 1;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_CORR_ACCOUNT.ordinal()] = 2;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_NAME.ordinal()] = 3;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_ACCOUNT.ordinal()] = 4;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_INN.ordinal()] = 5;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYEE_KPP.ordinal()] = 6;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYER_INN.ordinal()] = 7;
        // PAYER_INN_LOADED again takes 8, as in the third table.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYER_INN_LOADED.ordinal()] = 8;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.TAXPAYER_STATUS.ordinal()] = 9;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.UIN.ordinal()] = 10;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.KBK.ordinal()] = 11;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.OKTMO_CODE.ordinal()] = 12;
        // PAYMENT_REASON_CODE again takes 13, as in the third table.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYMENT_REASON_CODE.ordinal()] = 13;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.TAX_PERIOD_DATE.ordinal()] = 14;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.TAX_PERIOD_DATE_CODE.ordinal()] = 15;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYMENT_REASON_DOC_TYPE.ordinal()] = 16;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYMENT_REASON_DOC_TYPE_CODE.ordinal()] = 17;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.PAYMENT_REASON_DOC_NUMBER.ordinal()] = 18;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.TAX_DOC_DATE.ordinal()] = 19;
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.COMMENT.ordinal()] = 20;
        // AMOUNT takes 21 here as in the third table; any constant not listed in these twenty-one
        // assignments stays 0.
        $SwitchMap$app$bank$client$payments$transfers$forms$details$budget$fields$model$PaymentField$$$[PaymentField.AMOUNT.ordinal()] = 21;
    }
}
