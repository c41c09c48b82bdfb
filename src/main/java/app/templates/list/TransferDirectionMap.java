package app.templates.list;

import app.templates.model.TransferDirection;

// Ordinal lookup table for switches over TransferDirection.
public final class TransferDirectionMap
{



	/**
	 * Sized by values().length; constants other than these two stay 0 and match no case.
	 */
	public static final int[] $SwitchMap$app$templates$model$TransferDirection = new int[TransferDirection.values().length];



	static
	{
		$SwitchMap$app$templates$model$TransferDirection[TransferDirection.FROM_ANOTHER_CARD_P2P.ordinal()] = 1;
		$SwitchMap$app$templates$model$TransferDirection[TransferDirection.TO_ANOTHER_CARD_P2P.ordinal()] = 2;
	}



}
