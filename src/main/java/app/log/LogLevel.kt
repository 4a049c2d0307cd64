/*
 * Ordered severities; comparisons follow declaration order, so NONE, declared last, suppresses all
 * others.
 */
package app.log

internal enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
