/*
 * Defines typed client calls to three report-user endpoints under /report-api/reportuser, along
 * with the request and response shapes they exchange. Each call in ReportUserReaderBackend passes
 * its Input to BackendService and returns a Future that pairs the XMLHttpRequest with either an
 * ErrorResponse or the decoded result. Every Input and Output converts to a JS literal through
 * toJson and back through fromJson, and the ToJs/FromJs instances in each companion delegate to
 * those two methods. Date fields travel as ISO strings and are parsed back with the js.Date
 * constructor.
 */
package com.quamevex.reportapp.service.reportuserreader

import com.iteration3.solbenor._

import solbenor.com.quamevex.reportdata.data._
import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.Dynamic.literal
import scala.scalajs.js.JSConverters._
import scala.concurrent.Future
import org.scalajs.dom.raw.XMLHttpRequest
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field


import com.iteration3.solbenor.MoreJsConverters._

object ReportUserReaderBackend {

  def search(input: Search.Input): Future[(XMLHttpRequest, scala.Either[ErrorResponse, Search.Output])] =
    // Search.Output is the type parameter, so the success side holds the decoded total count and
    // result list.
    BackendService.get[Search.Output](s"/report-api/reportuser/search", input, false)

  def getReportUserDetails(input: GetReportUserDetails.Input): Future[(XMLHttpRequest, scala.Either[ErrorResponse, ReportUserDetails])] =
    BackendService.get[ReportUserDetails](s"/report-api/reportuser/get-report-user-details", input, false)

  /**
   * getString is used here, so the success side is the raw response text and no JSON decoding into
   * a case class happens.
   */
  def export(input: Export.Input): Future[(XMLHttpRequest, scala.Either[ErrorResponse, String])] =
    BackendService.getString(s"/report-api/reportuser/export", input, false)

}
object Search {

  case class Input(
    @(JSExport @field) val userName : String,
    @(JSExport @field) val fromDate : js.Date,
    @(JSExport @field) val toDate : js.Date
  ) {
    /**
     * Both dates are sent through toISOString, which gives a UTC string ending in Z, so a local
     * midnight date may appear as the previous or next day in the payload.
     */
    def toJson = {
      val ret = literal()
    
      ret.updateDynamic("userName")(js.Any.fromString(userName))
      ret.updateDynamic("fromDate")(js.Any.fromString(fromDate.toISOString()))
      ret.updateDynamic("toDate")(js.Any.fromString(toDate.toISOString()))
    
      ret
    }
  }
  object Input {
    /**
     * These instances only forward to toJson and fromJson, so changing the field names there
     * changes the wire format for every caller.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {def toJs(t: Input) = t.toJson}
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {def fromJs(js: Dynamic) = fromJson(js)}
    
    /**
     * The fields are cast without any checks, so a missing userName or an unparseable date string
     * yields undefined or an invalid js.Date rather than an error here.
     */
    def fromJson(json: Dynamic) = {
      Input(
        userName = json.userName.asInstanceOf[String],
        fromDate = new js.Date(json.fromDate.asInstanceOf[String]),
        toDate = new js.Date(json.toDate.asInstanceOf[String])
      )
    }
  }

  case class Output(
    @(JSExport @field) val totalCount : Int,
    val resultList : List[ReportUserSearchResult] = Nil
  ) {
    /**
     * This is exported under the name resultList, so JS callers get a js.Array while Scala code
     * keeps the immutable List.
     */
    @JSExport("resultList") def resultListJS : js.Array[ReportUserSearchResult] = resultList.toJSArray
    
    def toJson = {
      val ret = literal()
    
      ret.updateDynamic("totalCount")(js.Any.fromInt(totalCount))
      // Each entry is serialized with its own toJson; an empty list becomes [], so Output(3)
      // serializes to {totalCount: 3, resultList: []}.
      ret.updateDynamic("resultList")(resultList.map(_.toJson).toJSArray)
    
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {def toJs(t: Output) = t.toJson}
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {def fromJs(js: Dynamic) = fromJson(js)}
    
    def fromJson(json: Dynamic) = {
      Output(
        totalCount = json.totalCount.asInstanceOf[Int],
        resultList = if (json.resultList != null && !js.isUndefined(json.resultList)) json.resultList.asInstanceOf[js.Array[Dynamic]].toList.map{x => ReportUserSearchResult.fromJson(x)} else Nil
      )
    }
  }
}
object GetReportUserDetails {

  case class Input(
    @(JSExport @field) val userName : String
  ) {
    def toJson = {
      val ret = literal()
    
      ret.updateDynamic("userName")(js.Any.fromString(userName))
    
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {def toJs(t: Input) = t.toJson}
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {def fromJs(js: Dynamic) = fromJson(js)}
    
    def fromJson(json: Dynamic) = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }

}
object Export {

  /**
   * This has the same fields and encoding as Search.Input, so both requests build identical
   * payloads.
   */
  case class Input(
    @(JSExport @field) val userName : String,
    @(JSExport @field) val fromDate : js.Date,
    @(JSExport @field) val toDate : js.Date
  ) {
    def toJson = {
      val ret = literal()
    
      ret.updateDynamic("userName")(js.Any.fromString(userName))
      ret.updateDynamic("fromDate")(js.Any.fromString(fromDate.toISOString()))
      ret.updateDynamic("toDate")(js.Any.fromString(toDate.toISOString()))
    
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {def toJs(t: Input) = t.toJson}
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {def fromJs(js: Dynamic) = fromJson(js)}
    
    def fromJson(json: Dynamic) = {
      Input(
        userName = json.userName.asInstanceOf[String],
        fromDate = new js.Date(json.fromDate.asInstanceOf[String]),
        toDate = new js.Date(json.toDate.asInstanceOf[String])
      )
    }
  }

}
