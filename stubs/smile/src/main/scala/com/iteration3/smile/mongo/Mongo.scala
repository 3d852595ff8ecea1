// Stand-in for the maker's Mongo layer: the connection, and how values are stored in and read from documents.
package com.iteration3.smile.mongo

import java.time.LocalDate
import java.util.Date
import scala.collection.JavaConverters._
import com.mongodb.{MongoClient, MongoClientURI}
import com.mongodb.client.{MongoCollection, MongoDatabase}
import org.bson.Document
import org.bson.types.ObjectId
import com.iteration3.Smile
import com.iteration3.smile._

/** The database the collections live in: `mongo.uri` and `mongo.db` (default "prism"), unless connect is called first. */
object Mongo {
  @volatile private var db: MongoDatabase = _

  def connect(uri: String): Unit = synchronized {
    db = new MongoClient(new MongoClientURI(uri)).getDatabase(Smile.conf.getString("mongo.db").getOrElse("prism"))
  }

  def database: MongoDatabase = synchronized {
    if (db == null) connect(Smile.conf.getString("mongo.uri").getOrElse(error("mongo.uri is not set and Mongo.connect was not called")))
    db
  }

  def collection(name: String): MongoCollection[Document] = database.getCollection(name)

  /** A value as stored: ids and calendar dates as strings, times as BSON dates, None left out (null), enums by their id. */
  def toBson(v: Any): AnyRef = v match {
    case null | None => null
    case Some(x) => toBson(x)
    case x: Id => x.value
    case x: DateTime => Date.from(x.instant)
    case x: CalendarDate => x.date.toString
    case x: Document => x
    case x: Seq[_] => x.map(toBson).asJava
    case x: String => x
    case x: Int => Int.box(x)
    case x: Long => Long.box(x)
    case x: Boolean => Boolean.box(x)
    case x: Double => Double.box(x)
    case x => x.toString
  }

  /** A row case class as a document: one key per constructor field, absent where the value is None. */
  def rowDocument(row: Product): Document = {
    val d = new Document
    row.getClass.getDeclaredFields.filterNot(f => java.lang.reflect.Modifier.isStatic(f.getModifiers) || f.getName.contains("$")).foreach { f =>
      f.setAccessible(true)
      val v = toBson(f.get(row))
      if (v != null) d.put(f.getName, v)
    }
    d
  }

  def newId: Id = Id(new ObjectId().toHexString)
}

/** Reads one stored value; `absent` is what a missing key gives. */
case class FieldReader[T](read: AnyRef => T, absent: String => T = (k: String) => throw new NoSuchElementException(s"field $k is absent"))

object FieldReader {
  implicit val StringFieldReader: FieldReader[String] = FieldReader(_.toString)
  implicit val IntFieldReader: FieldReader[Int] = FieldReader(_.asInstanceOf[Number].intValue, _ => AbsentValue.IntAbsentValue)
  implicit val LongFieldReader: FieldReader[Long] = FieldReader(_.asInstanceOf[Number].longValue)
  implicit val BooleanFieldReader: FieldReader[Boolean] = FieldReader(_.asInstanceOf[java.lang.Boolean].booleanValue)
  implicit val IdFieldReader: FieldReader[Id] = FieldReader(v => Id(v.toString))
  implicit val DateTimeFieldReader: FieldReader[DateTime] = FieldReader(v => DateTime(v.asInstanceOf[Date].toInstant))
  implicit val CalendarDateFieldReader: FieldReader[CalendarDate] = FieldReader(v => CalendarDate(LocalDate.parse(v.toString)))
  implicit val DocumentFieldReader: FieldReader[Document] = FieldReader(_.asInstanceOf[Document])
  implicit val StringListFieldReader: FieldReader[List[String]] = FieldReader(_.asInstanceOf[java.util.List[AnyRef]].asScala.map(_.toString).toList, _ => Nil)
}

/** Makes a row of a collection from its stored document. */
trait BSONReader[R] { def read(d: RowDoc): R }

/** A stored document seen by a row reader. */
class RowDoc(d: Document) {
  def apply[T](key: String)(implicit r: FieldReader[T]): T = Option(d.get(key)).map(r.read).getOrElse(r.absent(key))
  def opt[T](key: String)(implicit r: FieldReader[T]): Option[T] = Option(d.get(key)).map(r.read)
}
