/*
 * Full payload that DetailsStep loads; message, instruments, bonus and alert may be null.
 */
package app.chronology.details.model

data class ChronologyDetailModel(
	val header: HeaderDetailModel,
	val message: String?,
	val instruments: InstrumentTypesModel?,
	val info: List<InfoDetailModel>,
	val bonus: BonusModel?,
	val alert: AlertModel?,
	val actions: List<ChronologyActionModel>
)
