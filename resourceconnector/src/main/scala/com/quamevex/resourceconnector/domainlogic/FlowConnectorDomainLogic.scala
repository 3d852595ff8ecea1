/*
 * Answers team questions from the directory's teams: which team roles a user holds, which teams
 * they administer, and which manual tasks they may administer or work. Each call reads
 * Directory.teams afresh. Task lists come from Team.manualTasks, which reads the team's flow
 * definition. A user's roles in a team are the union of the roles on every member entry carrying
 * their name.
 */
package com.quamevex.resourceconnector.domainlogic

import com.iteration3.smile.flow.Task
import com.quamevex.resourcecdata.data.{TeamRoleForUser, TeamTaskPair}

/**
 * The teams of the directory: each works one flow (in some of its nets) and gives its members roles.
 * Role "flowAdmin" administers the team's flows, "taskAdmin" its tasks; a task's own role name makes its workers.
 */
class FlowConnectorDomainLogic {
  /**
   * Used for any member whose directory entry has no maxTaskSize.
   */
  private val DefaultMaxTaskSize = 10

  /**
   * Each pair carries the team code, the task's fully qualified name and its short name.
   */
  private def pairs(team: Team, tasks: List[Task]) = tasks.map(task => TeamTaskPair(team.teamCode, task.fqName, task.name))

  def getTeamRoleListForUser(userName: String): List[TeamRoleForUser] =
    Directory.teams.flatMap(team => team.rolesOf(userName).map(TeamRoleForUser(team.teamCode, _)))

  def getTeamListForFlowAdmin(userName: String): List[String] =
    Directory.teams.filter(_.rolesOf(userName).contains("flowAdmin")).map(_.teamCode)

  def getTeamTaskListForTaskAdmin(userName: String): List[TeamTaskPair] =
    // A user with taskAdmin in two teams gets each team's manual tasks, so a task name shared by
    // both teams appears once per team.
    Directory.teams.filter(_.rolesOf(userName).contains("taskAdmin")).flatMap(team => pairs(team, team.manualTasks))

  def getTaskListForTaskAdmin(userName: String, teamCode: String): List[String] =
    getTeamTaskListForTaskAdmin(userName).filter(_.teamCode == teamCode).map(_.taskName)

  def getTaskListForWorker(userName: String): List[TeamTaskPair] = Directory.teams.flatMap { team =>
    val roles = team.rolesOf(userName)
    // A task is the user's to work when its role name is one of the user's roles in that team.
    // Tasks with no role name were already dropped by manualTasks.
    pairs(team, team.manualTasks.filter(_.roleName.exists(roles.contains)))
  }

  def getNetNameListForTeam(teamCode: String): List[String] = Directory.team(teamCode).toList.flatMap(_.netNames)

  def getFqFlowName(teamCode: String): Option[String] = Directory.team(teamCode).map(_.fqFlowName)

  def getUserAndMaxTaskSizeListByRoleName(teamCode: String, roleName: String): List[(String, Int)] =
    // Example: a member with roles [Review] and no maxTaskSize, asked for role Review, gives
    // (userName, 10). An unknown team gives an empty list.
    Directory.team(teamCode).toList.flatMap(_.members).filter(_.roles.contains(roleName))
      .map(member => member.userName -> member.maxTaskSize.getOrElse(DefaultMaxTaskSize))

  def teamCodeExists(teamCode: String): Boolean = Directory.team(teamCode).isDefined

  def teamCodeListExists(teamCodeList: List[String]): Boolean = teamCodeList.forall(teamCodeExists)

  def doesTaskListBelongToTeam(teamCode: String, taskNameList: List[String]): Boolean =
    // An unknown team code gives false, while an empty task name list for a known team gives true.
    Directory.team(teamCode).exists(team => taskNameList.forall(team.manualTasks.map(_.name).contains))
}
