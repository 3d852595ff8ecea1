// Stand-in for the Valey workflow engine: plain records of its flows and tasks, and the stream events each call or command causes.
package com.quamevex.valeyengine

import java.util.UUID
import com.iteration3.smile.{Id, SmileApi}
import com.iteration3.smile.flow.{Flow, Task}
import com.iteration3.smile.stream.EventStream
import com.quamevex.resourceconnector.domainlogic.Directory
import com.quamevex.valey.enums.{FlowState, TaskState, TaskType}
import com.quamevex.valeydomain.custom.{DocumentData, FlowContext, TaskContext}
import com.quamevex.valeystream.stream._
import play.api.libs.json.{JsObject, JsValue, Json}

/** A failed precondition of a call, answered with 412: `name` is the constraint, e.g. flowIdMustExist. */
case class Refused(name: String, message: String) extends Exception(message)

case class FlowRecord(flowId: Id, displayId: String, fqFlowName: String, netName: String, teamCode: Option[String], source: Option[String],
                      document: JsObject, priority: Int, state: FlowState, createdBy: Option[String], parentTaskId: Option[Id] = None)

case class TaskRecord(taskId: Id, flowId: Id, task: Task, taskType: TaskType, state: TaskState, allocatedTo: Option[String], input: JsObject) {
  def context: TaskContext = TaskContext(taskId, task, taskType == TaskType.MANUAL, input)
}

/**
 * The flows run their net's real tasks one after another: a manual task waits to be pulled, a sub-flow task runs its child flow,
 * any other is done at once on the flow's document; after the last task the flow completes. Every change is published on the program's event stream.
 */
object ValeyEngine {
  @volatile private var flows = Map.empty[Id, FlowRecord]
  @volatile private var tasks = Map.empty[Id, TaskRecord]
  /** Stall settings per fqFlowName: every net, or the listed nets. */
  @volatile private var stalls = Map.empty[String, Either[Unit, Set[String]]]

  /** Flows waiting in EXCEPTION_Q for their document to hold a task's input fields, with the task before it (None: the first). */
  @volatile private var waiting = Map.empty[Id, Option[String]]

  private val closed: Set[TaskState] = Set(TaskState.COMPLETED, TaskState.FORCE_COMPLETED, TaskState.CANCELLED, TaskState.RESET)

  private def emit(events: ValeyStreamEvent*): Unit = events.foreach(EventStream.publish)

  def flow(flowId: Id): FlowRecord = flows.getOrElse(flowId, throw Refused("flowIdMustExist", "Flow must exist."))
  def task(taskId: Id): TaskRecord = tasks.getOrElse(taskId, throw Refused("taskIdMustExist", "Task must exist."))
  def definition(fqFlowName: String): Flow = Flow.findFlow(fqFlowName).getOrElse(throw Refused("fqFlowNameMustExist", "Flow name must exist."))

  private def put(f: FlowRecord): Unit = flows += f.flowId -> f
  private def put(t: TaskRecord): Unit = tasks += t.taskId -> t
  private def openTasks(flowId: Id): List[TaskRecord] = tasks.values.filter(t => t.flowId == flowId && !closed(t.state)).toList

  private def named(list: JsValue, key: String, name: String): Option[JsValue] = list.as[List[JsValue]].find(d => (d \ key).as[String] == name)

  /** A net's task entry in the directory data file, for what only the engine reads: its tags, the document fields its input needs and its sub-flow. */
  private def taskDefinition(f: FlowRecord, t: Task): JsValue = (for {
    flow <- named(Directory.json \ "flows" get, "fqName", f.fqFlowName)
    net <- named(flow \ "nets" get, "name", f.netName)
    task <- named(net \ "tasks" get, "name", t.name)
  } yield task).getOrElse(Json.obj())

  def flowContext(flowId: Id): FlowContext = {
    val f = flow(flowId)
    FlowContext(flowId, definition(f.fqFlowName).name, DocumentData(f.document))
  }

