// Stand-in for the maker's Mongo update DSL and collection writer, over the MongoDB Java driver.
package com.iteration3.smile.mongo

import com.mongodb.client.model.UpdateOptions
import org.bson.Document

abstract class MongoUpdate[U <: MongoUpdate[U]] { this: U =>
  private[mongo] val ops = new Document

  protected def field[T](name: String): UpdateField[U, T] = new UpdateField[U, T](this, name)
  protected def listField[E](name: String): ListUpdateField[U, E] = new ListUpdateField[U, E](this, name)

  private[mongo] def op(o: String, name: String, value: AnyRef): U = {
    val d = Option(ops.get(o, classOf[Document])).getOrElse { val n = new Document; ops.put(o, n); n }
    (o, d.get(name)) match {
      case ("$inc", n: Integer) => d.put(name, Int.box(n + value.asInstanceOf[Integer]))
      case _ => d.put(name, value)
    }
    this
  }

  def isEmpty: Boolean = ops.isEmpty
}

class UpdateField[U <: MongoUpdate[U], T](u: MongoUpdate[U], name: String) {
  def set(v: T): U = u.op("$set", name, Mongo.toBson(v))
  def unset(): U = u.op("$unset", name, "")
  def increment(n: Int): U = u.op("$inc", name, Int.box(n))
  def decrement(n: Int): U = u.op("$inc", name, Int.box(-n))
}

class ListUpdateField[U <: MongoUpdate[U], E](u: MongoUpdate[U], name: String) {
  def set(vs: List[E]): U = u.op("$set", name, Mongo.toBson(vs))
  def unset(): U = u.op("$unset", name, "")
  def addToSet(v: E): U = u.op("$addToSet", name, Mongo.toBson(v))
  def removeValue(v: E): U = u.op("$pull", name, Mongo.toBson(v))
}

/** Writes rows of one collection. An empty update changes nothing; an empty upsert only creates the missing document. */
class MongoWriter[R <: Product, Q <: MongoQuery[Q, R]](collectionName: String) {
  private def collection = Mongo.collection(collectionName)

  def insert(row: R): Unit = collection.insertOne(Mongo.rowDocument(row))

  def updateOne(q: Q, u: MongoUpdate[_]): Unit = if (!u.isEmpty) collection.updateOne(q.filter, u.ops)

  def updateMulti(q: Q, u: MongoUpdate[_]): Unit = if (!u.isEmpty) collection.updateMany(q.filter, u.ops)

  def upsertOne(q: Q, u: MongoUpdate[_]): Unit = {
    val ops = if (u.isEmpty) new Document("$setOnInsert", q.equalities) else u.ops
    if (!u.isEmpty || !q.equalities.isEmpty)
      collection.updateOne(q.filter, ops, new UpdateOptions().upsert(true))
  }

  /** Every matching document. */
  def remove(q: Q): Unit = collection.deleteMany(q.filter)
}
