/*
 * Declares operations for listing, looking up and observing applications and for loading settings.
 * updateApplicationState is a compiled Kotlin suspend function: it returns either its Unit result
 * or a suspension marker.
 */
package app.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.byod.ApplicationListMappingFlow;
import app.byod.ApplicationMappingFlow;

import java.io.Serializable;
import java.util.ArrayList;

import ru.valvomex.byodagent.core.model.Application;
import ru.valvomex.byodagent.core.model.ApplicationStatus;

public interface ApplicationApi {
    ArrayList listApplications();
    ApplicationListMappingFlow getApplicationState();
    ApplicationMappingFlow findStatus(String str);
    Application getApplication(String str);
    Unit observeApplication(Application application);
    Serializable loadSettings(Continuation continuation);
    Unit observeApplicationById(String str);
    /**
     * The new status is applied to the application given by the string id.
     */
    Object updateApplicationState(String str, ApplicationStatus applicationStatus, Continuation<? super Unit> continuation);
}