  // ---------------------------------------------------------------- flows

  def create(fqFlowName: String, netName: String, priority: Int, initDocument: JsObject, teamCode: Option[String],
             source: Option[String], createdBy: Option[String]): Id = synchronized {
    if (!definition(fqFlowName).netNames.contains(netName)) throw Refused("netNameMustExist", "Net must exist.")
    val id = UUID.randomUUID.toString
    val f = FlowRecord(Id(id), id.take(8).toUpperCase, fqFlowName, netName, teamCode, source, initDocument, priority, FlowState.STALLED, createdBy)
    if (isStalled(fqFlowName, netName)) {
      put(f)
      emit(FlowStalled(f.flowId, f.displayId, f.displayId, fqFlowName, netName, teamCode, source, initDocument.toString, None, priority))
    } else run(f)
    f.flowId
  }

  private def run(f: FlowRecord): Unit = { started(f); next(f.flowId, None) }

  private def started(f: FlowRecord): Unit = {
    put(f.copy(state = FlowState.CREATED))
    emit(FlowCreated(f.flowId, f.displayId, f.displayId, f.fqFlowName, f.netName, None, f.teamCode, f.source, f.document.toString, f.parentTaskId, f.priority))
  }

  /**
   * Creates the net's next real task after the named one (None: the first), or completes the flow when none is left.
   * A task whose input needs document fields the flow's document lacks is not created: the flow waits in EXCEPTION_Q.
   */
  private def next(flowId: Id, after: Option[String]): Unit = {
    val f = flow(flowId)
    val netTasks = SmileApi.getRealTasks(f.fqFlowName, f.netName)
    after.fold(netTasks)(name => netTasks.dropWhile(_.name != name).drop(1)).headOption match {
      case Some(t) =>
        val definition = taskDefinition(f, t)
        (definition \ "inputFields").asOpt[List[String]].getOrElse(Nil).filterNot(f.document.keys) match {
          case Nil => createTask(f, t, definition)
          case missing =>
            waiting += flowId -> after
            put(f.copy(state = FlowState.EXCEPTION_Q))
            emit(FlowTaskInputCreationException(flowId, t.name, s"The document lacks ${missing.mkString(", ")}.", s"${t.name} needs ${missing.mkString(", ")} in its input."))
        }
      case None =>
        put(f.copy(state = FlowState.COMPLETED))
        emit(if (f.parentTaskId.isDefined) ChildFlowCompleted(flowId) else FlowCompleted(flowId), FlowEnded(flowId))
        f.parentTaskId.foreach(parentGoesOn)
    }
  }

  private def createTask(f: FlowRecord, t: Task, definition: JsValue): Unit = {
    val subFlow = (definition \ "subFlow").toOption
    val taskType = if (subFlow.isDefined) TaskType.SUBFLOW else if (t.ifManualTask.isDefined) TaskType.MANUAL else TaskType.AUTO
    val r = TaskRecord(Id(UUID.randomUUID.toString), f.flowId, t, taskType, TaskState.CREATED, None, f.document)
    put(r)
    emit(TaskCreated(r.taskId, f.flowId, t.name, None, taskType.id, f.displayId, f.priority, f.fqFlowName, r.input.toString, f.parentTaskId))
    (definition \ "tags").asOpt[List[JsValue]].getOrElse(Nil).foreach(tag => emit(TaskTagAdded(f.flowId, r.taskId, (tag \ "key").as[String], (tag \ "value").as[String])))
    subFlow match {
      case Some(child) => startChild(f, r.taskId, (child \ "fqFlowName").as[String], (child \ "netName").as[String])
      case None => ready(r.taskId)
    }
  }

  /** A manual task waits to be pulled; an automatic one runs. */
  private def ready(taskId: Id): Unit = {
    val t = task(taskId)
    if (t.taskType == TaskType.MANUAL) { put(t.copy(state = TaskState.TO_BE_PULLED)); emit(TaskToBePulled(taskId, t.flowId)) } else perform(taskId)
  }

