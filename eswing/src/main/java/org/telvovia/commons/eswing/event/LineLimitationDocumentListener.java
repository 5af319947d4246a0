package org.telvovia.commons.eswing.event;

import java.awt.EventQueue;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * Simple document listener class to limit the number of lines shown by the
 * {@link javax.swing.text.Document}.
 * <p>
 * The default limit is -1 (unlimited)
 * <p>
 */
public class LineLimitationDocumentListener implements DocumentListener {

    private int limit = -1;

    /**
     * Create listener.
     * <p>
     * Uses default limit (-1: unlimited)
     */
    public LineLimitationDocumentListener() {
    }

    /**
     * Create listener.
     *
     * @param limit Number of lines to keep
     */
    public LineLimitationDocumentListener(int limit) {
        this.limit = limit;
    }

    /**
     * Get line limit
     *
     * @return Line limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Set line limit
     *
     * @param limit Line limit to set
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        /* not needed */
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Zero or any negative limit disables trimming.
        if (limit > 0) {
            Document doc = e.getDocument();
            Element root = doc.getDefaultRootElement();
            // The root element holds one child per line; e.g. limit 3 with 4 lines removes the
            // oldest.
            if (root.getElementCount() <= limit) {
                return;
            }
            // The document cannot be changed from inside its own listener, so removal is deferred
            // to the event queue.
            EventQueue.invokeLater(
                    new Runnable() {
                        public void run() {
                            try {
                                // Removes every line over the limit from the start, newlines
                                // included; nothing if an earlier run already trimmed them.
                                int excess = root.getElementCount() - limit;
                                if (excess > 0) {
                                    Element line = root.getElement(excess - 1);
                                    doc.remove(0, line.getEndOffset());
                                }
                            } catch (BadLocationException ble) {
                                ble.printStackTrace();
                            }
                        }
                    }
            );
        }

    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        /* not needed */
    }

}
