/*
 * Message-only Exception; callers cannot chain a cause through this constructor.
 */
package app.error

class ValidationException(msg : String) : Exception(msg) {

}
