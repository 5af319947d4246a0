/*
 * Sends a composed MailMessage, but only once the MailTransaction superclass reports the
 * transaction open.
 */
package org.telvovia.commons.mail;

import javax.mail.MessagingException;
import javax.mail.Transport;

import org.telvovia.commons.mail.exception.MailException;
import org.telvovia.commons.mail.exception.MailTransactionException;

/**
 * <p>
 * このクラスは メール送信処理トランザクションを表現します。
 * </p>
 *
 */
public final class MailSendTransaction extends MailTransaction {


  //----------------------------------------------------------
  // コンストラクタ

  /**
   * メール送信トランザクションオブジェクトを
   * 初期化します。
   *
   * @param configuration メール設定オブジェクト
   */
  public MailSendTransaction(MailConfiguration configuration) {
    super(configuration);
  }


  //----------------------------------------------------------
  // パブリックメソッド

  /**
   * メールメッセージを送信します。
   *
   * @param message メッセージオブジェクト
   */
  public void send(MailMessage message)
    throws MailException, MailTransactionException {
    try {
      if (this.isOpened()) {
        // Transport.send uses the session attached to the message, which the composing MailMessage
        // constructor took from MailConfiguration; it opens and closes its own connection for the
        // send.
        Transport.send(message.getMessage());
      } else {
        throw new MailTransactionException("トランザクションが開始されていません");
      }
    } catch (MessagingException e) {
      // Only MessagingException is rewrapped here as MailException with the cause kept.
      throw new MailException(
        "正常にメッセージの送信処理が行えませんでした", e);
    }
  }
}
