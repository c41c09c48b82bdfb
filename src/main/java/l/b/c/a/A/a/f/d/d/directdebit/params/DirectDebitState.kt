package l.b.c.a.A.a.f.d.d.directdebit.params

/**
 * Constants are parcelled by name, so renaming one changes the written value.
 */
enum class DirectDebitState {
    /* нет списания ПД */VOID,
    /* есть активное ПД */ ACTIVE,
    EDITING,
    /* текущее ПД в процессе удаления */ DELETION,
    REVISION,
}
