// Stands for androidx.room.Room.databaseBuilder (R8-merged holder).
package a1;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class c_2 {
    public static RoomDatabase.Builder E(Context context, Class cls, String name) {
        return Room.databaseBuilder(context, cls, name);
    }
}
