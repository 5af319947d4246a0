/*
 * Renders table cells holding ResultColumn values in colours that show each column's pending
 * change state. Unselected cells get a fixed colour for each state. Selected cells mix the table's
 * selection colours with that state colour through marge. A ResultColumn with a null value is
 * drawn as grey "<null>", and values of other types keep the default text and the table's colours.
 */
package org.telvovia.commons.database.accessor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RecordTableModelAccessorRenderer extends DefaultTableCellRenderer {

	private JTable parentTable;

	public RecordTableModelAccessorRenderer(JTable parentTable) {

		this.parentTable = parentTable;
	}

	// prevent access to default constructor.
	private RecordTableModelAccessorRenderer() {}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		// The superclass call sets the text from the value and sets base colours, font and border;
		// the colours chosen below override its colours, so this call must come first.
		super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column);

		// Defaults come from the table, so non-ResultColumn values and states with no branch below
		// (STATIC, TEMPLATE) keep the table's own colours, or its selection colours when selected.
		Color background = isSelected ? table.getSelectionBackground() : table.getBackground();
		Color foreground = isSelected ? table.getSelectionForeground() : table.getForeground();

		if (value instanceof ResultColumn) {

			ResultColumn resultColumn = (ResultColumn) value;

			// The column's own state picks the colour, not its row's, so cells of one row can
			// differ; ResultRow rewrites column states when a refresh or save fails.
			ResultAccessorState resultType = resultColumn.state;

			if (!isSelected) {
				if (resultType == ResultAccessorState.UPDATE) {

					background = Color.decode("#ffdddd");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.INSERT) {

					background = Color.decode("#ddffdd");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.DELETE) {

					background = Color.decode("#ccaaaa");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.INSERT_DELETE) {

					background = Color.decode("#ccccaa");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.REMOVED) {

					background = Color.decode("#888888");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.UPDATE_ERROR) {

					background = Color.decode("#ff0000");
					foreground = Color.decode("#000000");

				} else if (resultType == ResultAccessorState.INSERT_ERROR) {

					background = Color.decode("#ff0000");
					foreground = Color.decode("#000000");

				}
			} else {
				// For a selected cell, marge with a black foreground always gives black, since
				// each channel becomes 0 minus a non-negative amount and is clamped to 0, so only
				// the background really mixes.
				if (resultType == ResultAccessorState.UPDATE) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ffdddd"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.INSERT) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ddffdd"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.DELETE) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ccaaaa"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.INSERT_DELETE) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ccccaa"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.REMOVED) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#888888"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.UPDATE_ERROR) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ff0000"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else if (resultType == ResultAccessorState.INSERT_ERROR) {

					background =
						marge(
							table.getSelectionBackground(),
							Color.decode("#ff0000"));
					foreground =
						marge(
							table.getSelectionForeground(),
							Color.decode("#000000"));

				} else {
					// A selected ResultColumn in a state with no colour of its own, such as STATIC
					// or TEMPLATE, keeps the plain selection colours.
					background = table.getSelectionBackground();
					foreground = table.getSelectionForeground();
				}
			}
			// A null value overrides the foreground in every state, selected or not, but keeps the
			// background chosen above; setText replaces whatever text the superclass took from the
			// column.
			if (resultColumn.getValue() == null) {
				foreground = Color.decode("#aaaaaa");
				setText("<null>");
			}
		}
		setBackground(background);
		setForeground(foreground);

		// One component instance paints every cell, so both colours are set on each call; leaving
		// one out would carry the previous cell's colour over.
		return this;
	}

	/**
	 * Each output channel is c2's same channel minus a fifth of c1's other two channels, using
	 * integer division. Example: c1 = (100, 150, 200) and c2 = #ffdddd = (255, 221, 221) give r =
	 * 255 - 30 - 40 = 185, g = 221 - 20 - 40 = 161 and b = 221 - 20 - 30 = 171.
	 */
	private Color marge(Color c1, Color c2) {
		int r1 = c1.getRed();
		int g1 = c1.getGreen();
		int b1 = c1.getBlue();

		int r2 = c2.getRed();
		int g2 = c2.getGreen();
		int b2 = c2.getBlue();

		int r = r2 - g1 / 5 - b1 / 5;
		int g = g2 - r1 / 5 - b1 / 5;
		int b = b2 - r1 / 5 - g1 / 5;

		// Only negatives need clamping: the subtracted amounts are never negative, so no channel
		// can exceed c2's value and thus 255.
		r = r < 0 ? 0 : r;
		g = g < 0 ? 0 : g;
		b = b < 0 ? 0 : b;

		return new Color(r, g, b);
	}
}
