/*
 * updateMemoryUsage keeps the last used and total byte counts, refreshes the tooltip from them and
 * repaints. paintComponent fills the area white, draws a bar whose width is the share used/total,
 * and writes the same text centred over it.
 */
package com.obriren.bb2.gui.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * The memory gauge of the status bar: the share of the heap in use as a bar, with "used / max MB"
 * written over it.
 */
public class MemoryBarChart extends JComponent implements MemoryBar {
	private long usedMemory = 0;
	private long totalMemory = 0;

	public MemoryBarChart() {
		setPreferredSize(new Dimension(110, 16));
		setToolTipText("");
	}

	public void updateMemoryUsage(long usedMemory, long totalMemory) {
		this.usedMemory = usedMemory;
		this.totalMemory = totalMemory;
		setToolTipText(getText());
		repaint();
	}

	private String getText() {
		long mb = 1024 * 1024;
		// This uses integer division in MiB. For example, 300000000 used of 1073741824 prints "286
		// / 1024 MB", and a total of zero or less prints 0.
		return usedMemory / mb + " / " + (totalMemory > 0 ? totalMemory / mb : 0) + " MB";
	}

	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		int width = getWidth() - insets.left - insets.right;
		int height = getHeight() - insets.top - insets.bottom;
		g.setColor(Color.WHITE);
		g.fillRect(insets.left, insets.top, width, height);
		if (totalMemory > 0) {
			// The share is capped at 1 so the bar never exceeds the width. Above 0.8 the bar turns
			// red: 900 of 1000 gives 0.9, which is red.
			double share = Math.min(1.0, (double) usedMemory / totalMemory);
			g.setColor(share > 0.8 ? new Color(230, 120, 110) : new Color(140, 190, 240));
			g.fillRect(insets.left, insets.top, (int) (width * share), height);
		}
		g.setColor(Color.BLACK);
		String text = getText();
		int textWidth = g.getFontMetrics().stringWidth(text);
		g.drawString(text, insets.left + (width - textWidth) / 2, insets.top + (height + g.getFontMetrics().getAscent()) / 2 - 2);
	}
}
