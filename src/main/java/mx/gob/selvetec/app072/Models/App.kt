/*
 * Application class that builds one Room database at startup and exposes it through a companion
 * property that only this class can assign.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.Room
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        lateinit var database: AppDatabase
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Inicializa tu DB Room
        database = Room.databaseBuilder(
            this,
            AppDatabase::class.java,
            "app_database"
        ).build()
    }
}
