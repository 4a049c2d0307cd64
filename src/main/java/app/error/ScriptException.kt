/*
 * Minimal Exception subclass: one message, passed straight to Exception.
 */
package app.error

class ScriptException(s : String) : Exception(s) {
}
