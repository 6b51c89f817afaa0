package app.byod

import app.entity.DeviceCommandEntity
import app.entity.EventEntity
import app.entity.ProjectEntity
import ru.valvomex.byodagent.core.model.DeviceCommand
import ru.valvomex.byodagent.core.model.Event
import ru.valvomex.byodagent.core.model.Project

/** Mappers between the models and the Room entities that the repositories call. */
fun Project.toEntity() = ProjectEntity(projectId, ldapGroup, description, name, selected)

fun ProjectEntity.toProject() = Project(projectId, ldapGroup, description, name, selected)

fun EventEntity.toEvent() = Event(eventTime, eventCode, message, appUid, versionCode, isSending)

fun DeviceCommand.toEntity() = DeviceCommandEntity(id, tag, data, status, reported)
