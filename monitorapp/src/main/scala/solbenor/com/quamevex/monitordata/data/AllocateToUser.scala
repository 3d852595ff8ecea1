/*
 * AllocateToUser carries a user name and two integers, currentQSize and maxQSize, to and from
 * plain JavaScript objects keyed by those same names. The companion's implicit ToJs and FromJs
 * instances only forward to toJson and fromJson.
 */
package solbenor.com.quamevex.monitordata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object AllocateToUser {
	/**
	 * Reads the three keys that toJson writes, so fromJson(x.toJson) rebuilds an equal instance.
	 */
	def fromJson(json : js.Dynamic) = new AllocateToUser(
		userName = json.selectDynamic("userName").asInstanceOf[String],
		currentQSize = json.selectDynamic("currentQSize").asInstanceOf[Int],
		maxQSize = json.selectDynamic("maxQSize").asInstanceOf[Int]
	)
	/**
	 * Implicit instances let solbenor convert this type through toJson and fromJson.
	 */
	implicit val toJs = new ToJs[AllocateToUser] {def toJs(t: AllocateToUser): js.Dynamic = t.toJson}
	implicit val fromJs = new FromJs[AllocateToUser] {def fromJs(a: js.Dynamic): AllocateToUser = fromJson(a)}
}

case class AllocateToUser(
	@(JSExport @field) val userName: String,
	@(JSExport @field) val currentQSize: Int,
	@(JSExport @field) val maxQSize: Int
)
{
	/**
	 * Builds a new literal on each call, e.g. AllocateToUser("u1", 3, 10) gives {userName: "u1",
	 * currentQSize: 3, maxQSize: 10}.
	 */
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("userName")( userName )
		ret.updateDynamic("currentQSize")( currentQSize )
		ret.updateDynamic("maxQSize")( maxQSize )
		ret
	}

	/**
	 * The null check avoids calling toString on a null userName and prints "userName=null"
	 * instead.
	 */
	override def toString(): String =
		"AllocateToUser(" +
			(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
			("currentQSize=" + currentQSize.toString) + "," +
			("maxQSize=" + maxQSize.toString) + ")"
}
