/*
 * Declares the repository type, with no members, that CreditPayRepositoryImpl implements.
 */
package credit.pay.repository

interface CreditPayRepository
