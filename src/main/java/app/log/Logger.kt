package app.log

/**
 * Logger with configurable log level.
 */
internal abstract class Logger(private var level: LogLevel) {

    /**
     * Check if logger is enabled for a given log level.
     *
     * @param lvl Log level to check
     * @return true if logger is enabled for the log level or false otherwise
     */
    private fun isLoggable(lvl: LogLevel): Boolean {
        // Enum comparison follows declaration order: a logger at INFO passes INFO and ERROR but
        // drops DEBUG, and one at NONE passes none of the three.
        return this.level <= lvl
    }

    /**
     * Log a message if logging is enabled for the level.
     *
     * @param lvl Log level
     * @param msg Message to write
     */
    private fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }

    /**
     * Log a message if debug logging is enabled.
     *
     * @param msg Message to write
     */
    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    /**
     * Log a message if error logging is enabled.
     *
     * @param msg Message to write
     */
    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    /**
     * Log a message if info logging is enabled.
     *
     * @param msg Message to write
     */
    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    /**
     * Check if logger is configured for given log level.
     * @param lvl Log level
     * @return true if logger is configured for given log level or false otherwise
     */
    fun isEnabledFor(lvl: LogLevel): Boolean {
        // Same rule as isLoggable, so isEnabledFor(NONE) is true whatever level the logger holds.
        return this.level <= lvl
    }

    /**
     * Write a log message.
     *
     * @param level Log level
     * @param msg Message to log
     */
    protected abstract fun write(level: LogLevel, msg: String)
}
