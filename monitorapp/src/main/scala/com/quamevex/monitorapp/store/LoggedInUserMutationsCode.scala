/*
 * Implements the logged in user handlers by overwriting State fields with the committed payload.
 */
package com.quamevex.monitorapp.store

import com.quamevex.monitorapp.data._

import scala.scalajs.js.Array

object LoggedInUserMutationsCode extends LoggedInUserHandlers {
    // logged in user related mutations
    override val mutateUserDetails: (State, UserDetails) => Unit = (state, userDetails ) => {
      state.userDetails = userDetails
      // This runs after the assignment so that it writes onto the stored details; distinct keeps
      // first occurrence order, so team codes A, B, A become A, B.
      state.userDetails.teamListForTaskAdmin = userDetails.teamTaskAdminList.map(teamAdmin => teamAdmin.teamCode).distinct
    }

    override def mutateTaskStateList: (State, Array[String]) => Unit = (state, taskStateList) => {
      state.taskStateList = taskStateList
    }

}
