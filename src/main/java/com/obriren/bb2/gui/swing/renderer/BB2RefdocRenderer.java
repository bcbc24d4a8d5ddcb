/*
 * Shows a table cell's reference documents as clickable buttons, or as one combo box when the cell
 * holds more than one entry. It also writes the same entries as newline-joined text into Excel and
 * PDF exports. Each String is used as it is, and each RefdocVO is turned into text by
 * ClientUtil.getRefDocString, with the inverse of the refDoc2 flag as the second argument.
 * Clicking a button, or closing the combo's popup list, passes the chosen text and the table to
 * ClientUtil.rendererForOrders. The refDoc2 flag is fixed in the constructor and also picks each
 * button's background and style.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.RefDoc1;
import com.obriren.bb2.gui.base.RefDoc2;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.MaxRowHeight;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 *
 * BB2Refdoc Renderer
 *
 */

@SuppressWarnings("serial")
public class BB2RefdocRenderer extends PanelRenderer implements MaxRowHeight,PrintInfoRenderer{

	/**
	 * refdoc2 when the constructor argument is "true"; otherwise refdoc1
	 */
	public static final int TOO_MUCH_REFDOC_THRESHOLD = 1;
	public static final Color refDoc1Color = Color.WHITE;
	public static final Color refDoc2Color = ColorStore.BACKGROUND_HOMEPAGE;
	/**
	 * Set once by the constructor and read on every render and export, so one instance always
	 * renders in one mode.
	 */
	private boolean refDoc2 = true;

    /**
     * Overload
     */
    public BB2RefdocRenderer() {
		// Delegates with "true", so the no-argument renderer works in refdoc2 mode.
		this("true");
	}

	/**
	 * Overload
	 * @param isRefDoc2
	 */
	public BB2RefdocRenderer(String isRefDoc2) {
		super();
		// Calling equalsIgnoreCase on the literal makes a null argument give false (refdoc1 mode);
		// "TRUE" and "True" both give refdoc2 mode.
		refDoc2 = "true".equalsIgnoreCase(isRefDoc2);
	}

	/**
	 * Returns the components to place in the cell, which may be empty; the holder types are
	 * unwrapped first so that their inner value goes through the same Collection or single-value
	 * branches.
	 */
	@Override
	protected Collection<JComponent> getComponents(final JTable table, Object value,
			int row, int column) {
		final Vector<JComponent> buttons = new Vector<JComponent>();
		if (value instanceof RefDoc1) {
			value = ((RefDoc1) value).getRefdoc1();
		}
		// This test runs on the result of the RefDoc1 unwrap, so a RefDoc1 whose content is a
		// RefDoc2 is unwrapped twice.
		if (value instanceof RefDoc2) {
			value = ((RefDoc2) value).getRefdoc2();
		}
		if (value instanceof Collection) {
			final Collection c = (Collection) value;
			final Object[] items = c.toArray(new Object[0]);
			// The count is taken before blank entries are skipped; with the threshold at 1, two or
			// more raw items go into the combo even if only one of them has text, and a single
			// item becomes a button.
			boolean tooMuchRefdoc = items.length > TOO_MUCH_REFDOC_THRESHOLD;
			final Vector<String> comboItems = new Vector<String>();
			if (items.length > 0) {
				for (int i = 0; i < items.length; i++){
					String item = "";
					if (items[i] instanceof String) {
						item = items[i].toString();
					}
					if (items[i] instanceof RefdocVO) {

						RefdocVO vo = (RefdocVO)items[i];
						item = ClientUtil.getRefDocString(vo, !refDoc2);
					}
					// Blank or null text is dropped, so it produces neither a button nor a combo
					// entry.
					if (item == null || item.trim().equals(""))
						continue;
					// A button is built even in combo mode, but there only its text goes into the
					// list and the button itself is discarded.
					JButton button = null;
					if(refDoc2){
						button = createButton(table, item, row, column, false);
					} else {
						button = createButton(table, item, row, column, true);
					}
					if(refDoc2){
						button.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
					} else {
						button.setBackground(Color.white);
					}
					if(tooMuchRefdoc){
						comboItems.addElement(item);
					} else {
						buttons.addElement(button);
					}
				}
			}
			// several refdocs are shown in a combo box instead of buttons
			if(tooMuchRefdoc && !comboItems.isEmpty()){
				// When every entry was blank, no combo is made and the cell ends up with no
				// component.
				final JComboBox combo = new JComboBox(comboItems);
				combo.setForeground(Color.blue);
				buttons.addElement(combo);
				combo.addPopupMenuListener(new PopupMenuListener(){

					@Override
					public void popupMenuWillBecomeVisible(
							PopupMenuEvent e) {

					}

					@Override
					public void popupMenuWillBecomeInvisible(
							PopupMenuEvent e) {
						// The entry that is selected when the popup list closes is the one sent,
						// so the first entry goes out if the user closes the list without choosing
						// another.
						String text = combo.getSelectedItem()
								.toString();
						ClientUtil.rendererForOrders(table, text);
					}

					@Override
					public void popupMenuCanceled(PopupMenuEvent e) {

					}

				});
			}
		} else if (value != null && !value.toString().equals("")&&!value.toString().equalsIgnoreCase("refDoc1")&&!value.toString().equalsIgnoreCase("refDoc2")) {
			// A single non-collection value becomes one button through the four-argument
			// createButton, unless its text is empty or the bare words refDoc1 or refDoc2 in any
			// case, which give an empty cell.
			final JButton button = createButton(table, value.toString(), row,
					column);
			buttons.addElement(button);
		}
		return buttons;
	}

