package com.quamevex.prismdomain.domainlogic

import com.google.inject.ImplementedBy
import com.iteration3.smile.{ClientApi, SmileApi}

/**
 * The prism domain's generic logic, held by the readers' DomainLogicRefs; the report readers check
 * flow and task names with it.
 */
@ImplementedBy(classOf[GenericDomainLogicCode])
trait GenericDomainLogic {
  def isValidFqFlowName(fqFlowName: String): Boolean = ClientApi.getAllFqFlowNames().contains(fqFlowName)

  def doesTaskBelongToFlow(fqFlowName: String, taskName: String): Boolean = SmileApi.getAllTasks(fqFlowName).exists(_.name == taskName)
}

class GenericDomainLogicCode extends GenericDomainLogic
