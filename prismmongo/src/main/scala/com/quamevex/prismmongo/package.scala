/*
 * Supplies the FieldReaders the row readers need for enum fields, each turning the stored value
 * into text and looking it up by id with withId. Sub-package files open with a chained package
 * clause, which puts these implicits in scope there without an import.
 */
package com.quamevex

import com.iteration3.smile.mongo.FieldReader
import com.quamevex.prism.enums.{CommentLevel, CommentType}
import com.quamevex.valey.enums.{FlowState, TaskState, TaskType}

/** The prism read model: one sub-package per collection. Enums are stored by their id. */
package object prismmongo {
  implicit val FlowStateFieldReader: FieldReader[FlowState] = FieldReader(v => FlowState.withId(v.toString))
  implicit val TaskStateFieldReader: FieldReader[TaskState] = FieldReader(v => TaskState.withId(v.toString))
  implicit val TaskTypeFieldReader: FieldReader[TaskType] = FieldReader(v => TaskType.withId(v.toString))
  implicit val CommentLevelFieldReader: FieldReader[CommentLevel] = FieldReader(v => CommentLevel.withId(v.toString))
  implicit val CommentTypeFieldReader: FieldReader[CommentType] = FieldReader(v => CommentType.withId(v.toString))
}
