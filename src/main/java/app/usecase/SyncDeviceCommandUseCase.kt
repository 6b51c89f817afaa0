/*
 * Acts on three kinds of device command: work-profile removal, log collection for a time window,
 * and a MESSAGE whose decoded text requests a certificate reissue. Every other tag is reported as
 * unsuccessful. Log requests become a WorkManager chain of collection, zipping and sending, with
 * start and end times in milliseconds. After the command loop, a second list from fetchCommands is
 * acknowledged by id.
 */
package app.usecase

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.api.CommandService
import app.logs.logFileTime
import json.fromJson
import kotlinx.coroutines.launch
import app.unenroll.UnEnrollUseCase
import java.time.Duration
import ru.valvomex.byodagent.core.model.LogSessionInfo
import ru.valvomex.byodagent.workers.logcat.CollectionLogsWork
import ru.valvomex.byodagent.workers.logcat.SendLogsWork
import ru.valvomex.byodagent.workers.logcat.ZipWork

/**
 * Answers each command from getRemoteDeviceCommands with reportCommandCompleted or
 * reportCommandUnsuccessful, depending on the tag and its data.
 */
class SyncDeviceCommandUseCase(
    private val deviceCommandRepository: CommandService,
    private val logout: UnEnrollUseCase,
    private val context: Context,
    private val setupVpnUseCase: SetupVpnUseCase,
) {
    @SuppressLint("RestrictedApi")
    suspend operator fun invoke() {
        deviceCommandRepository.getRemoteDeviceCommands().forEach { command ->

            val id = command.id
            val tag = command.tag
            val data = command.data

            Log.i(TAG, "Получена команда id: $id tag: $tag data: $data")

            when (tag) {
                "DELETE_WORK_PROFILE" -> {
                    // Completion is reported before logoutBlock is launched. The launch returns at
                    // once, so the loop moves on without waiting for logout.
                    deviceCommandRepository.reportCommandCompleted(command)
                    logout.scope.launch { logout.logoutBlock() }
                }

                "GETADBLOG" -> {
                    Log.i(TAG, "Планирование команды id: ${command.id} tag: $tag data: $data")
                    // The Base64 payload is decoded to text, and the regex drops the leading u
                    // from quoted word keys, so u'interval': becomes 'interval':.
                    val str = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
                    val regex = "u'\\w+':".toRegex()
                    val result = regex.replace(str) { matchResult ->
                        // Обрезаем первый символ (u)
                        matchResult.value.substring(1, matchResult.value.length)
                    }
                    // If parsing yields null, the command is reported unsuccessful and no work is
                    // scheduled.
                    val logSessionInfo =
                        if (result != null) fromJson(LogSessionInfo::class.java, result) else null
                    if (logSessionInfo != null) {
                        // The times arrive in seconds and are scaled to milliseconds, for example
                        // 120 becomes 120000. Both scaled values also name the log archive.
                        val startTime = logSessionInfo.startTime * 1000
                        val endTime = logSessionInfo.endTime * 1000
                        val outputData = workDataOf(
                            "startTime" to startTime,
                            "endTime" to endTime,
                            "absolutePath" to "Log_${logFileTime(startTime)}-${
                                logFileTime(endTime)
                            }",
                        )
                        // The interval delays only the first worker. Zipping and sending each
                        // start after the worker before them succeeds.
                        val collectionLogs = OneTimeWorkRequestBuilder<CollectionLogsWork>()
                            .setInputData(outputData)
                            .setInitialDelay(Duration.ofSeconds(logSessionInfo.interval))
                            .build()
                        val zipWork = OneTimeWorkRequestBuilder<ZipWork>()
                            .build()
                        val sendLogs = OneTimeWorkRequestBuilder<SendLogsWork>()
                            .build()
                        // enqueue returns without waiting, so completion is reported once the
                        // chain is scheduled, not when the logs are sent.
                        WorkManager.getInstance(context)
                            .beginWith(listOf(collectionLogs))
                            .then(listOf(zipWork))
                            .then(listOf(sendLogs))
                            .enqueue()
                        deviceCommandRepository.reportCommandCompleted(command)
                    } else {
                        deviceCommandRepository.reportCommandUnsuccessful(command)
                    }
                }

                else -> {
                    // Uppercasing makes the match case-insensitive, so {{reissue_certificate}}
                    // also triggers a reissue.
                    if (tag == "MESSAGE"
                        && String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8).uppercase() == "{{REISSUE_CERTIFICATE}}"
                    ) {
                        // The command is reported completed whatever setupVpnUseCase returns. An
                        // exception from it stops the loop and leaves this command and any later
                        // ones unanswered.
                        setupVpnUseCase()
                        deviceCommandRepository.reportCommandCompleted(command)
                    } else {
                        deviceCommandRepository.reportCommandUnsuccessful(command)
                    }
                }
            }
        }
        // Runs after all commands from getRemoteDeviceCommands have been answered.
        deviceCommandRepository.fetchCommands().forEach {
            // Each fetched command is acknowledged by its id alone, and no action is taken on it.
            deviceCommandRepository.reportCommand(it.id)
        }
    }

    companion object {
        private const val TAG = "SyncDeviceCommandUseCase"
    }
}
