package org.telvovia.commons.mail.exception;

/**
 * メールメッセージ例外
 */
public class MailMessageException extends MailException{
  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailMessageException(String message,Throwable cause){
    // Only the message-and-cause form exists, so every throw must carry the underlying exception.
    super(message,cause);
  }
}
