/*
 * Scala.js client calls for the browser-flow backend endpoints, with the request and response
 * shapes they exchange. Each endpoint object holds an Input and sometimes an Output case class
 * that convert to and from js.Dynamic literals. Their companions supply implicit ToJs and FromJs
 * instances that delegate to toJson and fromJson. BrowserFlowReaderBackend pairs each Input with a
 * fixed URL path and a result type. When decoding, list fields default to Nil if the key is
 * missing or null, while scalar fields are cast straight from the JSON.
 */
package com.quamevex.browserapp.service.browserflowreader

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._
import solbenor.com.quamevex.browserdata.data._

/**
 * Each method passes its Input and path to BackendService and names the result type it expects.
 * The ToJs and FromJs instances those types need live in their companions, so they are in implicit
 * scope with no import.
 */
object BrowserFlowReaderBackend {
    def searchByDisplayId(input: SearchByDisplayId.Input) = BackendService.get[SearchByDisplayId.Output]("/browser-api/browserflow/search-by-display-id", input, false)
    def searchBySource(input: SearchBySource.Input) = BackendService.get[SearchBySource.Output]("/browser-api/browserflow/search-by-source", input, false)
    /**
     * This endpoint takes no parameters, so it always sends an empty JSON object built from
     * GetFlowNameList.Input().
     */
    def getFlowNameList() = BackendService.get[GetFlowNameList.Output]("/browser-api/browserflow/get-flow-name-list", GetFlowNameList.Input(), false)
    /**
     * This call uses getMany with the element type directly, because search-by-cid has no Output
     * wrapper and so no totalCount.
     */
    def searchByCid(input: SearchByCid.Input) = BackendService.getMany[BrowserFlowSearchResult]("/browser-api/browserflow/search-by-cid", input, false)
    def getBrowserFlowDetails(input: GetBrowserFlowDetails.Input) = BackendService.get[BrowserFlowDetails]("/browser-api/browserflow/get-browser-flow-details", input, false)
}

object SearchByDisplayId {
    /**
     * The key written in toJson and read in fromJson must stay "displayIdStr" on both sides, or a
     * round trip loses the value.
     */
    case class Input(
        @(JSExport @field) displayIdStr: String
    ) {
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("displayIdStr")(displayIdStr)
            ret
        }
    }
    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        /**
         * The key is not defaulted here as the list fields are; the field gets whatever the cast
         * of the looked-up value yields.
         */
        def fromJson(json: js.Dynamic) = Input(
            displayIdStr = json.selectDynamic("displayIdStr").asInstanceOf[String]
        )
    }
    /**
     * totalCount is read from its own JSON key and not computed from resultList, so it can differ
     * from resultList.length.
     */
    case class Output(
        @(JSExport @field) totalCount: Int,
        resultList: List[BrowserFlowSearchResult] = Nil
    ) {
        /**
         * resultList is not exported as a field; this getter builds a new js.Array on each read,
         * so changes JavaScript makes to that array never reach the Scala list.
         */
        @JSExport("resultList")
        def resultListJS = resultList.toJSArray
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("totalCount")(totalCount)
            // Each result is serialized by its own toJson, so the output holds nested JSON objects
            // rather than Scala instances.
            ret.updateDynamic("resultList")(resultList.map(x => x.toJson).toJSArray)
            ret
        }
    }
    object Output {
        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            def toJs(t: Output) = t.toJson
        }
        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            def fromJs(json: js.Dynamic) = Output.fromJson(json)
        }
        /**
         * For example, {"totalCount": 0} with no resultList key, or with resultList set to null,
         * decodes to Output(0, Nil).
         */
        def fromJson(json: js.Dynamic) = Output(
            totalCount = json.selectDynamic("totalCount").asInstanceOf[Int],
            resultList = (if (json.selectDynamic("resultList") != null && !js.isUndefined(json.selectDynamic("resultList"))) json.selectDynamic("resultList").asInstanceOf[js.Array[js.Dynamic]].toList.map(x => BrowserFlowSearchResult.fromJson(x)) else Nil)
        )
    }
}

