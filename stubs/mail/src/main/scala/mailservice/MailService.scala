// Stand-in for the mail service behind the notifier process: each SendMailMessage is written to the log and to a file in the outbox folder.
package mailservice

import java.io.File
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import com.iteration3.Smile
import com.iteration3.smile.{LocalAsyncService, Message, appLogger}
import com.quamevex.notifierprocess.message.SendMailMessage

object MailService {
  /** Setting `mail.outbox`, default target/outbox. */
  def outbox: File = new File(Smile.conf.getString("mail.outbox").getOrElse("target/outbox"))

  private val sent = new AtomicInteger

  def send(mail: SendMailMessage): File = {
    val text = s"To: ${mail.to.mkString(", ")}\nCc: ${mail.cc.mkString(", ")}\nBcc: ${mail.bcc.mkString(", ")}\nSubject: ${mail.subject}\n\n${mail.body}\n"
    appLogger.info(s"mail sent:\n$text")
    outbox.mkdirs()
    val file = new File(outbox, f"${System.currentTimeMillis}-${sent.incrementAndGet}%05d.eml")
    Files.write(file.toPath, text.getBytes(UTF_8))
    file
  }
}

/** The async service whose published mails reach the mail service; other messages go to the processes on the event stream. */
class MailingAsyncService extends LocalAsyncService {
  override def publish(message: Message): Unit = message match {
    case mail: SendMailMessage => execute(MailService.send(mail))
    case _ => super.publish(message)
  }
}
