/*
 * Stores and reads image records in dat_imagenes, each linking a text id to a reporteId and a file
 * path. Inserts go through an adapter built once in the constructor and run as suspending write
 * transactions. getByReporteId returns a Flow that re-queries whenever Room reports that
 * dat_imagenes changed.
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

public final class ImagenDao_Impl implements ImagenDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ImagenEntity> __insertAdapterOfImagenEntity;

  public ImagenDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImagenEntity = new EntityInsertAdapter<ImagenEntity>() {
      @Override
      protected String createQuery() {
        // id is bound exactly as given, with no nullif, so the caller supplies it. When a row
        // conflicts with a stored one on a unique constraint, the stored row is replaced instead
        // of the insert failing.
        return "INSERT OR REPLACE INTO `dat_imagenes` (`id`,`reporteId`,`path`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ImagenEntity entity) {
        // Each null field is bound as SQL NULL and each other field as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getReporteId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getReporteId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPath());
        }
      }
    };
  }

  @Override
  public Object insert(final ImagenEntity imagen, final Continuation<? super Unit> $completion) {
    // Not read-only and inside a transaction, so the insert is a single write transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfImagenEntity.insert(_connection, imagen);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<ImagenEntity>> getByReporteId(final String rid) {
    // There is no ORDER BY, so the list comes in whatever order SQLite returns.
    final String _sql = "SELECT * FROM dat_imagenes WHERE reporteId = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"dat_imagenes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null rid binds SQL NULL, which matches no row, so the Flow emits an empty list.
        if (rid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, rid);
        }
        // Columns are found by name before the loop; a missing column throws instead of reading
        // the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfReporteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reporteId");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final List<ImagenEntity> _result = new ArrayList<ImagenEntity>();
        while (_stmt.step()) {
          final ImagenEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpReporteId;
          if (_stmt.isNull(_columnIndexOfReporteId)) {
            _tmpReporteId = null;
          } else {
            _tmpReporteId = _stmt.getText(_columnIndexOfReporteId);
          }
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item = new ImagenEntity(_tmpId,_tmpReporteId,_tmpPath);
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
