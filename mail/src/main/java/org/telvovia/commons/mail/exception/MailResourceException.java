package org.telvovia.commons.mail.exception;

/**
 * メールリソース例外
 */
public class MailResourceException extends MailException{
  /**
   * コンストラクタ
   */
  public MailResourceException(){
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailResourceException(String message,Throwable cause){
    // Cause is kept so the underlying resource failure stays visible in the stack trace.
    super(message,cause);
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   */
  public MailResourceException(String message){
    // Used when there is no underlying exception to wrap.
    super(message);
  }

  /**
   * コンストラクタ
   * @param cause 原因
   */
  public MailResourceException(Throwable cause){
    super(cause);
  }
}
