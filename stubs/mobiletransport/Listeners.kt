/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): the listener of one request
 * sent to a server (started, then a result or an error, then finished), and the listener of a server's pushed events.
 */
package com.mobiletransport

interface SendListener<I, O> {
    fun onStart()
    fun onSuccess(output: O)
    fun onError(input: I, throwable: Throwable)
    fun onFinish(success: Boolean)
}

interface SubscriptionListener<T> {
    fun onNext(response: T)
}
