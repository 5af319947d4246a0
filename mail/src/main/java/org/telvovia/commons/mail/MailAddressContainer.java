/*
 * Collects the sender, reply-to and TO/CC/BCC addresses of one mail message, keeping one ordered
 * list per role. Each role has add overloads for a single Address, an Address array, or a
 * comma-separated string; all of them lead into the three private add helpers, and the string form
 * is parsed with InternetAddress.parse and has its display names MIME-encoded first. Readers get
 * per-role counts, iterators over the live lists, freshly built arrays, or a single string built
 * by MailUtil. Nothing is deduplicated, and addresses keep the order in which they were added.
 */
package org.telvovia.commons.mail;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;

import org.telvovia.commons.mail.exception.MailAddressException;
import org.telvovia.commons.mail.mail.MailUtil;
import org.telvovia.commons.util.StringUtil;

/**
 * このクラスは、メールメッセージの以下の情報を含みます。
 * 
 * <ul>
 *   <li>送信元のメールアドレス情報</li>
 *   <li>返信先のメールアドレス情報</li>
 *   <li>送信先のメールアドレス情報</li>
 * </ul>
 *
 */
public final class MailAddressContainer
    implements Serializable, MailDeclareInterface {

    /**
     * One raw List per address role. All five are created empty as LinkedList in the constructor
     * and never reassigned, and they are filled only through the private add helpers.
     */
    private List fromList;
    private List replyList;
    private List recipientTOList;
    private List recipientCCList;
    private List recipientBCCList;

    /**
     * A null address is ignored rather than stored, so the single-Address overloads treat null as
     * a no-op.
     */
    private void add(List list, Address address) {
        if (address == null) { return; };
        list.add(address);
    }

    /**
     * A null array is ignored; otherwise every element is appended in array order, so an array of
     * three addresses grows the list by three.
     */
    private void add(List list ,Address[] address) {
        if (address == null) { return; };
        list.addAll(Arrays.asList(address));
    }

    /**
     * Parses the string into InternetAddress objects, encodes each display name in the given
     * charset, then appends them all through the array helper. Appending happens only after the
     * loop, so a parse failure or an encoding failure on any entry leaves the list unchanged.
     * Either failure is rethrown as MailAddressException with the original cause.
     */
    private void add(List list, String address, String charset)
        throws MailAddressException {
        try {
            // Input that StringUtil.isEmpty reports as empty adds nothing and raises no error.
            if (!StringUtil.isEmpty(address)) {
                // A string of two comma-separated entries, one written as a name plus an
                // angle-bracketed address and one as a bare address, yields two addresses, and
                // only the first carries a personal name.
                InternetAddress[] iAddresses = InternetAddress.parse(address);
                for (int i=0; i <= iAddresses.length-1; i++) {
                    String personal = iAddresses[i].getPersonal();
                    // Entries without a display name stay as parsed; only the personal part is
                    // encoded, never the address itself.
                    if (personal != null) {
                        // encodeText leaves pure-ASCII text as it is and otherwise produces an
                        // encoded-word in the charset. With a null charset it falls back to the
                        // platform default charset, and an unknown charset name leads to the
                        // UnsupportedEncodingException caught below.
                        iAddresses[i].setPersonal(
                            MimeUtility.encodeText(personal, charset, null));
                    }
                }
                this.add(list, iAddresses);
            }
        } catch (AddressException ae) {
            throw new MailAddressException(
                "メールアドレスのパース処理に失敗しました", ae);
        } catch (UnsupportedEncodingException ue) {
            throw new MailAddressException(
                "メールアドレスのパース処理に失敗しました", ue);
        }
    }

    private int getNumberOf(List list) {
        return list.size();
    }

    /**
     * Returns the list's own iterator, not one over a copy. Calling remove on it deletes from this
     * container, and adding through an add method during iteration makes the iterator fail on its
     * next step.
     */
    private Iterator iterator(List list) {
        return list.iterator();
    }

    /**
     * Copies the list into an Address array and hands it to MailUtil.createMailAddressValue to
     * build the string form. Any exception from that call, checked or unchecked, is wrapped in
     * MailAddressException.
     */
    private String getAddressesValue(List list)
        throws MailAddressException {
        try {
            Address[] addresses = (Address[])list.toArray(
                new Address[list.size()]);
            return MailUtil.createMailAddressValue(addresses);
        } catch (Exception e) {
            throw new MailAddressException(
                "アドレスの取得処理時に予期せぬ例外が発生しました", e);
        }
    }

    /**
     * Builds a new array on each call, sized to the list and zero-length when the role has no
     * addresses. Replacing elements of the array does not touch the list, but the Address objects
     * themselves are shared with it.
     */
    private Address[] getAddresses(List list) {
        return (Address[])list.toArray(new Address[list.size()]);
    }

    /**
     * コンストラクタ。
     */
    public MailAddressContainer() {
        // Because all five lists start empty, every reader works before any add call and yields
        // zero, an empty iterator or an empty array.
        this.fromList = new LinkedList();
        this.replyList = new LinkedList();
        this.recipientTOList = new LinkedList();
        this.recipientCCList = new LinkedList();
        this.recipientBCCList = new LinkedList();
    }

    /**
     * 送信元のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addFrom(Address address) {
        this.add(this.fromList, address);
    }

    /**
     * 返信先のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addReply(Address address) {
        this.add(this.replyList, address);
    }

    /**
     * 送信先(TO)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientTo(Address address) {
        this.add(this.recipientTOList, address);
    }

    /**
     * 送信先(CC)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientCc(Address address) {
        this.add(this.recipientCCList, address);
    }

    /**
     * 送信先(BCC)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientBcc(Address address) {
        this.add(this.recipientBCCList, address);
    }

    /**
     * 送信元のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addFrom(Address[] address) {
        this.add(this.fromList, address);
    }

    /**
     * 返信先のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addReply(Address[] address) {
        this.add(this.replyList, address);
    }

    /**
     * 送信先(TO)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientTo(Address[] address) {
        this.add(this.recipientTOList, address);
    }

    /**
     * 送信先(CC)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientCc(Address[] address) {
        this.add(this.recipientCCList, address);
    }

    /**
     * 送信先(BCC)のメールアドレスを追加します。
     *
     * @param address 固定化されたメールアドレス
     */
    public void addRecipientBcc(Address[] address) {
        this.add(this.recipientBCCList, address);
    }

    /**
     * 送信元のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     */
    public void addFrom(String address)
        throws MailAddressException {
        // The String overloads without a charset pass null down to the parsing helper, so display
        // names are encoded with the platform default charset.
        this.add(this.fromList, address, null);
    }

    /**
     * 返信先のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     */
    public void addReply(String address)
        throws MailAddressException {
        this.add(this.replyList, address, null);
    }

    /**
     * 送信先(TO)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     */
    public void addRecipientTo(String address)
        throws MailAddressException {
        this.add(this.recipientTOList, address, null);
    }

    /**
     * 送信先(CC)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     */
    public void addRecipientCc(String address)
        throws MailAddressException {
        this.add(this.recipientCCList, address, null);
    }

    /**
     * 送信先(BCC)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     */
    public void addRecipientBcc(String address)
        throws MailAddressException {
        this.add(this.recipientBCCList, address, null);
    }

    /**
     * 送信元のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     * @param charset メールアドレス文字列の文字エンコード
     */
    public void addFrom(String address, String charset)
        throws MailAddressException {
        // The charset given here is used only to encode display names; the address string itself
        // is parsed as it is.
        this.add(this.fromList, address, charset);
    }

    /**
     * 返信先のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     * @param charset メールアドレス文字列の文字エンコード
     */
    public void addReply(String address, String charset)
        throws MailAddressException {
        this.add(this.replyList, address, charset);
    }

    /**
     * 送信先(TO)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     * @param charset メールアドレス文字列の文字エンコード
     */
    public void addRecipientTo(String address, String charset)
        throws MailAddressException {
        this.add(this.recipientTOList, address, charset);
    }

    /**
     * 送信先(CC)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     * @param charset メールアドレス文字列の文字エンコード
     */
    public void addRecipientCc(String address, String charset)
        throws MailAddressException {
        this.add(this.recipientCCList, address, charset);
    }

    /**
     * 送信先(BCC)のメールアドレスを追加します。
     *
     * @param address メールアドレス文字列
     * @param charset メールアドレス文字列の文字エンコード
     */
    public void addRecipientBcc(String address, String charset)
        throws MailAddressException {
        this.add(this.recipientBCCList, address, charset);
    }

    /**
     * 送信元のメールアドレス数を返します。
     *
     * @return 送信元のメールアドレス数
     */
    public int getNumberOfFrom() {
        // Counts are list sizes, so the same address added twice counts as two.
        return this.getNumberOf(this.fromList);
    }

    /**
     * 返信先のメールアドレス数を返します。
     *
     * @return 返信先のメールアドレス数
     */
    public int getNumberOfReply() {
        return this.getNumberOf(this.replyList);
    }

    /**
     * 送信先(TO)のメールアドレス数を返します。
     *
     * @return 送信先(TO)のメールアドレス数
     */
    public int getNumberOfRecipientTo() {
        return this.getNumberOf(this.recipientTOList);
    }

    /**
     * 送信先(CC)のメールアドレス数を返します。
     *
     * @return 送信先(CC)のメールアドレス数
     */
    public int getNumberOfRecipientCc() {
        return this.getNumberOf(this.recipientCCList);
    }

    /**
     * 送信先(BCC)のメールアドレス数を返します。
     *
     * @return 送信先(BCC)のメールアドレス数
     */
    public int getNumberOfRecipientBcc() {
        return this.getNumberOf(this.recipientBCCList);
    }

    /**
     * 送信元のメールアドレス情報の列挙オブジェクトを返します。
     *
     * @return 送信元のメールアドレス情報の列挙オブジェクト
     */
    public Iterator fromIterator() {
        return this.iterator(this.fromList);
    }

    /**
     * 返信先のメールアドレス情報の列挙オブジェクトを返します。
     *
     * @return 返信先のメールアドレス情報の列挙オブジェクト
     */
    public Iterator replyIterator() {
        return this.iterator(this.replyList);
    }

    /**
     * 送信先(TO)のメールアドレス情報の列挙オブジェクトを返します。
     *
     * @return 送信先(TO)のメールアドレス情報の列挙オブジェクト
     */
    public Iterator recipientToIterator() {
        return this.iterator(this.recipientTOList);
    }

    /**
     * 送信先(CC)のメールアドレス情報の列挙オブジェクトを返します。
     *
     * @return 送信先(CC)のメールアドレス情報の列挙オブジェクト
     */
    public Iterator recipientCcIterator() {
        return this.iterator(this.recipientCCList);
    }

    /**
     * 送信先(BCC)のメールアドレス情報の列挙オブジェクトを返します。
     *
     * @return 送信先(BCC)のメールアドレス情報の列挙オブジェクト
     */
    public Iterator recipientBccIterator() {
        return this.iterator(this.recipientBCCList);
    }

    /**
     * 送信元のメールアドレスの文字列表現を返します。
     *
     * @return 送信元のメールアドレスの文字列表現
     */
    public String getFromAddressesValue()
        throws MailAddressException  {
        return this.getAddressesValue(this.fromList);
    }

    /**
     * 返信先のメールアドレスの文字列表現を返します。
     *
     * @return 返信先のメールアドレスの文字列表現
     */
    public String getReplyAddressesValue()
        throws MailAddressException  {
        return this.getAddressesValue(this.replyList);
    }

    /**
     * 送信先(TO)のメールアドレスの文字列表現を返します。
     *
     * @return 送信先(TO)のメールアドレスの文字列表現
     */
    public String getRecipientToAddressesValue()
        throws MailAddressException  {
        return this.getAddressesValue(this.recipientTOList);
    }

    /**
     * 送信先(CC)のメールアドレスの文字列表現を返します。
     *
     * @return 送信先(CC)のメールアドレスの文字列表現
     */
    public String getRecipientCcAddressesValue()
        throws MailAddressException  {
        return this.getAddressesValue(this.recipientCCList);
    }

    /**
     * 送信先(BCC)のメールアドレスの文字列表現を返します。
     *
     * @return 送信先(BCC)のメールアドレスの文字列表現
     */
    public String getRecipientBccAddressesValue()
        throws MailAddressException  {
        return this.getAddressesValue(this.recipientBCCList);
    }

    /**
     * 送信元のメールアドレスの配列を返します。
     *
     * @return 送信元のメールアドレスの配列
     */
    public Address[] getFromAddresses() {
        // Each call returns a fresh array; the composing MailMessage constructor passes these
        // arrays straight to MimeMessage.
        return this.getAddresses(this.fromList);
    }

    /**
     * 返信先のメールアドレスの配列を返します。
     *
     * @return 返信先のメールアドレスの配列
     */
    public Address[] getReplyAddresses() {
        return this.getAddresses(this.replyList);
    }

    /**
     * 送信先(TO)のメールアドレスの配列を返します。
     *
     * @return 送信先(TO)のメールアドレスの配列
     */
    public Address[] getRecipientToAddresses() {
        return this.getAddresses(this.recipientTOList);
    }

    /**
     * 送信先(CC)のメールアドレスの配列を返します。
     *
     * @return 送信先(CC)のメールアドレスの配列
     */
    public Address[] getRecipientCcAddresses() {
        return this.getAddresses(this.recipientCCList);
    }

    /**
     * 送信先(BCC)のメールアドレスの配列を返します。
     *
     * @return 送信先(BCC)のメールアドレスの配列
     */
    public Address[] getRecipientBccAddresses() {
        return this.getAddresses(this.recipientBCCList);
    }
}
