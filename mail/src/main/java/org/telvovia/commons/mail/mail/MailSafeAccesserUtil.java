package org.telvovia.commons.mail.mail;

import java.io.Serializable;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Message.RecipientType;
import javax.mail.Part;

import org.telvovia.commons.mail.MailDeclareInterface;

/**
 * メールヘッダ安全取得ユーティリティ<br/>
 * 不正な形式のヘッダがあっても例外を送出せず、取得できなかった値は null として返します。
 */
public final class MailSafeAccesserUtil implements Serializable,MailDeclareInterface{
  /**
   * コンストラクタ
   */
  private MailSafeAccesserUtil(){}

  /**
   * 送信元のアドレスを返します<br/>
   * 取得に失敗した場合は null を返します。
   * @param message メッセージ
   * @return 送信元のアドレス配列
   */
  public static Address[] getForm(Message message){
    try{
      // Any exception from a malformed header becomes null, so callers cannot tell a failure from
      // a missing header.
      return message.getFrom();
    }catch(final Exception ex){
      return null;
    }
  }

  /**
   * 返信先のアドレスを返します<br/>
   * 取得に失敗した場合は null を返します。
   * @param message メッセージ
   * @return 返信先のアドレス配列
   */
  public static Address[] getReplyTo(Message message){
    try{
      // For a MimeMessage, a missing Reply-To header gives the From addresses.
      return message.getReplyTo();
    }catch(final Exception ex){
      return null;
    }
  }

  /**
   * 送信先のアドレスを返します<br/>
   * 取得に失敗した場合は null を返します。
   * @param message メッセージ
   * @param type    送信先の種別(TO/CC/BCC)
   * @return 送信先のアドレス配列
   */
  public static Address[] getRecipients(Message message, RecipientType type){
    try{
      return message.getRecipients(type);
    }catch(final Exception ex){
      return null;
    }
  }

  /**
   * コンテントタイプを返します<br/>
   * 取得に失敗した場合は null を返します。
   * @param part Partオブジェクト
   * @return コンテントタイプ
   */
  public static String getContentType(Part part){
    try{
      // A null result makes the ContentType parse in MailUtil fail, and that method then returns
      // an empty string.
      return part.getContentType();
    }catch(final Exception ex){
      return null;
    }
  }
}
