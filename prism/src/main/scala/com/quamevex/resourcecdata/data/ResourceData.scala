/*
 * Three plain records tie a user to an app role, a user to a team role, and a team to a task, each
 * with a Play JSON Format derived from its field names.
 */
package com.quamevex.resourcecdata.data

import play.api.libs.json.{Format, Json}

case class AppRoleForUser(appId: String, role: String)

object AppRoleForUser {
  implicit val jsonFormat: Format[AppRoleForUser] = Json.format[AppRoleForUser]
}

case class TeamRoleForUser(teamCode: String, role: String)

object TeamRoleForUser {
  implicit val jsonFormat: Format[TeamRoleForUser] = Json.format[TeamRoleForUser]
}

case class TeamTaskPair(teamCode: String, fqTaskName: String, taskName: String)

object TeamTaskPair {
  implicit val jsonFormat: Format[TeamTaskPair] = Json.format[TeamTaskPair]
}
