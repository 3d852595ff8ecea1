// Stand-in for the maker's flow-definition registry: the flows, nets and tasks of the directory data file (directory.json).
package com.iteration3.smile.flow

import play.api.libs.json._

case class Distribution(roleName: String)

case class ManualTask(distribution: Option[Distribution])

case class Task(fqName: String, name: String, roleName: Option[String], isPureNopTask: Boolean,
                inputSchemaDecorator: String, outputSchema: String, outputSchemaDecorator: String) {
  def ifManualTask: Option[ManualTask] = roleName.map(r => ManualTask(Some(Distribution(r))))
}

case class Net(name: String, initDocumentSchemaDecorator: String, tasks: List[Task])

case class Flow(fqName: String, name: String, documentSchemaDecorator: String, nets: List[Net]) {
  def netNames: List[String] = nets.map(_.name)
  def initDocumentSchemaDecorator(netName: String): String =
    nets.find(_.name == netName).map(_.initDocumentSchemaDecorator).getOrElse("{}")
  def tasks: List[Task] = nets.flatMap(_.tasks).groupBy(_.name).values.map(_.head).toList.sortBy(_.name)
}

object Flow {
  private def text(js: JsValue, key: String) = (js \ key).asOpt[String].getOrElse("{}")

  private def flow(js: JsValue): Flow = {
    val fqName = (js \ "fqName").as[String]
    Flow(fqName, (js \ "name").as[String], text(js, "documentSchemaDecorator"), (js \ "nets").as[List[JsValue]].map { net =>
      Net((net \ "name").as[String], text(net, "initDocumentSchemaDecorator"), (net \ "tasks").as[List[JsValue]].map { t =>
        val name = (t \ "name").as[String]
        Task(s"$fqName::$name", name, (t \ "roleName").asOpt[String], (t \ "pureNop").asOpt[Boolean].getOrElse(false),
          text(t, "inputSchemaDecorator"), text(t, "outputSchema"), text(t, "outputSchemaDecorator"))
      })
    })
  }

  /** Every flow of the directory data file, in its order; a task's fqName is `<fqFlowName>::<taskName>`. */
  lazy val all: List[Flow] = {
    val in = getClass.getResourceAsStream("/directory.json")
    try { (Json.parse(in) \ "flows").as[List[JsValue]].map(flow) } finally in.close()
  }

  def findFlow(fqFlowName: String): Option[Flow] = all.find(_.fqName == fqFlowName)
}

object Task {
  def findTask(fqFlowName: String, taskName: String): Option[Task] = Flow.findFlow(fqFlowName).flatMap(_.tasks.find(_.name == taskName))
  def findTask(fqTaskName: String): Option[Task] = Flow.all.flatMap(_.tasks).find(_.fqName == fqTaskName)
}
