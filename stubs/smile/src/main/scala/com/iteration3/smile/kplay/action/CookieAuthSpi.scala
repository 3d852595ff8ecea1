// Stand-in for the sign-in service: the signed-in user is the `user` cookie that the program's /sign-in route sets.
package com.iteration3.smile.kplay.action

import play.api.mvc.RequestHeader

class CookieAuthSpi extends AuthSpi {
  def getAuthenticatedUser(request: RequestHeader): Option[String] = request.cookies.get("user").map(_.value).filter(_.nonEmpty)
}
