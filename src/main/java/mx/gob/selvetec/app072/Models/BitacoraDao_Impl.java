/*
 * Stores and reads log entries in the dat_bitacoras table through Room. One insert adapter, built
 * in the constructor, writes a row per call. insert and exists run as suspending calls on the
 * database, while getBitacorasByFolio returns a Flow that reruns its query whenever Room reports a
 * change to that table. Each query closes its prepared statement in a finally block, so an
 * exception while reading does not leave it open.
 */
package mx.gob.selvetec.app072.Models;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BitacoraDao_Impl implements BitacoraDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BitacoraEntity> __insertAdapterOfBitacoraEntity;

  public BitacoraDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBitacoraEntity = new EntityInsertAdapter<BitacoraEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE: a row with an existing key replaces the stored entry; id 0 (nullif) lets
        // SQLite generate a new key.
        return "INSERT OR REPLACE INTO `dat_bitacoras` (`id`,`folio`,`descripcion`,`created`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final BitacoraEntity entity) {
        // id and created are bound as plain numbers, never NULL; an id of 0 becomes a generated
        // key, created is stored exactly as given.
        statement.bindLong(1, entity.getId());
        if (entity.getFolio() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFolio());
        }
        if (entity.getDescripcion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescripcion());
        }
        statement.bindLong(4, entity.getCreated());
      }
    };
  }

  @Override
  public Object insert(final BitacoraEntity bitacora,
      final Continuation<? super Unit> $completion) {
    // Not read-only and inside a transaction, so the row is written in a write transaction; the
    // call returns Unit once it is stored.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBitacoraEntity.insert(_connection, bitacora);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object exists(final int id, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(*) > 0 FROM dat_bitacoras WHERE id = ?";
    // Read-only and outside a transaction, since it only counts rows.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final Boolean _result;
        // An aggregate without GROUP BY returns exactly one row, so step() succeeds here. With id
        // 7 stored, the count comparison gives 1 and the result is true; without it, 0 gives
        // false.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          // Any nonzero value maps to true; a NULL column would give a null Boolean.
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<BitacoraEntity>> getBitacorasByFolio(final String folio) {
    // Newest first: an entry created at 200 comes before one created at 100.
    final String _sql = "SELECT * FROM dat_bitacoras WHERE folio = ? ORDER BY created DESC";
    // The table list tells Room which writes should trigger a re-query; false means the query runs
    // outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"dat_bitacoras"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null folio binds SQL NULL, and "folio = NULL" never matches, so the Flow emits an
        // empty list.
        if (folio == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folio);
        }
        // Columns are found by name once, before the loop, so the column order of SELECT * does
        // not matter; a missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFolio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folio");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final List<BitacoraEntity> _result = new ArrayList<BitacoraEntity>();
        while (_stmt.step()) {
          final BitacoraEntity _item;
          final int _tmpId;
          // id is read as a long and narrowed to int; created stays a long.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFolio;
          if (_stmt.isNull(_columnIndexOfFolio)) {
            _tmpFolio = null;
          } else {
            _tmpFolio = _stmt.getText(_columnIndexOfFolio);
          }
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          final long _tmpCreated;
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated);
          _item = new BitacoraEntity(_tmpId,_tmpFolio,_tmpDescripcion,_tmpCreated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