  /** Runs an automatic task on its flow's document: it completes, or fails on the fields its output schema requires and the document lacks. */
  private def perform(taskId: Id): Unit = {
    val t = task(taskId)
    val document = flow(t.flowId).document
    t.context.exitCheck(document.toString).get.toList match {
      case Nil => complete(taskId)
      case broken =>
        put(t.copy(state = TaskState.EXCEPTION_Q))
        emit(TaskExecutionException(taskId, t.flowId, broken.map(_._2).mkString(" "), s"Output ${document} breaks ${broken.map(_._1).mkString(", ")}."))
    }
  }

  /** Starts the sub-flow task's child flow, for the team of the child's flow, with the parent's document. */
  private def startChild(parent: FlowRecord, taskId: Id, fqFlowName: String, netName: String): Unit = {
    val id = UUID.randomUUID.toString
    val teamCode = Directory.teams.find(_.fqFlowName == fqFlowName).map(_.teamCode)
    run(FlowRecord(Id(id), id.take(8).toUpperCase, fqFlowName, netName, teamCode.orElse(parent.teamCode), parent.source, parent.document,
      parent.priority, FlowState.CREATED, parent.createdBy, Some(taskId)))
  }

  /** A child flow has ended: its sub-flow task completes, if still open, and the parent flow moves on. */
  private def parentGoesOn(taskId: Id): Unit = if (!closed(task(taskId).state)) complete(taskId)

  private def isChild(flowId: Id): Boolean = flow(flowId).parentTaskId.isDefined

  /** Ends the flow's open tasks and then the flow, each with its own events. */
  private def end(flowId: Id, state: FlowState, taskState: TaskState, taskEvents: TaskRecord => List[ValeyStreamEvent], flowEvent: ValeyStreamEvent): Unit = {
    openTasks(flowId).foreach { t => put(t.copy(state = taskState)); emit(taskEvents(t) :+ TaskEnded(t.taskId): _*) }
    put(flow(flowId).copy(state = state))
    emit(flowEvent, FlowEnded(flowId))
  }

  def cancel(flowId: Id, reason: Option[String]): Unit = synchronized {
    val parentTaskId = flow(flowId).parentTaskId
    if (parentTaskId.isDefined) end(flowId, FlowState.CANCELLED, TaskState.CANCELLED, t => List(ChildTaskCancelled(t.taskId, flowId, reason)), ChildFlowCancelled(flowId))
    else end(flowId, FlowState.CANCELLED, TaskState.CANCELLED, t => List(TaskCancelled(t.taskId, flowId, reason)), FlowCancelled(flowId))
    parentTaskId.foreach(parentGoesOn)
  }

  def forceComplete(flowId: Id, comment: Option[String], userName: String): Unit = synchronized {
    val parentTaskId = flow(flowId).parentTaskId
    comment.filter(_.nonEmpty).foreach(c => emit(CommentAddedToFlow(flowId, userName, c)))
    if (parentTaskId.isDefined) end(flowId, FlowState.FORCE_COMPLETED, TaskState.FORCE_COMPLETED, t => List(ChildTaskForceCompleted(t.taskId)), ChildFlowForceCompleted(flowId))
    else end(flowId, FlowState.FORCE_COMPLETED, TaskState.FORCE_COMPLETED, t => List(TaskForceCompleted(t.taskId)), FlowForceCompleted(flowId))
    parentTaskId.foreach(parentGoesOn)
  }

  /** Ends the flow as RESET and starts a new one on the same net with the same document; answers the new flow's id. */
  def reset(flowId: Id): Id = synchronized {
    val f = flow(flowId)
    end(flowId, FlowState.RESET, TaskState.RESET, t => List(TaskReset(t.taskId)), FlowReset(flowId))
    val id = UUID.randomUUID.toString
    run(f.copy(flowId = Id(id), displayId = id.take(8).toUpperCase))
    emit(FlowResetLinked(flowId, Id(id)))
    Id(id)
  }

