/*
 * Models a closed set of two comment levels, Flow and Task, each with an id equal to its name.
 * Levels are ordered by their position in list, and their JSON form is the bare id string, which
 * is read back through withId.
 */
package solbenor.com.quamevex.prism.enums

import com.iteration3.solbenor._
import scala.util.Try
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._

sealed abstract class CommentLevel(
	@(JSExport @field) val id: String, @(JSExport @field) val name: String)
    extends Ordered[CommentLevel] with java.io.Serializable {

	/**
	 * Position in list, so Flow is 0 and Task is 1; compare subtracts these, giving Flow < Task.
	 */
	lazy val index = CommentLevel.list.indexOf(this)
	def compare(that: CommentLevel): Int = this.index - that.index 

	def toNameString = name.toString

	/**
	 * Matches any CommentLevel with the same id; every other value gives false.
	 */
	def equals(a: js.Any): Boolean = a match {
		case c: CommentLevel => c.id == id
		case _ => false
	}

	def toJson: js.Dynamic = id.asInstanceOf[js.Dynamic]
}

object CommentLevel extends Serializable {

	implicit val toJs = new ToJs[CommentLevel] {
		def toJs(t: CommentLevel) = t.toJson
	}

	implicit val fromJs = new FromJs[CommentLevel] {
		def fromJs(js: scalajs.js.Dynamic) = CommentLevel.fromJson(js)
	}

	case object Flow extends CommentLevel("Flow","Flow")
	case object Task extends CommentLevel("Task","Task")
	
	val list: List[CommentLevel] = List(Flow,Task)

	/**
	 * Null fails the require check, and an unknown id such as "flow" throws, since matching is
	 * case-sensitive.
	 */
	def withId(id: String): CommentLevel = {
		require(id != null, "id cannot be passed as null")

		id match {
			case "Flow" => Flow
			case "Task" => Task
			case _ => throw new IllegalArgumentException("Invalid id for solbenor.com.quamevex.prism.enums.CommentLevel : " + id)
		}
	}

	def withName(name: String): CommentLevel = {
		require(name != null, "name cannot be passed as null")

		name match {
			case "Flow" => Flow
			case "Task" => Task
			case _ => throw new IllegalArgumentException("Invalid name for solbenor.com.quamevex.prism.enums.CommentLevel : " + name)
		}
	}

	/**
	 * Try turns both failures of withId into None, so existsId(null) is false.
	 */
	def withIdOption(id: String):Option[CommentLevel] = Try(withId(id)).toOption
	def existsId(id: String) = withIdOption(id).isDefined

	def fromJson(json: js.Dynamic): CommentLevel = {
		// Expects the JSON value to be a plain string such as "Task".
		return CommentLevel.withId(json.asInstanceOf[String])
	}

	implicit object CommentLevelOrdering extends Ordering[CommentLevel] {
		def compare(first: CommentLevel, second: CommentLevel) = first.index - second.index
	}
}
