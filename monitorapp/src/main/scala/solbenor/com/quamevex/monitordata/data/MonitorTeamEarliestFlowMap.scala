/*
 * Holds one team's code with its list of earliest active flows, built from JSON by the FromJs
 * instance and written back by toJson, with list entries left as untyped js.Dynamic.
 */
package solbenor.com.quamevex.monitordata.data

import scala.scalajs.js
import com.iteration3.solbenor.FromJs

/** A team with its earliest active flows, as the JVM com.quamevex.monitordata.data.MonitorTeamEarliestFlowMap writes it. */
case class MonitorTeamEarliestFlowMap(teamCode: String, earliestFlowActiveList: js.Array[js.Dynamic]) {
  /**
   * Writes the same two keys that fromJs reads, so the output can be read back by fromJs.
   */
  def toJson: js.Dynamic = js.Dynamic.literal(teamCode = teamCode, earliestFlowActiveList = earliestFlowActiveList)
}

object MonitorTeamEarliestFlowMap {
  implicit val fromJs: FromJs[MonitorTeamEarliestFlowMap] = new FromJs[MonitorTeamEarliestFlowMap] {
    def fromJs(json: js.Dynamic) =
      MonitorTeamEarliestFlowMap(json.teamCode.asInstanceOf[String], json.earliestFlowActiveList.asInstanceOf[js.Array[js.Dynamic]])
  }
}
