/*
 * Declares a name, plus the receiver kinds INSTANCE, EXTENSION_RECEIVER and VALUE.
 */
package app.types.kotlin

interface Named {
    val name:String
    enum class ReceiverKind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE
    }
}
