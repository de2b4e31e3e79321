/*
 * Stores and reads reports in the `dat_reportes` table of a Room database. Writes go through two
 * statement adapters built once in the constructor: one inserts rows and one updates them. Both
 * adapters bind the same 18 entity fields, in the same column order. Each read maps columns by
 * name into the 18-argument `ReporteEntity` constructor, and all reads and writes share one
 * `DateTypeConverters` instance to turn the `created` column between `Long` and `Date`. Suspending
 * methods run their work through `DBUtil.performSuspending` and are meant to be called from Kotlin
 * coroutines, while the two `Flow` methods re-run their query whenever `dat_reportes` is
 * invalidated.
 */
package mx.gob.selvetec.app072.Models;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReporteDao_Impl implements ReporteDao {
  // The database that every operation runs against. It is handed to `DBUtil` and `FlowUtil`, which
  // take a connection from it and, for flows, watch it for table invalidation.
  private final RoomDatabase __db;

  // Holds the INSERT statement and its binder. It is built once in the constructor and reused by
  // every `insert` call.
  private final EntityInsertAdapter<ReporteEntity> __insertAdapterOfReporteEntity;

  // Holds the UPDATE statement and its binder. It is used only by `updateReporte`.
  private final EntityDeleteOrUpdateAdapter<ReporteEntity> __updateAdapterOfReporteEntity;

  // One converter instance shared by both adapters and all four read paths. It maps the entity's
  // `Date` to a nullable `Long` for storage and maps the stored `Long` back to a `Date`. The field
  // initializer runs before the constructor body, so the adapters built there can already use it.
  private final DateTypeConverters __dateTypeConverters = new DateTypeConverters();

  // Builds both adapters up front. Their `bind` methods read `__dateTypeConverters` through the
  // enclosing instance, so each adapter lives exactly as long as this object.
  public ReporteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReporteEntity = new EntityInsertAdapter<ReporteEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // With INSERT OR REPLACE, a row that breaks a uniqueness constraint is removed and the new
        // one is written, so inserting an entity whose key already exists overwrites that row
        // instead of failing. The 18 placeholders match bind indices 1 to 18 in the listed column
        // order. Any new column must be added both here and in `bind`, in the same position.
        return "INSERT OR REPLACE INTO `dat_reportes` (`id`,`folio`,`nombre`,`paterno`,`materno`,`telefono`,`descripcion`,`tipoReporte`,`servicio`,`calle`,`numero`,`colonia`,`cp`,`referencia`,`latitude`,`longitude`,`created`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReporteEntity entity) {
        // Bind indices are 1-based and follow the column list above. Every nullable text field
        // uses the same pattern: a null value is written as SQL NULL, and anything else is written
        // as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFolio() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFolio());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNombre());
        }
        if (entity.getPaterno() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPaterno());
        }
        if (entity.getMaterno() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMaterno());
        }
        if (entity.getTelefono() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTelefono());
        }
        if (entity.getDescripcion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescripcion());
        }
        if (entity.getTipoReporte() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTipoReporte());
        }
        if (entity.getServicio() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getServicio());
        }
        if (entity.getCalle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getCalle());
        }
        if (entity.getNumero() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNumero());
        }
        if (entity.getColonia() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getColonia());
        }
        if (entity.getCp() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCp());
        }
        if (entity.getReferencia() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getReferencia());
        }
        // Latitude and longitude are primitive doubles, so they have no null branch and are always
        // written as numbers.
        statement.bindDouble(15, entity.getLatitude());
        statement.bindDouble(16, entity.getLongitude());
        // The `created` date is stored as a `Long` from the converter. If the converter returns
        // null, column 17 gets SQL NULL instead of a number.
        final Long _tmp = __dateTypeConverters.fromDate(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        // `status` is the last column (index 18), which closes the 18 placeholders of the INSERT.
        if (entity.getStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getStatus());
        }
      }
    };
    this.__updateAdapterOfReporteEntity = new EntityDeleteOrUpdateAdapter<ReporteEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The 18 SET placeholders are followed by a 19th placeholder for the WHERE key. The same
        // `id` is bound at 1 and 19, so the matched row keeps its id and only its other columns
        // change. OR REPLACE means that if the new values clash with a unique constraint held by
        // another row, that other row is deleted. An entity with a null id matches nothing,
        // because `id = NULL` is never true in SQL.
        return "UPDATE OR REPLACE `dat_reportes` SET `id` = ?,`folio` = ?,`nombre` = ?,`paterno` = ?,`materno` = ?,`telefono` = ?,`descripcion` = ?,`tipoReporte` = ?,`servicio` = ?,`calle` = ?,`numero` = ?,`colonia` = ?,`cp` = ?,`referencia` = ?,`latitude` = ?,`longitude` = ?,`created` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReporteEntity entity) {
        // Indices 1 to 18 repeat the insert binder exactly, so the column order of both statements
        // must stay in step.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFolio() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFolio());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNombre());
        }
        if (entity.getPaterno() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPaterno());
        }
        if (entity.getMaterno() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMaterno());
        }
        if (entity.getTelefono() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTelefono());
        }
        if (entity.getDescripcion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescripcion());
        }
        if (entity.getTipoReporte() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTipoReporte());
        }
        if (entity.getServicio() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getServicio());
        }
        if (entity.getCalle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getCalle());
        }
        if (entity.getNumero() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNumero());
        }
        if (entity.getColonia() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getColonia());
        }
        if (entity.getCp() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCp());
        }
        if (entity.getReferencia() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getReferencia());
        }
        // As in the insert binder, the coordinates are written directly with no null check.
        statement.bindDouble(15, entity.getLatitude());
        statement.bindDouble(16, entity.getLongitude());
        // The same converter call as in the insert path, so a date is stored the same way whether
        // the row was inserted or updated.
        final Long _tmp = __dateTypeConverters.fromDate(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getStatus());
        }
        // Index 19 feeds `WHERE id = ?`. It selects the row to change, and the value is the
        // entity's own id.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
  }

  /**
   * @noinspection unused
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list means no converter has to be supplied from outside for this class: the
    // converter it needs is created in the field initializer above.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ReporteEntity reporte,
      final Continuation<? super Unit> $completion) {
    // The arguments `false, true` make this a write (not read-only) that runs inside a
    // transaction. The lambda returns `Unit.INSTANCE` because the Kotlin suspend signature returns
    // `Unit`. The method's `Object` result is either that value or the coroutine suspension
    // marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the INSERT OR REPLACE built above against the connection that `performSuspending`
      // opened. A successful write invalidates `dat_reportes`, and the open flows then re-query.
      __insertAdapterOfReporteEntity.insert(_connection, reporte);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateReporte(final ReporteEntity reporte,
      final Continuation<? super Unit> $completion) {
    // Same write-and-transaction mode as `insert`, so an update is applied as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // `handle` binds the entity and runs the UPDATE. The affected-row count it produces is not
      // returned, so a caller cannot tell a matched row from an id that matched nothing.
      __updateAdapterOfReporteEntity.handle(_connection, reporte);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<ReporteEntity>> getAllReportesFlow() {
    // Newest first by the stored `Long`. SQLite orders NULL below every value, so under DESC a row
    // without `created` comes last. For example, `created` values 300, NULL, 100, 200 are returned
    // as 300, 200, 100, NULL.
    final String _sql = "SELECT * FROM dat_reportes ORDER BY created DESC";
    // The `false` flag runs the query outside a transaction. The table array tells Room which
    // table to watch: each write to `dat_reportes`, such as `insert` or `updateReporte`, makes the
    // flow run this lambda again and emit a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"dat_reportes"}, (_connection) -> {
      // A new statement is prepared on each run of the query, and the `finally` block closes it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // All column positions are resolved by name once, before stepping. `getColumnIndexOrThrow`
        // throws if `SELECT *` lacks one of these names, so the table must keep all 18 columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFolio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folio");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfPaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paterno");
        final int _columnIndexOfMaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materno");
        final int _columnIndexOfTelefono = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telefono");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfTipoReporte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipoReporte");
        final int _columnIndexOfServicio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "servicio");
        final int _columnIndexOfCalle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calle");
        final int _columnIndexOfNumero = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero");
        final int _columnIndexOfColonia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "colonia");
        final int _columnIndexOfCp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cp");
        final int _columnIndexOfReferencia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencia");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        // A fresh list is built on each run. When the table is empty, the loop never runs and an
        // empty list is emitted, never null.
        final List<ReporteEntity> _result = new ArrayList<ReporteEntity>();
        // `step` moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final ReporteEntity _item;
          final String _tmpId;
          // Each text column is read with a NULL check first, so a NULL cell becomes a Java null
          // instead of text.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFolio;
          if (_stmt.isNull(_columnIndexOfFolio)) {
            _tmpFolio = null;
          } else {
            _tmpFolio = _stmt.getText(_columnIndexOfFolio);
          }
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          final String _tmpPaterno;
          if (_stmt.isNull(_columnIndexOfPaterno)) {
            _tmpPaterno = null;
          } else {
            _tmpPaterno = _stmt.getText(_columnIndexOfPaterno);
          }
          final String _tmpMaterno;
          if (_stmt.isNull(_columnIndexOfMaterno)) {
            _tmpMaterno = null;
          } else {
            _tmpMaterno = _stmt.getText(_columnIndexOfMaterno);
          }
          final String _tmpTelefono;
          if (_stmt.isNull(_columnIndexOfTelefono)) {
            _tmpTelefono = null;
          } else {
            _tmpTelefono = _stmt.getText(_columnIndexOfTelefono);
          }
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          final String _tmpTipoReporte;
          if (_stmt.isNull(_columnIndexOfTipoReporte)) {
            _tmpTipoReporte = null;
          } else {
            _tmpTipoReporte = _stmt.getText(_columnIndexOfTipoReporte);
          }
          final String _tmpServicio;
          if (_stmt.isNull(_columnIndexOfServicio)) {
            _tmpServicio = null;
          } else {
            _tmpServicio = _stmt.getText(_columnIndexOfServicio);
          }
          final String _tmpCalle;
          if (_stmt.isNull(_columnIndexOfCalle)) {
            _tmpCalle = null;
          } else {
            _tmpCalle = _stmt.getText(_columnIndexOfCalle);
          }
          final String _tmpNumero;
          if (_stmt.isNull(_columnIndexOfNumero)) {
            _tmpNumero = null;
          } else {
            _tmpNumero = _stmt.getText(_columnIndexOfNumero);
          }
          final String _tmpColonia;
          if (_stmt.isNull(_columnIndexOfColonia)) {
            _tmpColonia = null;
          } else {
            _tmpColonia = _stmt.getText(_columnIndexOfColonia);
          }
          final String _tmpCp;
          if (_stmt.isNull(_columnIndexOfCp)) {
            _tmpCp = null;
          } else {
            _tmpCp = _stmt.getText(_columnIndexOfCp);
          }
          final String _tmpReferencia;
          if (_stmt.isNull(_columnIndexOfReferencia)) {
            _tmpReferencia = null;
          } else {
            _tmpReferencia = _stmt.getText(_columnIndexOfReferencia);
          }
          final double _tmpLatitude;
          // There is no NULL check here: a NULL cell read as a double comes back as 0.0 under
          // SQLite's conversion rules.
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final Date _tmpCreated;
          final Long _tmp;
          // The stored number is read as a boxed `Long`, so a NULL cell can stay null before it
          // goes to `toDate`.
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          // The converter turns the stored `Long` back into the entity's `Date`, reversing what
          // the adapters wrote.
          _tmpCreated = __dateTypeConverters.toDate(_tmp);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          // Arguments are passed in the same order as the table columns. This order must match the
          // entity's constructor parameters, because the compiler cannot catch two swapped
          // `String` arguments.
          _item = new ReporteEntity(_tmpId,_tmpFolio,_tmpNombre,_tmpPaterno,_tmpMaterno,_tmpTelefono,_tmpDescripcion,_tmpTipoReporte,_tmpServicio,_tmpCalle,_tmpNumero,_tmpColonia,_tmpCp,_tmpReferencia,_tmpLatitude,_tmpLongitude,_tmpCreated,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in `finally` releases the statement even when a column lookup or a row mapping
        // throws partway through.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllReportesOnce(final Continuation<? super List<ReporteEntity>> $completion) {
    // This query has no ORDER BY, so the row order is whatever SQLite returns and should not be
    // relied on, unlike `getAllReportesFlow`.
    final String _sql = "SELECT * FROM dat_reportes";
    // The arguments `true, false` make this a read-only call outside a transaction. It reads the
    // table once and finishes, with no re-query on later writes.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column lookup and row mapping are the same as in `getAllReportesFlow`. A schema change
        // has to be applied to both.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFolio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folio");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfPaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paterno");
        final int _columnIndexOfMaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materno");
        final int _columnIndexOfTelefono = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telefono");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfTipoReporte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipoReporte");
        final int _columnIndexOfServicio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "servicio");
        final int _columnIndexOfCalle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calle");
        final int _columnIndexOfNumero = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero");
        final int _columnIndexOfColonia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "colonia");
        final int _columnIndexOfCp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cp");
        final int _columnIndexOfReferencia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencia");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        // As with the flow, the result is an empty list rather than null when no rows exist.
        final List<ReporteEntity> _result = new ArrayList<ReporteEntity>();
        while (_stmt.step()) {
          final ReporteEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFolio;
          if (_stmt.isNull(_columnIndexOfFolio)) {
            _tmpFolio = null;
          } else {
            _tmpFolio = _stmt.getText(_columnIndexOfFolio);
          }
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          final String _tmpPaterno;
          if (_stmt.isNull(_columnIndexOfPaterno)) {
            _tmpPaterno = null;
          } else {
            _tmpPaterno = _stmt.getText(_columnIndexOfPaterno);
          }
          final String _tmpMaterno;
          if (_stmt.isNull(_columnIndexOfMaterno)) {
            _tmpMaterno = null;
          } else {
            _tmpMaterno = _stmt.getText(_columnIndexOfMaterno);
          }
          final String _tmpTelefono;
          if (_stmt.isNull(_columnIndexOfTelefono)) {
            _tmpTelefono = null;
          } else {
            _tmpTelefono = _stmt.getText(_columnIndexOfTelefono);
          }
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          final String _tmpTipoReporte;
          if (_stmt.isNull(_columnIndexOfTipoReporte)) {
            _tmpTipoReporte = null;
          } else {
            _tmpTipoReporte = _stmt.getText(_columnIndexOfTipoReporte);
          }
          final String _tmpServicio;
          if (_stmt.isNull(_columnIndexOfServicio)) {
            _tmpServicio = null;
          } else {
            _tmpServicio = _stmt.getText(_columnIndexOfServicio);
          }
          final String _tmpCalle;
          if (_stmt.isNull(_columnIndexOfCalle)) {
            _tmpCalle = null;
          } else {
            _tmpCalle = _stmt.getText(_columnIndexOfCalle);
          }
          final String _tmpNumero;
          if (_stmt.isNull(_columnIndexOfNumero)) {
            _tmpNumero = null;
          } else {
            _tmpNumero = _stmt.getText(_columnIndexOfNumero);
          }
          final String _tmpColonia;
          if (_stmt.isNull(_columnIndexOfColonia)) {
            _tmpColonia = null;
          } else {
            _tmpColonia = _stmt.getText(_columnIndexOfColonia);
          }
          final String _tmpCp;
          if (_stmt.isNull(_columnIndexOfCp)) {
            _tmpCp = null;
          } else {
            _tmpCp = _stmt.getText(_columnIndexOfCp);
          }
          final String _tmpReferencia;
          if (_stmt.isNull(_columnIndexOfReferencia)) {
            _tmpReferencia = null;
          } else {
            _tmpReferencia = _stmt.getText(_columnIndexOfReferencia);
          }
          final double _tmpLatitude;
          // The coordinates are read with no NULL check, so a NULL cell comes back as 0.0 here
          // too.
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final Date _tmpCreated;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          // The stored `Long` is decoded back to a `Date` the same way as in the flow read.
          _tmpCreated = __dateTypeConverters.toDate(_tmp);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item = new ReporteEntity(_tmpId,_tmpFolio,_tmpNombre,_tmpPaterno,_tmpMaterno,_tmpTelefono,_tmpDescripcion,_tmpTipoReporte,_tmpServicio,_tmpCalle,_tmpNumero,_tmpColonia,_tmpCp,_tmpReferencia,_tmpLatitude,_tmpLongitude,_tmpCreated,_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is released before `performSuspending` resumes the caller with the list.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getReporteByFolioSuspend(final String folio,
      final Continuation<? super ReporteEntity> $completion) {
    // LIMIT 1 stops after the first match. If several rows share a folio, the one returned is
    // unspecified because there is no ORDER BY.
    final String _sql = "SELECT * FROM dat_reportes WHERE folio = ? LIMIT 1";
    // A read-only, one-time lookup run in the same mode as `getAllReportesOnce`.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null folio is bound as SQL NULL. Because `folio = NULL` is never true, a null argument
        // always yields no row and a null result.
        if (folio == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folio);
        }
        // The column lookup is the same as in the list reads, done after binding and before the
        // single `step`.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFolio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folio");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfPaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paterno");
        final int _columnIndexOfMaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materno");
        final int _columnIndexOfTelefono = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telefono");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfTipoReporte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipoReporte");
        final int _columnIndexOfServicio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "servicio");
        final int _columnIndexOfCalle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calle");
        final int _columnIndexOfNumero = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero");
        final int _columnIndexOfColonia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "colonia");
        final int _columnIndexOfCp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cp");
        final int _columnIndexOfReferencia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencia");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final ReporteEntity _result;
        // A single `step` is enough because of LIMIT 1. If it returns false, no row matched.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFolio;
          if (_stmt.isNull(_columnIndexOfFolio)) {
            _tmpFolio = null;
          } else {
            _tmpFolio = _stmt.getText(_columnIndexOfFolio);
          }
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          final String _tmpPaterno;
          if (_stmt.isNull(_columnIndexOfPaterno)) {
            _tmpPaterno = null;
          } else {
            _tmpPaterno = _stmt.getText(_columnIndexOfPaterno);
          }
          final String _tmpMaterno;
          if (_stmt.isNull(_columnIndexOfMaterno)) {
            _tmpMaterno = null;
          } else {
            _tmpMaterno = _stmt.getText(_columnIndexOfMaterno);
          }
          final String _tmpTelefono;
          if (_stmt.isNull(_columnIndexOfTelefono)) {
            _tmpTelefono = null;
          } else {
            _tmpTelefono = _stmt.getText(_columnIndexOfTelefono);
          }
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          final String _tmpTipoReporte;
          if (_stmt.isNull(_columnIndexOfTipoReporte)) {
            _tmpTipoReporte = null;
          } else {
            _tmpTipoReporte = _stmt.getText(_columnIndexOfTipoReporte);
          }
          final String _tmpServicio;
          if (_stmt.isNull(_columnIndexOfServicio)) {
            _tmpServicio = null;
          } else {
            _tmpServicio = _stmt.getText(_columnIndexOfServicio);
          }
          final String _tmpCalle;
          if (_stmt.isNull(_columnIndexOfCalle)) {
            _tmpCalle = null;
          } else {
            _tmpCalle = _stmt.getText(_columnIndexOfCalle);
          }
          final String _tmpNumero;
          if (_stmt.isNull(_columnIndexOfNumero)) {
            _tmpNumero = null;
          } else {
            _tmpNumero = _stmt.getText(_columnIndexOfNumero);
          }
          final String _tmpColonia;
          if (_stmt.isNull(_columnIndexOfColonia)) {
            _tmpColonia = null;
          } else {
            _tmpColonia = _stmt.getText(_columnIndexOfColonia);
          }
          final String _tmpCp;
          if (_stmt.isNull(_columnIndexOfCp)) {
            _tmpCp = null;
          } else {
            _tmpCp = _stmt.getText(_columnIndexOfCp);
          }
          final String _tmpReferencia;
          if (_stmt.isNull(_columnIndexOfReferencia)) {
            _tmpReferencia = null;
          } else {
            _tmpReferencia = _stmt.getText(_columnIndexOfReferencia);
          }
          final double _tmpLatitude;
          // The coordinates are read with no NULL check, so a NULL cell comes back as 0.0.
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final Date _tmpCreated;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          // The stored `Long` is decoded to the entity's `Date`.
          _tmpCreated = __dateTypeConverters.toDate(_tmp);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          // The entity is built with the same argument order as in the list reads.
          _result = new ReporteEntity(_tmpId,_tmpFolio,_tmpNombre,_tmpPaterno,_tmpMaterno,_tmpTelefono,_tmpDescripcion,_tmpTipoReporte,_tmpServicio,_tmpCalle,_tmpNumero,_tmpColonia,_tmpCp,_tmpReferencia,_tmpLatitude,_tmpLongitude,_tmpCreated,_tmpStatus);
        } else {
          // A null result tells the caller that no report has this folio.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<ReporteEntity> getReporteByFolioFlow(final String folio) {
    // The lookup is the same as in `getReporteByFolioSuspend`, with the same LIMIT 1 and
    // null-folio behaviour.
    final String _sql = "SELECT * FROM dat_reportes WHERE folio = ? LIMIT 1";
    // The flow watches the whole `dat_reportes` table, not just the matching row, so any write to
    // the table re-runs this lookup and emits again, even when this folio is unaffected.
    return FlowUtil.createFlow(__db, false, new String[] {"dat_reportes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null folio is bound as NULL and so never matches, and every emission is then null.
        if (folio == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folio);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFolio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folio");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfPaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paterno");
        final int _columnIndexOfMaterno = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materno");
        final int _columnIndexOfTelefono = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telefono");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfTipoReporte = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipoReporte");
        final int _columnIndexOfServicio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "servicio");
        final int _columnIndexOfCalle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calle");
        final int _columnIndexOfNumero = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero");
        final int _columnIndexOfColonia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "colonia");
        final int _columnIndexOfCp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cp");
        final int _columnIndexOfReferencia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencia");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final ReporteEntity _result;
        // One `step` decides between emitting an entity and emitting null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFolio;
          if (_stmt.isNull(_columnIndexOfFolio)) {
            _tmpFolio = null;
          } else {
            _tmpFolio = _stmt.getText(_columnIndexOfFolio);
          }
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          final String _tmpPaterno;
          if (_stmt.isNull(_columnIndexOfPaterno)) {
            _tmpPaterno = null;
          } else {
            _tmpPaterno = _stmt.getText(_columnIndexOfPaterno);
          }
          final String _tmpMaterno;
          if (_stmt.isNull(_columnIndexOfMaterno)) {
            _tmpMaterno = null;
          } else {
            _tmpMaterno = _stmt.getText(_columnIndexOfMaterno);
          }
          final String _tmpTelefono;
          if (_stmt.isNull(_columnIndexOfTelefono)) {
            _tmpTelefono = null;
          } else {
            _tmpTelefono = _stmt.getText(_columnIndexOfTelefono);
          }
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          final String _tmpTipoReporte;
          if (_stmt.isNull(_columnIndexOfTipoReporte)) {
            _tmpTipoReporte = null;
          } else {
            _tmpTipoReporte = _stmt.getText(_columnIndexOfTipoReporte);
          }
          final String _tmpServicio;
          if (_stmt.isNull(_columnIndexOfServicio)) {
            _tmpServicio = null;
          } else {
            _tmpServicio = _stmt.getText(_columnIndexOfServicio);
          }
          final String _tmpCalle;
          if (_stmt.isNull(_columnIndexOfCalle)) {
            _tmpCalle = null;
          } else {
            _tmpCalle = _stmt.getText(_columnIndexOfCalle);
          }
          final String _tmpNumero;
          if (_stmt.isNull(_columnIndexOfNumero)) {
            _tmpNumero = null;
          } else {
            _tmpNumero = _stmt.getText(_columnIndexOfNumero);
          }
          final String _tmpColonia;
          if (_stmt.isNull(_columnIndexOfColonia)) {
            _tmpColonia = null;
          } else {
            _tmpColonia = _stmt.getText(_columnIndexOfColonia);
          }
          final String _tmpCp;
          if (_stmt.isNull(_columnIndexOfCp)) {
            _tmpCp = null;
          } else {
            _tmpCp = _stmt.getText(_columnIndexOfCp);
          }
          final String _tmpReferencia;
          if (_stmt.isNull(_columnIndexOfReferencia)) {
            _tmpReferencia = null;
          } else {
            _tmpReferencia = _stmt.getText(_columnIndexOfReferencia);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final Date _tmpCreated;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          // The same date decoding as in the other read paths.
          _tmpCreated = __dateTypeConverters.toDate(_tmp);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _result = new ReporteEntity(_tmpId,_tmpFolio,_tmpNombre,_tmpPaterno,_tmpMaterno,_tmpTelefono,_tmpDescripcion,_tmpTipoReporte,_tmpServicio,_tmpCalle,_tmpNumero,_tmpColonia,_tmpCp,_tmpReferencia,_tmpLatitude,_tmpLongitude,_tmpCreated,_tmpStatus);
        } else {
          // When no row matches, null is emitted, so collectors must handle a null value after the
          // matching row is removed or before it is first inserted.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed after each emission's query, even if mapping fails.
        _stmt.close();
      }
    });
  }
}
