package monitorapi.swagger

import monitorapi.MonitorApiMetaData
import play.api.libs.json._
import play.api.mvc.{Action, Controller}

/**
 * The Swagger document "Monitor": one GET path per action of MonitorApiMetaData, its path made from
 * the action's fqName ("reader::MonitorApi::MonitorFlow.getFlowNameList" -> "/monitorflow/get-flow-name-list").
 */
object MonitorApiSwaggerSpec extends Controller {
  def monitor = Action {
    val paths = MonitorApiMetaData.actionNameMap.values.toList.map { action =>
      val Array(concept, name) = action.fqName.split("::").last.split('.')
      ("/" + concept.toLowerCase + "/" + name.replaceAll("([A-Z])", "-$1").toLowerCase) ->
        Json.obj("get" -> Json.obj("operationId" -> name, "tags" -> Json.arr(concept), "x-authenticate" -> action.authenticate))
    }.sortBy(_._1)
    Ok(Json.obj("swagger" -> "2.0", "info" -> Json.obj("title" -> MonitorApiMetaData.swaggerNameList.head, "version" -> "1.0"),
      "basePath" -> ("/" + MonitorApiMetaData.routeFragment), "paths" -> JsObject(paths)))
  }
}
