/*
 * Room database holding reports, their images and bitácora entries. createOpenDelegate supplies
 * schema version 1: it creates the three tables if they are missing, drops them by the names in
 * TABLES, and starts invalidation tracking when a connection opens. The same TABLES array feeds
 * the tracker and clearAllTables, so a new table must be added both there and to createAllTables.
 * Each DAO getter builds its *_Impl the first time it is asked, under the database's own lock, and
 * caches it in a volatile field.
 */
package mx.gob.selvetec.app072.Models;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Found by Room.databaseBuilder by name. The tables and columns are the ones the committed
 * *Dao_Impl classes read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every name here must match a table created below, because dropAllTables, the invalidation
   * tracker and clearAllTables all take their table list from this array.
   */
  private static final String[] TABLES = {"dat_reportes", "dat_imagenes", "dat_bitacoras"};

  private volatile ReporteDao _reporteDao;

  private volatile ImagenDao _imagenDao;

  private volatile BitacoraDao _bitacoraDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(1, "b628caad5c0ddf23ed9447e15ccff958", "b628caad5c0ddf23ed9447e15ccff958") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // The id is TEXT supplied by the caller, not generated. created is stored as INTEGER,
        // while ReporteEntity is built with a Date, which Room can store only through a type
        // converter.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dat_reportes` (`id` TEXT NOT NULL, `folio` TEXT NOT NULL, `nombre` TEXT NOT NULL, `paterno` TEXT NOT NULL, `materno` TEXT NOT NULL, `telefono` TEXT NOT NULL, `descripcion` TEXT NOT NULL, `tipoReporte` TEXT NOT NULL, `servicio` TEXT NOT NULL, `calle` TEXT NOT NULL, `numero` TEXT NOT NULL, `colonia` TEXT NOT NULL, `cp` TEXT NOT NULL, `referencia` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `created` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // reporteId holds a dat_reportes.id value, but no foreign key is declared, so the link
        // exists only in the code that writes both rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dat_imagenes` (`id` TEXT NOT NULL, `reporteId` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the other two tables, this key is an AUTOINCREMENT integer assigned by SQLite on
        // insert, and entries refer to a report by folio, not by id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dat_bitacoras` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folio` TEXT NOT NULL, `descripcion` TEXT NOT NULL, `created` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        for (String table : TABLES) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Starting the tracker here is what lets Flow queries re-emit after writes, such as the
        // report list that MisReportesScreen collects.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // The false matches the schema above, which declares no foreign keys.
    performClear(false, TABLES);
  }

  @Override
  public ReporteDao reporteDao() {
    if (_reporteDao == null) {
      // All three getters lock on the database object itself, so they share one monitor.
      synchronized (this) {
        if (_reporteDao == null) {
          _reporteDao = new ReporteDao_Impl(this);
        }
      }
    }
    return _reporteDao;
  }

  @Override
  public ImagenDao imagenDao() {
    if (_imagenDao == null) {
      synchronized (this) {
        if (_imagenDao == null) {
          _imagenDao = new ImagenDao_Impl(this);
        }
      }
    }
    return _imagenDao;
  }

  @Override
  public BitacoraDao bitacoraDao() {
    if (_bitacoraDao == null) {
      synchronized (this) {
        if (_bitacoraDao == null) {
          _bitacoraDao = new BitacoraDao_Impl(this);
        }
      }
    }
    return _bitacoraDao;
  }
}
