package app.byod

import app.entity.ApplicationEntity
import app.entity.DeviceCommandEntity
import app.entity.EventEntity
import app.entity.ProjectEntity
import app.mapper.ApplicationStatusMapper
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.DeviceCommand
import ru.valvomex.byodagent.core.model.Event
import ru.valvomex.byodagent.core.model.Project

/** Mappers between the models and the Room entities that the repositories call. */
fun Project.toEntity() = ProjectEntity(projectId, ldapGroup, description, name, selected)

fun ProjectEntity.toProject() = Project(projectId, ldapGroup, description, name, selected)

fun Event.toEntity() = EventEntity(eventTime, eventCode, message, appUid, versionCode, isSending)

fun EventEntity.toEvent() = Event(eventTime, eventCode, message, appUid, versionCode, isSending)

fun DeviceCommand.toEntity() = DeviceCommandEntity(id, tag, data, status, reported)

/** A tbl_application row as the Application model, its flags read back into the status. */
fun ApplicationEntity.toApplication() =
    Application(appUid, versionCode, versionName, appName, appDescription, ApplicationStatusMapper.toStatus(status), needDelete)
