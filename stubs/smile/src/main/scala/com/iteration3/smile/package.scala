// Stand-in for the maker's framework: the members of package com.iteration3.smile that the product code uses.
package com.iteration3

import java.io.{PrintWriter, StringWriter}
import java.time.{Instant, LocalDate, OffsetDateTime}
import scala.util.Try
import org.bson.Document
import play.api.Logger
import play.api.libs.json._

package object smile {
  type DateTime = primitive.DateTime
  val DateTime = primitive.DateTime
  type CalendarDate = primitive.CalendarDate
  val CalendarDate = primitive.CalendarDate

  val appLogger = Logger("application")

  implicit val IdReads: Reads[Id] = Reads.StringReads.map(Id(_))
  implicit val IdWrites: Writes[Id] = Writes(id => JsString(id.value))

  implicit val DateTimeReads: Reads[DateTime] = Reads {
    case JsString(s) => Try(DateTime(OffsetDateTime.parse(s).toInstant)).map(JsSuccess(_)).getOrElse(JsError("error.expected.date.isoformat"))
    case JsNumber(n) => JsSuccess(DateTime(Instant.ofEpochMilli(n.toLong)))
    case _ => JsError("error.expected.date")
  }
  implicit val DateTimeWrites: Writes[DateTime] = Writes(d => JsString(d.instant.toString))

  implicit val CalendarDateReads: Reads[CalendarDate] = Reads {
    case JsString(s) if s.length == 10 => Try(CalendarDate(LocalDate.parse(s))).map(JsSuccess(_)).getOrElse(JsError("error.expected.date"))
    case s: JsString => DateTimeReads.reads(s).map(_.toCalendarDateIndia)
    case _ => JsError("error.expected.date")
  }
  implicit val CalendarDateWrites: Writes[CalendarDate] = Writes(d => JsString(d.toString))

  implicit val BooleanReads: Reads[Boolean] = Reads.BooleanReads
  implicit val IntReads: Reads[Int] = Reads.IntReads

  def error(message: String): Nothing = sys.error(message)

  implicit class RichThrowable(t: Throwable) {
    def stackTraceString: String = { val w = new StringWriter; t.printStackTrace(new PrintWriter(w)); w.toString }
  }

  implicit class RichOption[T](o: Option[T]) {
    def present: Boolean = o.isDefined
  }

  implicit class RichString(s: String) {
    def present: Boolean = s != null && s.nonEmpty
    def parseToJsObject: Try[JsObject] = Try(Json.parse(s).as[JsObject])
  }

  implicit class RichJsObject(o: JsObject) {
    def toDocument: Document = Document.parse(o.toString)
  }

  implicit class RichDocument(d: Document) {
    def toJsObject: JsObject = Json.parse(d.toJson).as[JsObject]
  }
}
