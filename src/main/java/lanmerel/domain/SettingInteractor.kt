/*
 * Declares nothing; DepositFormMapper casts it to SettingInteractorImpl for buildFeatureList.
 */
package lanmerel.domain

interface SettingInteractor
