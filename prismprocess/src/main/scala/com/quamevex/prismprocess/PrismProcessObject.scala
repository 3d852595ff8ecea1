/*
 * Sends mail to support: recipients come from the "support.emails" setting, or from three built-in
 * addresses when it is absent, and each subject gets a "Prism[environment name]" prefix before a
 * SendMailMessage is published through SmileAsyncService.
 */
package com.quamevex.prismprocess

import com.iteration3.Smile
import com.iteration3.smile.SmileAsyncService
import com.quamevex.notifierprocess.message.SendMailMessage

object PrismProcessObject extends PrismProcessTrait {

  lazy val supportEmails = Smile.conf.getStringList("support.emails")
    .getOrElse(List(
      "support.one@mail.example", "support.two@mail.example", "support.three@mail.example"))

  private def sendMail(to: List[String], cc: List[String] = Nil, bcc: List[String] = Nil, subject: String, body: String): Unit = {
    val message = SendMailMessage(to, cc, bcc, subject = s"Prism[${Smile.envName}] $subject", body = body)
    Smile.grab[SmileAsyncService].publish(message)
  }

  def mailSupport(subject: String, body: String): Unit = {
    sendMail(supportEmails, subject = subject, body = body)
  }
}
