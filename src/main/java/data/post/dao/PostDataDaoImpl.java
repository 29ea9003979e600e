package data.post.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import c.s.a0;
import c.s.n;
import c.s.v;
import c.s.x;
import c.u.a.f_2;

import data.post.entity.PostData;

import java.util.ArrayList;
import java.util.List;

public final class PostDataDaoImpl implements PostDataDao {
    public final v database;

    public final n<PostData> insertionAdapter;

    public final a0 deleteStatement;

    public final a0 deleteOldestStatement;

    /**
     * The insert and the two delete statements are built once per DAO and reused on every call.
     */
    public PostDataDaoImpl( v database) {
        this.database = database;
        this.insertionAdapter = new n<PostData>(database) {
            @Override
            public String c( ) {
                // Under OR ABORT a duplicate _id makes executeInsert throw, and the loop stops
                // before the remaining entities.
                return "INSERT OR ABORT INTO `POST_DATA` (`_id`,`MESSAGE`) VALUES (?,?)";
            }

            @Override
            public void a( f_2 statement,  PostData entity) {
                // A null rowId binds NULL, so SQLite assigns the next _id for the INTEGER PRIMARY
                // KEY.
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
        this.deleteStatement = new a0(database) {
            @Override
            public String c( ) {
                return "DELETE FROM POST_DATA WHERE _id = ?";
            }
        };
        this.deleteOldestStatement = new a0(database) {
            @Override
            public String c() {
                return "DELETE FROM POST_DATA where _id in (SELECT _id from POST_DATA  LIMIT ?)";
            }
        };
    }

    @Override
    public void insertAll(PostData... postData) {
        database.b();
        database.c();
        try {
            // The statement is handed back in the inner finally even when an insert throws midway
            // through the batch.
            final f_2 _stmt = insertionAdapter.a();
            try {
                for (PostData entity : postData) {
                    insertionAdapter.a(_stmt, entity);
                    _stmt.executeInsert();
                }
            } finally {
                insertionAdapter.a(_stmt);
            }
            database.n();
        } finally {
            database.e();
        }
    }

    @Override
    public List<PostData> getPosts(int count) {
        final String _sql = "SELECT * FROM POST_DATA LIMIT ?";
        final x _statement = x.a(_sql, 1);
        int _argIndex = 1;
        // LIMIT is bound as a parameter, so count never becomes part of the SQL text.
        _statement.bindLong(_argIndex, count);
        database.b();
         final Cursor _cursor = AppCompatDelegateImpl.i_2.a(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = AppCompatDelegateImpl.i_2.b(_cursor, "_id");
            final int _cursorIndexOfMessage = AppCompatDelegateImpl.i_2.b(_cursor, "MESSAGE");
            // Pre-sized to the cursor's row count, so the list does not grow while the rows are
            // read.
            final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PostData _item;
                _item = new PostData();
                final Long _tmpRowId;
                // Checked first so a NULL _id stays null instead of being read as a number.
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
            // The cursor is closed even if reading a row throws.
            _cursor.close();
            _statement.d();
        }
    }

    @Override
    public void deleteById(long id) {
        database.b();
        final f_2 _stmt = deleteStatement.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.c();
        try {
            // Deleting an id that does not exist changes no rows and does not throw.
            _stmt.executeUpdateDelete();
            database.n();
        } finally {
            database.e();
            deleteStatement.a(_stmt);
        }
    }

    @Override
    public void deleteOldest(int count) {
        database.b();
        final f_2 _stmt = deleteOldestStatement.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        database.c();
        try {
            _stmt.executeUpdateDelete();
            database.n();
        } finally {
            database.e();
            deleteOldestStatement.a(_stmt);
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(_id) FROM POST_DATA";
        final x _statement = x.a(_sql, 0);
        database.b();
        final Cursor _cursor = AppCompatDelegateImpl.i_2.a(database, _statement, false, null);
        try {
            final int _result;
            // COUNT always returns exactly one row, so the else branch only guards against an
            // empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.d();
        }
    }
}
