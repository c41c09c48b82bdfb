package app.config.ui.stories.forms.field.state

/** The result of checking a form field's value. */
sealed class ActivitySessionContext

/** The value is valid. */
class Valid : ActivitySessionContext()

/** The value is not valid; [message] says why, where there is something to say. */
class Invalid(val title: String? = null, val message: String? = null) : ActivitySessionContext()

/** The value is not typed in full yet. */
object Incomplete : ActivitySessionContext()

/** Nothing is to be said of the value. */
object Neutral : ActivitySessionContext()
