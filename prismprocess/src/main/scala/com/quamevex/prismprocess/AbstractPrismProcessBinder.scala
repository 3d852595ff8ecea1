/*
 * Guice module wiring the module's two timers and two processors. Each processor is bound as a
 * Processor under its own name and its concrete class is held as a singleton. Its Consumers type
 * is bound to a code class.
 */
package com.quamevex.prismprocess

import com.google.inject.{AbstractModule, Singleton}
import com.google.inject.name.Names
import com.iteration3.smile.domain.Processor
import com.quamevex.prismprocess.processor.dbcleaner.{DbCleanerProcessor, DbCleanerProcessorCode}
import com.quamevex.prismprocess.processor.mailsupport.{MailSupportProcessor, MailSupportProcessorCode}

class AbstractPrismProcessBinder extends AbstractModule {  

  override def configure(): Unit = {

    bind(classOf[EveryNightTimer]).in(classOf[Singleton])
    bind(classOf[EveryDayTimer]).in(classOf[Singleton])

    // This named binding resolves through the concrete class binding below, so lookups by name
    // share that single instance.
    bind(classOf[Processor])
      .annotatedWith(Names.named("Processor::PrismProcess::DbCleaner"))
      .to(classOf[DbCleanerProcessor])

    bind(classOf[DbCleanerProcessor]).in(classOf[Singleton])

    bind(classOf[DbCleanerProcessor.Consumers])
      .to(classOf[DbCleanerProcessorCode])

    bind(classOf[Processor])
      .annotatedWith(Names.named("Processor::PrismProcess::MailSupport"))
      .to(classOf[MailSupportProcessor])

    bind(classOf[MailSupportProcessor]).in(classOf[Singleton])

    bind(classOf[MailSupportProcessor.Consumers])
      .to(classOf[MailSupportProcessorCode])
  }
}
