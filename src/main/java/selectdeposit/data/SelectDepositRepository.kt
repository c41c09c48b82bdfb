package selectdeposit.data

/*
 * Репозиторий для открытия вклада
 * */
interface SelectDepositRepository
