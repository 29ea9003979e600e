/*
 * Implements PostDataDao over a RoomDatabase. Inserts run through a shared insertion adapter
 * inside a transaction. Reads bind their limit into a pooled RoomSQLiteQuery and map cursor rows
 * to PostData. The two deletes reuse shared prepared statements. Each method first calls
 * assertNotSuspendingTransaction, and each releases its cursor, query or statement in a finally
 * block, so the pooled objects are handed back even when the SQL fails.
 */
package data.post.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.post.entity.PostData;

import java.util.ArrayList;
import java.util.List;

public final class PostDataDaoImpl implements PostDataDao {
    public final RoomDatabase database;

    /**
     * Builds and binds the INSERT OR ABORT statement, so an entity whose _id already exists fails
     * with a constraint error.
     */
    public final EntityInsertionAdapter<PostData> insertionAdapter;

    /**
     * Shared statements compile their SQL once; acquire hands the statement out and release
     * returns it for reuse.
     */
    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement deleteOldestStatement;

    public PostDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PostData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `POST_DATA` (`_id`,`MESSAGE`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PostData entity) {
                // A null rowId binds NULL to the integer primary key, so SQLite assigns the next
                // id. A set rowId is inserted as given.
                if (entity.rowId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.rowId);
                }
                if (entity.message == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.message);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM POST_DATA WHERE _id = ?";
            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM POST_DATA where _id in (SELECT _id from POST_DATA  LIMIT ?)";
            }
        };
    }

    @Override
    public void insertAll(PostData... postData) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Room's insert(T[]) binds and inserts each entity on one acquired statement, and hands
            // the statement back even when an insert throws midway through the batch.
            insertionAdapter.insert(postData);
            // Without this mark, endTransaction rolls back. If the second of three entities
            // aborts, none of the three are kept.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PostData> getPosts(int count) {
        final String _sql = "SELECT * FROM POST_DATA LIMIT ?";
        // Takes a pooled query with one argument slot. The release in finally returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, count);
        database.assertNotSuspendingTransaction();
         // The cursor is read directly without being copied, and no cancellation signal is passed.
         final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Looking the columns up by name throws if one is missing, instead of reading the
            // wrong column.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
            // Sizes the list to the returned row count. With count 50 and 12 stored rows, the list
            // holds 12 items.
            final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PostData _item;
                _item = new PostData();
                final Long _tmpRowId;
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _tmpRowId = null;
                } else {
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                }
                _item.rowId = _tmpRowId;
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.message = _tmpMessage;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(long id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins. Releasing it in
        // finally lets the next call reuse it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            // An id that matches no row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void deleteOldest(int count) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        int _argIndex = 1;
        // count is bound as the subquery's LIMIT. 0 deletes nothing, and SQLite reads a negative
        // limit as no limit, so every row is deleted.
        _stmt.bindLong(_argIndex, count);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOldestStatement.release(_stmt);
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(_id) FROM POST_DATA";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT returns one row even for an empty table, where it yields 0, so the else branch
            // only covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
