/*
 * Exposes eight task operations as Play controller actions that share one pipeline. Each turns the
 * request body's input and the request into a command input, sends it through the TaskCommandSet
 * got from Smile, and writes the eventual result back as JSON with status 200. The actions differ
 * only in which action object wraps the handler through asyncRequestToResult.
 */
package lanvotor.writer.task

import com.iteration3.Smile
import com.quamevex.valeydomain.commandset.task.TaskCommandSet
import play.api.http.{Status => HttpStatus}
import play.api.mvc.{Action, AnyContent, Controller, Results}

import scala.concurrent.ExecutionContext.Implicits.global

/**
 * Every action is final, so a class that mixes this in can route to these methods but cannot
 * change their pipeline.
 */
trait TaskWebWriterTrait extends Controller {

  final def startAction: Action[AnyContent]
  = StartAction.asyncRequestToResult { request =>
    // The request goes in along with the body input, so the conversion can draw on request data
    // beyond the body.
    val input = request.body.input toCommandInput request
    // The map callback runs on the global execution context imported above, and nothing here turns
    // a failed result into a response.
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def pullTaskAction: Action[AnyContent]
  = PullTaskAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def saveAndCompleteAction: Action[AnyContent]
  = SaveAndCompleteAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def completeAction: Action[AnyContent]
  = CompleteAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def saveAction: Action[AnyContent]
  = SaveAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def suspendAction: Action[AnyContent]
  = SuspendAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def resumeAction: Action[AnyContent]
  = ResumeAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

  final def addCommentAction: Action[AnyContent]
  = AddCommentAction.asyncRequestToResult { request =>
    val input = request.body.input toCommandInput request
    Smile.grab[TaskCommandSet] sendToQ input map { x =>
      new Results.Status(HttpStatus.OK)(x.toJson)
    }
  }

}

class DomainLogicRef
