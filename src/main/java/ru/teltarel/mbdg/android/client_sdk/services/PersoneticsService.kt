/*
 * Holds only path constants for Personetics, and this class never calls the stored manager.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager

/**
 * Сервис Personetics
 */
internal class PersoneticsService(private val manager: ApiManager) {

    companion object {

        /**
         * Путь
         */
        const val PATH = "sale"

        const val PERSONETICS = "personetics"
    }
}
