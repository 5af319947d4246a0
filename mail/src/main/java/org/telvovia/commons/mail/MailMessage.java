/*
 * Wraps one javax.mail Message. It is created in one of three ways: from a received message, by
 * composing a MimeMessage from an address container, a content object and a send date, or by
 * parsing a saved .eml file. Accessors read the message's ID, dates, addresses (rebuilt into a new
 * MailAddressContainer) and content, and save writes the raw message back to disk. Most accessors
 * wrap failures in MailMessageException or MailIOException and keep the cause.
 */
package org.telvovia.commons.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.telvovia.commons.mail.exception.MailIOException;
import org.telvovia.commons.mail.exception.MailMessageException;
import org.telvovia.commons.mail.mail.MailSafeAccesserUtil;
import org.telvovia.commons.util.StringUtil;

/**
 * <p>
 * このクラスは、メールメッセージを表現します。
 * </p>
 *
 */
public final class MailMessage
  implements MailDeclareInterface {

  //----------------------------------------------------------
  // フィールドステートメント

  /** javax.mail.Message オブジェクト **/
  private Message message;


  //----------------------------------------------------------
  // コンストラクタ

  /**
   * メールメッセージクラスを初期化します。
   *
   * @param message javax.mail.Message オブジェクト
   */
  MailMessage(Message message) {
    // Used for received messages; the given Message is stored as it is.
    this.message = message;
  }

  /**
   * 送信用メールメッセージクラスを初期化します。
   *
   * @param configuration メール設定クラスオブジェクト
   * @param addressContainer メールアドレスのコンテナクラスオブジェクト
   * @param content メール本文クラスオブジェクト
   * @param sendDate 送信日付オブジェクト
   */
  public MailMessage(
    MailConfiguration configuration,
    MailAddressContainer addressContainer,
    MailContent content,
    Date sendDate) throws MailMessageException {
    try {
      // Binds the session from the configuration to the new MimeMessage; Transport.send later uses
      // that session.
      this.message = new MimeMessage(configuration.getSession());
      MimeMessage message = (MimeMessage)this.message;
      // addFrom and addRecipients append to their headers, while setReplyTo replaces the Reply-To
      // header with the container's reply list.
      message.addFrom(addressContainer.getFromAddresses());
      message.setReplyTo(addressContainer.getReplyAddresses());
      message.addRecipients(
        Message.RecipientType.TO, addressContainer.getRecipientToAddresses());
      message.addRecipients(
        Message.RecipientType.CC, addressContainer.getRecipientCcAddresses());
      message.addRecipients(
        Message.RecipientType.BCC, addressContainer.getRecipientBccAddresses());
      // The subject is encoded in the charset the content object reports for it.
      message.setSubject(content.getSubject(), content.getSubjectCharset());
      // Body and attachments arrive as one Multipart built by MailContent.createMultipart.
      message.setContent(content.createMultipart());
      // The send date is stored as given, and getId later reads it back for its date prefix.
      message.setSentDate(sendDate);
    } catch (Exception e) {
      throw new MailMessageException(
        "メッセージオブジェクトの生成に失敗しました", e);
    }
  }

  /**
   * メールメッセージクラスを初期化します。
   *
   * @param file メールファイルオブジェクト(*.eml)
   */
  public MailMessage(File file)
    throws MailMessageException {
    try {
      // MimeMessage reads the whole stream in its constructor, so closing the stream right
      // afterwards loses nothing. The finally block closes it even when parsing fails.
      FileInputStream is = new FileInputStream(file);
      try {
        this.message = new MimeMessage(null, is);
      } finally {
        is.close();
      }
    } catch (Exception e) {
      throw new MailMessageException(
        "メッセージオブジェクトの生成に失敗しました", e);
    }
  }


  //----------------------------------------------------------
  // メソッド

  /**
   * メッセージオブジェクトを返します。
   *
   * @return メッセージオブジェクト
   */
  Message getMessage() {
    return this.message;
  }

  /**
   * メッセージIDを返します。
   *
   * @return メッセージID
   */
  public String getMessageId()
    throws MailMessageException {
    try {
      // Only a MimeMessage offers a Message-ID accessor here, and any other Message type gives an
      // empty string. A MimeMessage without that header yields null.
      return (this.message instanceof MimeMessage) ?
        ((MimeMessage)this.message).getMessageID() : "";
    } catch (Exception e) {
      throw new MailMessageException(
        "メッセージIDの取得に失敗しました", e);
    }
  }

  /**
   * 送信日時とメッセージIDのMD5ハッシュ
   * から生成したIDを返します。
   *
   * @return ID
   */
  public String getId()
    throws MailMessageException {
    // Builds the ID as a 17-character date part, an underscore, and the MD5 rendering of the
    // Message-ID, or of the subject when the message is not a MimeMessage. Two messages with the
    // same sent millisecond and the same Message-ID therefore get the same ID.
    try {
      StringBuffer buffer = new StringBuffer();
      if (this.message.getSentDate() != null) {
        // The pattern yields 8 date digits, then hour to millisecond, e.g. 20240105 + 093015123.
        buffer.append(
          (new SimpleDateFormat("yyyyMMddHHmmssSSS"))
          .format(this.message.getSentDate()));
      } else {
        // Seventeen zeros stand in when no sent date exists, as long as the formatted date, so
        // IDs without a date sort first.
        buffer.append("00000000000000000");
      }
      buffer.append("_");
      if (this.message instanceof MimeMessage) {
        buffer.append(StringUtil.renderMD5Hash(((MimeMessage)this.message).getMessageID()));
      } else {
        buffer.append(StringUtil.renderMD5Hash(this.message.getSubject()));
      }
      return buffer.toString();
    } catch (Exception e) {
      throw new MailMessageException(
        "メールメッセージのID生成に失敗しました", e);
    }
  }

  /**
   * 送信日付(Date型)を返します。
   *
   * @return 送信日付(Date型)
   */
  public Date getSendDate()
    throws MailMessageException {
    try {
      return this.message.getSentDate();
    } catch (Exception e) {
      throw new MailMessageException(
        "送信日付の取得に失敗しました", e);
    }
  }

  /**
   * 受信日付(Date型)を返します。
   *
   * @return 受信日付(Date型)
   */
  public Date getReceivedDate()
    throws MailMessageException {
    try {
      return this.message.getReceivedDate();
    } catch (Exception e) {
      throw new MailMessageException(
        "受信日付の取得に失敗しました", e);
    }
  }

  /**
   * 送信先/送信元/返信先のアドレスコンテナを
   * 返します。
   *
   * @return 送信先/送信元/返信先のアドレスコンテナ
   */
  public MailAddressContainer getRecipientsContainer()
    throws MailMessageException {
    try {
      // A new container is built on every call, so changes made to it never reach the message.
      MailAddressContainer container = new MailAddressContainer();
      container.addFrom(MailSafeAccesserUtil.getForm(this.message));
      container.addReply(MailSafeAccesserUtil.getReplyTo(this.message));
      container.addRecipientTo(
        MailSafeAccesserUtil.getRecipients(this.message, Message.RecipientType.TO));
      container.addRecipientCc(
        MailSafeAccesserUtil.getRecipients(this.message, Message.RecipientType.CC));
      container.addRecipientBcc(
        MailSafeAccesserUtil.getRecipients(this.message, Message.RecipientType.BCC));
      return container;
    } catch (Exception e) {
      throw new MailMessageException(
        "送信先情報の取得に失敗しました", e);
    }
  }

  /**
   * 件名/内容クラスを返します。
   *
   * @return 件名/内容クラス
   */
  public MailContent getMailContent()
    throws MailMessageException {
    // Delegates entirely to MailContent.createMailContent without adding its own exception
    // wrapping.
    return MailContent.createMailContent(this.message);
  }

  /**
   * メールメッセージをメールファイルとして保存します。
   *
   * @param file 保存ファイルパス
   */
  public void save(File file)
    throws MailIOException {
    try {
      // For a directory target, the file is named after the subject passed through escapeFilename
      // with "_" as the replacement, plus .eml. Two messages with the same subject saved into one
      // directory overwrite each other. The subject is read only in this branch.
      File target = (file.isDirectory()) ?
        new File(
          ((file.getAbsolutePath().endsWith(File.separator)) ?
            file.getAbsolutePath() :
              file.getAbsolutePath() + File.separator
          ) +  StringUtil.escapeFilename(
            this.getMailContent().getSubject(), "_") + MailDeclareInterface.EMAIL_EXTENSION)
            : file;
      FileOutputStream os = new FileOutputStream(target);
      try {
        // writeTo emits the full message, headers and body, in the form the File constructor above
        // parses back.
        this.message.writeTo(os);
      } finally {
        os.close();
      }
    } catch (Exception e) {
      throw new MailIOException("メールメッセージファイルの保存に失敗しました", e);
    }
  }

  /**
   * メールメッセージをメールファイルとして保存します。
   *
   * @param path 保存ディレクトリパス
   */
  public void save(String path)
    throws MailIOException {
    this.save(new File(path));
  }
}
