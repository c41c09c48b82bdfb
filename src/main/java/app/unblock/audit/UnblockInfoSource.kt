package app.unblock.audit

import app.config.ModuleMarker
import app.config.StringResources

class UnblockInfoSource(
    private val source: ModuleMarker
) : UnblockContract {

    /** Label of the "later" action, the key itself if no text is found */
    val laterLabel: CharSequence
        get() {
            // The source must be a StringResources. A missing text falls back to the key itself.
            return (source as StringResources)
                .getString("Unblock.Result.Action.Later")
                ?: "Unblock.Result.Action.Later"
        }

    /** The texts the flow reads by key, under the names the screens use. */
    val strings: ModuleMarker
        get() = source

    val resources: ModuleMarker
        get() = source

    override fun getStringResources(): StringResources = source as StringResources
}
