/*
 * Implements DeviceCommandDao over a RoomDatabase by wrapping each operation in a Callable task
 * and passing it to CoroutinesRoom.execute. The insert adapter and the delete statement are built
 * once in the constructor. Every call shares them through the public fields that the insert and
 * delete tasks read. Writes pass true as the transaction flag and the read passes false.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import app.entity.DeviceCommandEntity;

public final class DeviceCommandDaoImpl implements DeviceCommandDao {
    public final RoomDatabase __db;
    public final DeviceCommandInsertAdapter __insertionAdapterOfDeviceCommandEntity;
    public final DeleteDeviceCommandById __preparedStmtOfDeleteCommand;

    public DeviceCommandDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceCommandEntity = new DeviceCommandInsertAdapter(__db);
        this.__preparedStmtOfDeleteCommand = new DeleteDeviceCommandById(__db);
    }

    @Override
    public Object insertCommand(final DeviceCommandEntity command,
            final Continuation<? super Unit> $completion) {
        // The raw Continuation cast lets the Unit-typed completion match the Callable<Object>
        // task, which returns Unit.INSTANCE.
        return CoroutinesRoom.execute(__db, true, new InsertDeviceCommandTask(this, command), (Continuation) $completion);
    }

    @Override
    public Object getAllCommands(final Continuation<? super List<DeviceCommandEntity>> $completion) {
        // A new statement is built on every call because LoadAllDeviceCommandsTask calls release()
        // on it after reading. A statement from an earlier call must not be reused.
        final String _sql = "SELECT * FROM tbl_device_command";
        // The argument count is zero because the SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new LoadAllDeviceCommandsTask(this, _statement), $completion);
    }

    @Override
    public Object deleteCommand(final String commandId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DeleteDeviceCommandTask(this, commandId), (Continuation) $completion);
    }
}
