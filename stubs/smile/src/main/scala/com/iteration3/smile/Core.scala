// Stand-in for the maker's framework: the module, configuration and JSON contracts that the product code builds on.
package com.iteration3.smile

import scala.collection.JavaConverters._
import scala.util.Try
import com.typesafe.config.{Config, ConfigFactory}
import play.api.libs.json.{JsObject, JsResult}
import com.iteration3.Smile

trait Jsonable { def toJson: JsObject }

trait JsonReader[T] { def fromJson(json: JsObject): JsResult[T] }

trait PropertyCollection

/** A configuration section: a module's conf is the section named after the module. */
class Conf(config: Config) {
  private def get[T](key: String)(f: String => T): Option[T] = if (config.hasPath(key)) Some(f(key)) else None
  def getString(key: String): Option[String] = get(key)(config.getString)
  def getInt(key: String): Option[Int] = get(key)(config.getInt)
  def getBoolean(key: String): Option[Boolean] = get(key)(config.getBoolean)
  def getStringList(key: String): Option[List[String]] = get(key)(config.getStringList(_).asScala.toList)
}

object Conf {
  def apply(moduleName: String): Conf =
    new Conf(Try(Smile.config.getConfig(moduleName)).getOrElse(ConfigFactory.empty()))
}

trait SmileModuleLifeCycle {
  def start(): Unit
  def stop(): Unit
}

trait SmileModuleObject {
  val moduleName: String
  def conf: Conf
  def lifecycle: SmileModuleLifeCycle
}

object SmileModule {
  def releaseName: String = Smile.conf.getString("smile.release").getOrElse("1.0")
  def goodName: String = Smile.conf.getString("smile.goodName").getOrElse("Prism")
}

trait TimeService {
  def now: DateTime
  def todayAtIndia: CalendarDate
}

class SystemTimeService extends TimeService {
  def now: DateTime = DateTime.now
  def todayAtIndia: CalendarDate = CalendarDate.todayAtIndia()
}

object Implicits
object SmileImplicits
object Property
object DateTimeUtil
object ValueUtil
