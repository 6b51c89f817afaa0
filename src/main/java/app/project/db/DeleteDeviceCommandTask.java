package app.project.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteDeviceCommandTask implements Callable<Object> {
    public final DeviceCommandDaoImpl dao;
    public final String commandId;

    public DeleteDeviceCommandTask(DeviceCommandDaoImpl dao, String commandId) {
        this.dao = dao;
        this.commandId = commandId;
    }

    @Override
    public Object call() {
        y3.v_2 deleteStmt = dao.__preparedStmtOfDeleteCommand;
        SupportSQLiteStatement acquired = deleteStmt.a();

        // When commandId is null, NULL is bound. In SQL, "id == NULL" is true for no row, so
        // nothing is deleted.
        if (commandId == null) {
            acquired.bindNull(1);
        } else {
            acquired.bindString(1, commandId);
        }

        y3.r_2 db = dao.__db;
        db.c();

        try {
            acquired.executeUpdateDelete();
            db.o();
            return j6.p_2.a;
        } finally {
            db.k();
            // c() is called on the acquired statement only after k(), and it runs even when the
            // update throws.
            deleteStmt.c(acquired);
        }
    }
}
