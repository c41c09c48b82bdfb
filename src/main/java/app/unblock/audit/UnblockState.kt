/*
 * Holds the selfie file and passport gathered during unblocking. Only the update methods can
 * change them, and id is a random UUID fixed for each instance.
 */
package app.unblock.audit

import app.base.BaseViewModel
import app.identification.model.Passport
import app.photo.ResourceFile
import java.util.UUID

internal class UnblockState : BaseViewModel() {

    /** Some file which contains selfie */
    var selfie: ResourceFile? = null
        private set

    /** Passport data */
    var passport: Passport? = null
        private set

    /** Current ID */
    val id = UUID.randomUUID().toString()

    fun updateSelfie(selfie: ResourceFile) {
        this.selfie = selfie
    }

    fun updatePassport(passport: Passport) {
        this.passport = passport
    }
}
