package app.tortelin

/**
 * The renames the bank offers; RenameInteractorImpl is the one implementation here.
 */
interface RenameDependencies {
    suspend fun renameCarLoan(accountNumber: String, name: String)
    suspend fun renameCard(contractId: String, name: String)
    suspend fun torteLin(accountNumber: String, name: String)
    suspend fun renameMortgage(accountNumber: String, name: String)
}
