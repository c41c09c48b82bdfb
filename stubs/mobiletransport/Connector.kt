/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): the failures of the
 * connection to a server, of an answer with an error (and its code), and of an answer that did not come in time.
 */
package com.mobiletransport.connector

open class ConnectorException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

class ConnectorRemoteException(message: String?, val code: Int) : ConnectorException(message)

class ConnectorTimeoutException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : ConnectorException(message, cause)
