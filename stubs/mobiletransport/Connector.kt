/*
 * Stand-in for the mobile transport library com.mobiletransport (served by no registry): the failures of the
 * connection to a server, of an answer with an error (and its code), and of an answer that did not come in time.
 */
package com.mobiletransport.connector

open class ConnectorException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
}

class ConnectorRemoteException(message: String?, val code: Int) : ConnectorException(message)

class ConnectorTimeoutException(message: String?) : ConnectorException(message)
