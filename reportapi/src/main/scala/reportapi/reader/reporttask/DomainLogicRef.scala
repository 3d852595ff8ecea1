package reportapi.reader.reporttask

/**
 * Being lazy, grab runs on first use rather than when this class is constructed.
 */
class DomainLogicRef {
  // add all domainLogics that might be needed
  lazy val genericDomain = com.iteration3.Smile.grab[com.quamevex.prismdomain.domainlogic.GenericDomainLogic]
}
