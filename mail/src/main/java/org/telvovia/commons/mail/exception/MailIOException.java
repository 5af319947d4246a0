package org.telvovia.commons.mail.exception;

/**
 * メール入出力例外
 */
public class MailIOException extends MailException{
  /**
   * コンストラクタ
   */
  public MailIOException(){

  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailIOException(String message,Throwable cause){
    // Cause is kept so the underlying I/O failure stays visible in the stack trace.
    super(message,cause);
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   */
  public MailIOException(String message){
    // Used when there is no underlying exception to wrap.
    super(message);
  }

  /**
   * コンストラクタ
   * @param cause 原因
   */
  public MailIOException(Throwable cause){
    super(cause);
  }
}
