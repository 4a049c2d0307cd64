/*
 * Extension adapters over Listener2 in the login screen's terms, each of which only forwards the
 * call; requestKey wraps the callback in a two-argument lambda for setCallback.
 */
package callbacks

/**
 * The platform's sign-in service is the start/stop pair of Listener2. Its members are named after
 * what the platform does in them, so the login screen's calls map by body: setCallback receives
 * the sign-in result, stop() starts the sign-in and start() signs out.
 */
typealias Authorization = Listener2

/**
 * Registers the callback for the sign-in result (signed in, account key); it does not start a
 * sign-in.
 */
fun Authorization.requestKey(callback: (Boolean, String?) -> Unit) = setCallback { success, key -> callback(success, key) }

fun Authorization.startLogin() = stop()

fun Authorization.signOut() = start()
