// Stand-in, compile only: the un-enroll use case's class name (issue 5 brings the real one), so
// app.main.MainViewModel builds before it; nothing registers or builds this. Delete this file when
// the real app.log.Logger joins the build.
package app.log

class Logger
