package monitorapi

/**
 * Holds the routes prefix, set at runtime.
 */
object RoutesPrefix {

  private var _prefix: String = "/"

  def setPrefix(p: String): Unit = {
    _prefix = p
  }

  def prefix: String = _prefix

  /**
   * Reads prefix on every call, so later setPrefix values are seen.
   */
  val byNamePrefix: () => String = () => prefix

}
