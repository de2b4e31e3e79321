/*
 * Room access to the imagenes table, where writes go through insert and reads go by report id.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ImagenDao {

    /**
     * An existing row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(imagen: ImagenEntity)

    /**
     * The Flow emits the list again each time the table changes.
     */
    @Query("SELECT * FROM imagenes WHERE reporteId = :rid")
    fun getByReporteId(rid: String): Flow<List<ImagenEntity>>

}
