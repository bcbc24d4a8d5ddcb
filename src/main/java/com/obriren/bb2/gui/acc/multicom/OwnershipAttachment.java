/*
 * Shows a company node's ownership share as a small pie chart attached to the node's element UI,
 * titled with the whole-number percentage. The constructor reads the percent from the node's VO
 * and builds two chart items whose values add up to 100. It then styles the chart and the
 * attachment frame, and installs the chart as the attachment's component. The element behind the
 * given ElementUI must be a CompanyNode, or the cast fails at construction.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import twaver.Element;
import twaver.TWaverUtil;
import twaver.chart.Item;
import twaver.chart.PieChart;
import twaver.network.ui.ComponentAttachment;
import twaver.network.ui.ElementUI;

public class OwnershipAttachment extends ComponentAttachment {
	
	private static final int PERCENT_DIGIT_LENGTH = 0;
	private int width = 50;
	private int height = 40;
	
	public OwnershipAttachment(String id, ElementUI eui) {
		super(id, eui);
		// The percent is read twice from the VO: once here for the slices, and again below for the
		// title text.
		CompanyNode node = (CompanyNode)eui.getElement();
		final float percent = node.getVO().getOwnershipPercent();
		final Item ownership = new Item("OurOwnership", percent, Color.green.darker());
		// The remainder is taken from 100, so the percent is treated as being on a 0 to 100 scale;
		// for example, 60 owned gives an "other" slice of 40.
		final Item other = new Item("OtherOwnership", (100 - percent), Color.lightGray);
		Vector<Item> items = new Vector<Item>();
		items.addElement(ownership);
		items.addElement(other);
		PieChart pie = new PieChart(items) {
			@Override
			protected boolean isAppearable(Element element) {
				// Only the ownership item is reported as appearable; the gray remainder item gets
				// false.
				if (element == ownership) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void paint(Graphics g) {
				// The overlay is drawn after the chart has painted, so the translucent yellow
				// (alpha 50) tints the pie and does not hide under it.
				super.paint(g);
				Graphics2D g2d = (Graphics2D)g;
				// The corner arc is a quarter of the width under integer division, so a
				// 50-pixel-wide chart gets an arc of 12.
				int arc = getWidth() / 4;
				// Width and height are reduced by one so that the outline stroke on the right and
				// bottom edges stays inside the component.
				RoundRectangle2D.Double shape = new RoundRectangle2D.Double(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
				g2d.setColor(new Color(255, 255, 0, 50));
				g2d.fill(shape);
				g2d.setColor(new Color(192, 192, 192, 100));
				g2d.draw(shape);
			}
		};
		String percentText = ClientUtil.getNumberString(node.getVO().getOwnershipPercent(), PERCENT_DIGIT_LENGTH) + "%";
		pie.setTitle(percentText);
		pie.setValueTextColor(Color.black);
		pie.setFont(TWaverUtil.getFont(Font.BOLD));
		pie.getLegendPane().setVisible(false);
		pie.setShadowOffset(1);
		pie.setShadowColor(Color.green);
		// A non-opaque chart lets the attachment body colour set below show through behind the
		// pie.
		pie.setOpaque(false);
		pie.setValueTextVisible(false);
		pie.setYGap(0);
		setClosable(false);
		setMinimizable(false);
		setShrinkable(false);
		setStyle(2);
		setPosition(15);
		setDirection(2);
		setBodyGradient(false);
		setBodyColor(new Color(255, 255, 0, 50));
		// The frame is sized from the fields (50 by 40) and offset from the node before the chart
		// is set as its content.
		setWidth(width);
		setHeight(height);
		setXOffset(-20);
		setYOffset(25);
		setComponent(pie);
	}
}
