package reportapi

object RoutesPrefix {
  /**
   * Starts as "/"; prefix returns whatever setPrefix stored last.
   */
  private var _prefix: String = "/"
  def setPrefix(p: String): Unit = {
    _prefix = p
  }
  def prefix: String = _prefix
  // Reads the current prefix on each call, so later setPrefix calls are seen
  val byNamePrefix: () => String = () => prefix
}
