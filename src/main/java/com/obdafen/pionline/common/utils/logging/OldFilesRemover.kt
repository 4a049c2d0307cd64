/*
 * Enforces an age limit and a size cap on a directory of dated files, reading each file's date
 * from its name via extractDate and dateFormat. removeOldFiles deletes files older than
 * validityDays and sums the rest, then deletes oldest first while that sum tops the cap;
 * getNewFileName names new files in the same pattern so later sweeps can parse them.
 */
package com.obdafen.pionline.common.utils.logging

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class OldFilesRemover(
    private val dateFormat: SimpleDateFormat,
    private val directoryName: String,
    private val fileNamePrefix: String,
    private val extension: String,
    private val validityDays: Int,
    private val maxDirectorySizeMegabytes: Long = 3072,
    private val extractDate: (File) -> String = { file -> file.nameWithoutExtension.removePrefix(fileNamePrefix) }) {

    init {
        with(File(directoryName)) {
            if (!exists()) {
                mkdir()
            }
        }
    }

    private fun bytesToMegabytes(bytes: Long): Long {
        return bytes / 1024 / 1024
    }

    private fun megabytesToBytes(megabytes: Long): Long {
        return megabytes * 1024 * 1024
    }

    // The directory string needs its own trailing separator, as nothing is inserted before the
    // prefix.
    fun getNewFileName():String{
        val currentDate = dateFormat.format(System.currentTimeMillis())
        return "$directoryName$fileNamePrefix$currentDate.$extension"
    }

    fun removeOldFiles() {
        with(File(directoryName)) {
            if (!exists()) {
                mkdir()
            }
            val currentDateCalendar = Calendar.getInstance()
            var directorySize: Long = 0
            listFiles()?.forEach {
                val fileDate = extractDate(it)
                val date = dateFormat.parse(fileDate)
                val diff = currentDateCalendar.timeInMillis - date.time
                // toDays truncates: with validityDays 7, a file 7 days 23 hours old counts as 7
                // and stays; at 8 full days it goes.
                val days = TimeUnit.MILLISECONDS.toDays(diff)
                if (days > validityDays) {
                    println("Removing old file:${it.name} age $days days")
                    it.delete()
                } else {
                    directorySize += it.length()
                }
            }
            var exceedSize = directorySize - megabytesToBytes(maxDirectorySizeMegabytes)
            if (exceedSize > 0) {
                println("Directory $directoryName size exceed max allowed ${maxDirectorySizeMegabytes}MB by ${bytesToMegabytes(exceedSize)}MB")
                listFiles()?.map {
                    dateFormat.parse(extractDate(it)) to it
                }?.sortedBy { it.first }?.forEach {
                    if (exceedSize > 0) {
                        exceedSize -= it.second.length()
                        println("Removing ${it.second.name}")
                        it.second.delete()
                    }
                }
            }
        }
    }
}
