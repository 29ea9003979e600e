/*
 * Room DAO for the POST_DATA queue: insert messages, read up to a count of rows, delete one row by
 * id or the first count rows, and count the rows.
 */
package data.post.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import data.post.entity.PostData;

import java.util.List;

@Dao
public interface PostDataDao {
    @Insert
    void insertAll(PostData... postData);

    @Query("SELECT * FROM POST_DATA LIMIT :count")
    List<PostData> getPosts(int count);

    @Query("DELETE FROM POST_DATA WHERE _id = :id")
    void deleteById(long id);

    /**
     * With no ORDER BY, SQLite chooses which rows the subquery returns.
     */
    @Query("DELETE FROM POST_DATA where _id in (SELECT _id from POST_DATA  LIMIT :count)")
    void deleteOldest(int count);

    @Query("SELECT COUNT(_id) FROM POST_DATA")
    int getCount();

}
