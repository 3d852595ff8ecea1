/*
 * Guice module that binds each query-logic interface to its code class, so injecting
 * FlowQueryLogic or TaskQueryLogic yields FlowQueryLogicCode or TaskQueryLogicCode.
 */
package com.quamevex.prismquery

import com.google.inject.AbstractModule
import com.quamevex.prismquery.querylogic.{FlowQueryLogic, FlowQueryLogicCode, TaskQueryLogic, TaskQueryLogicCode}

class PrismQueryBinder extends AbstractModule {
  override def configure(): Unit = {
    bind(classOf[FlowQueryLogic]).to(classOf[FlowQueryLogicCode])
    bind(classOf[TaskQueryLogic]).to(classOf[TaskQueryLogicCode])
  }
}
