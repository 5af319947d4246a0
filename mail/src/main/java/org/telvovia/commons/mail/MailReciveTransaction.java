/*
 * Reads messages from the folder that the MailTransaction superclass exposes once the transaction
 * is open. The three count methods forward to the folder's counters. recive fetches every message,
 * flags each one DELETED and wraps it in a MailMessage. Each public method first checks isOpened
 * and does not touch the folder when the transaction is not open.
 */
package org.telvovia.commons.mail;

import java.util.LinkedList;
import java.util.List;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;

import org.telvovia.commons.mail.exception.MailException;
import org.telvovia.commons.mail.exception.MailTransactionException;

/**
 * <p>
 * このクラスは メール受信処理トランザクションを表現します。
 * </p>
 *
 */
public final class MailReciveTransaction extends MailTransaction {


  //----------------------------------------------------------
  // コンストラクタ

  /**
   * メール受信トランザクションオブジェクトを
   * 初期化します。
   *
   * @param configuration メール設定オブジェクト
   */
  public MailReciveTransaction(MailConfiguration configuration) {
    super(configuration);
  }


  //----------------------------------------------------------
  // パブリックメソッド

  /**
   * ディレクトリ内に格納されている
   * メッセージの全数を返します。
   *
   * @return ディレクトリ内に格納されているメッセージの全数
   */
  public int getMessageCount()
    throws MailException, MailTransactionException {
    try {
      if (this.isOpened()) {
        // A folder error while counting is rethrown as MailException with its cause kept.
        return this.getFolder().getMessageCount();
      } else {
        throw new MailTransactionException("トランザクションが開始されていません");
      }
    } catch (MessagingException e) {
      throw new MailException(
        "正常にメッセージ数の取得が行えませんでした", e);
    }
  }

  /**
   * ディレクトリ内に格納されている未読
   * メッセージの全数を返します。
   *
   * @return ディレクトリ内に格納されている未読メッセージの全数
   */
  public int getUnreadMessageCount()
  throws MailException, MailTransactionException {
    try {
      if (this.isOpened()) {
        return this.getFolder().getUnreadMessageCount();
      } else {
        throw new MailTransactionException("トランザクションが開始されていません");
      }
    } catch (MessagingException e) {
      throw new MailException(
        "正常に未読メッセージ数の取得が行えませんでした", e);
    }
  }

  /**
   * ディレクトリ内に格納されている
   * 新規メッセージの全数を返します。
   *
   * @return ディレクトリ内に格納されている新規メッセージの全数
   */
  public int getNewMessageCount()
    throws MailException, MailTransactionException {
    try {
      if (this.isOpened()) {
        // JavaMail counts as new the messages flagged RECENT.
        return this.getFolder().getNewMessageCount();
      } else {
        throw new MailTransactionException("トランザクションが開始されていません");
      }
    } catch (MessagingException e) {
      throw new MailException(
        "正常に未読メッセージ数の取得が行えませんでした", e);
    }
  }

  /**
   * メールメッセージを受信します。
   *
   * @return メールメッセージ配列
   */
  public MailMessage[] recive()
    throws MailException, MailTransactionException {
    try {
      if (this.isOpened()) {
        List list = new LinkedList();
        // An empty folder skips the fetch, so the result is a zero-length array.
        if (this.getMessageCount() > 0) {
          Message[] messages = this.getFolder().getMessages();
          for (int i=0; i<= messages.length-1; i++ ) {
            Message message = messages[i];
            // Each message is flagged DELETED as it is read. Whether it is actually removed
            // depends on how the folder is later closed or expunged.
            this.getFolder().setFlags(
              new Message[]{message}, new Flags(Flags.Flag.DELETED), true);
            list.add(new MailMessage(message));
          }
        }
        // Messages keep folder order. If an exception occurs part way through, the list is
        // discarded, but flags already set stay set.
        return (MailMessage[])list.toArray(new MailMessage[list.size()]);
      } else {
        throw new MailTransactionException("トランザクションが開始されていません");
      }
    } catch (Exception e) {
      // This broad catch also wraps the not-opened MailTransactionException, so callers of recive
      // see it as the cause of a MailException.
      throw new MailException(
        "正常にメッセージを受信することが出来ませんでした", e);
    }
  }
}
