package com.quamevex.resourceconnector.domainlogic

import com.quamevex.resourcecdata.data.AppRoleForUser

/** The application roles of the directory's users. */
class AppConnectorDomainLogic {
  def getAppRoleListForUser(userName: String): List[AppRoleForUser] = Directory.user(userName).toList.flatMap(_.appRoles)
}
