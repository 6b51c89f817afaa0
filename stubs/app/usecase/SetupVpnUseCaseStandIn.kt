// Stand-in, compile only: the VPN certificate setup's call shape (issue 8 brings in the real
// src/main/java/app/usecase/SetupVpnUseCase.kt), so app.main.MainViewModel builds before it; nothing
// registers or builds this. Delete this file when the real one joins the build.
package app.usecase

class SetupVpnUseCase {
    suspend operator fun invoke(): Boolean = TODO("the VPN certificate setup is issue 8's")
}
