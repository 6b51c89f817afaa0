package app.log

/** The unenroll use case under the name this package's callers use. */
typealias Logger = app.unenroll.Logger
