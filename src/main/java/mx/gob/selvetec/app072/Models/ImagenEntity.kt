/*
 * Room row that links a stored path to its report, keyed by a caller-chosen string id.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "imagenes")
data class ImagenEntity(
    @PrimaryKey val id: String,
    val reporteId: String,
    val path: String
)
