/*
 * Serves file-related chat texts and error messages from a string resource dictionary. One set of
 * members implements both ChatStrings interfaces.
 */
package chat.provider

import app.config.StringResources
import core.chat.ChatStrings

class ChatFileNames(override val dictionary: StringResources) : ChatStrings, chat.ChatStrings {

    override val genericError: CharSequence get() = dictionary.commonError

    /**
     * This is a getter, so the key is looked up on every read rather than once at construction.
     */
    override val fileNotFoundError: CharSequence get() = dictionary.getString("chatFileNotFound")

    override val forbiddenError: CharSequence get() = dictionary.getString("chatFileForbidden")


    override fun getFileText(): CharSequence = dictionary.fileText

    override fun getFileLabel(): CharSequence = dictionary.fileLabel

    override fun getFileHint(): CharSequence = dictionary.fileHint

    override fun getFileCaption(): CharSequence = dictionary.fileCaption

    override fun getFileDescription(): CharSequence = dictionary.fileDescription

    /**
     * The dictionary pattern gets the name as its only argument. For example, a pattern "File: %s"
     * with "a.pdf" gives "File: a.pdf". String.format here uses the default locale.
     */
    override fun formatFileName(filename: CharSequence): CharSequence =
        String.format(dictionary.fileNameFormat, filename)

    override fun formatAltFileName(filename: CharSequence): CharSequence =
        String.format(dictionary.altFileNameFormat, filename)
}
