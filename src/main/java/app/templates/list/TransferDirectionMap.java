package app.templates.list;

import app.template.data.OperationType2;

// Ordinal lookup table for switches over OperationType2.
public final class TransferDirectionMap
{



	/**
	 * Sized by values().length; constants other than these two stay 0 and match no case.
	 */
	public static final int[] $SwitchMap$app$templates$model$TransferDirection = new int[OperationType2.values().length];



	static
	{
		$SwitchMap$app$templates$model$TransferDirection[OperationType2.FROM_ANOTHER_CARD_P2P.ordinal()] = 1;
		$SwitchMap$app$templates$model$TransferDirection[OperationType2.TO_ANOTHER_CARD_P2P.ordinal()] = 2;
	}



}
