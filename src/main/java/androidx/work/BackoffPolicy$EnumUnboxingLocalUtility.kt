/*
 * Holds three helpers that share no state. One checks three composition parameters for null. One
 * reads a single JSON object into a Crashlytics report file entry. One turns an integer backoff
 * code into a policy name. The parser reads keys until the object ends and fills a builder as it
 * goes, and it builds the entry only after the closing brace has been consumed.
 */
package androidx.work

import android.util.Base64
import android.util.JsonReader

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

import java.io.IOException
import java.util.Objects

import kotlin.jvm.internal.Intrinsics

object `BackoffPolicy$EnumUnboxingLocalUtility` : CrashlyticsReportJsonTransform.ObjectParser<Any> {

    // Null checks for composition parameters, reported under the parameter names given by the caller
    @JvmStatic
    fun m(
        applier: Applier<*>?,
        applierName: String?,
        writer: SlotWriter?,
        writerName: String?,
        manager: RememberManager?,
        managerName: String?
    ) {
        // Checks run in argument order, so the first null throws and names that parameter, and the
        // later ones are never checked.
        Intrinsics.checkNotNullParameter(applier, applierName)
        Intrinsics.checkNotNullParameter(writer, writerName)
        Intrinsics.checkNotNullParameter(manager, managerName)
    }

    @Throws(IOException::class)
    override fun parse(jsonReader: JsonReader): Any {
        val encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER
        val fileBuilder: AutoValue_CrashlyticsReport_FilesPayload_File.Builder = AutoValue_CrashlyticsReport_FilesPayload_File.Builder()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val nextName: String = jsonReader.nextName()
            Objects.requireNonNull(nextName)
            // Any key other than these two has its value skipped, so the reader stays aligned on
            // the next name. Contents arrive as Base64 text, decoded with flag 2, which is
            // Android's NO_WRAP.
            when (nextName) {
                "filename" -> fileBuilder.setFilename(jsonReader.nextString())
                "contents" -> fileBuilder.setContents(Base64.decode(jsonReader.nextString(), 2))
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return fileBuilder.build()
    }

    @JvmStatic
    fun stringValueOf(value: Int): String {
        // For example, 1 gives "EXPONENTIAL" and 2 gives "LINEAR". Every other value, 0 included,
        // gives the four-letter text "null" rather than a null reference.
        if (value == 1) {
            return "EXPONENTIAL"
        }
        if (value == 2) {
            return "LINEAR"
        }
        return "null"
    }
}
