/*
 * Holds a settable route prefix, starting at "/", that byNamePrefix rereads on every call.
 */
package lanvotor

object RoutesPrefix {
  private var _prefix: String = "/"
  def setPrefix(p: String): Unit = {
    _prefix = p
  }
  def prefix: String = _prefix
  val byNamePrefix: () => String = () => prefix
}
