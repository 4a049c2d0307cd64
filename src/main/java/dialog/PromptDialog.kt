/*
 * Lets code in the dialog package use app.debug.MessageDialog under the name PromptDialog.
 */
package dialog

typealias PromptDialog = app.debug.MessageDialog
