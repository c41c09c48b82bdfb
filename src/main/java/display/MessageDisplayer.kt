package display

/**
 * Something that shows a message to the user (a screen, or a displayer that holds the message until
 * a screen attaches).
 */
interface MessageDisplayer {
    fun showMessage(message: CharSequence?)
}
