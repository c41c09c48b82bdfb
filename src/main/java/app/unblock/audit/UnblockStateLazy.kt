/*
 * Supplies a factory that builds UnblockState through UnblockStateFactory; each call returns a new
 * factory.
 */
package app.unblock.audit

import androidx.fragment.app.Fragment
import app.cards.mapping.CreatorViewModelFactory

internal class UnblockStateLazy(private val fragment: Fragment) :
    () -> CreatorViewModelFactory<UnblockState> {

    override fun invoke(): CreatorViewModelFactory<UnblockState> {
        return CreatorViewModelFactory(UnblockStateFactory)
    }
}
