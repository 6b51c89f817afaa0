/*
 * Suspend block, keyed to a Context, that shows a short toast with a fixed error message. create
 * makes a fresh copy holding the same context, and invoke runs create and then invokeSuspend with
 * Unit. invokeSuspend passes its argument to a2.q_2.v1 before the toast and finishes in one step
 * with no suspension point.
 */
package app.applicationcard;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ru.example.byodagent.presentation.screens.main.applicationCard.ApplicationCardKt$ApplicationCard$2$1$emit$2", f = "ApplicationCard.kt", l = {}, m = "invokeSuspend")
public final class DownloadErrorToastEffect extends SuspendLambda implements Function2 {
    public final Context context;

    public DownloadErrorToastEffect(Context context, Continuation<? super DownloadErrorToastEffect> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DownloadErrorToastEffect(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to m9.b0_2 but create ignores it, so only the continuation
        // and the captured context carry over.
        return ((DownloadErrorToastEffect) (Object) create((m9.b0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a2.q_2.v1(obj);
        Toast.makeText(this.context, "Ошибка скачивания", 0).show();
        return Unit.INSTANCE;
    }
}
