/*
 * Declares nothing; DepositFormMapper casts it to AmountInteractorImpl to call formatRange.
 */
package lanmerel.domain

interface AmountInteractor
