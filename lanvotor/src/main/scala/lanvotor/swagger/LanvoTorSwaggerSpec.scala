package lanvotor.swagger

import lanvotor.LanvoTorMetaData
import play.api.libs.json.Json
import play.api.mvc.{Action, Controller}

/**
 * The spec of the module's swagger names: each action of LanvoTorMetaData with its fqName and whether it needs a signed-in user.
 */
object LanvoTorSwaggerSpec extends Controller {
  def lanvoTor = Action {
    Ok(Json.obj(
      "swaggerNameList" -> LanvoTorMetaData.swaggerNameList,
      "routeFragment" -> LanvoTorMetaData.routeFragment,
      "actionList" -> LanvoTorMetaData.actionNameMap.toList.sortBy(_._1).map { case (name, action) =>
        Json.obj("name" -> name, "fqName" -> action.fqName, "authenticate" -> action.authenticate)
      }))
  }
}
