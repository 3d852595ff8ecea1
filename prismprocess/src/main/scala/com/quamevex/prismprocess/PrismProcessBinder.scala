/*
 * Concrete module that adds nothing beyond the bindings it inherits.
 */
package com.quamevex.prismprocess

class PrismProcessBinder extends AbstractPrismProcessBinder {
  override def configure(): Unit = {
    super.configure()
  }
}
