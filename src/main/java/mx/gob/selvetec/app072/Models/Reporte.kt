/*
 * Mutable record of one report: callers give the folio, name, phone, description, type, service,
 * address and coordinates, while id, creation time, images and status take defaults when omitted.
 */
package mx.gob.selvetec.app072.Models

import java.util.Date
import java.util.UUID

/**
 * Each construction without an explicit id draws a new random UUID string, while copy() keeps the
 * existing one.
 */
data class   Reporte(
    val id: String = UUID.randomUUID().toString(),
    var folio:String,
    var nombre: String,
    var paterno:String,
    var materno:String,
    var telefono: String,
    var descripcion: String,
    var tipoReporte:String,
    var servicio:String,
    var calle:String,
    var numero:String,
    var colonia:String,
    var cp:String,
    var referencia:String,
    var latitude: Double,
    var longitude: Double,
    var created: Date = Date(),
    var imagenes: List<Imagen> = emptyList(),
    var status: String = "Pendiente"

)
