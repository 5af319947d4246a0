package org.telvovia.commons.mail.mail;

import java.io.Serializable;

import javax.mail.Address;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;

import org.telvovia.commons.mail.MailDeclareInterface;
import org.telvovia.commons.mail.exception.MailAddressException;
import org.telvovia.commons.mail.exception.MailMessageException;
import org.telvovia.commons.util.StringUtil;

/**
 * メールユーティリティ
 */
public final class MailUtil implements Serializable,MailDeclareInterface{
  /**
   * コンストラクタ
   */
  private MailUtil(){}

  
  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   Address[] addresses = msg.getFrom();
   *   String    name      = createMailAddressValue(addresses);
   * </pre></blockquote>
   * @param addresses アドレス配列
   * @return 整形されたメールアドレス
   */
  public static String createMailAddressValue(Address[] addresses)
  throws MailAddressException{
    try{
      // Joins the addresses into one comma-separated header value before quotes are stripped and
      // encoded words decoded.
      String value = InternetAddress.toString(addresses);
             value = StringUtil.replace(value,"\"","");
             // The null guard means a null from the quote stripping yields an empty string instead
             // of a decode failure.
             value = value == null ? "" : MimeUtility.decodeText(value);
                   // Line breaks and tabs are removed after decoding, so folded headers become a
                   // single line.
                   value = StringUtil.replace(value,"\r","");
                   value = StringUtil.replace(value,"\t","");
                   value = StringUtil.replace(value,"\n","");
      return value;
    }catch(final Exception ex){
      throw new MailAddressException("アドレスの取得処理時に予期せぬ例外が発生しました", ex);
    }
  }
  
  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   Address  address = msg.getSender();
   *   String    name   = createMailAddressValue(address);
   * </pre></blockquote>
   * @param addresse アドレス
   * @return 整形されたメールアドレス
   */
  public static String createMailAddressValue(Address addresse)
  throws MailAddressException{
    try{
      // Wraps the single address in an array to reuse the array formatting; any failure is wrapped
      // again with the same message.
      return createMailAddressValue(new Address[]{addresse});
    }catch(final Exception ex){
      throw new MailAddressException("アドレスの取得処理時に予期せぬ例外が発生しました", ex);
    }
  }

  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   String value = createMailAddressValue(mailaddress, name);
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @param name        ユーザ名
   * @return 整形されたメールアドレス
   */
  public static String createMailAddressValue(String mailaddress, String name)
  throws MailAddressException{
    return createMailAddressValue(createMailAddress(mailaddress,name));
  }

  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   String value = createMailAddressValue(mailaddress, name, "iso-2022-jp");
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @param name        ユーザ名
   * @param charset     キャラクタースット
   * @return 整形されたメールアドレス
   */
  public static String createMailAddressValue(String mailaddress, String name, String charset)
  throws MailAddressException{
    return createMailAddressValue(createMailAddress(mailaddress,name,charset));
  }

  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   String value = createMailAddressValue(mailaddress);
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @return 整形されたメールアドレス
   */
  public static String createMailAddressValue(String mailaddress)
  throws MailAddressException{
    return createMailAddressValue(createMailAddress(mailaddress));
  }


  /**
   * InternetAddressを生成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   Address address = createMailAddress(mailaddress, null, "iso-8859-1");
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @param name        ユーザ名
   * @param charset     キャラクタースット
   * @return InternetAddress
   */
  public static Address createMailAddress(String mailaddress, String name, String charset)
  throws MailAddressException{
    try{
      return new InternetAddress(mailaddress, name, charset);
    }catch(final Exception ex){
      throw new MailAddressException("正常にメールアドレスオブジェクトを生成することが出来ませんでした", ex);
    }
  }

  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   Address address = createMailAddress(mailaddress, name);
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @param name        ユーザ名
   * @return InternetAddress
   */
  public static Address createMailAddress(String mailaddress, String name)
  throws MailAddressException{
    // Display names default to iso-2022-jp encoding when no charset is given.
    return createMailAddress(mailaddress, name, CHARSET_ISO_2022_JP);
  }
  
  /**
   * メールアドレスを作成して返します<br/>
   * <b>使い方の説明</b>
   * <blockquote><pre>
   *   Address address = createMailAddress(mailaddress);
   * </pre></blockquote>
   * @param mailaddress メールアドレス
   * @return InternetAddress
   */
  public static Address createMailAddress(String mailaddress)
  throws MailAddressException{
    // A null name gives an address with no personal part.
    return createMailAddress(mailaddress, null,CHARSET_ISO_2022_JP);
  }


  /**
   * コンテントタイプのパラメータ値の取得<br/>
   * Partのコンテントタイプから指定した名前のパラメータの値を取り出します。<br/>
   * このメソッドのみ例外処理は全てブッコ抜かれます。<br/>
   * 取得が正常に出来なかった時や失敗した場合は、空文字を返します。<br/>
   * @param part Partオブジェクト
   * @param parameter 名前
   * @return 値
   */
  public static String getContentType(Part part,String parameter)
  throws MailMessageException{
    try{
      // Any failure parsing the content type, including a null part, ends in the catch below and
      // returns an empty string.
      final ContentType contentType = new ContentType(MailSafeAccesserUtil.getContentType(part));
      StringBuffer      buffer      = new StringBuffer();
      // 通常のパラメータ
      if(contentType.getParameter(parameter)!=null)       buffer.append(StringUtil.replace(contentType.getParameter(parameter),      "\"",""));
      // 拡張表記のパラメータ
      if(contentType.getParameter(parameter+"*" )!=null)  buffer.append(StringUtil.replace(contentType.getParameter(parameter+"*"),   "\"",""));
      // Plain, starred and double-starred forms are all appended, so a parameter present in
      // several forms is concatenated, not chosen.
      if(contentType.getParameter(parameter+"**")!=null)  buffer.append(StringUtil.replace(contentType.getParameter(parameter+"**"),  "\"",""));
      // 分割されたパラメータ(name*0*, name*1*, ...)を連結
      for(int i=0;i<Integer.MAX_VALUE;i++) {
        // Split continuation parameters are read from index 0 upward until the first missing
        // index; a gap stops the join there.
        String segment = contentType.getParameter(parameter+"*"+i+"*");
        if(segment==null){
          break;
        }else{
          buffer.append(segment);
        }
      }
      // Decodes MIME encoded words in the joined value; RFC 2231 charset prefixes are not stripped
      // here.
      return MimeUtility.decodeText(buffer.toString());
    }catch(Exception ex){
      // Every failure is swallowed, so an empty result cannot tell a missing parameter from a
      // parse error.
      return "";
    }
  }

  /**
   * コンテントタイプのパラメータの存在確認<br/>
   * Partのコンテントタイプに指定した名前のパラメータが存在するか判定します。<br/>
   * このメソッドのみ例外処理は全てブッコ抜かれます。<br/>
   * @param part Partオブジェクト
   * @param parameter 名前
   * @return true = 存在する
   */
  public static boolean hasContentType(Part part,String parameter)
  throws MailMessageException{
    // An empty value counts as absent, so a parameter present but empty reports false.
    return !StringUtil.isEmpty(getContentType(part,parameter));
  }
  
  /**
   * キャラクタセットを取得して返します<br/>
   * Partのコンテントタイプからcharsetパラメータの値を取り出します。<br/>
   * 取得に失敗した場合は空文字を返します。<br/>
   * @param part Partオブジェクト
   * @return キャラクタセット
   */
  public static String getCharset(Part part)
  throws MailMessageException{
    // Returns an empty string when the part declares no charset.
    return getContentType(part,"charset");
  }
}
