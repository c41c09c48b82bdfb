/*
 * Builds one OperationId lookup table at class initialization that numbers fifteen operations 1 to
 * 15 in the order assigned. Any OperationId not listed, such as RENAME, reads the default 0.
 */
package app.ui.switchmap.operation;

import ru.teltarel.mbdg.android.datasource.models.OperationId;

public final class OperationIdSwitchMap {

    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId;

    static {
        // The array length comes from values().length, so every OperationId ordinal is a valid
        // index. Slots are filled through ordinal(), so each number follows its constant even if
        // the enum's declaration order changes.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId = new int[OperationId.values().length];
        // Numbers are consecutive from 1, so MANAGE_CREDIT reads 1, INQUIRIES 4 and
        // REQUEST_DOCUMENTS 9, with no gaps among the listed constants.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.MANAGE_CREDIT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.EARLY_REPAYMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.AMORTIZATION_SCHEDULE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.INQUIRIES.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REQUEST_REQUISITES.ordinal()] = 5;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.INSURANCE_DETAILS.ordinal()] = 6;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.MANAGE_MORTGAGE_ACCOUNTS.ordinal()] = 7;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REPAYMENT_HISTORY.ordinal()] = 8;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REQUEST_DOCUMENTS.ordinal()] = 9;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.SUBMIT_REFUND.ordinal()] = 10;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.KASKO_PROLONGATION.ordinal()] = 11;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.CARD_OPERATION_HISTORY.ordinal()] = 12;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.MANAGE_DIRECT_DEBIT.ordinal()] = 13;
        // REPLENISHMENT reads 14 here, while OperationIdAltSwitchMap gives it 1, so its number
        // depends on which table is indexed.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.REPLENISHMENT.ordinal()] = 14;
        // PAY_INSURANCE closes the table at 15, the highest value any listed constant reads.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$OperationId[OperationId.PAY_INSURANCE.ordinal()] = 15;
    }
}
