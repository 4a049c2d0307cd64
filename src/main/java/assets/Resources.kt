/*
 * Lets the assets package use AppContext under the name Resources.
 */
package assets

typealias Resources = app.core2.AppContext
