// Stand-in for the maker's framework: turns the request data map of an action into the JSON its Input reads.
package com.iteration3.smile.utils

import play.api.libs.json._

object MapUtil {
  private def value(v: Any): Option[JsValue] = v match {
    case null | None => None
    case Some(x) => value(x)
    case j: JsValue => Some(j)
    case w: com.iteration3.smile.Jsonable => Some(w.toJson)
    case s: String => Some(JsString(s))
    case b: Boolean => Some(JsBoolean(b))
    case i: Int => Some(JsNumber(i))
    case l: Long => Some(JsNumber(l))
    case d: Double => Some(JsNumber(d))
    case d: BigDecimal => Some(JsNumber(d))
    case m: Map[_, _] => Some(toJson(m.map { case (k, x) => k.toString -> x }))
    case s: Traversable[_] => Some(JsArray(s.toSeq.flatMap(value)))
    case x => Some(JsString(x.toString))
  }

  def toJson(data: Map[String, Any]): JsObject = JsObject(data.toSeq.flatMap { case (k, v) => value(v).map(k -> _) })

  implicit class MapToJson(data: Map[String, Any]) {
    def toJson: JsObject = MapUtil.toJson(data)
  }
}
