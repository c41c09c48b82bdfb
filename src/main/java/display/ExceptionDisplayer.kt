package display

/** Shows a request's failure to the user. */
interface ExceptionDisplayerBase

/** Shows a failure as its message, through [messageDisplayer]. */
class ExceptionDisplayer(val messageDisplayer: MessageDisplayer) : ExceptionDisplayerBase
