/*
 * Exercises ReporteRepository and the bitácora DAO on Robolectric's application context, with no
 * screen. It covers status payloads updating a report and its bitácora, how the DAO treats id zero
 * and repeated ids, which folios count as pending, and each status colour. setUp empties the
 * tables before every test.
 */
package mx.gob.selvetec.app072

import androidx.compose.ui.graphics.Color
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mx.gob.selvetec.app072.Models.AppDatabase
import mx.gob.selvetec.app072.Models.BitacoraEntity
import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Models.statusColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under Mis Reportes: status updates from the server, pending folios, status colours. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = ReporteRepository(context)

    @Before
    fun setUp() = clearDatabase(context)

    private fun reporte(folio: String, status: String) = ReporteEntity(
        "id-$folio", folio, "Ana", "López", "Soto", "6181112233", "antes", "s", "Bache",
        "CONSTITUCIÓN", "100", "ZONA CENTRO", "34000", "", 24.0, -104.6, Date(0), status
    )

    /**
     * A payload in the server's status shape, always PROCESADO with a new descripcion, so an
     * updated row can be told from the stored one.
     */
    private fun status(folio: String, vararg bitacora: Map<String, Any>) =
        mapOf("folio" to folio, "status" to "PROCESADO", "descripcion" to "después", "bitacora" to bitacora.toList())

    @Test
    fun statusUpdatesStoreEachEntryOnceAndFallBackOnBadDates() = runBlocking {
        // The folio has no stored report. The test expects no report to be created, yet the
        // bitácora entry is still kept under that folio.
        repository.updateReporteFromStatus(status("DESCONOCIDO", mapOf("uid" to "u-0", "contenido" to "huérfana", "created" to "2026-01-02 03:04:05")))
        assertNull(repository.getByFolio("DESCONOCIDO").first())
        assertEquals(listOf("huérfana"), repository.getBitacorasByFolio("DESCONOCIDO").first().map { it.descripcion })

        repository.guarda(reporte("F-1", "BUZÓN"))
        val payload = status("F-1",
            mapOf("uid" to "u-1", "contenido" to "recibido", "created" to "2026-01-02 03:04:05"),
            mapOf("uid" to "u-2", "contenido" to "fecha rota", "created" to "ayer"))
        // Sent twice: the check below expects each entry uid to be stored only once.
        repository.updateReporteFromStatus(payload)
        repository.updateReporteFromStatus(payload)
        val updated = repository.getByFolio("F-1").first()!!
        assertEquals("PROCESADO" to "después", updated.status to updated.descripcion)
        val entries = repository.getBitacorasByFolio("F-1").first().associateBy { it.descripcion }
        assertEquals(setOf("recibido", "fecha rota"), entries.keys)
        // An unreadable created value is expected to fall back to the current time, checked within
        // one minute.
        assertTrue(System.currentTimeMillis() - entries.getValue("fecha rota").created < 60_000)
    }

    @Test
    fun bitacoraInsertGeneratesIdZeroAndReplacesAnExistingId() = runBlocking {
        val dao = AppDatabase.getInstance(context).bitacoraDao()
        // Id 0 twice gives two rows, while id 5 twice leaves one row with the later text. The
        // expected order, después then segunda then primera, runs newest first by both id and
        // created value.
        dao.insert(BitacoraEntity(0, "F-2", "primera", 1))
        dao.insert(BitacoraEntity(0, "F-2", "segunda", 2))
        dao.insert(BitacoraEntity(5, "F-2", "antes", 3))
        dao.insert(BitacoraEntity(5, "F-2", "después", 4))
        assertEquals(listOf("después", "segunda", "primera"), repository.getBitacorasByFolio("F-2").first().map { it.descripcion })
    }

    @Test
    fun pendingFoliosLeaveTerminadoOut() = runBlocking {
        repository.guarda(reporte("A", "Pendiente"))
        repository.guarda(reporte("B", "Terminado"))
        repository.guarda(reporte("C", "PROCESADO"))
        // The folios come as one comma-separated string, and the set ignores their order. Only
        // Terminado is left out, so PROCESADO counts as pending.
        assertEquals(setOf("A", "C"), repository.getFoliosPendientes().split(",").toSet())
    }

    @Test
    fun eachStatusHasItsColour() {
        val colours = mapOf(
            "Buzón" to Color(0xFF5B9DD2), "PROCESADO" to Color(0xFFD25B97), "terminado" to Color(0xFF5BD2AD),
            "CANCELADO" to Color(0xFFE59E57), "CANCELADO REPROCESO" to Color(0xFFE59E57),
            "RECHAZADO" to Color(0xFFE55757), "Pendiente" to Color(0xFFBABABA)
        )
        // The keys mix letter case, so the mapping is also expected to ignore case; both CANCELADO
        // forms share one colour.
        colours.forEach { (status, colour) -> assertEquals(status, colour, reporte("X", status).statusColor) }
    }
}
