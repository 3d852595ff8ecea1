/*
 * Mails support by publishing a SendMailMessage on the bound SmileAsyncService. It goes to the
 * configured support list with two empty lists, and the subject is prefixed by the environment
 * name: subject "X" in env "dev" becomes "Prism[dev] X".
 */
package com.quamevex.prismquery

import com.iteration3.Smile
import com.iteration3.smile.SmileAsyncService
import com.quamevex.notifierprocess.message.SendMailMessage

object PrismQueryObject {

  /** As PrismProcessObject: "support.emails", else three example addresses; the subject names the environment. */
  lazy val supportEmails = Smile.conf.getStringList("support.emails")
    .getOrElse(List("support.one@mail.example", "support.two@mail.example", "support.three@mail.example"))

  def mailSupport(subject: String, body: String): Unit =
    Smile.grab[SmileAsyncService].publish(SendMailMessage(supportEmails, Nil, Nil, s"Prism[${Smile.envName}] $subject", body))
}
