package data.post.entity;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "POST_DATA")
public class PostData {
    /**
     * rowId stays null until the row is inserted, so SQLite generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    public Long rowId = null;

    @ColumnInfo(name = "MESSAGE")
    @Nullable public String message;
}
