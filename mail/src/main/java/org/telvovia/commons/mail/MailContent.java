/*
 * Holds a mail's subject, body text, charset and attachments. It is built either for sending, from
 * strings and files, or by reading a received Message. Reading walks the MIME tree depth first: it
 * enters multipart containers, stores parts that look like attachments as MailAttachResource
 * entries, and takes the first plain-text part that is not an attachment as the body, decoded with
 * that part's charset. For sending, createMultipart rebuilds a multipart with the body first and
 * each attachment after it. One charset field serves the subject, the body and the encoded
 * attachment names.
 */
package org.telvovia.commons.mail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.telvovia.commons.mail.exception.MailMessageException;
import org.telvovia.commons.mail.exception.MailResourceException;
import org.telvovia.commons.mail.mail.MailUtil;
import org.telvovia.commons.util.StringUtil;

/**
 * <p>
 * このクラスは、メールメッセージの件名/内容を表現します。
 * </p>
 *
 */
public final class MailContent
  implements MailDeclareInterface {

  //----------------------------------------------------------
  // フィールドステートメント

  /** 件名 **/
  private String subject;
  /** 件名/本文の文字エンコード **/
  private String charset;
  /** 本文 **/
  private String text;
  /** 添付ファイルリソース(MailAttachResource)のリスト **/
  private List attachList;


  //----------------------------------------------------------
  // コンストラクタ

  /**
   * 件名/内容クラスを初期化します。
   */
  private MailContent() {
    // Both constructors start from the default charset. A received text part that names its own
    // charset replaces it later.
    this.charset = DEFAULT_MIME_CHARSET;
    this.attachList = new LinkedList();
  }

  /**
   * 送信用件名/内容クラスを初期化します。
   *
   * @param subject 件名
   * @param text 本文
   * @param files 添付ファイル(無い場合はnull)
   */
  public MailContent(String subject, String text, File[] files)
    throws MailResourceException {
    // this() sets the attach list and the default charset before the files are added.
    this();
    this.subject = subject;
    this.text = text;
    if (files != null) {
      // null means no attachments. Each file is wrapped at once, so a bad file shows up as
      // MailResourceException here, not at send time.
      for (int i=0; i <= files.length-1; i++) {
        this.attachList.add(new MailAttachResource(files[i]));
      }
    }
  }


  //----------------------------------------------------------
  // メソッド

  /**
   * 受信したメッセージから件名/内容クラスを生成して返します。
   *
   * @param message javax.mail.Message オブジェクト
   * @return 件名/内容クラス
   */
  public static MailContent createMailContent(Message message)
    throws MailMessageException {
    try {
      MailContent content = new MailContent();
      // The subject is taken before read runs. read then fills in the body and the attachments.
      content.subject = message.getSubject();
      content.read(message);
      return content;
    } catch (Exception e) {
      // Any failure, such as an unknown charset or an I/O error while reading a part, comes out as
      // MailMessageException with the cause kept.
      throw new MailMessageException(
        "件名/内容の取得に失敗しました", e);
    }
  }

  /**
   * Partを読み込み、最初の本文と添付ファイルを取り出します。
   *
   * @param part Partオブジェクト
   */
  private void read(Part part)
    throws Exception {
    // A part counts as an attachment if its disposition is attachment (any case), or it has a file
    // name, or its content type carries a name parameter. So an inline part with a file name is
    // still stored as an attachment.
    boolean attach = Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
      || !StringUtil.isEmpty(part.getFileName()) || MailUtil.hasContentType(part, "name");
    // The multipart check comes first, so a multipart that also looks like an attachment is
    // entered rather than stored whole.
    if (part.isMimeType("multipart/*")) {
      Multipart multipart = (Multipart)part.getContent();
      for (int i=0; i <= multipart.getCount()-1; i++) {
        this.read(multipart.getBodyPart(i));
      }
    } else if (attach) {
      this.attachList.add(new MailAttachResource(part));
    } else if (this.text == null && part.isMimeType("text/plain")) {
      // The raw bytes are decoded with the part's own charset; without one the default is used.
      if (!StringUtil.isEmpty(MailUtil.getCharset(part))) {
        // This overwrites the shared charset, so getSubjectCharset and createMultipart then use
        // the body part's charset.
        this.charset = MailUtil.getCharset(part);
      }
      InputStream is = part.getInputStream();
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      byte[] bytes = new byte[8192];
      int i = 0;
      // Copies the raw stream in 8192-byte chunks, so decoding happens only once, with the chosen
      // charset.
      while((i=is.read(bytes))>0) {
        os.write(bytes, 0, i);
      }
      is.close();
      // MimeUtility.javaCharset maps the MIME charset name to the name Java's decoder expects.
      this.text = new String(os.toByteArray(), MimeUtility.javaCharset(this.charset));
    }
  }

  /**
   * 件名を返します。
   *
   * @return 件名
   */
  public String getSubject() {
    return this.subject;
  }

  /**
   * 件名の文字エンコードを返します。
   *
   * @return 件名の文字エンコード
   */
  public String getSubjectCharset() {
    return this.charset;
  }

  /**
   * 本文を返します。
   *
   * @return 本文
   */
  public String getText() {
    return this.text;
  }

  /**
   * 添付ファイルリソースの配列を返します。
   *
   * @return 添付ファイルリソースの配列
   */
  public MailAttachResource[] getAttachResources() {
    // Each call returns a new array in insertion order; the list itself is not handed out.
    return (MailAttachResource[])this.attachList.toArray(
      new MailAttachResource[this.attachList.size()]);
  }

  /**
   * 送信用に本文と添付ファイルからなるMultipartオブジェクトを生成して返します。
   *
   * @return Multipartオブジェクト
   */
  public Multipart createMultipart()
    throws MailMessageException {
    try {
      MimeMultipart multipart = new MimeMultipart();
      MimeBodyPart textPart = new MimeBodyPart();
      textPart.setText(this.text, this.charset);
      // The body part is added before any attachment, so reading the message back picks it as the
      // first plain-text part.
      multipart.addBodyPart(textPart);
      for (int i=0; i <= this.attachList.size()-1; i++) {
        MailAttachResource resource = (MailAttachResource)this.attachList.get(i);
        MimeBodyPart filePart = new MimeBodyPart();
        // FileDataSource reads from the file when the message is written out, so the file has to
        // exist until then.
        filePart.setDataHandler(new DataHandler(new FileDataSource(resource.getFile())));
        // Names are B-encoded in the content's charset, so non-ASCII names such as 添付.txt survive
        // and decode back on receipt.
        filePart.setFileName(MimeUtility.encodeText(resource.getName(), this.charset, "B"));
        multipart.addBodyPart(filePart);
      }
      return multipart;
    } catch (Exception e) {
      throw new MailMessageException(
        "Multipartオブジェクトの生成に失敗しました", e);
    }
  }
}
