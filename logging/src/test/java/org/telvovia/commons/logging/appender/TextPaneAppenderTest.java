/*
 * Tests TextPaneAppender, which writes log4j events into an ETextPane and gives each line the
 * foreground colour of its level. The appender is tried both as configured from
 * textpane.properties and as built in code. Text reaches the pane through the Swing event queue,
 * so every check drains that queue before it reads the pane. The tests cover per-level colours,
 * the row limit that drops the oldest lines, the order of events logged off the event thread, and
 * message plus stack-trace output.
 */
package org.telvovia.commons.logging.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.telvovia.commons.eswing.ETextPane;
import org.telvovia.commons.logging.config.LoggingColorSet;

public class TextPaneAppenderTest {

	@BeforeClass
	public static void configure() {
		// Configured once for the whole class, so the appenders fetched by name ("pane", "short",
		// "eight") and their panes are shared by all tests.
		PropertyConfigurator.configure(TextPaneAppenderTest.class
				.getResource("/textpane.properties"));
	}

	/** Inserts are queued on the event queue, and the trimming they cause after them. */
	private static String text(ETextPane pane) throws Exception {
		// invokeAndWait returns only after everything queued before it has run, so each empty task
		// acts as a barrier: the first lets the inserts run, the second lets the trims they queued
		// run.
		for (int i = 0; i < 2; i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
		return pane.getText();
	}

	private static Color lineColor(ETextPane pane, int line) {
		StyledDocument doc = pane.getStyledDocument();
		// Takes the line's element from the root and reads the colour of the character at its
		// start, so only the first character of each line is checked.
		Element row = doc.getDefaultRootElement().getElement(line);
		return StyleConstants.getForeground(doc.getCharacterElement(
				row.getStartOffset()).getAttributes());
	}

	@Test
	public void configuredAppenderWritesEveryLevelInItsColour() throws Exception {
		TextPaneAppender appender = TextPaneAppender.getAppender("pane");
		LoggingColorSet colors = new LoggingColorSet(Color.RED, Color.ORANGE,
				Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA);
		// The colour set is replaced after configuration, so the expected colours come from this
		// set and not from the properties file.
		appender.setColorSet(colors);
		Logger logger = Logger.getLogger("levels");
		logger.fatal("f");
		logger.error("e");
		logger.warn("w");
		logger.info("i");
		logger.debug("d");
		// Trace is logged as well, and the expected text includes it, so the configuration must
		// let trace events through for this logger.
		logger.trace("t");

		ETextPane pane = appender.getLoggingTarget();
		// The configured layout writes the level, a space and the message, one per line.
		assertEquals("FATAL f\nERROR e\nWARN w\nINFO i\nDEBUG d\nTRACE t\n",
				text(pane));
		Color[] expected = {colors.getFatalColor(), colors.getErrorColor(),
				colors.getWarnColor(), colors.getInfoColor(),
				colors.getDebugColor(), colors.getTraceColor()};
		for (int i = 0; i < expected.length; i++) {
			assertEquals("line " + i, expected[i], lineColor(pane, i));
		}
	}

	@Test
	public void configuredLimitRowDropsTheOldestLines() throws Exception {
		// Logged on the event queue, where the trimming runs too, as from a Swing handler.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Logger logger = Logger.getLogger("limited");
				// Six messages go in, and "m5\nm6\n" remains: three document lines, namely m5, m6
				// and the empty line after the last newline.
				for (int i = 1; i <= 6; i++) {
					logger.info("m" + i);
				}
			}
		});
		ETextPane pane = TextPaneAppender.getAppender("short").getLoggingTarget();
		// The limit counts the document's lines, including the empty one after the last newline.
		assertEquals("m5\nm6\n", text(pane));
	}

	@Test
	public void eventsLoggedFromAnotherThreadAllArriveInOrder() throws Exception {
		ETextPane pane = TextPaneAppender.getAppender("eight").getLoggingTarget();
		// Records the text of every insert as it arrives, including lines that are trimmed later,
		// so all 300 can be checked even though the pane keeps only the tail.
		final List inserted = Collections.synchronizedList(new ArrayList());
		pane.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				try {
					inserted.add(e.getDocument().getText(e.getOffset(), e.getLength()));
				} catch (BadLocationException ex) {
					throw new IllegalStateException(ex);
				}
			}

			public void removeUpdate(DocumentEvent e) {
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		StringBuffer expected = new StringBuffer();
		Logger logger = Logger.getLogger("threaded");
		// Logged from the test thread rather than the event thread, so each insert is queued
		// behind the ones before it.
		for (int i = 1; i <= 300; i++) {
			logger.info("m" + i);
			expected.append("m" + i + "\n");
		}

		String text = text(pane);
		// All 300 inserts arrived, each exactly once, in the order they were logged.
		assertEquals(expected.toString(), String.join("", inserted));
		// Only m294 to m300 remain: seven text lines plus the empty line after the last newline
		// make eight document lines.
		assertEquals(expected.substring(expected.indexOf("m294\n")), text);
	}

	@Test
	public void appenderBuiltInCodeColoursByItsSetAndWritesMessageAndTrace()
			throws Exception {
		LoggingColorSet colors = new LoggingColorSet(Color.RED, Color.ORANGE,
				Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA);
		TextPaneAppender appender = new TextPaneAppender(50, colors);
		Logger logger = Logger.getLogger("code");
		logger.setLevel(Level.INFO);
		// Additivity is off, so the events reach only this appender and not the ones configured
		// higher up.
		logger.setAdditivity(false);
		logger.addAppender(appender);
		logger.info("hello");
		logger.error("boom", new IllegalStateException("bad"));

		ETextPane pane = appender.getLoggingTarget();
		String text = text(pane);
		// With no layout set, the text is just the message, followed by the throwable's
		// stack-trace lines.
		assertTrue(text, text.startsWith(
				"hello\nboom\njava.lang.IllegalStateException: bad\n\tat "));
		// INFO takes the fourth constructor colour, GREEN.
		assertEquals(Color.GREEN, lineColor(pane, 0));
		assertEquals(Color.ORANGE, lineColor(pane, 1));
		// The stack-trace line gets the ERROR colour, ORANGE (the second constructor argument),
		// just like its message line.
		assertEquals(Color.ORANGE, lineColor(pane, 2));
	}
}
