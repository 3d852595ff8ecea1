// Stand-in for the maker's Mongo query DSL: mutable query builders over one collection, one condition per field.
package com.iteration3.smile.mongo

import java.util.regex.Pattern
import scala.collection.JavaConverters._
import com.mongodb.client.model.CountOptions
import org.bson.Document

abstract class MongoQuery[Q <: MongoQuery[Q, R], R](val collectionName: String)(implicit reader: BSONReader[R]) { this: Q =>
  protected def newQuery: Q

  private[mongo] val filter = new Document
  private val sortKeys = new Document
  private var maxRows = 0

  protected def field[T](name: String): QueryField[Q, T] = new QueryField[Q, T](this, name)

  /** `is` replaces whatever condition the field had; operators merge into one operator document per field. */
  private[mongo] def condition(name: String, value: AnyRef): Q = { filter.put(name, value); this }

  private[mongo] def operator(name: String, op: String, value: AnyRef): Q = filter.get(name) match {
    case d: Document if d.keySet.asScala.forall(_.startsWith("$")) => d.put(op, value); this
    case _ => condition(name, new Document(op, value))
  }

  private[mongo] def sort(name: String, direction: Int): Q = { sortKeys.put(name, direction); this }

  /** The plain equalities of the filter: what an upsert writes into the new document. */
  private[mongo] def equalities: Document =
    new Document(filter.asScala.filterNot { case (_, v) => v.isInstanceOf[Document] }.asJava)

  def limit(n: Int): Q = { maxRows = n; this }

  def find(): List[R] = Mongo.collection(collectionName).find(filter).sort(sortKeys).limit(maxRows)
    .asScala.map(d => reader.read(new RowDoc(d))).toList

  def findOne(): Option[R] = Mongo.collection(collectionName).find(filter).sort(sortKeys).limit(1)
    .asScala.headOption.map(d => reader.read(new RowDoc(d)))

  /** Every match, whatever the limit. */
  def count(): Long = Mongo.collection(collectionName).countDocuments(filter)

  def exists(): Boolean = Mongo.collection(collectionName).countDocuments(filter, new CountOptions().limit(1)) > 0

  /** An independent builder with the same conditions, sort and limit. */
  def copy: Q = {
    val q = newQuery
    filter.asScala.foreach {
      case (k, d: Document) => q.filter.put(k, new Document(d))
      case (k, v) => q.filter.put(k, v)
    }
    sortKeys.asScala.foreach { case (k, v) => q.sortKeys.put(k, v) }
    q.maxRows = maxRows
    q
  }
}

class QueryField[Q <: MongoQuery[Q, _], T](q: MongoQuery[Q, _], name: String) {
  private def op(o: String, v: AnyRef): Q = q.operator(name, o, v)

  def is(v: T): Q = q.condition(name, Mongo.toBson(v))
  def not(v: T): Q = op("$ne", Mongo.toBson(v))
  def in(vs: Seq[T]): Q = op("$in", Mongo.toBson(vs))
  def notIn(vs: Seq[T]): Q = op("$nin", Mongo.toBson(vs))
  def greaterThan(v: T): Q = op("$gt", Mongo.toBson(v))
  def greaterOrEqual(v: T): Q = op("$gte", Mongo.toBson(v))
  def lessOrEqual(v: T): Q = op("$lte", Mongo.toBson(v))
  /** From `from` inclusive up to `to` exclusive. */
  def between(from: T, to: T): Q = { op("$gte", Mongo.toBson(from)); op("$lt", Mongo.toBson(to)) }
  def containsIgnoreCase(s: String): Q = { op("$regex", Pattern.quote(s)); op("$options", "i") }
  def exists(): Q = op("$exists", Boolean.box(true))
  def notExists: Q = op("$exists", Boolean.box(false))
  def size(n: Int): Q = op("$size", Int.box(n))
  def asc: Q = q.sort(name, 1)
  def desc: Q = q.sort(name, -1)
}
