/*
 * Merges handler and predicate so one object can fill both roles.
 */
package ru.teltarel.mbdg.android.client_sdk.global

interface GlobalOperation : GlobalErrorHandler, GlobalErrorPredicate
