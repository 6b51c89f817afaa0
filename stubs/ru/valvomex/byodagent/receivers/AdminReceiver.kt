// Stand-in: the app's admin receiver class name only, so the DevicePolicyManager facade
// (app.byod.DpmRepositoryImpl, datasource.DevicePolicyDatasourceImpl) builds before the real
// src/main/java/ru/valvomex/byodagent/receivers/AdminReceiver.kt, which needs the network layer.
// Delete this file when that one joins the build.
package ru.valvomex.byodagent.receivers

import android.app.admin.DeviceAdminReceiver

class AdminReceiver : DeviceAdminReceiver()
