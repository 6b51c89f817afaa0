// Stand-in, compile only: the one call app.main.MainViewModel makes on the certificate store (issue 8
// brings in the real interface, app/api/CertificateStore.java in its Kotlin form); nothing registers
// or implements this. Delete this file when the real one joins the build.
package app.api

interface CertificateStore {
    suspend fun getCertificates()
}
