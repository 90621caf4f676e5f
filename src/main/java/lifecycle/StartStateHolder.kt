/*
 * Open, so subclasses inherit a started flag that begins as false.
 */
package lifecycle

/** Whether its owner is started. */
open class StartStateHolder {
  var started: Boolean = false
}
