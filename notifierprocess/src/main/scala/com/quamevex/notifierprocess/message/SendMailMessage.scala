package com.quamevex.notifierprocess.message

import com.iteration3.smile.IMessage

/** A mail for the notifier process to send. */
case class SendMailMessage(to: List[String], cc: List[String], bcc: List[String], subject: String, body: String) extends IMessage
