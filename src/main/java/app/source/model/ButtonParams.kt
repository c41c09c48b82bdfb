/*
 * Holds a button's settings: literal text or a string resource id, optional icons, enabled and
 * available flags, a style and an OperationId action. resolveText picks which text source to show.
 */
package app.source.model

import android.content.Context
import app.ops.mapping.ActionType
import ru.teltarel.mbdg.android.datasource.models.OperationId

class ButtonParams(id: Int
                   , val text: String?
                   , val leftIconId: Int? = null
                   , val rightIconId: Int? = null
                   , val enabled: Boolean = true
                   , val style: ActionType? = null
                   , val available: Boolean = true
                   ) {
    var textResId: Int = 0
    /**
     * The secondary constructor and create both set this, but the primary constructor does not.
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var action: OperationId

    constructor(action: OperationId, text: String?, leftIconId: Int?, rightIconId: Int?, enabled: Boolean)
            : this(Int.MAX_VALUE, text, leftIconId, rightIconId, enabled) {
        this.action = action
    }

    fun resolveText(context: Context): String? {
        // Literal text wins. Otherwise a non-zero textResId is looked up through the context, and
        // 0 means no resource, which gives null.
        return text ?: if (textResId != 0) context.getString(textResId) else null
    }

    companion object Factory {
        fun create(available: Boolean, action: OperationId, text: String?, leftIconId: Int): ButtonParams {
            // Buttons from create always start disabled and have no right icon.
            val params = ButtonParams(Int.MAX_VALUE, text, leftIconId = leftIconId, enabled = false, available = available)
            params.action = action
            return params
        }
    }
}
