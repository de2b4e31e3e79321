/*
 * Room row for the bitacora table; passing id 0 lets Room assign a new id.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bitacora")
data class BitacoraEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val folio: String,
    val descripcion: String,
    val created: Long
)
