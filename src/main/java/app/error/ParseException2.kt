/*
 * Message-only Exception subclass; its constructor takes no cause argument.
 */
package app.error

class ParseException2(str : String) : Exception(str) {

}
