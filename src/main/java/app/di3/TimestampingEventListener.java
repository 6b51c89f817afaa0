/*
 * Records when HTTP calls finish. For each call that ends, it logs the request URL under the tag
 * "EventListener". It then stores the current time in the PreferenceDatasource as the last sync
 * date.
 */
package app.di3;

import android.util.Log;

import java.util.Date;

import app.datasource.PreferenceDatasource;

import okhttp3.Call;
import okhttp3.EventListener;

import kotlin.jvm.internal.Intrinsics;

public final class TimestampingEventListener extends EventListener {

    public final PreferenceDatasource preferenceDatasource;

    public TimestampingEventListener(PreferenceDatasource preferenceDatasource) {
        Intrinsics.checkNotNullParameter(preferenceDatasource, "preferenceDatasource");
        this.preferenceDatasource = preferenceDatasource;
    }

    @Override
    public final void callEnd(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        StringBuilder sb = new StringBuilder();
        sb.append("--> Call end ");
        call.request().getClass();
        sb.append(call.request().url());
        Log.e("EventListener", sb.toString());
        Date date = new Date();
        // The stored date is the moment this callback runs, after the log line is written.
        preferenceDatasource.setLastSyncDate(date);
    }
}
