/*
 * Injectable that also exposes a Koin scope, which implementers must supply.
 */
package app.di

import org.koin.core.scope.Scope

interface ScopedInjectable : Injectable {

    val scope: Scope
}
