/*
 * Builds eleven ordinal-indexed tables: three over FormOperation, one over LimitType and seven
 * over FieldType. Each gives its listed constants case numbers starting at 1, in the order they
 * are assigned. All are filled in one static block when the class is first initialized. The first
 * table is created in its declaration and the other ten inside the block. Because each table
 * numbers only its own constants, one FieldType can carry different numbers in different tables.
 */
package vendor.payment.step.presentation;

import ru.teltarel.mbdg.android.client_sdk.dto.LimitType;
import vendor.payment.step.model.FieldType;
import vendor.payment.step.presentation.operation.FormOperation;

// Ordinal lookup tables for switches over FormOperation, LimitType and FieldType.
public final class FormOperationMap
{



	/**
	 * Created in its declaration, so it already exists when the static block writes CREATE and
	 * EXECUTE into it; the blank finals below must each be assigned exactly once in that block.
	 */
	public static final int[] $SwitchMap$vendor$payment$step$presentation$operation$FormOperation = new int[FormOperation.values().length];
	public static final int[] $SwitchMap$vendor$payment$step$presentation$operation$FormOperation$;
	public static final int[] $SwitchMap$vendor$payment$step$presentation$operation$FormOperation$$;
	/**
	 * Numbers DAILY, MONTHLY and ONE_TIME as 1 to 3; any other LimitType constant keeps 0.
	 */
	public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$$;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$$$;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$$$$;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$$$$$;
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType$$$$$$;



	static
	{
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation[FormOperation.CREATE.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation[FormOperation.EXECUTE.ordinal()] = 2;
		// The two further FormOperation tables repeat the first one's contents, CREATE 1 and
		// EXECUTE 2, each in its own array so a write to one leaves the others unchanged.
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$ = new int[FormOperation.values().length];
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$[FormOperation.CREATE.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$[FormOperation.EXECUTE.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$$ = new int[FormOperation.values().length];
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$$[FormOperation.CREATE.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$presentation$operation$FormOperation$$[FormOperation.EXECUTE.ordinal()] = 2;
		$SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType = new int[LimitType.values().length];
		$SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType[LimitType.DAILY.ordinal()] = 1;
		$SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType[LimitType.MONTHLY.ordinal()] = 2;
		$SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType[LimitType.ONE_TIME.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.LIST.ordinal()] = 1;
		// Case numbers are positions in this table's own list and are not shared across tables:
		// MONEY is 1 here but 4 in the next table, and TEXT is 2 here but 1 in the last two
		// tables.
		$SwitchMap$vendor$payment$step$model$FieldType$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$[FieldType.MONEY.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$[FieldType.TEXT.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$model$FieldType$[FieldType.NUMBER.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType$[FieldType.DATE.ordinal()] = 4;
		$SwitchMap$vendor$payment$step$model$FieldType$[FieldType.MULTILINE.ordinal()] = 5;
		// Shares only MONEY with the previous table; a FieldType missing from a table, such as
		// TEXT here, reads the default 0, a value no table assigns.
		$SwitchMap$vendor$payment$step$model$FieldType$$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$$[FieldType.LIST.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$$[FieldType.LINK.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$model$FieldType$$[FieldType.PHONE.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType$$[FieldType.MONEY.ordinal()] = 4;
		$SwitchMap$vendor$payment$step$model$FieldType$$[FieldType.DESCRIPTION.ordinal()] = 5;
		// The single-entry tables for PHONE and LIST give only that constant 1; every other
		// FieldType reads 0.
		$SwitchMap$vendor$payment$step$model$FieldType$$$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$$$[FieldType.PHONE.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$$$$[FieldType.LIST.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.TEXT.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.NUMBER.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.DATE.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.MULTILINE.ordinal()] = 4;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.PHONE.ordinal()] = 5;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$[FieldType.MONEY.ordinal()] = 6;
		// Has the same six entries as the previous table, TEXT through MONEY numbered 1 to 6, in a
		// separate array.
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$ = new int[FieldType.values().length];
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.TEXT.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.NUMBER.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.DATE.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.MULTILINE.ordinal()] = 4;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.PHONE.ordinal()] = 5;
		$SwitchMap$vendor$payment$step$model$FieldType$$$$$$[FieldType.MONEY.ordinal()] = 6;
	}



}
