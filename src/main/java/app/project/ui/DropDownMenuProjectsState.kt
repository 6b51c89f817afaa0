package app.project.ui

import ru.valvomex.byodagent.core.model.Project

/** The project drop-down's title, its projects and whether it opens (Kotlin source of the compiled class). */
data class DropDownMenuProjectsState(
    val title: String,
    val list: List<Project>,
    val enabled: Boolean,
)
