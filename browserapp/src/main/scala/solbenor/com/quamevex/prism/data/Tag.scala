package solbenor.com.quamevex.prism.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.FromJs

/** A flow's tag: a key with its values, as the JVM com.quamevex.monitordata.data.Tag writes it. */
case class Tag(key: String, valueList: List[String] = Nil) {
  def toJson(): js.Dynamic = js.Dynamic.literal(key = key, valueList = valueList.toJSArray)
}

object Tag {
  implicit val fromJs: FromJs[Tag] = new FromJs[Tag] { def fromJs(json: js.Dynamic) = Tag.fromJson(json) }

  def fromJson(json: js.Dynamic): Tag = Tag(json.key.asInstanceOf[String],
    json.valueList.asInstanceOf[js.UndefOr[js.Array[String]]].filter(_ != null).map(_.toList).getOrElse(Nil))
}
