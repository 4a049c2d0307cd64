/*
 * Exception subclass that wraps a single message string and nothing else.
 */
package app.error

class ResourceException(s : String) : Exception(s) {

}
