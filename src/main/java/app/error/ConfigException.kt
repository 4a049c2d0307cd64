/*
 * Exception carrying only a message; no cause can be attached here.
 */
package app.error

class ConfigException(msg : String) : Exception(msg) {

}
