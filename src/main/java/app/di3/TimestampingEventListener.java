package app.di3;

import android.util.Log;

import java.util.Date;

import app.datasource.PreferenceDatasource;

import u9.Call;
import u9.EventListener;

import w6.Intrinsics;

public final class TimestampingEventListener extends EventListener {

    public final PreferenceDatasource preferenceDatasource;

    public TimestampingEventListener(PreferenceDatasource preferenceDatasource) {
        Intrinsics.f(preferenceDatasource, "preferenceDatasource");
        this.preferenceDatasource = preferenceDatasource;
    }

    /**
     * Logs each finished call, then hands the current time to saveCallEnd. A call that fails
     * before this point records nothing.
     */
    @Override
    public final void a(Call call) {
        Intrinsics.f(call, "call");
        StringBuilder sb = new StringBuilder();
        sb.append("--> Call end ");
        // getClass() throws NullPointerException when d() returns null, so nothing is logged or
        // saved in that case.
        call.d().getClass();
        sb.append(call.d().a);
        Log.e("EventListener", sb.toString());
        Date date = new Date();
        preferenceDatasource.saveCallEnd(date);
    }
}
