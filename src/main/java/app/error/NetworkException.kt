/*
 * Plain Exception subclass built from a message string, with no cause.
 */
package app.error

class NetworkException(msg : String) : Exception(msg) {
}
