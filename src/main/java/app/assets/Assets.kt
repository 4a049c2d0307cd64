/*
 * Another name for AppContext; both refer to the same object.
 */
package app.assets

typealias Assets = app.core2.AppContext
