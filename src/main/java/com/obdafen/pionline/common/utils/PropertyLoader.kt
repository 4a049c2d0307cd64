/*
 * Reads a Java properties file and hands each declared property to its callback. Subclasses list
 * Property entries, and load parses the file and then handles each entry in order. An entry gets
 * its default when the key is missing or empty. Otherwise it gets the transform's result, with the
 * default again if that result is null. Values reach callers only through onLoaded, so nothing is
 * set until load has run.
 */
package com.obdafen.pionline.common.utils

import com.obdafen.pionline.common.utils.logging.logDebug

import java.io.FileInputStream
import java.util.Properties

abstract class PropertyLoader(private val propertyFilePath: String) {
    private val appProps = Properties()

    protected abstract fun getProperties(): List<Property<Any>>

    // region private methods
    private fun getPropertySafe(name: String): String = appProps.getProperty(name) ?: ""

    /**
     * A null from cast means the text did not parse. The reified T is used only to name the type
     * in the log message.
     */
    private inline fun <reified T: Any> getProperty(name: String, default: T, cast: (value: String) -> T?): T {
        val property = getPropertySafe(name)

        return when {
            property.isEmpty() -> {
                logDebug(this, "getFloatProperty", "$name is empty. Skipping...")
                default
            }
            else -> cast(property) ?: {
                logDebug(
                    this,
                    "getFloatProperty",
                    "$name is not a ${T::class.simpleName} type. Was $property. Skipping..."
                )
                default
            }()
        }
    }
    // endregion

    fun load() {
        // A missing file makes FileInputStream throw before any onLoaded callback runs.
        appProps.load(FileInputStream(propertyFilePath))

        getProperties().forEach {
            val name = it.name
            val default = it.defaultValue
            val transform = it.transform
            val property = getPropertySafe(name)

            val value = when {
                property.isEmpty() -> {
                    logDebug(this, "getFloatProperty", "$name is empty. Skipping...")
                    default
                }
                else -> transform(property) ?: {
                    logDebug(
                        this,
                        "getFloatProperty",
                        "$name is not a ${Any::class.simpleName} type. Was $property. Skipping..."
                    )
                    default
                }()
            }

            // onLoaded runs for every declared property, with the default when the key is missing,
            // so callbacks can assign their fields unconditionally.
            it.onLoaded(value)
        }
    }

    /**
     * Pairs a key with its default, its parser and the setter that receives the result.
     */
    class Property<T>(
        val name: String,
        val defaultValue: T,
        val transform: (value: String) -> T,
        val onLoaded: (value: T) -> Unit
    )
}
