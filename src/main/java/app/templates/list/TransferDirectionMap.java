/*
 * Maps the two P2P TemplateOperationType constants to 1 and 2 by ordinal; the table is indexed by
 * TemplateOperationType, and every other constant keeps 0.
 */
package app.templates.list;

import app.template.data.TemplateOperationType;

// Ordinal lookup table for switches over TemplateOperationType.
public final class TransferDirectionMap
{



	public static final int[] $SwitchMap$app$templates$model$TransferDirection = new int[TemplateOperationType.values().length];



	static
	{
		$SwitchMap$app$templates$model$TransferDirection[TemplateOperationType.FROM_ANOTHER_CARD_P2P.ordinal()] = 1;
		$SwitchMap$app$templates$model$TransferDirection[TemplateOperationType.TO_ANOTHER_CARD_P2P.ordinal()] = 2;
	}



}
