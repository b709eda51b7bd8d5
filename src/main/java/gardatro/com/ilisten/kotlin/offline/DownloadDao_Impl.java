/*
 * Persists download tasks in the download_tasks table of a Room database and reads them back,
 * turning each DownloadTask into one flat row and each row back into a DownloadTask. The task's
 * nested AlbumTrack is spread over eleven columns, its AlbumData is stored as text through
 * OfflineTypeConverters, and its DownloadStatus is stored as the constant's name. Writes go
 * through three statement adapters built once in the constructor, and DBUtil.performSuspending
 * runs each one inside a transaction. One-shot reads run without a transaction, and FlowUtil
 * re-runs the Flow reads whenever the table changes. The column order used when binding writes and
 * the column names looked up on read must stay in step with the table.
 */
package gardatro.com.ilisten.kotlin.offline;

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
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import gardatro.com.ilisten.kotlin.model.entities.AlbumData;
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack;

/**
 * Holds no mutable state beyond the database handle and the adapters and converter created at
 * construction, so one instance can serve every call. Each query method prepares its own statement
 * and closes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  // Database that every operation targets. It is handed to DBUtil.performSuspending or
  // FlowUtil.createFlow, which supply the connection passed into each lambda below.
  private final RoomDatabase __db;

  // Writes a whole task as a new row, or replaces the existing row it conflicts with. Only insert
  // uses it.
  private final EntityInsertAdapter<DownloadTask> __insertAdapterOfDownloadTask;

  // Removes the row whose id equals the task's id. No other field of the task is read.
  private final EntityDeleteOrUpdateAdapter<DownloadTask> __deleteAdapterOfDownloadTask;

  // Overwrites every column of the row whose id equals the task's id. Only update uses it.
  private final EntityDeleteOrUpdateAdapter<DownloadTask> __updateAdapterOfDownloadTask;

  // Single converter instance shared by all binders and row readers. fromAlbumData on write and
  // toAlbumData on read must be inverses, or stored album data will not come back as it went in.
  private final OfflineTypeConverters __offlineTypeConverters = new OfflineTypeConverters();

  // Builds the three write adapters once. Each pairs fixed SQL text with a bind method that fills
  // the placeholders from a task when insert, delete or update calls it.
  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDownloadTask = new EntityInsertAdapter<DownloadTask>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means that inserting a task whose key already exists removes the old row and
        // writes the new one instead of failing. Placeholder positions follow the column list: 1
        // id, 2 url, 3 filePath, 4 albumData, 5 status, 6 progress, then 7 to 17 for the track
        // fields from duration through album_uuid.
        return "INSERT OR REPLACE INTO `download_tasks` (`id`,`url`,`filePath`,`albumData`,`status`,`progress`,`duration`,`enabled`,`like`,`track_info_url`,`track_intro`,`track_name`,`track_url`,`track_uuid`,`album_image`,`album_name`,`album_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        // Nullable text fields bind SQL NULL explicitly when absent. Positions must match the
        // column list, so moving a column means renumbering every later bind here and in the
        // update adapter.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUrl());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFilePath());
        }
        // Album data is stored as a single text column. A null result from the converter is
        // written as NULL, and the converter alone decides when null comes back.
        final String _tmp = __offlineTypeConverters.fromAlbumData(entity.getAlbumData());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // Status is written as the constant's name, so DOWNLOADING is stored as the text
        // DOWNLOADING. There is no null branch: the helper switches on the value, so a null status
        // throws NullPointerException and the row is not written.
        statement.bindText(5, __DownloadStatus_enumToString(entity.getStatus()));
        // Progress is an int widened to long for binding, so every int value is stored exactly; 42
        // is stored as 42.
        statement.bindLong(6, (long) entity.getProgress());
        // The track has no table of its own; its fields fill columns 7 to 17 of the same row.
        // getTrack() is dereferenced without a check, so a task with a null track throws before
        // the row is written.
        final AlbumTrack _tmpTrack = entity.getTrack();
        statement.bindLong(7, (long) _tmpTrack.getDuration());
        statement.bindLong(8, (long) _tmpTrack.getEnabled());
        // SQLite has no boolean type, so like is stored as 1 for true and 0 for false. The readers
        // treat any nonzero value as true.
        final int _tmp_1 = _tmpTrack.getLike() ? 1 : 0;
        statement.bindLong(9, (long) _tmp_1);
        // Columns 10 to 17 are the track's nullable text fields. They are bound in the same
        // null-or-text pattern as the task's own strings.
        if (_tmpTrack.getTrack_info_url() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmpTrack.getTrack_info_url());
        }
        if (_tmpTrack.getTrack_intro() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmpTrack.getTrack_intro());
        }
        if (_tmpTrack.getTrack_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmpTrack.getTrack_name());
        }
        if (_tmpTrack.getTrack_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmpTrack.getTrack_url());
        }
        if (_tmpTrack.getTrack_uuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmpTrack.getTrack_uuid());
        }
        if (_tmpTrack.getAlbum_image() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmpTrack.getAlbum_image());
        }
        if (_tmpTrack.getAlbum_name() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmpTrack.getAlbum_name());
        }
        if (_tmpTrack.getAlbum_uuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpTrack.getAlbum_uuid());
        }
      }
    };
    // Deletes by id alone, so a task object that carries only the right id is enough to remove its
    // row.
    this.__deleteAdapterOfDownloadTask = new EntityDeleteOrUpdateAdapter<DownloadTask>() {
      @Override
      protected @NonNull String createQuery() {
        // When no row has this id, the statement changes nothing and raises no error.
        return "DELETE FROM `download_tasks` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such a task deletes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    // Binds eighteen values: the seventeen column values in the same order as the insert adapter,
    // then the id again for the WHERE clause.
    this.__updateAdapterOfDownloadTask = new EntityDeleteOrUpdateAdapter<DownloadTask>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its changes. A task
        // whose id matches no row updates nothing and raises no error. Setting id to itself leaves
        // the key unchanged, because the same id is bound to placeholder 1 and placeholder 18.
        return "UPDATE OR ABORT `download_tasks` SET `id` = ?,`url` = ?,`filePath` = ?,`albumData` = ?,`status` = ?,`progress` = ?,`duration` = ?,`enabled` = ?,`like` = ?,`track_info_url` = ?,`track_intro` = ?,`track_name` = ?,`track_url` = ?,`track_uuid` = ?,`album_image` = ?,`album_name` = ?,`album_uuid` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        // Positions 1 to 17 mirror the insert binder exactly, including the status name, the 1/0
        // like flag and the non-null track. A change to one binder must be made to the other.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUrl());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFilePath());
        }
        final String _tmp = __offlineTypeConverters.fromAlbumData(entity.getAlbumData());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindText(5, __DownloadStatus_enumToString(entity.getStatus()));
        statement.bindLong(6, (long) entity.getProgress());
        final AlbumTrack _tmpTrack = entity.getTrack();
        statement.bindLong(7, (long) _tmpTrack.getDuration());
        statement.bindLong(8, (long) _tmpTrack.getEnabled());
        final int _tmp_1 = _tmpTrack.getLike() ? 1 : 0;
        statement.bindLong(9, (long) _tmp_1);
        if (_tmpTrack.getTrack_info_url() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmpTrack.getTrack_info_url());
        }
        if (_tmpTrack.getTrack_intro() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmpTrack.getTrack_intro());
        }
        if (_tmpTrack.getTrack_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmpTrack.getTrack_name());
        }
        if (_tmpTrack.getTrack_url() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmpTrack.getTrack_url());
        }
        if (_tmpTrack.getTrack_uuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmpTrack.getTrack_uuid());
        }
        if (_tmpTrack.getAlbum_image() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmpTrack.getAlbum_image());
        }
        if (_tmpTrack.getAlbum_name() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmpTrack.getAlbum_name());
        }
        if (_tmpTrack.getAlbum_uuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpTrack.getAlbum_uuid());
        }
        // Placeholder 18 belongs to WHERE id = ? and selects the row to overwrite. A null id
        // matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
  }

  // A suspending insert as seen from Java. The Continuation stands for the caller's coroutine, and
  // the returned Object is either the result or the coroutine suspension marker. It completes with
  // Unit once the row is written.
  @Override
  public Object insert(final DownloadTask task, final Continuation<? super Unit> $completion) {
    // Rejects a null task at once, before any database work is scheduled.
    if (task == null) throw new NullPointerException();
    // The arguments false, true request a writable connection inside a transaction, so a failing
    // bind or statement rolls the whole write back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDownloadTask.insert(_connection, task);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes the task's row by id and completes with Unit. A missing row is not an error.
  @Override
  public Object delete(final DownloadTask task, final Continuation<? super Unit> $completion) {
    if (task == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds the id and runs the DELETE. No count of removed rows reaches the caller, who
      // only gets Unit.
      __deleteAdapterOfDownloadTask.handle(_connection, task);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Overwrites all stored fields of the task with the matching id and completes with Unit, whether
  // or not a row matched.
  @Override
  public Object update(final DownloadTask task, final Continuation<? super Unit> $completion) {
    if (task == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs in the same write-transaction mode as insert and delete, so a constraint failure
      // under OR ABORT leaves the row as it was.
      __updateAdapterOfDownloadTask.handle(_connection, task);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Looks a task up by its id column and completes with that task, or with null when no row
  // matches.
  @Override
  public Object getTaskById(final String id, final Continuation<? super DownloadTask> $completion) {
    final String _sql = "SELECT * FROM download_tasks WHERE id = ?";
    // The arguments true, false ask for a read-only connection without a transaction, which is
    // enough for a single SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The one placeholder is index 1. A null id binds NULL and therefore finds no row.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Columns are found by name rather than by position, so SELECT * works whatever order the
        // table keeps them in. A missing column makes getColumnIndexOrThrow throw instead of
        // reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        final DownloadTask _result;
        // Only the first row is read. step() returning false means the result set is empty.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          // The text is converted after the null check, so the converter receives null for a NULL
          // column and decides what that becomes.
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          // status is read without a null check because both write binders always store a non-null
          // name. A stored string that is not one of the three names makes the conversion throw.
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          // Integer columns come back as long and are narrowed to the model's int fields. Values
          // written through this DAO started as ints, so they come back unchanged.
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          // like is true for any nonzero value, so 1 reads as true and 0 as false.
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          // Rebuilds the flattened track from columns 7 to 17 in the AlbumTrack constructor's
          // order: duration, enabled and like, then the eight strings from track_info_url through
          // album_uuid.
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          // The DownloadTask constructor takes the track fourth and albumData fifth. That differs
          // from the column order, so the arguments must follow the constructor, not the row.
          _result = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
        } else {
          // An empty result gives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed even when a column lookup or a conversion throws, so a failed
        // read does not leave it open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the full list of tasks, then emits it again each time download_tasks changes, so
  // collectors always see the current table.
  @Override
  public Flow<List<DownloadTask>> getAllTasksFlow() {
    final String _sql = "SELECT * FROM download_tasks";
    // The table-name array tells FlowUtil which table's changes trigger a new query. false means
    // each run is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"download_tasks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        // A fresh list is built on every run, so each emitted list reflects a single query. An
        // empty table emits an empty list, never null.
        final List<DownloadTask> _result = new ArrayList<DownloadTask>();
        // Every row is mapped the same way as in the single-row lookup. Rows come in whatever
        // order SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          final DownloadTask _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          _item = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
          // Each mapped task is appended in row order before the next step().
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot list of the tasks in a given status. The argument is turned into its stored name
  // first, so it matches exactly what the write binders stored.
  @Override
  public Object getTasksByStatus(final DownloadStatus status,
      final Continuation<? super List<DownloadTask>> $completion) {
    final String _sql = "SELECT * FROM download_tasks WHERE status = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding goes through the same enum-to-name helper as writing, so a null status throws
        // NullPointerException here instead of running the query.
        _stmt.bindText(_argIndex, __DownloadStatus_enumToString(status));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        final List<DownloadTask> _result = new ArrayList<DownloadTask>();
        while (_stmt.step()) {
          final DownloadTask _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          _item = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Observes the tasks whose status column equals the given text and re-runs on every table
  // change. Unlike getTasksByStatus it takes a raw string, which must match a stored name exactly,
  // case included; completed in lower case would match nothing.
  @Override
  public Flow<List<DownloadTask>> getTasksByStatusFlow(final String status) {
    final String _sql = "SELECT * FROM download_tasks WHERE status = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"download_tasks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null status binds NULL, which no row can equal, so the Flow keeps emitting empty
        // lists.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, status);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        final List<DownloadTask> _result = new ArrayList<DownloadTask>();
        while (_stmt.step()) {
          final DownloadTask _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          _item = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes all tasks whose track belongs to the given album and re-emits on every change to the
  // table. The match is on the album_uuid column, which is filled from the embedded track.
  @Override
  public Flow<List<DownloadTask>> getTasksByAlbumFlow(final String albumID) {
    final String _sql = "SELECT * FROM download_tasks WHERE album_uuid = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"download_tasks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null albumID binds NULL, and album_uuid = NULL never holds, so even rows with no
        // album_uuid are not returned.
        if (albumID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumID);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        final List<DownloadTask> _result = new ArrayList<DownloadTask>();
        while (_stmt.step()) {
          final DownloadTask _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          _item = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks a task up by its track's uuid, not by the task's own id as getTaskById does. It
  // completes with the first matching task, or null.
  @Override
  public Object getTaskByID(final String trackID,
      final Continuation<? super DownloadTask> $completion) {
    // If more than one row has this track_uuid, only the first one SQLite returns is mapped, since
    // there is no ORDER BY.
    final String _sql = "SELECT * FROM download_tasks WHERE track_uuid =?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (trackID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, trackID);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfAlbumData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albumData");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "like");
        final int _columnIndexOfTrackInfoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_info_url");
        final int _columnIndexOfTrackIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_intro");
        final int _columnIndexOfTrackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_name");
        final int _columnIndexOfTrackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_url");
        final int _columnIndexOfTrackUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_uuid");
        final int _columnIndexOfAlbumImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_image");
        final int _columnIndexOfAlbumName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_name");
        final int _columnIndexOfAlbumUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_uuid");
        final DownloadTask _result;
        // Uses the same single-row mapping as getTaskById. A second matching row is never stepped
        // to.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAlbumData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAlbumData);
          }
          final AlbumData _tmpAlbumData = __offlineTypeConverters.toAlbumData(_tmp);
          final DownloadStatus _tmpStatus;
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          final int _tmpDuration;
          _tmpDuration = (int) (_stmt.getLong(_columnIndexOfDuration));
          final int _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(_columnIndexOfEnabled));
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLike));
          _tmpLike = _tmp_1 != 0;
          final String _tmpTrack_info_url;
          if (_stmt.isNull(_columnIndexOfTrackInfoUrl)) {
            _tmpTrack_info_url = null;
          } else {
            _tmpTrack_info_url = _stmt.getText(_columnIndexOfTrackInfoUrl);
          }
          final String _tmpTrack_intro;
          if (_stmt.isNull(_columnIndexOfTrackIntro)) {
            _tmpTrack_intro = null;
          } else {
            _tmpTrack_intro = _stmt.getText(_columnIndexOfTrackIntro);
          }
          final String _tmpTrack_name;
          if (_stmt.isNull(_columnIndexOfTrackName)) {
            _tmpTrack_name = null;
          } else {
            _tmpTrack_name = _stmt.getText(_columnIndexOfTrackName);
          }
          final String _tmpTrack_url;
          if (_stmt.isNull(_columnIndexOfTrackUrl)) {
            _tmpTrack_url = null;
          } else {
            _tmpTrack_url = _stmt.getText(_columnIndexOfTrackUrl);
          }
          final String _tmpTrack_uuid;
          if (_stmt.isNull(_columnIndexOfTrackUuid)) {
            _tmpTrack_uuid = null;
          } else {
            _tmpTrack_uuid = _stmt.getText(_columnIndexOfTrackUuid);
          }
          final String _tmpAlbum_image;
          if (_stmt.isNull(_columnIndexOfAlbumImage)) {
            _tmpAlbum_image = null;
          } else {
            _tmpAlbum_image = _stmt.getText(_columnIndexOfAlbumImage);
          }
          final String _tmpAlbum_name;
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbum_name = null;
          } else {
            _tmpAlbum_name = _stmt.getText(_columnIndexOfAlbumName);
          }
          final String _tmpAlbum_uuid;
          if (_stmt.isNull(_columnIndexOfAlbumUuid)) {
            _tmpAlbum_uuid = null;
          } else {
            _tmpAlbum_uuid = _stmt.getText(_columnIndexOfAlbumUuid);
          }
          final AlbumTrack _tmpTrack = new AlbumTrack(_tmpDuration, _tmpEnabled, _tmpLike, _tmpTrack_info_url, _tmpTrack_intro, _tmpTrack_name, _tmpTrack_url, _tmpTrack_uuid, _tmpAlbum_image, _tmpAlbum_name, _tmpAlbum_uuid);
          _result = new DownloadTask(_tmpId, _tmpUrl, _tmpFilePath, _tmpTrack, _tmpAlbumData, _tmpStatus, _tmpProgress);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports whether a track has a finished download. The result is true only when some row has
  // this track_uuid and status COMPLETED, so a track with only PENDING or DOWNLOADING rows gives
  // false.
  @Override
  public Object isTrackDownloaded(final String trackID,
      final Continuation<? super Boolean> $completion) {
    // The literal 'COMPLETED' must equal the name the enum helper writes for
    // DownloadStatus.COMPLETED; renaming one without the other makes this check always false.
    // EXISTS returns a single row holding 1 or 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM download_tasks WHERE track_uuid = ? AND status = 'COMPLETED')";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (trackID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, trackID);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          // A stored value of 1 gives true and 0 gives false. For example, a track with one
          // COMPLETED row reads 1 and so gives true.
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

  // Deletes the task row with this id without needing a DownloadTask object and completes with
  // Unit. An id that matches nothing changes nothing.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM download_tasks WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // A DELETE returns no rows, so a single step() runs it to completion. Its return value is
        // ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every task whose album_uuid equals the given id in one statement inside a write
  // transaction, so either all of them are removed or none are.
  @Override
  public Object deleteByAlbum(final String albumID, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM download_tasks WHERE album_uuid = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null albumID deletes nothing, since album_uuid = NULL is never true.
        if (albumID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, albumID);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because the only type converter, OfflineTypeConverters, is constructed
  // by this class itself. Nothing has to be supplied from outside when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each DownloadStatus constant to the exact text stored in the status column; PENDING is
  // stored as PENDING. Both write binders and getTasksByStatus depend on this mapping.
  private String __DownloadStatus_enumToString(@NonNull final DownloadStatus _value) {
    switch (_value) {
      case PENDING: return "PENDING";
      case DOWNLOADING: return "DOWNLOADING";
      case COMPLETED: return "COMPLETED";
      // Reached only for a constant that has no case above, such as one added to the enum without
      // a matching case here. The write or query then fails with IllegalArgumentException.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the helper above, applied to every row read. Matching is exact and case-sensitive,
  // and a null argument throws NullPointerException from the String switch.
  private DownloadStatus __DownloadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PENDING": return DownloadStatus.PENDING;
      case "DOWNLOADING": return DownloadStatus.DOWNLOADING;
      case "COMPLETED": return DownloadStatus.COMPLETED;
      // Any stored text outside the three names, such as completed in lower case, aborts the whole
      // read with IllegalArgumentException rather than skipping that row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
