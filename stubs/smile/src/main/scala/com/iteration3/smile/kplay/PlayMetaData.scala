// Stand-in for the maker's framework: the per-API description of its actions.
package com.iteration3.smile.kplay

trait PlayMetaData {
  def routeFragment: String
  def actionNameMap: Map[String, action.Action[_]]
  def swaggerNameList: List[String]
}

object PlayImplicits
