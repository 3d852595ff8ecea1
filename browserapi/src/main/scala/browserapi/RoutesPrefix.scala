package browserapi {
  object RoutesPrefix {
    private var _prefix: String = "/"
    def setPrefix(p: String): Unit = {
      _prefix = p
    }
    def prefix: String = _prefix
    /**
     * Calls prefix on every invocation, so callers see later setPrefix changes.
     */
    val byNamePrefix: Function0[String] = { () => prefix }
  }
}
