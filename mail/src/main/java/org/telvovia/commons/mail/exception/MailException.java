package org.telvovia.commons.mail.exception;

import org.telvovia.commons.exception.RootHoldingException;

/**
 * メール例外
 * <p>
 * メール関連の例外の基底クラスです。
 */
public class MailException extends RootHoldingException{
  /**
   * コンストラクタ
   */
  public MailException(){

  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   * @param cause 原因
   */
  public MailException(String message,Throwable cause){
    // Every mail exception passes through here, so catching MailException covers them all. The
    // test does this for the SMTP failure.
    super(message,cause);
  }

  /**
   * コンストラクタ
   * @param message エラーメッセージ
   */
  public MailException(String message){
    super(message);
  }

  /**
   * コンストラクタ
   * @param cause 原因
   */
  public MailException(Throwable cause){
    super(cause);
  }
}
