/*
 * Shows real eswing windows and components to test that they display, that EFrame's real bounds
 * follow a move while the frame is in its normal state, and that EDialog closes on Escape pressed
 * in a child. All Swing work runs on the event dispatch thread through edt, and the windows field
 * lists what the @After method disposes, so each test assigns it once its windows exist.
 */
package org.telvovia.commons.eswing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ESwingWindowTest {

    private Window[] windows = new Window[0];

    /**
     * invokeAndWait blocks until the runnable has run on the event thread, so an empty runnable
     * waits for everything queued before it; ESwingComponentTest uses it too.
     */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @After
    public void dispose() throws Exception {
        // Disposes on the event thread; the field starts as an empty array, so a test that fails
        // before assigning it leaves nothing to dispose.
        edt(() -> {
            for (Window w : windows) {
                w.dispose();
            }
        });
    }

    @Test
    public void windowsAndComponentsAreShown() throws Exception {
        EFrame frame = new EFrame("frame");
        EDialog dialog = new EDialog(frame, "dialog");
        EWindow window = new EWindow(frame);
        EInternalFrame internal = new EInternalFrame("internal");
        EButton button = new EButton("button");
        ETable table = new ETable(new Object[][] {{"a", "b"}, {"c", "d"}}, new Object[] {"x", "y"});
        // Assigned before showing so the windows are disposed even if showing them fails.
        windows = new Window[] {frame, dialog, window};
        edt(() -> {
            JDesktopPane desktop = new JDesktopPane();
            desktop.setBounds(0, 0, 300, 150);
            internal.setBounds(10, 10, 200, 100);
            desktop.add(internal);
            internal.setVisible(true);
            frame.getContentPane().add(desktop);
            ELabel label = new ELabel("label");
            label.setBounds(0, 160, 100, 20);
            frame.getContentPane().add(label);
            button.setBounds(100, 160, 100, 20);
            frame.getContentPane().add(button);
            EComboBox combo = new EComboBox(new Object[] {"one", "two"});
            combo.setLocation(200, 160);
            frame.getContentPane().add(combo);
            JScrollPane scroll = new JScrollPane(table);
            scroll.setBounds(0, 190, 300, 80);
            frame.getContentPane().add(scroll);
            frame.setSize(320, 320);
            frame.setVisible(true);
            dialog.setSize(100, 80);
            dialog.setVisible(true);
            window.setSize(50, 50);
            window.setVisible(true);
        });
        // Waits for events queued while showing before checking isShowing.
        edt(() -> { });
        assertTrue(frame.isShowing() && dialog.isShowing() && window.isShowing());
        assertTrue(internal.isShowing() && button.isShowing() && table.isShowing());
    }

    @Test
    public void frameRealBoundsFollowMoveWhileNormal() throws Exception {
        EFrame frame = new EFrame("moving");
        windows = new Window[] {frame};
        edt(() -> {
            frame.setBounds(10, 10, 200, 100);
            frame.setVisible(true);
        });
        // The move is applied, then the loop polls up to 50 times, 100 ms apart, because the
        // window system reports the move only later and getRealBounds follows those reports.
        edt(() -> frame.setLocation(150, 120));
        Point moved = null;
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            edt(() -> { });
            moved = frame.getRealBounds().getLocation();
            // Requiring x to have left 10 keeps the loop from accepting the starting position
            // before the move is seen.
            if (moved.equals(frame.getLocation()) && moved.x != 10) {
                break;
            }
        }
        assertEquals(frame.getLocation(), moved);
        // The move changes only the location; the width stays 200.
        assertEquals(200, frame.getRealBounds().width);
    }

    @Test
    public void dialogClosesOnEscapeWithFocusedChild() throws Exception {
        EDialog dialog = new EDialog();
        EButton child = new EButton("ok");
        windows = new Window[] {dialog};
        edt(() -> {
            child.setBounds(0, 0, 80, 20);
            dialog.getContentPane().add(child);
            dialog.setSize(120, 80);
            dialog.setVisible(true);
        });
        // The Escape key goes to the child, not the dialog, so the close must act when a
        // descendant has focus.
        edt(() -> child.dispatchEvent(new KeyEvent(child, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        edt(() -> { });
        // Not displayable means the dialog was disposed, not just hidden.
        assertFalse(dialog.isDisplayable());
    }
}
