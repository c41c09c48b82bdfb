package app.cardselector.model

/**
 * The look given to every card that a CardPagerView creates: the pager hands it to its item
 * provider along with each new holder.
 */
interface CardItemModel
