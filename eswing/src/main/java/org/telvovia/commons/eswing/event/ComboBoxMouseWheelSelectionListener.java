/*
 * Moves the selection of a focused combo box by the wheel rotation and ignores any scroll that
 * would go past the first or last item.
 */
package org.telvovia.commons.eswing.event;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import org.telvovia.commons.eswing.EComboBox;

/**
 * Mouse wheel listener for {@link EComboBox}
 */
public class ComboBoxMouseWheelSelectionListener implements MouseWheelListener {
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        EComboBox comboBox = (EComboBox) e.getSource();
        if (!comboBox.hasFocus()) {
            return;
        }
        // For example, index 2 with rotation -1 selects index 1.
        int index = comboBox.getSelectedIndex() + e.getWheelRotation();
        if (index >= 0 && index < comboBox.getItemCount()) {
            comboBox.setSelectedIndex(index);
        }
    }
}