  def changePriority(flowId: Id, priority: Int): Unit = synchronized {
    val f = flow(flowId)
    put(f.copy(priority = priority))
    emit(FlowPriorityChanged(flowId, f.priority, priority))
    openTasks(flowId).foreach(t => emit(TaskPriorityChanged(t.taskId, f.priority, priority)))
  }

  /** Updates the document; a flow still waiting for a task's input fields goes on from that task. */
  def rescue(flowId: Id, document: JsObject): Unit = synchronized {
    val f = flow(flowId)
    put(f.copy(document = f.document ++ document))
    emit(FlowDocumentUpdated(flowId, document.toString))
    waiting.get(flowId).filter(_ => f.state == FlowState.EXCEPTION_Q).foreach { after =>
      waiting -= flowId
      started(flow(flowId))
      next(flowId, after)
    }
  }

  def addTag(flowId: Id, key: String, value: String): Unit = synchronized { flow(flowId); emit(FlowTagAdded(flowId, key, value)) }

  def removeTag(flowId: Id, key: String): Unit = synchronized { flow(flowId); emit(FlowTagRemoved(flowId, key)) }

  def removeTagValue(flowId: Id, key: String, value: String): Unit = synchronized { flow(flowId); emit(FlowTagValueRemoved(flowId, key, value)) }

  def addFlowComment(flowId: Id, comment: String, userName: String): Unit = synchronized {
    flow(flowId)
    emit(CommentAddedToFlow(flowId, userName, comment))
  }

  // ---------------------------------------------------------------- stall and release

  private def isStalled(fqFlowName: String, netName: String): Boolean = stalls.get(fqFlowName).exists(_.fold(_ => true, _(netName)))

  private def stalledNets(fqFlowName: String): List[String] =
    definition(fqFlowName).netNames.filter(isStalled(fqFlowName, _))

  def stall(fqFlowName: String, netName: String): Unit = synchronized {
    if (!isStalled(fqFlowName, netName)) stalls += fqFlowName -> Right(stalledNets(fqFlowName).toSet + netName)
    emit(FlowStallNetSet(fqFlowName, netName))
  }

  def stallAll(fqFlowName: String): Unit = synchronized {
    definition(fqFlowName)
    stalls += fqFlowName -> Left(())
    emit(FlowStallAllNetSet(fqFlowName))
  }

  /** Unstalls the net and starts its stalled flows. */
  def release(fqFlowName: String, netName: String): Unit = synchronized {
    val rest = stalledNets(fqFlowName).filterNot(_ == netName)
    stalls = if (rest.isEmpty) stalls - fqFlowName else stalls + (fqFlowName -> Right(rest.toSet))
    emit(FlowStallNetUnset(fqFlowName, netName))
    stalledFlows(fqFlowName, Some(netName)).foreach(run)
  }

  def releaseOne(flowId: Id): Unit = synchronized {
    val f = flow(flowId)
    if (f.state != FlowState.STALLED) throw Refused("flowMustBeStalled", "Flow must be stalled.")
    run(f)
  }

  def stalledFlows(fqFlowName: String, netName: Option[String]): List[FlowRecord] =
    flows.values.filter(f => f.state == FlowState.STALLED && f.fqFlowName == fqFlowName && netName.forall(_ == f.netName)).toList

  /** (fqFlowName, netName, stalled flow count) for every stalled net. */
  def stallSetList: List[(String, String, Int)] =
    for (fq <- stalls.keys.toList.sorted; net <- stalledNets(fq)) yield (fq, net, stalledFlows(fq, Some(net)).size)

  // ---------------------------------------------------------------- tasks

  private def complete(taskId: Id): Unit = {
    val t = task(taskId)
    put(t.copy(state = TaskState.COMPLETED))
    emit(if (isChild(t.flowId)) ChildTaskCompleted(taskId) else TaskCompleted(taskId), TaskEnded(taskId))
    next(t.flowId, Some(t.task.name))
  }

