/*
 * Gathers diagnostic logs into one zip archive returned as bytes. collectLog dumps recent logcat
 * output to a cache file and adds the files of the AsyncFileHandler found on the root logger. It
 * then zips them in memory, and any failure is turned into the exception text instead.
 */
package com.bravovel.soltetra.logging

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import splitties.init.appCtx

internal class CompositeLogProvider : LogProvider {

    private val log = KotlinLogging.logger {}

    /**
     * Runs on the IO dispatcher because it starts a process and reads whole files into memory.
     */
    override suspend fun collectLog(): ByteArray = withContext(Dispatchers.IO) {
        try {
            val logcat = dumpLogcat()

            // Without a file handler on the root logger, only the logcat dump is collected; the
            // filter below matches soltetra.log and rotated soltetra1.log.
            val fileLogHandler = julRootLogger.handlers
                .filterIsInstance<AsyncFileHandler>()
                .firstOrNull()

            //ToDo: Set maxfileCount via private
            var appLogs =
                fileLogHandler?.logFolder?.listFiles { _, name ->
                    name.startsWith(fileLogHandler.baseFileName) && name.endsWith(fileLogHandler.fileSuffix)
                }
            // listFiles gives null when the folder is missing or unreadable; the safe call also
            // gives null when no file handler is installed.
            if (appLogs == null) {
                appLogs = emptyArray()
            }

            val files = (listOf(logcat) + listOf(*appLogs)).filterNotNull()
            if (files.isEmpty()) {
                "Can't fetch any logs".toByteArray()
            } else {
                // use closes the zip stream before toByteArray, so the archive's central directory
                // is in the returned bytes.
                val bos = ByteArrayOutputStream()
                ZipOutputStream(bos).use { zos ->
                    files.forEach { file ->
                        zos.putNextEntry(ZipEntry(file.name))
                        zos.write(file.readBytes())
                        zos.closeEntry()
                    }
                }
                bos.toByteArray()
            }
        } catch (e: Throwable) {
            log.warn("Fail to collect logs.", e)
            // Callers always get bytes, with the error text standing in for the archive.
            e.toString().toByteArray()
        }
    }

    private fun dumpLogcat(): File? {
        val logsCacheFolder = File(appCtx.cacheDir, "logs")
        val outputFile: File? =
            if (logsCacheFolder.exists() || logsCacheFolder.mkdirs()) {
                File(logsCacheFolder, "logcat.log")
            } else {
                null
            }

        outputFile?.apply {
            // Deleting the previous dump makes the existence check after the command reflect only
            // this run.
            delete()
        } ?: return null

        // Use logcat -d instead?
        var errorMessage: String? = null
        try {
            // Takes the last 10000 logcat lines with timestamps and writes them straight to the
            // file.
            val command = "logcat -t 10000 -v time -f ${outputFile.absolutePath}"
            val process = Runtime.getRuntime().exec(command)
            try {
                val exitCode = process.waitFor()
                if (exitCode != 0 || !outputFile.exists()) {
                    errorMessage = "Can't retrieve logcat. Code $exitCode, strerr: ${process.errorStream.bufferedReader().readText()}"
                    log.warn(errorMessage)
                }
            } finally {
                process.outputStream.close()
                process.inputStream.close()
                process.errorStream.close()
                process.destroy()
            }
        } catch (e: IOException) {
            errorMessage = "IO fail on log retrieval: $e"
            log.warn(e) { errorMessage }
        }

        // A failed dump gives no file; the app's own logs are collected without it.
        return outputFile.takeIf { errorMessage == null }
    }
}
