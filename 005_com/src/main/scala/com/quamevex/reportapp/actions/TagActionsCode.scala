package com.quamevex.reportapp.actions

object TagActionsCode {
  /**
   * A zero-argument function value, so TagActions can hold it as a js.Function.
   */
  def loadFlowTagList = () => {
    println("change the way you want including function signature")
  }
}
