/*
 * Exception subclass carrying only a message passed to the Exception constructor.
 */
package app.error

class StateException(msg: String) : Exception(msg) {

}
