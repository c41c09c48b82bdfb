package core.chat

/** The chat's texts about files: the attach button's text, label, hint and caption, a file's description, and its names. */
interface ChatStrings {
    fun getFileText(): CharSequence
    fun getFileLabel(): CharSequence
    fun getFileHint(): CharSequence
    fun getFileCaption(): CharSequence
    fun getFileDescription(): CharSequence
    fun formatFileName(filename: CharSequence): CharSequence
    fun formatAltFileName(filename: CharSequence): CharSequence
}
