package app.log

/**
 * Silent logger.
 */
internal class SilentLogger : Logger(LogLevel.NONE) {
    /**
     * Level NONE blocks debug, info and error, so those calls never reach this.
     */
    override fun write(level: LogLevel, msg: String) {
        // Do nothing.
    }
}
