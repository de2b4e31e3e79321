/*
 * Checks Mis Reportes and the report view against the ApiServer that TestServer starts. Reports
 * are filed through Api and stored locally with ReporteRepository, and a pull-to-refresh must then
 * bring the server's later status and bitácora changes onto the screen and into Room. setUp
 * empties the tables first. Every wait goes through waitFor, because results arrive from flows and
 * network calls only as the main looper's clock runs.
 */
package mx.gob.selvetec.app072

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import com.google.gson.Gson
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mx.gob.selvetec.app072.Utils.Api
import okhttp3.OkHttpClient
import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.ReporteRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer

/** Mis Reportes and the report view follow what the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
class MisReportesTest {
    /**
     * Declared before the rule, so the shared server is started and its url published as a system
     * property before the activity is launched.
     */
    private val server = TestServer.server

    /** Effects on the main thread, as on a phone: Room's flows then reach collectAsState there. */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    private lateinit var repository: ReporteRepository

    @Before
    fun setUp() {
        clearDatabase(rule.activity)
        repository = ReporteRepository(rule.activity)
    }

    /** A report sent to the server through Api, stored on the phone as the Detail step stores it. */
    private fun filed(descripcion: String): ApiServer.Solicitud {
        // Every field the server requires gets a placeholder value. Because the right side of a
        // map plus wins, descripcion ends up holding the given text, not "x".
        val campos = ApiServer.REQUIRED.associateWith { "x" } + ("descripcion" to descripcion)
        // getOrThrow makes a refused save fail right here rather than at the lookup below; the
        // folio is read from the server's JSON answer.
        val folio = runBlocking { Api(OkHttpClient(), Gson()).request("solicitudes/save", campos) }.getOrThrow()["folio"] as String
        val solicitud = server.solicitudes.getValue(folio)
        // The local id is the server's uid, the same link ReportFlowTest checks after a real send.
        runBlocking { repository.guarda(entity(solicitud.uid, folio, descripcion)) }
        return solicitud
    }

    private fun entity(id: String, folio: String, descripcion: String) = ReporteEntity(
        id, folio, "Ana", "López", "Soto", "6181112233", descripcion, "s", "Bache",
        "CONSTITUCIÓN", "100", "ZONA CENTRO", "34000", "", 24.0, -104.6, Date(), "Pendiente"
    )

    private fun refresh() = rule.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }

    @Test
    fun listsStoredReportsAndRefreshesTheirStatus() {
        rule.onNodeWithContentDescription("login").performClick()
        rule.onNodeWithText("Mis Reportes").assertExists()
        val conocido = filed("Bache profundo")
        // A folio the server never had. Before any refresh, two Pendiente rows show: this one and
        // the filed report, whose local status is Pendiente.
        runBlocking { repository.guarda(entity("local", "LOCAL-1", "Sin enviar")) }
        waitFor { rule.visible(conocido.folio) && rule.visible("LOCAL-1") }
        assertEquals(2, rule.onAllNodesWithText("Pendiente").fetchSemanticsNodes().size)
        // The server's object is changed in place, so its next status answer says PROCESADO
        // without any other call.
        conocido.status = "PROCESADO"
        refresh()
        // A lambda, so each waitFor poll reads the Room flow afresh.
        val bitacora = { runBlocking { repository.getBitacorasByFolio(conocido.folio).first() } }
        waitFor { rule.visible("PROCESADO") && bitacora().isNotEmpty() }
        assertEquals(listOf("Reporte recibido"), bitacora().map { it.descripcion })
        rule.onNodeWithText(conocido.folio).performClick()
        rule.onNodeWithText("Resúmen del Reportes").assertExists()
    }

    @Test
    fun viewShowsCardAndTimelineAndRefreshAddsTheServersEntry() {
        val solicitud = filed("Lámpara fundida")
        // A payload shaped like the server's status answer, so the report already has its bitácora
        // entry before the screen opens.
        runBlocking { repository.updateReporteFromStatus(mapOf("folio" to solicitud.folio, "status" to "BUZÓN", "descripcion" to "Lámpara fundida",
            "bitacora" to solicitud.bitacora.map { mapOf("uid" to it.uid, "contenido" to it.contenido, "created" to it.created) })) }
        runBlocking { repository.saveImagenes(solicitud.uid, listOf(pngPhoto()), rule.activity) }
        rule.onNodeWithContentDescription("login").performClick()
        waitFor { rule.visible(solicitud.folio) }
        rule.onNodeWithText(solicitud.folio).performClick()
        waitFor { rule.visible("Reporte recibido") }
        rule.onNodeWithText("Lámpara fundida").assertExists()
        rule.onNodeWithContentDescription("Foto del reporte").assertExists()
        // Server-side changes made while the view is open; only the refresh below can bring them
        // onto the screen.
        server.addBitacora(solicitud, "Cuadrilla asignada")
        solicitud.status = "TERMINADO"
        refresh()
        waitFor { rule.visible("Cuadrilla asignada") && rule.visible("TERMINADO") }
    }
}
