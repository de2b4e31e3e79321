package mx.gob.selvetec.app072.di

import dagger.Module

/**
 * Listed in SingletonC. ReporteRepository reaches the database through AppDatabase.getInstance,
 * so this module binds nothing.
 */
@Module
object DatabaseModule
