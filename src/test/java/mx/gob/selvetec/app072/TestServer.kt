/*
 * Shared helpers for the Robolectric tests: one ApiServer per JVM, a polling wait that advances
 * the main looper, a text check, a database wipe and a small PNG. waitFor is what lets delayed
 * work such as debounced searches and coroutines run, since queued main-looper work only runs when
 * the looper is idled.
 */
package mx.gob.selvetec.app072

import android.graphics.Bitmap
import android.os.Looper
import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.onAllNodesWithText
import java.io.ByteArrayOutputStream
import java.time.Duration
import mx.gob.selvetec.app072.Models.AppDatabase
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer

/** One stand-in server for the test JVM; Api reads its root from app072.server once. */
object TestServer {
    /**
     * Port 0 lets the system pick a free port. The property is set the first time the object is
     * touched.
     */
    val server: ApiServer = ApiServer.start(0).also { System.setProperty("app072.server", it.url) }
}

/** Lets the main looper's clock run (debounce, coroutines) until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Whether some node shows the text. */
fun SemanticsNodeInteractionsProvider.visible(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Empties the app's Room tables (Room refuses this on the main thread). */
fun clearDatabase(context: Context) {
    // Runs on a new thread but joins it, so the caller still blocks until the tables are empty.
    Thread { AppDatabase.getInstance(context).clearAllTables() }.apply { start(); join() }
}

/** An 8×8 green PNG, as a photo picked or taken in the app. */
fun pngPhoto(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF00FF00.toInt()) }
        .compress(Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()
