package chat

import app.config.StringResources

/** The chat's texts for a file that could not be attached, and the dictionary they come from. */
interface ChatStrings {
    val dictionary: StringResources
    val genericError: CharSequence
    val fileNotFoundError: CharSequence
    val forbiddenError: CharSequence
}
