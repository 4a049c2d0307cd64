/*
 * Builds an empty Koin ParametersHolder, imported here under the alias AnyModel.
 */
package app.defaults

import org.koin.core.parameter.ParametersHolder as AnyModel

fun createAnyModel(): AnyModel = AnyModel()
