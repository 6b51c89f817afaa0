package admin

/** Thrown when a null value is cast to a non-null DevicePolicyManager. */
class DevicePolicyManagerCastException :
    ClassCastException("null cannot be cast to non-null type android.app.admin.DevicePolicyManager")
