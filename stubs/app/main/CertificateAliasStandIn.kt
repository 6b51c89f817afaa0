// Stand-in, compile only: the stored VPN certificate alias that app.main.MainViewModel reads (issue 8
// adds it to PreferenceDatasource; the member then takes precedence over this extension). Delete this
// file when PreferenceDatasource has getCertificateAlias().
package app.main

import app.datasource.PreferenceDatasource

internal fun PreferenceDatasource.getCertificateAlias(): String? = TODO("the VPN certificate alias is issue 8's")
