package mx.gob.selvetec.app072.Models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * DAO para la entidad Bitacora.
 */
@Dao
interface BitacoraDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bitacora: BitacoraEntity)

    /**
     * Returns true when a row with this id is already stored.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bitacora WHERE id = :id LIMIT 1)")
    suspend fun exists(id: Int): Boolean

    /**
     * Obtiene todas las entradas de bitácora para un folio específico.
     */
    @Query("SELECT * FROM bitacora WHERE folio = :folio ORDER BY created DESC")
    fun getBitacorasByFolio(folio: String): Flow<List<BitacoraEntity>>
}
