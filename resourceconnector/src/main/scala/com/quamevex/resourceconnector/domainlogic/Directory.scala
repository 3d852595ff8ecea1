package com.quamevex.resourceconnector.domainlogic

import com.iteration3.smile.flow.{Flow, Task}
import com.quamevex.resourcecdata.data.AppRoleForUser
import play.api.libs.json._

case class DirectoryUser(userName: String, active: Boolean, appRoles: List[AppRoleForUser])

case class TeamMember(userName: String, roles: List[String], maxTaskSize: Option[Int])

case class Team(teamCode: String, fqFlowName: String, netNames: List[String], members: List[TeamMember]) {
  def rolesOf(userName: String): List[String] = members.filter(_.userName == userName).flatMap(_.roles)

  /** The manual tasks of the team's flow in the team's nets (all nets when it names none). */
  def manualTasks: List[Task] = Flow.findFlow(fqFlowName).toList
    .flatMap(_.nets).filter(net => netNames.isEmpty || netNames.contains(net.name))
    .flatMap(_.tasks).filter(_.roleName.isDefined).groupBy(_.name).values.map(_.head).toList.sortBy(_.name)
}

/** The users and teams sections of the directory data file (classpath /directory.json). */
object Directory {
  private implicit val userReads: Reads[DirectoryUser] = Json.reads[DirectoryUser]
  private implicit val memberReads: Reads[TeamMember] = Json.reads[TeamMember]
  private implicit val teamReads: Reads[Team] = Json.reads[Team]

  /** The whole data file; the engine stand-in reads its flows' task entries from it. */
  lazy val json: JsValue = {
    val in = getClass.getResourceAsStream("/directory.json")
    try Json.parse(in) finally in.close()
  }

  lazy val users: List[DirectoryUser] = (json \ "users").as[List[DirectoryUser]]
  lazy val teams: List[Team] = (json \ "teams").as[List[Team]]

  def user(userName: String): Option[DirectoryUser] = users.find(_.userName == userName)
  def team(teamCode: String): Option[Team] = teams.find(_.teamCode == teamCode)
}
