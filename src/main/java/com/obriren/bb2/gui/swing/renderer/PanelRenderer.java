/*
 * Base for table cell renderers that show a strip of blue, link-style buttons vertically centered
 * in the cell. On each render, the inner panel is emptied and refilled with the components a
 * subclass returns from getComponents. Buttons built by the create helpers get their click
 * behavior from the subclass's installActionListener. One instance renders every cell, so mainPane
 * and r hold only the state of the cell being rendered and are overwritten on each call.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.MaxRowHeight;

import free.FreeIconStore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import twaver.TWaverUtil;
import twaver.swing.SingleFiledLayout;
import twaver.swing.TableLayout;

public abstract class PanelRenderer extends JPanel implements
		TableCellRenderer, MaxRowHeight {
	/**
	 * Public arrow icons. The free version uses FreeIconStore icons instead of TWaver image
	 * resources.
	 */
	public static Icon ICON_RIGHT_ARROW = VersionManager.isFreeVersion() ? FreeIconStore.RIGHT_ICON
			: TWaverUtil.getIcon("/resource/image/direction/e.png");
	public static Icon ICON_LEFT_ARROW = VersionManager.isFreeVersion() ? FreeIconStore.LEFT_ICON
			: TWaverUtil.getIcon("/resource/image/direction/w.png");
	/**
	 * Private icons resolved the same way, used by createButton for the default right arrow and
	 * the west left arrow.
	 */
	private static Icon icon = VersionManager.isFreeVersion() ? FreeIconStore.RIGHT_ICON
			: TWaverUtil.getIcon("/resource/image/direction/e.png");
	private static Icon West_ICON = VersionManager.isFreeVersion() ? FreeIconStore.LEFT_ICON
			: TWaverUtil.getIcon("/resource/image/direction/w.png");
	/**
	 * Inner panel holding the buttons; it is cleared and refilled on every render.
	 */
	private JPanel mainPane = new JPanel();

	/**
	 * Bounds of the cell being rendered, so the maximum size can match that cell.
	 */
	private Rectangle r = null;

	public PanelRenderer() {

		// Fill rows above and below a preferred-height middle row center mainPane vertically, and
		// the single fill column stretches it to the cell width.
		double[] rows = new double[] { TableLayout.FILL, TableLayout.PREFERRED,
				TableLayout.FILL };
		double[] columns = new double[] { TableLayout.FILL };
		TableLayout layout = new TableLayout(columns, rows);
		this.setLayout(layout);
		setOpaque(true);
		mainPane.setLayout(new SingleFiledLayout(0, 2, 0));
		mainPane.setOpaque(true);
		// Constraint "0,1" means column 0, row 1, the middle row.
		this.add(mainPane, "0,1");
		setFocusCycleRoot(true);
		setFocusable(false);
		mainPane.setFocusable(false);

	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The previous cell's buttons must be removed first, because the same instance renders
		// every cell.
		mainPane.removeAll();
		r = table.getCellRect(row, column, false);
		Collection<JComponent> buttons = getComponents(table, value, row,
				column);
		// A null collection renders an empty cell with only its background set.
		if (buttons != null) {
			Iterator<JComponent> it = buttons.iterator();
			while (it.hasNext()) {
				JComponent com = it.next();
				mainPane.add(com);
			}
		}
		// Both panels are painted so that the selection color covers the whole cell, not just the
		// button strip.
		if (isSelected) {
			mainPane.setBackground(table.getSelectionBackground());
			setBackground(table.getSelectionBackground());
		} else {
			mainPane.setBackground(table.getBackground());
			setBackground(table.getBackground());
		}
		// For example, a 120 by 20 cell sets a maximum size of 120 by 20.
		setMaximumSize(new Dimension(r.width, r.height));
		return this;
	}

	/**
	 * Uses the same margin, blue text and listener wiring as createButton, but adds no icon.
	 */
	protected JButton createButtonWithoutIcon(JTable table, String text,
			int row, int column) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusable(false);
		button.setForeground(Color.blue);
		button.setHorizontalAlignment(SwingConstants.CENTER);
		installActionListener(table, button, row, column);
		return button;
	}

	protected JButton createButton(JTable table, String text, int row,
			int column) {
		return createButton(table, text, row, column, false);
	}

	/**
	 * isWest selects the left-arrow icon; otherwise the button gets the right-arrow icon.
	 */
	protected JButton createButton(JTable table, String text, int row,
			int column, boolean isWest) {
		JButton button = null;
		if (isWest) {
			button = new JButton(text, West_ICON);
		} else {
			button = new JButton(text, icon);
		}

		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusable(false);
		button.setForeground(Color.blue);
		button.setHorizontalAlignment(SwingConstants.CENTER);
		installActionListener(table, button, row, column);
		return button;
	}

	/**
	 * Called by each create helper as it builds a button, so the subclass can attach click
	 * behavior for that cell's row and column.
	 */
	protected abstract void installActionListener(JTable table, JButton button,
			int row, int column);

	/**
	 * Returns the components to show in this cell, in display order; null leaves the cell empty.
	 */
	protected abstract Collection<JComponent> getComponents(JTable table,
			Object value, int row, int column);

}
