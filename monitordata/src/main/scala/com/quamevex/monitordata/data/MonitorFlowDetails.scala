/*
 * Holds one flow's identity, running state, counters and user data as a single flat case class,
 * and converts it to and from Play JSON. Serialising goes through toJson, which uses the
 * companion's jsonWrites to emit one key per field, named exactly after the field. Parsing goes
 * through fromJson, which validates against jsonReads. jsonReads reads the same keys in three
 * tupled groups, combines them, and passes the flattened values to the constructor in declaration
 * order. Any field added to the class has to be added to the writer, to one of the reader groups
 * and to the pattern that rebuilds the instance, keeping the same position.
 */
package com.quamevex.monitordata.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import com.iteration3.smile._
import com.quamevex.valey.enums.FlowState

/** Flow details
 * All fields are declared on one single level
 */
 
case class MonitorFlowDetails(
		/*flow id fields first */
		teamCode : String,
		fqFlowName : String,
		flowName : String,
		netName : String,
		cid : String,
		displayId : String,
		priority: Int,		
		/* running specifics next */
		createdTime : DateTime,	
		startedTime : Option [ DateTime ] = None,
		lastUpdatedTime : DateTime,	
		endTime : Option [ DateTime ] = None,
		flowState : FlowState,	
		readyCount : Int,
		allocatedCount : Int,
		startedCount : Int,
		completedCount : Int,
		/* user data last */
		documentData : String,
		taskList : List [ MonitorFlowDetailsTask ] = Nil,
		source : Option [ String ] = None,
		linkedFlowId : Option [ String ] = None,
		activeLinkedFlowId : Option [ String ] = None,
		/** optional field that contains the task id of the parent task of this flow */
		parentTaskId : Option [ Id ] = None
		) extends PropertyCollection with Jsonable
{
  /**
   * Passes the companion's writer explicitly rather than relying on implicit lookup, so the writer
   * used is always the one declared here. Its writes method returns a JsObject, so the cast cannot
   * fail.
   */
  def toJson : JsObject = Json.toJson ( this ) ( MonitorFlowDetails.jsonWrites ) .asInstanceOf [ JsObject ]

  /** Lists every field as name=value */
  override def toString(): String = "MonitorFlowDetails(" +
    ( if ( teamCode == null ) "teamCode=null" else "teamCode=" + teamCode.toString ) + "," +
    ( if ( fqFlowName == null ) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString ) + "," +
    ( if ( flowName == null ) "flowName=null" else "flowName=" + flowName.toString ) + "," +
    ( if ( netName == null ) "netName=null" else "netName=" + netName.toString ) + "," +
    ( if ( cid == null ) "cid=null" else "cid=" + cid.toString ) + "," +
    ( if ( displayId == null ) "displayId=null" else "displayId=" + displayId.toString ) + "," +
    "priority=" + priority.toString + "," +
    ( if ( createdTime == null ) "createdTime=null" else "createdTime=" + createdTime.toString ) + "," +
    ( if ( startedTime == null ) "startedTime=null" else "startedTime=" + startedTime.toString ) + "," +
    ( if ( lastUpdatedTime == null ) "lastUpdatedTime=null" else "lastUpdatedTime=" + lastUpdatedTime.toString ) + "," +
    ( if ( endTime == null ) "endTime=null" else "endTime=" + endTime.toString ) + "," +
    ( if ( flowState == null ) "flowState=null" else "flowState=" + flowState.toString ) + "," +
    "readyCount=" + readyCount.toString + "," +
    "allocatedCount=" + allocatedCount.toString + "," +
    "startedCount=" + startedCount.toString + "," +
    "completedCount=" + completedCount.toString + "," +
    ( if ( documentData == null ) "documentData=null" else "documentData=" + documentData.toString ) + "," +
    ( if ( taskList == null ) "taskList=null" else "taskList=" + taskList.toString ) + "," +
    ( if ( source == null ) "source=null" else "source=" + source.toString ) + "," +
    ( if ( linkedFlowId == null ) "linkedFlowId=null" else "linkedFlowId=" + linkedFlowId.toString ) + "," +
    ( if ( activeLinkedFlowId == null ) "activeLinkedFlowId=null" else "activeLinkedFlowId=" + activeLinkedFlowId.toString ) + "," +
    ( if ( parentTaskId == null ) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString ) + ")"
}
/** Default Json parsing */
object MonitorFlowDetails extends  JsonReader [ MonitorFlowDetails ] {
  /** Default implementation will do, just need to declare it as implicit*/
  implicit val jsonWrites = new Writes [ MonitorFlowDetails ] {
    // Builds the object with keys identical to the field names. Those keys are the ones the reader
    // parts look up, so renaming a key here breaks the round trip through fromJson unless the
    // matching reader path is renamed as well.
    def writes ( me : MonitorFlowDetails ) : JsObject = Json.obj (
      "teamCode" -> me.teamCode,
      "fqFlowName" -> me.fqFlowName,
      "flowName" -> me.flowName,
      "netName" -> me.netName,
      "cid" -> me.cid,
      "displayId" -> me.displayId,
      "priority" -> me.priority,
      "createdTime" -> me.createdTime,
      "startedTime" -> me.startedTime,
      "lastUpdatedTime" -> me.lastUpdatedTime,
      "endTime" -> me.endTime,
      "flowState" -> me.flowState,
      "readyCount" -> me.readyCount,
      "allocatedCount" -> me.allocatedCount,
      "startedCount" -> me.startedCount,
      "completedCount" -> me.completedCount,
      "documentData" -> me.documentData,
      "taskList" -> me.taskList,
      "source" -> me.source,
      "linkedFlowId" -> me.linkedFlowId,
      "activeLinkedFlowId" -> me.activeLinkedFlowId,
      "parentTaskId" -> me.parentTaskId
		)
  }
  /** Need to explain to Scala how to parse the Json. Use Play's handy FP functions 
   *  Default declarations OK, just need to make it implicit
   */
  val firstPart =
      ( ( JsPath  \ "teamCode" ).read [ String ] and
       ( JsPath  \ "fqFlowName" ).read [ String ] and
       ( JsPath  \ "flowName" ).read [ String ] and
       ( JsPath  \ "netName" ).read [ String ] and
       ( JsPath  \ "cid" ).read [ String ] and
       ( JsPath  \ "displayId" ).read [ String ] and
       ( JsPath  \ "priority" ).read [ Int ]
      ).tupled
  /**
   * Reads the second group of seven values. createdTime and lastUpdatedTime are required.
   * startedTime and endTime use readNullable, so a missing or null key becomes None instead of an
   * error. The group boundaries follow reading order, not the class's comment sections, so
   * readyCount and allocatedCount land here while the other counters fall in the third group.
   */
  val secondPart = 
       ( ( JsPath \ "createdTime" ).read [ DateTime ] and
       ( JsPath \ "startedTime" ).readNullable [ DateTime ] and
       ( JsPath \ "lastUpdatedTime" ).read [ DateTime ] and
       ( JsPath \ "endTime" ).readNullable [ DateTime ] and
       ( JsPath \ "flowState" ).read [ FlowState ] and
       ( JsPath \ "readyCount" ).read [ Int ] and
       ( JsPath \ "allocatedCount" ).read [ Int ]
       ).tupled
  /**
   * Reads the last eight values. A missing or null taskList is mapped to Nil, matching the
   * constructor default, so an input without that key still parses. The remaining Option fields
   * become None when absent.
   */
  val thirdPart =
       ( ( JsPath \ "startedCount" ).read [ Int ] and
       ( JsPath \ "completedCount" ).read [ Int ] and
       ( JsPath  \ "documentData" ).read [ String ] and
       ( JsPath  \ "taskList" ).readNullable [ List [ MonitorFlowDetailsTask ] ]
       .map { _.getOrElse ( Nil ) } and
       ( JsPath  \ "source" ).readNullable [ String ] and
       ( JsPath  \ "linkedFlowId" ).readNullable [ String ] and
       ( JsPath  \ "activeLinkedFlowId" ).readNullable [ String ] and
       ( JsPath  \ "parentTaskId" ).readNullable [ Id ]
      ).tupled
  /**
   * Combines the three groups, so validation collects errors from every group, not just the first
   * failing one.
   */
  implicit val jsonReads: Reads [ MonitorFlowDetails ] = 
  ( firstPart and secondPart and thirdPart
  ).tupled.map {
    // Rebuilds the instance purely by position. Many fields share the type String or Int, so
    // swapping two reads, for example teamCode and fqFlowName, still compiles but silently puts
    // each value in the other's field. Tuple order has to match both the reader order and the
    // constructor order.
    case ( ( teamCode, fqFlowName, flowName, netName, cid, displayId, priority ), 
           ( createdTime, startedTime, lastUpdatedTime, endTime, flowState, readyCount, allocatedCount ), 
           ( startedCount, completedCount, documentData, taskList, source, linkedFlowId, activeLinkedFlowId, parentTaskId ) 
         ) => MonitorFlowDetails ( teamCode, fqFlowName, flowName, netName, cid, displayId, priority,
           createdTime, startedTime, lastUpdatedTime, endTime, flowState, readyCount, allocatedCount,
           startedCount, completedCount, documentData, taskList, source, linkedFlowId, activeLinkedFlowId, parentTaskId )
  }
  /**
   * Returns JsSuccess holding the instance, or a JsError listing each failing path, for example a
   * missing teamCode or a non-integer priority.
   */
  def fromJson ( json: JsObject ): JsResult[ MonitorFlowDetails ] = json.validate[ MonitorFlowDetails ]
}
