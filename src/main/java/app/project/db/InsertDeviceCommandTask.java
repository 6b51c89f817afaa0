package app.project.db;

import app.entity.DeviceCommandEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one command. o() runs only if the insert returns normally, and k() runs on every path.
 */
public final class InsertDeviceCommandTask implements Callable<Object> {
    public final DeviceCommandDaoImpl dao;
    public final DeviceCommandEntity command;

    public InsertDeviceCommandTask(DeviceCommandDaoImpl dao, DeviceCommandEntity command) {
        this.dao = dao;
        this.command = command;
    }

    @Override
    public Object call() {
        y3.r_2 db = dao.__db;
        db.c();
        try {
            dao.__insertionAdapterOfDeviceCommandEntity.e(command);
            db.o();
            return j6.p_2.a;
        } finally {
            db.k();
        }
    }
}
