package org.telvovia.commons.mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

/**
 * メールコンフィグレーション
 * <p>
 * プロトコル毎の設定は派生クラスで行います。
 */
public abstract class MailConfiguration implements MailDeclareInterface{
  /** プロトコル */
  private String protocol = null;
  /** サーバ名 */
  private String server = null;
  /** ポート */
  private int port = 0;
  /** ユーザ名 */
  private String user = null;
  /** パスワード */
  private String password = null;

  /**
   * コンストラクタ
   */
  protected MailConfiguration(){}

  /**
   * コンストラクタ
   * @param protocol プロトコル
   * @param server   サーバ名
   * @param port     ポート
   * @param user     ユーザ名
   * @param password パスワード
   */
  protected MailConfiguration(String protocol, String server, int port, String user, String password){
    this.protocol = protocol;
    this.server   = server;
    this.port     = port;
    this.user     = user;
    this.password = password;
  }

  /**
   * 送信用の設定か否かを返します。
   * @return true = 送信用
   */
  protected abstract boolean isSender();

  /**
   * セッションのプロパティを追加します。
   * @param props セッションのプロパティ
   */
  protected abstract void appendSessionProperties(Properties props);

  /**
   * 設定からセッションを生成して返します。
   * @return セッション
   */
  public Session getSession(){
    Properties props = new Properties();
    // The subclass fills in every property before the Session is built.
    this.appendSessionProperties(props);
    // JavaMail asks this authenticator for the password when it has a user but no password.
    return Session.getInstance(props, new Authenticator(){
      protected PasswordAuthentication getPasswordAuthentication(){
        // The getters are read each time credentials are requested, not when the session is
        // created.
        return new PasswordAuthentication(getUser(), getPassword());
      }
    });
  }

  /**
   * プロトコルを設定します。
   * @param protocol プロトコル
   */
  public void setProtocol(String protocol){
    this.protocol = protocol;
  }

  /**
   * ポートを設定します。
   * @param port ポート
   */
  public void setPort(int port){
    this.port = port;
  }

  /**
   * プロトコルを返します。
   * @return プロトコル
   */
  public String getProtocol(){
    return this.protocol;
  }

  /**
   * サーバ名を返します。
   * @return サーバ名
   */
  public String getServer(){
    return this.server;
  }

  /**
   * ポートを返します。
   * @return ポート
   */
  public int getPort(){
    return this.port;
  }

  /**
   * ユーザ名を返します。
   * @return ユーザ名
   */
  public String getUser(){
    return this.user;
  }

  /**
   * パスワードを返します。
   * @return パスワード
   */
  public String getPassword(){
    return this.password;
  }
}
