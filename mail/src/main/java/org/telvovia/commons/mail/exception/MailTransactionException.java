package org.telvovia.commons.mail.exception;

/**
 * メールトランザクション例外
 */
public class MailTransactionException extends MailException{
  /**
   * コンストラクタ
   */
  public MailTransactionException(){

  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailTransactionException(String message,Throwable cause){
    // Wraps any failure from begin() or close(), keeping the original cause.
    super(message,cause);
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   */
  public MailTransactionException(String message){
    // Used when there is no underlying exception to wrap.
    super(message);
  }

  /**
   * コンストラクタ
   * @param cause 原因
   */
  public MailTransactionException(Throwable cause){
    // Wraps a cause whose own message is reused.
    super(cause);
  }
}
