/*
 * Client-side calls to two monitor-user endpoints, plus the request inputs they send.
 * MonitorUserReaderBackend hands a Search.Input or GetMonitorUserDetails.Input to BackendService
 * with a fixed path and gets back a Future holding the raw XMLHttpRequest and either an
 * ErrorResponse or the decoded data. Each input's companion supplies implicit ToJs (built on
 * toJson) and FromJs (built on fromJson) conversions for that type.
 */
package com.quamevex.monitorapp.service.monitoruserreader

import scala.scalajs.js
import com.iteration3.solbenor.{ToJs, FromJs}
import com.iteration3.solbenor.BackendService
import com.iteration3.solbenor.ErrorResponse
import org.scalajs.dom.XMLHttpRequest
import scala.concurrent.Future
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.UndefOr
import scala.annotation.meta.field
import solbenor.com.quamevex.monitordata.data.MonitorUserSearchResult
import solbenor.com.quamevex.monitordata.data.MonitorUserDetails

object MonitorUserReaderBackend {

  def search(input: Search.Input): Future[(XMLHttpRequest, Either[ErrorResponse, List[MonitorUserSearchResult]])] = {
    // getMany yields a List of results, while the details call below uses get for a single object.
    BackendService.getMany[MonitorUserSearchResult](s"/monitor-api/monitoruser/search", input, false)
  }

  def getMonitorUserDetails(input: GetMonitorUserDetails.Input): Future[(XMLHttpRequest, Either[ErrorResponse, MonitorUserDetails])] = {
    BackendService.get[MonitorUserDetails](s"/monitor-api/monitoruser/get-monitor-user-details", input, false)
  }

}

object Search {

  case class Input (
    userName: Option[String] = None,
    teamCode: Option[String] = None,
    taskNameList: List[String] = Nil,
    fromDate: Option[js.Date] = None,
    toDate: Option[js.Date] = None
  ) {

    /**
     * These exported getters expose the Option fields to JavaScript under the plain field names,
     * with None showing as undefined.
     */
    @JSExport("userName")
    def userNameJS: UndefOr[String] = userName.orUndefined

    @JSExport("teamCode")
    def teamCodeJS: UndefOr[String] = teamCode.orUndefined

    @JSExport("taskNameList")
    def taskNameListJS: js.Array[String] = taskNameList.toJSArray

    @JSExport("fromDate")
    def fromDateJS: UndefOr[js.Date] = fromDate.orUndefined

    @JSExport("toDate")
    def toDateJS: UndefOr[js.Date] = toDate.orUndefined

    /**
     * Absent options leave their key out rather than writing null, and taskNameList is always
     * written, even empty. For example, Input(teamCode = Some("x")) gives {teamCode: "x",
     * taskNameList: []}. Dates travel as ISO strings from toISOString.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      if (userName.isDefined) ret.updateDynamic("userName")(userName.get)
      if (teamCode.isDefined) ret.updateDynamic("teamCode")(teamCode.get)
      ret.updateDynamic("taskNameList")(taskNameList.toJSArray)
      if (fromDate.isDefined) ret.updateDynamic("fromDate")(fromDate.get.toISOString())
      if (toDate.isDefined) ret.updateDynamic("toDate")(toDate.get.toISOString())
      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js)
    }

    /**
     * A key that is null or undefined becomes None (or Nil for the list). Dates are rebuilt with
     * new js.Date from a string, so this reads the ISO form that toJson writes.
     */
    def fromJson(json: js.Dynamic) : Input = {
      Input (
        if (json.selectDynamic("userName") != null && !js.isUndefined(json.selectDynamic("userName"))) json.selectDynamic("userName").asInstanceOf[js.UndefOr[String]].toOption else None,
        if (json.selectDynamic("teamCode") != null && !js.isUndefined(json.selectDynamic("teamCode"))) json.selectDynamic("teamCode").asInstanceOf[js.UndefOr[String]].toOption else None,
        if (json.selectDynamic("taskNameList") != null && !js.isUndefined(json.selectDynamic("taskNameList"))) json.selectDynamic("taskNameList").asInstanceOf[scala.scalajs.js.Array[String]].toList else Nil,
        if (json.selectDynamic("fromDate") != null && !js.isUndefined(json.selectDynamic("fromDate"))) Some(new js.Date(json.selectDynamic("fromDate").asInstanceOf[String])) else None,
        if (json.selectDynamic("toDate") != null && !js.isUndefined(json.selectDynamic("toDate"))) Some(new js.Date(json.selectDynamic("toDate").asInstanceOf[String])) else None
      )
    }
  }

}

object GetMonitorUserDetails {

  case class Input (
    @(JSExport @field)
    userName: String
  ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // userName is required, so it is always written.
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scalajs.js.Dynamic): Input = fromJson(js)
    }

    def fromJson(json: js.Dynamic) : Input = {
      // Unlike Search.Input.fromJson, this does no null or undefined check before the cast.
      Input (
        json.selectDynamic("userName").asInstanceOf[String]
      )
    }
  }

}
