package app.form.fieldenummap;

import app.payment.domain.FieldType;

// Ordinal lookup table for switches over FieldType that only handle LIST.
public final class ListFieldTypeMap
{



	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType = new int[FieldType.values().length];



	static
	{
		// Only LIST reads 1; every other FieldType reads 0 and matches no case.
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.LIST.ordinal()] = 1;
	}



}
