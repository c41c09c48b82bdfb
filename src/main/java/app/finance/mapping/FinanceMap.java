/*
 * Builds two lookup tables at class initialization, one per enum, mapping each listed constant's
 * ordinal to a case number. Both arrays take their size from their enum's values(), so any ordinal
 * is a valid index, and a constant not listed stays 0.
 */
package app.finance.mapping;

import ru.teltarel.mbdg.android.datasource.models.FinanceType;
import ru.teltarel.mbdg.android.datasource.models.OperationId;

/** Maps finance type and operation id ordinals to switch case numbers. */
public final class FinanceMap {
  public static final int[] FINANCE_TYPE_CASES = new int[FinanceType.values().length];
  public static final int[] OPERATION_ID_CASES;

  static {
    FINANCE_TYPE_CASES[FinanceType.CREDIT_RFB.ordinal()] = 1;
    FINANCE_TYPE_CASES[FinanceType.CARLOAN.ordinal()] = 2;
    FINANCE_TYPE_CASES[FinanceType.CREDIT_DOM.ordinal()] = 3;
    FINANCE_TYPE_CASES[FinanceType.MORTGAGE.ordinal()] = 4;
    // Numbers run from 1 to 12 in the order listed; for example, REPAYMENT_HISTORY reads 2, while
    // an operation id missing from this list reads 0, which no case matches.
    OPERATION_ID_CASES = new int[OperationId.values().length];
    OPERATION_ID_CASES[OperationId.REPLENISHMENT.ordinal()] = 1;
    OPERATION_ID_CASES[OperationId.REPAYMENT_HISTORY.ordinal()] = 2;
    OPERATION_ID_CASES[OperationId.EARLY_REPAYMENT.ordinal()] = 3;
    OPERATION_ID_CASES[OperationId.AMORTIZATION_SCHEDULE.ordinal()] = 4;
    OPERATION_ID_CASES[OperationId.INQUIRIES.ordinal()] = 5;
    OPERATION_ID_CASES[OperationId.REQUEST_REQUISITES.ordinal()] = 6;
    OPERATION_ID_CASES[OperationId.REQUEST_DOCUMENTS.ordinal()] = 7;
    OPERATION_ID_CASES[OperationId.SUBMIT_REFUND.ordinal()] = 8;
    OPERATION_ID_CASES[OperationId.KASKO_PROLONGATION.ordinal()] = 9;
    OPERATION_ID_CASES[OperationId.CARD_OPERATION_HISTORY.ordinal()] = 10;
    OPERATION_ID_CASES[OperationId.INSURANCE_DETAILS.ordinal()] = 11;
    OPERATION_ID_CASES[OperationId.MANAGE_MORTGAGE_ACCOUNTS.ordinal()] = 12;
  }
}
