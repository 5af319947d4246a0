/*
 * Round-trip tests of the mail classes against an in-process GreenMail server running SMTP and
 * POP3 on loopback at free ports. send builds an SMTP configuration, an address container and a
 * MailContent with a Japanese subject, a Japanese body and one attachment, then passes them
 * through MailSendTransaction. pop3 builds a MailReciveTransaction for the recipient's mailbox.
 * The tests check the received content and addresses, what the two begin modes do to the mailbox,
 * saving to an eml file and loading it back, parsing an address list, and refusing wrong
 * passwords. Each test gets a fresh server with three users.
 */
package org.telvovia.commons.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.telvovia.commons.mail.configure.MailPOP3Configuration;
import org.telvovia.commons.mail.configure.MailSMTPConfiguration;
import org.telvovia.commons.mail.exception.MailException;
import org.telvovia.commons.mail.exception.MailTransactionException;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Sends through MailSendTransaction and receives through MailReciveTransaction against GreenMail
 * (SMTP and POP3 on loopback, free ports).
 */
public class MailTransactionTest {

    private static final String HOST = "127.0.0.1";
    /**
     * The subject and body are non-ASCII so that the charset encoding and decoding are exercised
     * on both sides.
     */
    private static final String SUBJECT = "日本語の件名";
    private static final String TEXT = "こんにちは、本文です。";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GreenMail greenMail;
    private Date sendDate;

    @Before
    public void start() {
        // Port 0 with dynamicPort lets the server choose free ports, which the helpers read back
        // through getSmtp and getPop3.
        this.greenMail = new GreenMail(new ServerSetup[] {
            new ServerSetup(0, HOST, ServerSetup.PROTOCOL_SMTP).dynamicPort(),
            new ServerSetup(0, HOST, ServerSetup.PROTOCOL_POP3).dynamicPort()});
        this.greenMail.start();
        // Arguments are address, login and password; the configurations log in with the login
        // names.
        this.greenMail.setUser("alice@example.com", "alice", "alicepw");
        this.greenMail.setUser("bob@example.com", "bob", "bobpw");
        this.greenMail.setUser("carol@example.com", "carol", "carolpw");
    }

    @After
    public void stop() {
        this.greenMail.stop();
    }

    private void send(String smtpPassword) throws Exception {
        // The non-ASCII file name checks that the encoded attachment name survives the round trip.
        File file = this.tmp.newFile("添付.txt");
        Files.write(file.toPath(), "attached data".getBytes("UTF-8"));
        MailConfiguration config = new MailSMTPConfiguration(
            HOST, this.greenMail.getSmtp().getPort(), "alice", smtpPassword);
        MailAddressContainer addresses = new MailAddressContainer();
        addresses.addFrom("alice@example.com");
        addresses.addRecipientTo("bob@example.com");
        // The display name is given with a charset so it can be encoded in the header.
        addresses.addRecipientCc("キャロル <carol@example.com>", "UTF-8");
        // The send date is kept for the id check in the eml test.
        this.sendDate = new Date();
        MailSendTransaction transaction = new MailSendTransaction(config);
        // The transaction is begun, used for send and then closed, in that order.
        transaction.begin(false);
        transaction.send(new MailMessage(config, addresses,
            new MailContent(SUBJECT, TEXT, new File[] {file}), this.sendDate));
        transaction.close();
    }

    private MailReciveTransaction pop3(String password) {
        return new MailReciveTransaction(new MailPOP3Configuration(
            HOST, this.greenMail.getPop3().getPort(), "bob", password));
    }

    private void assertContent(MailContent content) throws Exception {
        assertEquals(SUBJECT, content.getSubject());
        assertEquals(TEXT, content.getText());
        MailAttachResource[] attaches = content.getAttachResources();
        assertEquals(1, attaches.length);
        // The name comes back decoded from the encoded header.
        assertEquals("添付.txt", attaches[0].getName());
        File saved = new File(this.tmp.getRoot(), "saved.txt");
        // save writes the attachment's bytes to the given file, and the test then compares them
        // with the original.
        attaches[0].save(saved);
        assertEquals("attached data", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void sendThenReceiveReadsSubjectTextAddressesAndAttachment() throws Exception {
        this.send("alicepw");
        MailReciveTransaction transaction = this.pop3("bobpw");
        transaction.begin(true);
        MailMessage[] messages = transaction.recive();
        assertEquals(1, messages.length);
        assertContent(messages[0].getMailContent());
        MailAddressContainer addresses = messages[0].getRecipientsContainer();
        assertEquals("alice@example.com", addresses.getFromAddressesValue());
        assertEquals("bob@example.com", addresses.getRecipientToAddressesValue());
        // The display name decodes back into the rendered Cc value.
        assertEquals("キャロル <carol@example.com>", addresses.getRecipientCcAddressesValue());
        transaction.close();
    }

    @Test
    public void receiveDeletesOnlyInReadWriteTransaction() throws Exception {
        this.send("alicepw");
        MailReciveTransaction transaction = this.pop3("bobpw");
        transaction.begin(true);
        // After the begin(true) pass the message is still on the server, because the next pass
        // finds it again.
        assertEquals(1, transaction.recive().length);
        transaction.close();
        transaction.begin(false);
        assertEquals(1, transaction.recive().length);
        // Closing the begin(false) pass removed the message, so the third pass counts 0.
        transaction.close();
        transaction.begin(true);
        assertEquals(0, transaction.getMessageCount());
        transaction.close();
    }

    @Test
    public void receivedMessageSavedAsEmlLoadsAgain() throws Exception {
        this.send("alicepw");
        MailReciveTransaction transaction = this.pop3("bobpw");
        transaction.begin(true);
        File dir = this.tmp.newFolder("eml");
        transaction.recive()[0].save(dir);
        transaction.close();
        // save names the file after the subject plus the eml extension constant.
        File file = new File(dir, SUBJECT + MailDeclareInterface.EMAIL_EXTENSION);
        MailMessage loaded = new MailMessage(file);
        assertContent(loaded.getMailContent());
        // the id starts with the sent date, to the second (the Date header has no milliseconds)
        assertTrue(loaded.getId().startsWith(
            new SimpleDateFormat("yyyyMMddHHmmss").format(this.sendDate) + "000_"));
    }

    @Test
    public void addressContainerParsesListWithDisplayName() throws Exception {
        MailAddressContainer addresses = new MailAddressContainer();
        // A quoted display name containing a space, followed by a second bare address, all in one
        // comma-separated string.
        addresses.addRecipientTo("\"山田 太郎\" <taro@example.com>, hanako@example.com", "UTF-8");
        assertEquals(2, addresses.getNumberOfRecipientTo());
        // The rendered value drops the quotes and joins the entries with ", ".
        assertEquals("山田 太郎 <taro@example.com>, hanako@example.com",
            addresses.getRecipientToAddressesValue());
    }

    @Test
    public void wrongPasswordsAreRefused() throws Exception {
        try {
            // A bad POP3 login fails already in begin and is reported as MailTransactionException.
            this.pop3("wrong").begin(true);
            fail("POP3 login with a wrong password must fail");
        } catch (MailTransactionException expected) {
            // expected
        }
        try {
            this.send("wrong");
            fail("SMTP login with a wrong password must fail");
        } catch (MailException expected) {
            // A failed SMTP login must leave the server with no received messages.
            assertEquals(0, this.greenMail.getReceivedMessages().length);
        }
    }
}
