/*
 * Declares no members; FileApiImpl implements it and adds the transfer methods.
 */
package app.file.transfer

interface FileApi
