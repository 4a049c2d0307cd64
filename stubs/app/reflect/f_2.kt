// Stand-in for kotlin-reflect's internal KCallableImpl (obfuscated as f_2); only the type is used.
package app.reflect

/**
 * Unlike kotlin-reflect's KCallableImpl, this declares no members and implements no KCallable.
 */
abstract class f_2<out R>
