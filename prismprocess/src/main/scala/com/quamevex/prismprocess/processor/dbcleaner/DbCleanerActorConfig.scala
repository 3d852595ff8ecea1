/*
 * Gives the cleaner actor's Props a place for adjustment, returning them unchanged.
 */
package com.quamevex.prismprocess.processor.dbcleaner

import akka.actor.Props

object DbCleanerActorConfig {

  def dressUp(props: Props): Props = {
    props
  }
}
