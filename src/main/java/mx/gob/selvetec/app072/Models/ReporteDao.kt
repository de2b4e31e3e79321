/*
 * Room data-access interface for reportes_table, offering reads as Flows that re-emit on table
 * changes or as one-shot suspend calls, with insert-or-replace and update writes.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ReporteDao {
    @Query("SELECT * FROM reportes_table")
    fun getAllReportesFlow(): Flow<List<ReporteEntity>>

    // Método suspendido para obtener todos los reportes una sola vez
    @Query("SELECT * FROM reportes_table")
    suspend fun getAllReportesOnce(): List<ReporteEntity>


    @Query("SELECT * FROM reportes_table WHERE folio = :folio")
    suspend fun getReporteByFolioSuspend(folio: String): ReporteEntity? // Para una sola consulta

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reporte: ReporteEntity)

    /**
     * Room matches the row by its primary key, and changes nothing if no row matches.
     */
    @Update
    suspend fun updateReporte(reporte: ReporteEntity)

    /**
     * Emits null while no row has this folio, and emits again after changes to the table.
     */
    @Query("SELECT * FROM reportes_table WHERE folio = :folio")
    fun getReporteByFolioFlow(folio: String): Flow<ReporteEntity?>
}
