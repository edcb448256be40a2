/*
 * Keeps recent templates as one JSON array in the app-private file recent_templates.txt, which
 * Gson reads and rewrites whole. Reads and writes lock on the same lazy Gson instance, so file
 * access through one store object never overlaps.
 */
package app.valvotec.store

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.valvotec.data.template.Template
import timber.log.Timber

class RecentTemplateStore(private val context: Context) {
    private val gson by lazy { Gson() }

    /**
     * Removes every stored template whose id is in templates and writes the rest back. The read
     * runs on Dispatchers.IO and the write on the caller's context, each taking the lock
     * separately.
     */
    suspend fun excludeKnownTemplates(templates: List<String>) {
        val newList = withContext(Dispatchers.IO) {
            readRecentTemplates()
        }.toMutableList().filterNot { templates.contains(it.id) }
        writeRecentTemplates(newList)
    }

    /**
     * A missing, unreadable or unparsable file yields an empty list rather than an exception.
     */
    fun readRecentTemplates(): List<Template> {
        synchronized(gson) {
            return try {
                val inputStream: FileInputStream = context.openFileInput("recent_templates.txt")
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val stringBuilder = java.lang.StringBuilder()
                var receiveString: String? = ""
                inputStream.use {
                    while (bufferedReader.readLine().also { receiveString = it } != null) {
                        // Each line gets a leading newline, so the text starts with whitespace,
                        // which Gson skips.
                        stringBuilder.append("\n").append(receiveString)
                    }
                }
                // An empty file gives an empty string, for which fromJson returns null. The
                // non-null cast then throws, and the last catch returns an empty list.
                val ret = stringBuilder.toString()
                val typeToken = TemplateListType()
                // Results come back newest first, by the time each was last saved.
                return (gson.fromJson<List<Template>>(ret, typeToken.type) as List<Template>)
                    .sortedByDescending { it.timestamp }
            } catch (e: FileNotFoundException) {
                // FileNotFoundException is an IOException, so this handler must stay before the
                // broader one.
                Timber.tag("login activity")
                Timber.d("File not found: $e")
                emptyList()
            } catch (e: IOException) {
                Timber.tag("login activity")
                Timber.d("Can not read file: $e")
                emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    /** Puts [template] first in the recent list (see [RecentProjectsUpdater]). */
    fun addRecentTemplate(template: Template) = RecentProjectsUpdater(this, template).update()

    /**
     * Writes the list in the order given; sorting happens only when reading.
     */
    fun saveRecentTemplates(list: List<Template>) = writeRecentTemplates(list)

    private fun writeRecentTemplates(list: List<Template>) {
        synchronized(gson) {
            try {
                // MODE_PRIVATE overwrites the whole file each time; failures are only logged.
                val outputStreamWriter = OutputStreamWriter(context.openFileOutput("recent_templates.txt", Context.MODE_PRIVATE))
                outputStreamWriter.use { it.write(gson.toJson(list)) }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    }

}
