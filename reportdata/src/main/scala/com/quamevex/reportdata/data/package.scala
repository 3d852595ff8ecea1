package com.quamevex.reportdata

/**
 * The report task details and team roles have the same shape and JSON as the monitor's, so the
 * report data names them rather than copying them.
 */
package object data {
  type ReportTaskDetails = com.quamevex.monitordata.data.MonitorTaskDetails
  val ReportTaskDetails = com.quamevex.monitordata.data.MonitorTaskDetails
  type TeamRoleList = com.quamevex.monitordata.data.TeamRoleList
  val TeamRoleList = com.quamevex.monitordata.data.TeamRoleList
}
