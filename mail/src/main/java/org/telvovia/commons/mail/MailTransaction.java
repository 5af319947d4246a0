package org.telvovia.commons.mail;

import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;

import org.telvovia.commons.mail.exception.MailTransactionException;

/**
 * メールトランザクション
 */
public abstract class MailTransaction implements MailDeclareInterface{
  /** コンフィグレーション */
  private MailConfiguration configuration = null;
  /** 開いているか否か */
  private boolean opened = false;
  /** 読み込み専用か否か */
  private boolean readonly = true;
  /** セッション */
  private Session session = null;
  /** ストアー */
  private Store store = null;
  /** フォルダ */
  private Folder folder = null;

  /**
   * デフォルトコンストラクタ
   */
  @SuppressWarnings("unused")
  private MailTransaction(){}

  /**
   * コンストラクタ
   * @param configuration コンフィグレーション
   */
  protected MailTransaction(MailConfiguration configuration){
    // No null check here; a null configuration only surfaces as a MailTransactionException when
    // begin() dereferences it.
    this.configuration = configuration;
  }

  /**
   * トランザクションの開始
   * @param readonly true = 読み込みトランザクション
   * @exception MailTransactionException メールトランザクション例外
   */
  public final void begin(boolean readonly) throws MailTransactionException{
    try{
      this.readonly = readonly;
      this.session  = this.configuration.getSession();
      // Sender configurations skip the store and folder entirely, leaving them null; callers must
      // not use getFolder() or getStore() for sending.
      if(!this.configuration.isSender()){
        this.store  = this.session.getStore(this.configuration.getProtocol());
        this.store.connect(this.configuration.getServer()
                         , this.configuration.getPort()
                         , this.configuration.getUser()
                         , this.configuration.getPassword());
        // Only INBOX is opened, so receive-side callers always work against that single folder.
        this.folder = this.store.getFolder(PRIMARY_FOLDER);
        // The open mode follows readonly, and close() uses the same flag to decide whether changes
        // are written back.
        this.folder.open(readonly ? Folder.READ_ONLY : Folder.READ_WRITE);
      }
      // Set last, so any failure while connecting or opening leaves opened false.
      this.opened = true;
    }catch(final Exception ex){
      // A store that connected before the folder failed is closed again, so no connection leaks.
      try{
        if(this.store != null) this.store.close();
      }catch(final Exception closeEx){
        // The failure to begin is the one reported.
      }
      throw new MailTransactionException("メールトランザクションの開始に失敗しました", ex);
    }
  }

  /**
   * トランザクションのクローズ
   * @exception MailTransactionException メールトランザクション例外
   */
  public final void  close() throws MailTransactionException{
    try{
      if(!this.configuration.isSender()){
        // Passing !readonly expunges deleted messages only for a read-write transaction.
        try{
          this.folder.close(!this.readonly);
        }finally{
          this.store.close();
        }
      }
      // Fields are cleared only after both closes succeed; if a close throws, opened stays true
      // and the references remain.
      this.folder = null;
      this.store  = null;
      this.session  = null;
      this.opened = false;
    }catch(final Exception ex){
      throw new MailTransactionException("メールトランザクションのクローズに失敗しました", ex);
    }
  }

  /**
   * トランザクションが開いているか否かを返します。
   * @return true = 開く済み
   */
  public final boolean isOpened(){
    return this.opened;
  }

  /**
   * コンフィグレーションを返します
   * @return コンフィグレーション
   */
  final MailConfiguration getConfiguration(){
    return this.configuration;
  }

  /**
   * フォルダを返します
   * @return フォルダ
   */
  final Folder            getFolder(){
    return this.folder;
  }

  /**
   * セッションを返します
   * @return セッション
   */
  final Session           getSession(){
    return this.session;
  }

  /**
   * ストアーを返します
   * @return ストアー
   */
  final Store             getStore(){
    return this.store;
  }
}
