package mx.gob.selvetec.app072.Models

import java.util.Date

/**
 * Entidad simple: mapea 1:1 con tu clase Reporte de dominio.
 */
data class ReporteEntity(
    val id: String,

    val folio: String,

    val nombre: String,

    val paterno: String,

    val materno: String,

    val telefono: String,

    val descripcion: String,

    val tipoReporte: String,

    val servicio: String,

    val calle: String,

    val numero: String,

    val colonia: String,

    val cp: String,

    val referencia: String,

    val latitude: Double,

    val longitude: Double,

    val created: Date,

    var status: String
) {
    /**
     * The entity stores no images, so the caller must pass them in, or the Reporte gets an empty
     * list. Status is read when this is called, so later reassignments on the entity don't reach a
     * Reporte already built.
     */
    fun toDomain(imagenes: List<Imagen> = emptyList()): Reporte = Reporte(
        id = id,
        folio = folio,
        nombre = nombre,
        paterno = paterno,
        materno = materno,
        telefono = telefono,
        descripcion = descripcion,
        tipoReporte = tipoReporte,
        servicio = servicio,
        calle = calle,
        numero = numero,
        colonia = colonia,
        cp = cp,
        referencia = referencia,
        latitude = latitude,
        longitude = longitude,
        created = created,
        imagenes = imagenes,
        status = status
    )
}