  def start(taskId: Id): Unit = synchronized {
    put(task(taskId).copy(state = TaskState.STARTED))
    emit(TaskStarted(taskId))
  }

  def allocate(taskId: Id, userName: String): Unit = synchronized {
    val t = task(taskId)
    put(t.copy(state = TaskState.ALLOCATED, allocatedTo = Some(userName)))
    emit(TaskAllocated(taskId, t.flowId, userName))
  }

  def deallocate(taskId: Id, deallocatedBy: Option[String]): Unit = synchronized {
    val t = task(taskId)
    put(t.copy(state = TaskState.RESOURCE_UNAVAILABLE, allocatedTo = None))
    emit(TaskDeallocated(taskId, t.flowId, t.allocatedTo.getOrElse(""), deallocatedBy))
  }

  def deallocateAll(userName: String, deallocatedBy: Option[String]): Unit = synchronized {
    tasks.values.filter(t => !closed(t.state) && t.allocatedTo.contains(userName)).foreach(t => deallocate(t.taskId, deallocatedBy))
  }

  def reassign(taskId: Id, allocateTo: String): Unit = synchronized {
    val t = task(taskId)
    put(t.copy(allocatedTo = Some(allocateTo)))
    emit(TaskReassigned(taskId, t.flowId, t.allocatedTo.getOrElse(""), allocateTo))
  }

  /** The output must be a JSON object. */
  def save(taskId: Id, output: String): Unit = synchronized {
    val json = Json.parse(output).as[JsObject]
    put(task(taskId).copy(state = TaskState.PARTIALLY_COMPLETED))
    emit(TaskOutputSaved(taskId, json.toString))
  }

  /** Completes the task and moves its flow on. */
  def completeTask(taskId: Id): Unit = synchronized(complete(taskId))

  /** Saves the output; completes the task if the output passes the task's exit check, else puts the task in the exit queue. */
  def saveAndComplete(taskId: Id, output: String): Unit = synchronized {
    save(taskId, output)
    task(taskId).context.exitCheck(output).get.map(_._1).toList match {
      case Nil => complete(taskId)
      case constraints => put(task(taskId).copy(state = TaskState.EXIT_Q)); emit(TaskExitCheckFailed(taskId, constraints))
    }
  }

  def rescueTask(taskId: Id, output: String): Unit = synchronized { save(taskId, output); complete(taskId) }

  /** Runs the task again: created anew under the same id, then waiting to be pulled or, if automatic, run on the flow's document. */
  def retry(taskId: Id): Unit = synchronized {
    val t = task(taskId)
    val f = flow(t.flowId)
    put(t.copy(state = TaskState.CREATED, allocatedTo = None))
    emit(TaskCreated(taskId, t.flowId, t.task.name, None, t.taskType.id, f.displayId, f.priority, f.fqFlowName, t.input.toString, f.parentTaskId))
    ready(taskId)
  }

  def forceCompleteTask(taskId: Id, comment: Option[String], userName: String): Unit = synchronized {
    val t = task(taskId)
    comment.filter(_.nonEmpty).foreach(c => emit(CommentAddedToTask(taskId, t.flowId, userName, c)))
    put(t.copy(state = TaskState.FORCE_COMPLETED))
    emit(if (isChild(t.flowId)) ChildTaskForceCompleted(taskId) else TaskForceCompleted(taskId), TaskEnded(taskId))
    next(t.flowId, Some(t.task.name))
  }

  def suspend(taskId: Id, reason: Option[String]): Unit = synchronized { task(taskId); emit(TaskSuspended(taskId, reason)) }

  def resume(taskId: Id): Unit = synchronized { task(taskId); emit(TaskResumed(taskId)) }

  def addTaskComment(taskId: Id, comment: String, userName: String): Unit = synchronized {
    emit(CommentAddedToTask(taskId, task(taskId).flowId, userName, comment))
  }
}
