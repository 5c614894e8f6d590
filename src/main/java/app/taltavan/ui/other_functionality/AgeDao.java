/*
 * Declares the reads and writes on the age_records table. The three reads return Flows, and the
 * results come newest createdAt first where ordered. The four writes take a Continuation and
 * return Object, so a coroutine caller can suspend on them. AgeDaoImpl carries out each
 * declaration with the SQL written here.
 */
package app.taltavan.ui.other_functionality;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AgeDao {

    @Query("SELECT * FROM age_records ORDER BY createdAt DESC")
    @NotNull
    Flow<List<AgeRecord>> getAllRecords();

    @Query("SELECT COUNT(*) FROM age_records")
    @NotNull
    Flow<Integer> getRecordCount();

    /**
     * REPLACE makes an insert whose key collides with an existing row overwrite that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(@NotNull AgeRecord record, @NotNull Continuation<? super Unit> $completion);

    @Update
    Object update(@NotNull AgeRecord record, @NotNull Continuation<? super Unit> $completion);

    @Delete
    Object delete(@NotNull AgeRecord record, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM age_records")
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * The query text is placed between two % wildcards, so any name containing it matches. Any %
     * or _ inside the query also acts as a LIKE wildcard, because nothing escapes them.
     */
    @Query("SELECT * FROM age_records WHERE name LIKE '%' || :query || '%' ORDER BY createdAt DESC")
    @NotNull
    Flow<List<AgeRecord>> searchRecords(@NotNull String query);
}
