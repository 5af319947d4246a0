package org.telvovia.commons.mail;

/**
 * <p>
 * メールクラスパッケージで共通のインタフェースです。
 * </p>
 *
 */
public interface MailDeclareInterface {

  /** ISO-2022-JP文字エンコード **/
  public static final String CHARSET_ISO_2022_JP = "iso-2022-jp";

  /** 基底フォルダ **/
  public static final String PRIMARY_FOLDER = "INBOX";

  /** メール拡張子 **/
  public static final String EMAIL_EXTENSION = ".eml";

  /** MIME形式のデフォルト文字エンコード **/
  public static final String DEFAULT_MIME_CHARSET = CHARSET_ISO_2022_JP;
}
