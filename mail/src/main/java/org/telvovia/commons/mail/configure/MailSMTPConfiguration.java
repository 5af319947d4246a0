package org.telvovia.commons.mail.configure;

import java.util.Properties;

import org.telvovia.commons.mail.MailConfiguration;
import org.telvovia.commons.util.StringUtil;

/**
 * メールコンフィグレーション : SMTP
 */
public final class MailSMTPConfiguration extends MailConfiguration{
  /**
   * Protocol name recorded in the base configuration for SMTP.
   */
  public static final String PROTOCOL     = "smtp";
  /**
   * Used by the constructors that take no port.
   */
  public static final int    DEFAULT_PORT = 25;

  /**
   * コンストラクタ
   */
  public MailSMTPConfiguration(){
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
  public MailSMTPConfiguration(String server, int port, String user, String password){
    super(PROTOCOL, server, port, user, password);
  }

  /**
   * コンストラクタ
   * @param server   サーバ名
   * @param user     ユーザ名
   * @param password パスワード
   */
  public MailSMTPConfiguration(String server, String user, String password){
    super(PROTOCOL, server, DEFAULT_PORT, user, password);
  }

  /**
   * @see org.telvovia.commons.mail.MailConfiguration#isSender()
   */
  protected boolean isSender(){return true;}

  /**
   * @see org.telvovia.commons.mail.MailConfiguration#appendSessionProperties(java.util.Properties)
   */
  @Override
  protected void appendSessionProperties(Properties props){
    // The server is exposed through the session property so that the SMTP transport finds its
    // host.
    props.put("mail.smtp.host", getServer());
    props.put("mail.smtp.port", String.valueOf(getPort()));
    // Where a user is set, the transport logs in; its password comes from the session's
    // authenticator.
    if (!StringUtil.isEmpty(getUser())) {
      props.put("mail.smtp.auth", "true");
      props.put("mail.smtp.user", getUser());
    }
  }
}
