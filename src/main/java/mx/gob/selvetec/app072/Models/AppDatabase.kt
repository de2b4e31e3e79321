package mx.gob.selvetec.app072.Models

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

// AQUÍ SOLO se listan las entidades y DAO

@Database(
    entities = [
        Reporte::class,
        Imagen::class,
        BitacoraEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun reporteDao(): ReporteDao
    abstract fun imagenDao(): ImagenDao
    abstract fun bitacoraDao(): BitacoraDao
    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * Devuelve la única instancia de AppDatabase.
         * Si todavía no existe la crea con Room.databaseBuilder.
         */
        fun getInstance(context: Context): AppDatabase {
            // The volatile field allows a lock-free fast path, and the second check inside
            // synchronized stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity alive.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_db"
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
