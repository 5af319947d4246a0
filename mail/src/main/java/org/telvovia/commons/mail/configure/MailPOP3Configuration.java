package org.telvovia.commons.mail.configure;

import java.util.Properties;

import org.telvovia.commons.mail.MailConfiguration;

/**
 * メールコンフィグレーション : POP3
 * <p>
 * 受信用のため非Sendableとしています。
 */
public final class MailPOP3Configuration extends MailConfiguration{
	/**
	 * Protocol name handed to Session.getStore when a transaction begins on this configuration.
	 */
	public static final String PROTOCOL     = "pop3";
	/**
	 * Used by the constructors that take no port.
	 */
	public static final int    DEFAULT_PORT = 110;

  /**
   * コンストラクタ
   */
  public MailPOP3Configuration(){
    super.setProtocol(PROTOCOL);
    super.setPort(DEFAULT_PORT);
  }

  /**
   * コンストラクタ
   * @param server   サーバ名
   * @param port     ポート
   * @param user     ユーザ名
   * @param password パスワード
   */
  public MailPOP3Configuration(String server, int port, String user, String password){
    super(PROTOCOL, server, port, user, password);
  }

  /**
   * コンストラクタ
   * @param server   サーバ名
   * @param user     ユーザ名
   * @param password パスワード
   */
  public MailPOP3Configuration(String server, String user, String password){
    super(PROTOCOL, server, DEFAULT_PORT, user, password);
  }

  /**
   * @see org.telvovia.commons.mail.MailConfiguration#isSender()
   */
  protected boolean isSender(){return false;}

  /**
   * @see org.telvovia.commons.mail.MailConfiguration#appendSessionProperties(java.util.Properties)
   */
  @Override
  protected void appendSessionProperties(Properties props){}
}
