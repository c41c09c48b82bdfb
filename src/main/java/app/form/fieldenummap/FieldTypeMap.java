/*
 * Maps each of nine FieldType constants to a case number from 1 to 9, indexed by ordinal, in one
 * table filled once when the class is first initialized.
 */
package app.form.fieldenummap;

import app.payment.domain.FieldType;

// Ordinal lookup table for switches over FieldType.
public final class FieldTypeMap
{





	/**
	 * Sized from values().length so every ordinal is in range; any constant not assigned below
	 * keeps the default 0.
	 */
	public static final int[] $SwitchMap$vendor$payment$step$model$FieldType = new int[FieldType.values().length];





	static
	{
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.TEXT.ordinal()] = 1;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.MULTILINE.ordinal()] = 2;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.PHONE.ordinal()] = 3;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.MONEY.ordinal()] = 4;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.LIST.ordinal()] = 5;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.DESCRIPTION.ordinal()] = 6;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.NUMBER.ordinal()] = 7;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.DATE.ordinal()] = 8;
		$SwitchMap$vendor$payment$step$model$FieldType[FieldType.LINK.ordinal()] = 9;
	}





}
