/*
 * Implements ProjectDao by handing each operation to CoroutinesRoom as a Callable task: writes go
 * to the insert tasks inside a transaction, and reads build a RoomSQLiteQuery and pass it to a
 * query task that maps rows to ProjectEntity. One ProjectInsertionAdapter is created per DAO and
 * shared by both insert tasks through the public field.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

import android.os.CancellationSignal;
import app.entity.ProjectEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

import java.util.ArrayList;
import androidx.room.CoroutinesRoom;

public final class ProjectDaoImpl implements ProjectDao {
    public final RoomDatabase database;
    public final ProjectInsertionAdapter insertionAdapter;

    public ProjectDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new ProjectInsertionAdapter(__db);
    }

    @Override
    public final Object insertProject(ProjectEntity project, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new ProjectInsertTask(this, project), $completion);
    }

    @Override
    public final Object insertProjects(List<ProjectEntity> projects, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new ProjectsInsertTask(this, projects), $completion);
    }

    @Override
    public final Flow<List<ProjectEntity>> observeAllProjects() {
        // The flow re-runs ProjectFlowQueryTask whenever tbl_project is reported changed, reusing
        // the one query acquired here for every emission.
        return CoroutinesRoom.createFlow(
                this.database,
                false,
                new String[]{"tbl_project"},
                new ProjectFlowQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM tbl_project", 0))
        );
    }

    @Override
    public final Object getAllProjects(Continuation<? super List<ProjectEntity>> $completion) {
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ProjectListQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM tbl_project", 0)), $completion);
    }

    @Override
    public final Object getSelectedProject(Continuation<? super ProjectEntity> $completion) {
        // selected == 1 matches rows whose flag the insertion adapter bound as 1 for true. Each
        // call hands the task a freshly acquired query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ProjectLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM tbl_project WHERE selected == 1", 0)), (Continuation) $completion);
    }
}
