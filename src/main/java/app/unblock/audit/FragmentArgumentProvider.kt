/*
 * On each call, reads the value stored under argumentId from whatever FontLoader.from yields for
 * the fragment.
 */
package app.unblock.audit

import androidx.fragment.app.Fragment
import app.util.FontLoader

internal class FragmentArgumentProvider(
    private val fragment: Fragment,
    private val argumentId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return FontLoader
            .from(fragment)
            .get(argumentId)
    }
}
