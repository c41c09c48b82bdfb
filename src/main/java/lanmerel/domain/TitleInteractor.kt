/*
 * Declares nothing; DepositFormMapper casts it to TitleInteractorImpl for its titles.
 */
package lanmerel.domain

interface TitleInteractor
