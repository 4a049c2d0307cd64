/*
 * Koin component whose container is always fetched from the default global context.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

interface Injectable : KoinComponent {

    val container: Koin
        get() = KoinPlatformTools.defaultContext().get()
}
