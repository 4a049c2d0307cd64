/*
 * Backs up the player database on construction: the init block first sweeps expired or excess .db
 * backups from the directory through OldFilesRemover, then copies server/player_data.db to a new
 * timestamped name built by that same remover.
 */
package com.obdafen.pionline.common.utils.logging

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat

class DatabaseBackup(
    backupFileDateFormat: SimpleDateFormat,
    backupsDirectory: String,
    backupFilePrefix: String,
    maxBackupAgeDays: Int
) {
    init {
        //remove old backups
        val removeOldFiles = OldFilesRemover(backupFileDateFormat, backupsDirectory, backupFilePrefix, "db", maxBackupAgeDays)
        removeOldFiles.removeOldFiles()
        //format current date
        val currentDate = backupFileDateFormat.format(System.currentTimeMillis())
        //copy database to the backup
        val sourceDbFileName = "server/player_data.db"
        // With no database file yet, nothing is copied; a backup with the same timestamped name is
        // overwritten.
        if (File(sourceDbFileName).exists()) {
            Files.copy(Paths.get(sourceDbFileName), Paths.get(removeOldFiles.getNewFileName()), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
