package mx.gob.selvetec.app072.Models

import java.util.Date

/**
 * Modelo que representa una entrada de bitácora (vinculada a un folio).
 */
data class Bitacora(
    val id: Int,
    val folio: String,
    val descripcion: String,
    val created: Date
)
