package pin

import android.app.admin.DevicePolicyManager
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource.PreferenceDatasource
import app.usecase.WorkProfilePasswordUseCase
import kotlinx.coroutines.launch

/**
 * The create_pin destination's model: the work-profile password request. The PIN flag
 * (PreferenceDatasource.hasPin) stays set while the password is owed, so the navigator brings the
 * user back here; once the password fits, the flag clears and the navigator moves on to the main
 * screen.
 */
class CreatePinViewModel(
    private val preferenceDatasource: PreferenceDatasource,
    private val workProfilePasswordUseCase: WorkProfilePasswordUseCase,
) : ViewModel() {
    init {
        preferenceDatasource.setPinCodeEnabled(true)
    }

    /** The system's screen that sets the work profile's password. */
    fun passwordRequest() = Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)

    /** Back from that screen: the password is checked, not taken on trust. */
    fun onPasswordRequestDone() {
        viewModelScope.launch {
            if (workProfilePasswordUseCase.isMatches()) preferenceDatasource.setPinCodeEnabled(false)
        }
    }
}
