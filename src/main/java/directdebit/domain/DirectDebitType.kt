package directdebit.domain

/** A direct debit's operation at the bank, as its confirmation and its document name it. */
enum class DirectDebitType {
    DD_CREATE,
    DD_EDIT,
    DD_DELETE
}