/**
 * Same shape as SearchByDisplayId, but the request key is "source".
 */
object SearchBySource {
    case class Input(
        @(JSExport @field) source: String
    ) {
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("source")(source)
            ret
        }
    }
    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        def fromJson(json: js.Dynamic) = Input(
            source = json.selectDynamic("source").asInstanceOf[String]
        )
    }
    case class Output(
        @(JSExport @field) totalCount: Int,
        resultList: List[BrowserFlowSearchResult] = Nil
    ) {
        @JSExport("resultList")
        def resultListJS = resultList.toJSArray
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("totalCount")(totalCount)
            ret.updateDynamic("resultList")(resultList.map(x => x.toJson).toJSArray)
            ret
        }
    }
    object Output {
        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            def toJs(t: Output) = t.toJson
        }
        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            def fromJs(json: js.Dynamic) = Output.fromJson(json)
        }
        /**
         * The missing-or-null guard works as in SearchByDisplayId.Output: either case gives Nil.
         */
        def fromJson(json: js.Dynamic) = Output(
            totalCount = json.selectDynamic("totalCount").asInstanceOf[Int],
            resultList = (if (json.selectDynamic("resultList") != null && !js.isUndefined(json.selectDynamic("resultList"))) json.selectDynamic("resultList").asInstanceOf[js.Array[js.Dynamic]].toList.map(x => BrowserFlowSearchResult.fromJson(x)) else Nil)
        )
    }
}

object GetFlowNameList {
    /**
     * This Input has no fields. Its toJson always returns an empty literal, and its fromJson
     * ignores its argument.
     */
    case class Input(
    ) {
        def toJson: js.Dynamic = {
            js.Dynamic.literal()
        }
    }
    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        def fromJson(json: js.Dynamic) = Input(
        )
    }
    case class Output(
        fqFlowNameList: List[String] = Nil
    ) {
        @JSExport("fqFlowNameList")
        def fqFlowNameListJS = fqFlowNameList.toJSArray
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            // Plain strings need no per-element conversion, so the list goes out as a js.Array
            // unchanged.
            ret.updateDynamic("fqFlowNameList")(fqFlowNameList.toJSArray)
            ret
        }
    }
    object Output {
        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            def toJs(t: Output) = t.toJson
        }
        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            def fromJs(json: js.Dynamic) = Output.fromJson(json)
        }
        /**
         * A missing or null fqFlowNameList decodes to Nil. Elements are cast to String without
         * checking each one.
         */
        def fromJson(json: js.Dynamic) = Output(
            fqFlowNameList = (if (json.selectDynamic("fqFlowNameList") != null && !js.isUndefined(json.selectDynamic("fqFlowNameList"))) json.selectDynamic("fqFlowNameList").asInstanceOf[js.Array[String]].toList else Nil)
        )
    }
}

/**
 * Only an Input is defined here, because the response is decoded element by element as
 * BrowserFlowSearchResult by getMany.
 */
object SearchByCid {
    case class Input(
        @(JSExport @field) cid: String
    ) {
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("cid")(cid)
            ret
        }
    }
    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        def fromJson(json: js.Dynamic) = Input(
            cid = json.selectDynamic("cid").asInstanceOf[String]
        )
    }
}

/**
 * The response type is BrowserFlowDetails, so this object defines the request side only. flowId is
 * sent under the key "flowId".
 */
object GetBrowserFlowDetails {
    case class Input(
        @(JSExport @field) flowId: String
    ) {
        def toJson: js.Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("flowId")(flowId)
            ret
        }
    }
    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            def toJs(t: Input) = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            def fromJs(json: js.Dynamic) = Input.fromJson(json)
        }
        def fromJson(json: js.Dynamic) = Input(
            flowId = json.selectDynamic("flowId").asInstanceOf[String]
        )
    }
}
