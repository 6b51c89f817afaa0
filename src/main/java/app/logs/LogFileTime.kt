package app.logs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time as the date-and-time part of a log file's name, e.g. 2024-05-17_14-03-09. */
fun logFileTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date(time))
