/*
 * Writes log records to a size-rotated file in logFolder from a background coroutine, so publish
 * never waits on disk I/O. publish filters by level, tags the record with its thread name and
 * queues it on a buffered channel. One consumer on the IO dispatcher drains the channel, opens or
 * rotates the file under the handler's lock, then writes and flushes each record through
 * StreamHandler. close drains the queue before the stream shuts.
 */
package com.bravovel.soltetra.logging

import java.io.File
import java.io.FileOutputStream
import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.StreamHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * ToDo: Split to compositional JULHandler.
 */
class AsyncFileHandler(
    val logFolder: File,
    formatter: Formatter?
) : StreamHandler() {

    private var isOutputSet: Boolean = false
    val baseFileName = "soltetra"
    val fileSuffix = ".log"
    private val maxFiles = 2
    /**
     * 102400 bytes, checked only before a write, so a file can grow past it by one record.
     */
    private val maxFileSize = 100 * 1024L

    private val currentFile: File = File(logFolder, baseFileName + fileSuffix)
    private val recordsChannel: Channel<LogRecord> = Channel(Channel.BUFFERED)
    private val handlerScope = CoroutineScope(Dispatchers.IO)
    private val consumerJob: Job

    init {
        val lvl: Level = Level.INFO
        if (formatter != null) {
            setFormatter(formatter)
        }
        level = lvl
        // A single consumer writes records in queue order. If the file can't be opened, the
        // failure is reported and the record is still handed to StreamHandler.
        consumerJob = handlerScope.launch {
            for (record in recordsChannel) {
                try {
                    ensureCorrectOutput()
                } catch (e: Exception) {
                    reportError("Can't prepare log file", e, ErrorManager.OPEN_FAILURE)
                }
                super.publish(record)
                // Flushing every record keeps the file current and makes length() in the size
                // check match what was written.
                flush()
            }
        }
    }

    private fun ensureCorrectOutput() {
        synchronized(this) {
            if (currentFile.isFile) {
                //ToDo: Threshold flush < maxFileSize. What if maxFileSize < ClusterSize?
                if (currentFile.length() > maxFileSize) {
                    rotate()
                }
            } else if (!logFolder.isDirectory) {
                logFolder.mkdirs()
            }
            if (!isOutputSet) {
                setOutputStream(FileOutputStream(currentFile, true))
                isOutputSet = true
            }
        }
    }

    override fun close() {
        // Closing the channel lets the loop end once the buffered records are written, and joining
        // waits for that before the stream is closed.
        recordsChannel.close(null)
        runBlocking { consumerJob.join() }
        handlerScope.cancel(CancellationException("Done", null))
        super.close()
    }

    override fun publish(record: LogRecord?) {
        if (record == null || record.level.intValue() < level.intValue()) {
            return
        }

        if (record.parameters == null) {
            // Formatting happens later on an IO thread, so the producing thread's name is captured
            // here.
            record.parameters = arrayOf(Thread.currentThread().name)
        }

        try {
            // Records are dropped silently when the buffer is full.
            recordsChannel.trySend(record)
        } catch (e: IllegalStateException) {
            reportError("Can't produce record", e, ErrorManager.WRITE_FAILURE)
        }
    }

    private fun rotate() {
        // Closing the stream lets the file be renamed, and clearing the flag makes
        // ensureCorrectOutput open a fresh base file.
        super.close()
        isOutputSet = false
        // With maxFiles = 2 the loop runs once with i = 0, renaming soltetra.log to soltetra1.log and
        // replacing the older soltetra1.log.
        for (i in maxFiles - 2 downTo 0) {
            val it = if (i < 1) "" else i
            val srcFile = File(logFolder, "$baseFileName$it$fileSuffix")
            val dstFile = File(logFolder, "$baseFileName${i + 1}$fileSuffix")
            if (srcFile.exists()) {
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                srcFile.renameTo(dstFile)
            }
        }
    }
}
