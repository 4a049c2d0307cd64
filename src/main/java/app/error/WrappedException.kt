/*
 * Exception pairing a message with a parent exception, passed on as its cause.
 */
package app.error

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent) {}
