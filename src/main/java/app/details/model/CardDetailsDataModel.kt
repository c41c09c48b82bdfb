/*
 * Holds a card's optional id and its mapped detail entries.
 */
package app.details.model

data class CardDetailsDataModel(
    val id: String?,
    val details: List<DetailDataModel>
)
