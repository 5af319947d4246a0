package org.telvovia.commons.mail.exception;

/**
 * メールアドレス例外
 */
public class MailAddressException extends MailException{
  /**
   * コンストラクタ
   */
  public MailAddressException(){

  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailAddressException(String message,Throwable cause){
    // Cause is kept so the underlying address failure stays visible in the stack trace.
    super(message,cause);
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   */
  public MailAddressException(String message){
    // Used when there is no underlying exception to wrap.
    super(message);
  }

  /**
   * コンストラクタ
   * @param cause 原因
   */
  public MailAddressException(Throwable cause){
    super(cause);
  }
}
