package monitorapi.controllers

import play.api.mvc.{Action, Controller}

/**
 * The landing route of the module: names the module.
 */
object Application extends Controller {
  def index = Action { Ok("MonitorApi") }
}