	/**
	 * Clicking a button sends its own label to rendererForOrders, so the displayed text must be
	 * the value that method expects.
	 */
	@Override
	protected void installActionListener(final JTable table, final JButton button,
			int row, int column) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = button.getText();
				ClientUtil.rendererForOrders(table, str);

			}
		});
	}

	/**
	 * Adds nothing when the value is null or is neither a String nor a Collection; a Collection's
	 * String and RefdocVO items are joined one per line, and other item types are left out.
	 */
	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		WritableCell cell = null;
		if(value == null)
			return;
		if(value instanceof String){
			cell = new Label(colums, row, value.toString(), format);
			sheet.addCell(cell);
		} else if(value instanceof Collection){
		final Object[] items = ((Collection)value).toArray(new Object[0]);
			String text = "";
			for(Object item:items){
				if (item instanceof String) {
					text += "\n"+item.toString();
				} else if(item instanceof RefdocVO){
					text += "\n"+ClientUtil.getRefDocString((RefdocVO)item, !refDoc2);
				}
			}
			// Each entry is prefixed with a newline, so the first one is removed: ["A", "B"]
			// builds "\nA\nB" and becomes "A\nB". An empty collection still adds an empty label.
			text = text.replaceFirst("\n", "");
			cell = new Label(colums, row, text, format);
			sheet.addCell(cell);
		}
	}

	/**
	 * Uses the same joining as the Excel export, but returns a new cell instead of adding one, and
	 * returns null for null or unsupported values.
	 */
	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		if(value == null)
			return null;
		if(value instanceof String){
			final PdfPCell cell = new PdfPCell();
			cell.setPhrase(TemplateGenerator.getPhraseFromText(value.toString(), font));
			return cell;
		} else if(value instanceof Collection){
			final Object[] items = ((Collection)value).toArray(new Object[0]);
			String text = "";
			for(Object item:items){
				if (item instanceof String) {
					text += "\n"+item.toString();
				} else if(item instanceof RefdocVO){
					text += "\n"+ClientUtil.getRefDocString((RefdocVO)item, !refDoc2);
				}
			}
			text = text.replaceFirst("\n", "");
			final PdfPCell cell = new PdfPCell();
			cell.setPhrase(TemplateGenerator.getPhraseFromText(text, font));
			return cell;
		}
		return null;
	}
}
