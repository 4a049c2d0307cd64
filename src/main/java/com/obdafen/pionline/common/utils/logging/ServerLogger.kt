/*
 * Routes Logger calls into the JDK logger named Server, at WARNING, SEVERE or INFO. Construction
 * sweeps old .xml logs via OldFilesRemover, strips the root logger's handlers, then attaches a
 * console handler and an appending file handler on a fresh timestamped file.
 */
package com.obdafen.pionline.common.utils.logging

import java.text.SimpleDateFormat
import java.util.logging.ConsoleHandler
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.SimpleFormatter

open class ServerLogger(
    logFileNameFormat: SimpleDateFormat,
    logsDirectory: String,
    logFilePrefix: String,
    maxBackupAgeDays: Int
) : Logger {

    private val logger = java.util.logging.Logger.getLogger("Server")
    protected val logTimestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    init {
        //remove old files
        val removeOldFiles = OldFilesRemover(logFileNameFormat, logsDirectory, logFilePrefix, "xml", maxBackupAgeDays)
        removeOldFiles.removeOldFiles()

        /** Remove old handlers */
        logger.parent.handlers.forEach {
            logger.parent.removeHandler(it)
        }
        /**Add console handler */
        val logConsoleHandler = ConsoleHandler()
        logConsoleHandler.formatter = SimpleFormatter()
        logger.addHandler(logConsoleHandler)

        // A FileHandler writes XML by default, matching the xml extension given to the remover.
        logger.addHandler(FileHandler(removeOldFiles.getNewFileName(), true))
    }

    protected open fun getLogMessage(caller: Any, method: String, message: String): String {
        // Yields a bracketed timestamp, thread name, caller's simple class name and method, then
        // the message on the next line indented four spaces; subclasses may override this.
        return "[${logTimestampFormat.format(System.currentTimeMillis())}] [T:${Thread.currentThread().name}][C:${caller.javaClass.simpleName}] [M:$method]\n    $message"
    }

    override fun logWarning(caller: Any, method: String, message: String) {
        logger.log(Level.WARNING, getLogMessage(caller, method, message))
    }

    override fun logError(caller: Any, method: String, message: String, exception: Throwable) {
        logger.log(Level.SEVERE, getLogMessage(caller, method, message), exception)
    }

    override fun logError(caller: Any, method: String, message: String) {
        logger.log(Level.SEVERE, getLogMessage(caller, method, message))
    }

    override fun logDebug(caller: Any, method: String, message: String) {
        logger.log(Level.INFO, getLogMessage(caller, method, message))
    }

}
