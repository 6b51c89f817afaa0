package app.project.db;

import android.os.CancellationSignal;

import androidx.compose.ui.platform.b0_2;

import app.byod.CommandsFlow;
import app.entity.DeviceCommandEntity;

/**
 * The insert and delete adapters are built once per DAO instance and shared by every call.
 */
public final class DeviceCommandDaoImpl implements DeviceCommandDao {
    public final y3.r_2 __db;
    public final DeviceCommandInsertAdapter __insertionAdapterOfDeviceCommandEntity;
    public final DeleteDeviceCommandById __preparedStmtOfDeleteCommand;

    public DeviceCommandDaoImpl(final y3.r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceCommandEntity = new DeviceCommandInsertAdapter(__db);
        this.__preparedStmtOfDeleteCommand = new DeleteDeviceCommandById(__db);
    }

    @Override
    public Object insertCommand(final DeviceCommandEntity command,
            final p6.c_2 $completion) {
        return b0_2.p(__db, new InsertDeviceCommandTask(this, command), $completion);
    }

    @Override
    public Object getAllCommands(final CommandsFlow $completion) {
        // A new statement is built on every call because LoadAllDeviceCommandsTask calls l() on it
        // after reading. A statement from an earlier call must not be reused.
        final String _sql = "SELECT * FROM tbl_device_command";
        final y3.t_2 _statement = y3.t_2.h(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return b0_2.o(__db, _cancellationSignal, new LoadAllDeviceCommandsTask(this, _statement), $completion);
    }

    @Override
    public Object deleteCommand(final String commandId,
            final DeleteCommandUpdate $completion) {
        return b0_2.p(__db, new DeleteDeviceCommandTask(this, commandId), $completion);
    }
}
