/*
 * Pairs an identifier string with its ordered list of operation models.
 */
package ru.teltarel.mbdg.android.datasource.models

data class ActionModel(

	val id : String,

	val operations: List<OperationModel>

)
