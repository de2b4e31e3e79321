/*
 * Robolectric tests of Api and ReporteViewModel. Some calls go to TestServer.server through a
 * plain client; others use a client whose interceptor answers each request itself, numbering
 * requests from 1 so a test can fail a chosen one and count how many were sent. The tests cover
 * callbacks arriving on the main thread, HTTP errors and empty bodies becoming failures with set
 * messages and codes, chunked uploads joining into one file and stopping at the first failed
 * chunk, and server refusals reaching callers.
 */
package mx.gob.selvetec.app072

import android.os.Looper
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Models.ReporteViewModel
import mx.gob.selvetec.app072.Utils.Api
import mx.gob.selvetec.app072.Utils.ReporteData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Api against the stand-in server: its direct calls and the calls the report flow rests on. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val server = TestServer.server
    private val api = Api(OkHttpClient(), Gson())

    /** An Api whose HTTP answers come from [answer], given the request's number (1, 2, ...). */
    private fun apiAnswering(answer: (Int, okhttp3.Interceptor.Chain) -> Response): Pair<Api, () -> Int> {
        var calls = 0
        // calls is incremented before answer runs, so the first request sees 1. The returned
        // lambda reads calls later to give the total number of requests sent.
        val client = OkHttpClient.Builder().addInterceptor { answer(++calls, it) }.build()
        return Api(client, Gson()) to { calls }
    }

    /**
     * The message is always Server Error whatever the code, and the 500 case relies on it to
     * produce "Error 500: Server Error".
     */
    private fun response(chain: okhttp3.Interceptor.Chain, code: Int, body: String) = Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Server Error")
        .body(body.toResponseBody("application/json".toMediaType())).build()

    @Test
    fun callbackFormsAnswerOnTheMainThreadAndViewModelUploadsTheImage() {
        var answer: Map<String, Any>? = null
        var thread: Thread? = null
        api.request("domicilio/list", mapOf("type" to "calle", "query" to "negrete"), { answer = it; thread = Thread.currentThread() }, { _, _ -> })
        var error: Pair<Int, String>? = null
        api.request("no/existe", emptyMap(), { }, { code, message -> error = code to message })
        // Both callbacks arrive asynchronously, so the assertions wait until each one has set its
        // variable.
        waitFor { answer != null && error != null }
        assertSame(Looper.getMainLooper().thread, thread)
        assertEquals("NEGRETE", ((answer!!["data"] as List<*>)[0] as Map<*, *>)["name"])
        // An unknown path gives 404 with a server message that names the path.
        assertEquals(404 to "No existe no/existe", error)

        val viewModel = ReporteViewModel(api, ReporteRepository(RuntimeEnvironment.getApplication()))
        val bytes = byteArrayOf(1, 2, 3, 0, 13, 10, 45, 45)
        val result = runBlocking { viewModel.uploadImage(bytes, 7, "bitacora-1") }.getOrThrow()
        val archivo = server.archivos.getValue(result["uid"] as String)
        // Compares the stored file with the bytes sent, byte for byte, and solicitud_id arrives as
        // the string form of 7.
        assertArrayEquals(bytes, archivo.data)
        assertEquals("7", archivo.campos["solicitud_id"])
    }

    @Test
    fun httpErrorsAndEmptyBodiesBecomeFailures() {
        val (withMessage) = apiAnswering { _, chain -> response(chain, 400, """{"message":"Folio inválido"}""") }
        // With a JSON message in the body, the failure carries the server's own text.
        assertEquals("Folio inválido", runBlocking { withMessage.request("x", emptyMap()) }.exceptionOrNull()?.message)
        val (withoutMessage) = apiAnswering { _, chain -> response(chain, 500, "") }
        // With no body, the message falls back to the form "Error <code>: <HTTP message>".
        assertEquals("Error 500: Server Error", runBlocking { withoutMessage.request("x", emptyMap()) }.exceptionOrNull()?.message)
        val (emptyBody) = apiAnswering { _, chain -> response(chain, 200, "") }
        assertTrue(runBlocking { emptyBody.request("x", emptyMap()) }.isFailure)
        val codes = mutableListOf<Int>()
        emptyBody.request("x", emptyMap(), { }, { code, _ -> codes += code })
        emptyBody.uploadImage(byteArrayOf(1), 7, "b-1", { }, { code, _ -> codes += code })
        waitFor { codes.size == 2 }
        // An empty 200 body is also a failure, and in callback form both request and uploadImage
        // report it with code -2.
        assertEquals(listOf(-2, -2), codes)
    }

    @Test
    fun fileChunksCarryTheFirstChunksUidAndStopAtAFailure() {
        // 2,621,440 bytes, enough for at least two chunks since the failing run reaches chunk 2.
        // The values repeat only every 251 bytes, so a misplaced chunk would break the equality
        // check.
        val data = ByteArray(2 * 1024 * 1024 + 512 * 1024) { (it % 251).toByte() }
        // Existing keys are recorded first because the server object is shared between tests,
        // which lets the test pick out only the new file.
        val before = server.archivos.keys.toSet()
        assertTrue(runBlocking { api.uploadFileChunks(data, "Bitacora", "b-1", "evidencia") }.isSuccess)
        val nuevos = server.archivos.filterKeys { it !in before }.values
        // All chunks end up in a single file, which shows that every chunk after the first carried
        // the first chunk's uid.
        assertEquals(1, nuevos.size)
        assertArrayEquals(data, nuevos.single().data)

        val (failing, calls) = apiAnswering { n, chain ->
            if (n == 2) response(chain, 500, "") else chain.proceed(chain.request())
        }
        val result = runBlocking { failing.uploadFileChunks(data, "Bitacora", "b-1", "evidencia") }
        assertEquals("Error en chunk 2: 500", result.exceptionOrNull()?.message)
        // Exactly two requests were sent, so the upload stopped at the failed chunk instead of
        // sending the rest.
        assertEquals(2, calls())
    }

    @Test
    fun refusalsOfTheServerReachTheCaller() {
        // saveBitacora for an unknown id fails with the server's refusal message naming that id.
        val refused = runBlocking { api.saveBitacora("no-existe", "evidencia") }
        assertEquals("Solicitud no-existe no encontrada", refused.exceptionOrNull()?.message)

        val viewModel = ReporteViewModel(api, ReporteRepository(RuntimeEnvironment.getApplication()))
        var sent = false
        // An empty ReporteData is refused for its first missing field, nombre, and the success
        // callback must not run.
        viewModel.saveReporte(ReporteData()) { _, _, _ -> sent = true }
        // Waits for the error to be set and loading to end, so the assertions see the finished
        // state.
        waitFor { viewModel.error.value != null && !viewModel.isLoading.value }
        assertEquals("Falta el campo nombre", viewModel.error.value)
        assertFalse(sent)
    }
}
