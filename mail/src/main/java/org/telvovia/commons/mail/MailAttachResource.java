/*
 * Wraps one mail attachment, either incoming and backed by a javax.mail Part of a received
 * message, or outgoing and backed by a local File. The constructor that is used fixes the income
 * flag. That flag decides which of part or file is set, which stream getInputStream opens, and
 * whether getPart or getFile is allowed. The name comes from the part's file name or Content-Type
 * for incoming parts and from the file name for outgoing ones, and save uses it when writing into
 * a directory.
 */
package org.telvovia.commons.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import javax.mail.Part;
import javax.mail.internet.MimeUtility;

import org.telvovia.commons.mail.exception.MailIOException;
import org.telvovia.commons.mail.exception.MailResourceException;
import org.telvovia.commons.mail.mail.MailUtil;
import org.telvovia.commons.util.StringUtil;

/**
 * <p>
 * このクラスは、メールメッセージの中の添付ファイルリソースを表現します。
 * </p>
 *
 */
public final class MailAttachResource
  implements Serializable {

  //----------------------------------------------------------
  // フィールドステートメント

  /** リソース種別(受信:true, 送信:false) **/
  private boolean income;
  /** リソース名称(メッセージ上での名称) **/
  private String name;
  /** Partオブジェクト **/
  private Part part;
  /** Fileオブジェクト **/
  private File file;


  //----------------------------------------------------------
  // コンストラクタ

  /**
   * 受信用添付ファイルリソースクラスを初期化します。
   *
   * @param part Partオブジェクト
   */
  MailAttachResource(Part part)
    throws MailResourceException {
    try {
      this.income = true;
      // A non-empty file name on the part is MIME-decoded. When the file name is empty, the name
      // parameter of the part's content type is read through MailUtil.getContentType instead.
      this.name = StringUtil.isEmpty(part.getFileName()) ?
        MailUtil.getContentType(part, "name") :
          MimeUtility.decodeText(part.getFileName());
      this.part = part;
    } catch (Exception e) {
      // Any failure, including a null part, is rewrapped as MailResourceException.
      throw new MailResourceException(
        "受信用リソースとしてクラスを初期化することができませんでした", e);
    }
  }

  /**
   * 送信用添付ファイルリソースクラスを初期化します。
   *
   * @param file Fileオブジェクト
   */
  MailAttachResource(File file)
    throws MailResourceException {
    try {
      this.income = false;
      // A null file throws NullPointerException here, which the catch below rewraps.
      this.name = file.getName();
      this.file = file;
    } catch (Exception e) {
      throw new MailResourceException(
        "送信用リソースとしてクラスを初期化することができませんでした", e);
    }
  }


  //----------------------------------------------------------
  // パブリックメソッド

  /**
   * リソースが受信用のものかを調べます。
   *
   * @return 受信用のものか
   */
  public boolean isIncome() {
    return this.income;
  }

  /**
   * リソースの添付ファイル名を返します。
   *
   * @return リソースの添付ファイル名
   */
  public String getName() {
    return this.name;
  }

  /**
   * リソースのInputStreamオブジェ
   * クトを生成して返します。
   *
   * @return InputStreamオブジェクトを生成して返します。
   */
  private InputStream getInputStream()
    throws MailIOException {
    try {
      // Incoming resources read the Part's decoded content; outgoing ones open a new
      // FileInputStream on every call, which the caller has to close.
      if (this.income) {
        return this.part.getInputStream();
      } else {
        return new FileInputStream(this.file);
      }
    } catch (Exception e) {
      throw new MailIOException(
        "添付ファイルリソースのInputStreamオブジェクトの取得に失敗しました", e);
    }
  }

  /**
   * リソースのPartオブジェクトを返します。
   *
   * @return Partオブジェクト
   */
  Part getPart()
    throws MailResourceException {
    // An outgoing resource never had its part field set, so asking it for a Part is rejected.
    if (!this.isIncome()) {
      throw new MailResourceException(
        "受信用リソースオブジェクトではない為、"
        + "Partオブジェクトの取得は行えません"
      );
    }
    return this.part;
  }

  /**
   * リソースのFileオブジェクトを返します。
   *
   * @return Fileオブジェクト
   */
  File getFile()
    throws MailResourceException {
    if (this.isIncome()) {
      throw new MailResourceException(
        "送信用リソースオブジェクトではない為、"
        + "Fileオブジェクトの取得は行えません"
      );
    }
    return this.file;
  }

  /**
   * 添付ファイルリソースの保存処理を行います。
   *
   * @param file 保存ファイルオブジェクト
   */
  public void save(File file)
    throws MailIOException {
    try {
      final int READ_BYTE = 8192;
      // For a directory target, the attachment name is made filename-safe with
      // StringUtil.escapeFilename, using "_" as the replacement, and appended after a separator.
      // The separator is added only when the path does not already end with one. Any other path is
      // written directly, overwriting an existing file.
      File target = (file.isDirectory()) ?
        new File(
          ((file.getAbsolutePath().endsWith(File.separator)) ?
            file.getAbsolutePath() :
              file.getAbsolutePath() + File.separator
          ) + StringUtil.escapeFilename(this.name, "_")
        ) : file;
      FileOutputStream os = new FileOutputStream(target);
      InputStream is = null;
      try {
        is = this.getInputStream();
        byte[] bytes = new byte[READ_BYTE];
        int i = 0;
        // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the stream.
        while((i=is.read(bytes))>0) {
          os.write(bytes, 0, i);
        }
      } finally {
        // Both streams are closed whether or not the copy succeeds.
        os.close();
        if (is != null) {
          is.close();
        }
      }
    } catch (Exception e) {
      // Failures in resolving the target, opening either stream, copying or closing all surface as
      // MailIOException. Bytes already written stay in the target file.
      throw new MailIOException(
        "添付ファイルリソースの保存に失敗しました", e);
    }
  }

  /**
   * 添付ファイルリソースの保存処理を行います。
   *
   * @param path 保存パス
   */
  public void save(String path)
    throws MailIOException {
    this.save(new File(path));
  }
}
