/*
 * Gives the rest of the app one injected entry point to the report, log-entry (bitacora) and image
 * tables of the shared database. Reads come back as Flows straight from the DAOs, and writes are
 * suspend functions. updateReporteFromStatus takes an untyped map, updates the stored report, then
 * inserts only the log entries not already stored. saveImagenes writes each image to app storage
 * and records the file path against the report.
 */
package mx.gob.selvetec.app072.Models

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReporteRepository @Inject constructor(
    @ApplicationContext context: Context
) {
    // Obtenemos los DAO desde la base de datos
    private val db            = AppDatabase.getInstance(context)
    private val dao           = db.reporteDao()
    private val bitacoraDao   = db.bitacoraDao()
    private val imagenesDao   = db.imagenDao()

    fun getByFolio(folio: String): Flow<ReporteEntity?> =
        dao.getReporteByFolioFlow(folio)

    fun todasLasSolicitudes(): Flow<List<ReporteEntity>> =
        dao.getAllReportesFlow()

    suspend fun guarda(reporte: ReporteEntity) {
        dao.insert(reporte)
    }

    fun getBitacorasByFolio(folio: String): Flow<List<BitacoraEntity>> =
        bitacoraDao.getBitacorasByFolio(folio)

    /**
     * Reads all reports once and keeps those whose upper-cased status isn't TERMINADO, joined by
     * commas: folios A (abierto) and B (terminado) give "A", and no reports give an empty string.
     */
    suspend fun getFoliosPendientes(): String {
        val lista = dao.getAllReportesOnce()
        val pendientes = lista
            .filter { it.status.uppercase() != "TERMINADO" }
            .map { it.folio }
        return pendientes.joinToString(",")
    }

    suspend fun updateReporteFromStatus(data: Map<*, *>) {
        // Only a missing folio stops the call; a missing status or description becomes an empty
        // string and overwrites the stored value.
        val folio       = data["folio"] as? String ?: return
        val status      = data["status"] as? String ?: ""
        val descripcion = data["descripcion"] as? String ?: ""
        val bitacora    = data["bitacora"] as? List<Map<String, Any>> ?: emptyList()

        // If no report has this folio, the report update is skipped but the log entries below are
        // still inserted.
        dao.getReporteByFolioSuspend(folio)?.also {
            it.status = status
            dao.updateReporte(it.copy(descripcion = descripcion, status = status))
        }

        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        bitacora.forEach { item ->
            // convertimos el uid String → Int
            val uidStr = item["uid"] as? String
            // A string uid becomes its hashCode, otherwise the numeric id is used; 0 marks an
            // entry with no usable key, and both 0 and already stored ids are skipped, so repeated
            // data adds nothing.
            val uidInt = uidStr?.hashCode() ?: (item["id"] as? Number)?.toInt() ?: 0
            if (uidInt != 0 && !bitacoraDao.exists(uidInt)) {
                val contenido = item["contenido"] as? String ?: ""
                val createdStr = item["created"] as? String ?: ""
                // Si la fecha no se puede interpretar se usa la fecha actual
                val fecha = try {
                    fmt.parse(createdStr) ?: Date()
                } catch (e: Exception) {
                    Date()
                }
                bitacoraDao.insert(
                    BitacoraEntity(
                        id          = uidInt,
                        folio       = folio,
                        descripcion = contenido,
                        created    = fecha.time
                    )
                )
            }
        }
    }

    @Throws(FileNotFoundException::class)
    suspend fun saveImagenes(
        reporteId: String,
        datos: List<ByteArray>,
        context: Context
    ) {
        // Each image file gets the report id plus a random UUID as its name, and its row is
        // inserted only after the bytes are written; if a write throws, later images are not
        // processed.
        datos.forEach { bytes ->
            val file    = File(context.filesDir, "$reporteId-${UUID.randomUUID()}.jpg")
            file.writeBytes(bytes)
            imagenesDao.insert(
                ImagenEntity(
                    id         = UUID.randomUUID().toString(),
                    reporteId  = reporteId,
                    path       = file.absolutePath
                )
            )
        }
    }

    fun getImagenes(reporteId: String): Flow<List<ImagenEntity>> =
        imagenesDao.getByReporteId(reporteId)
}
