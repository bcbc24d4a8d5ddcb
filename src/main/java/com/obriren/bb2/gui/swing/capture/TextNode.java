/*
 * Provides a capture-editor element that has no image or size of its own and shows its text in a
 * message attachment: a pale yellow box with a gray border, bold font and width 500. A listener on
 * the "selected" property turns the message shadow on while the node is selected and off
 * otherwise. getQuichSettingComponent builds a width slider that writes straight into the node.
 * The color accessors map to the message foreground.
 */
package com.obriren.bb2.gui.swing.capture;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.ResizableNode;
import twaver.TWaverUtil;
import twaver.swing.LabelValueLayout;

public class TextNode extends ResizableNode implements EditorElement
{
	public TextNode()
	{
		setImage("-");
		setSize(0, 0);
		putBorderVisible(false);
		addAttachment("attachment.message");
		putMessageStyle(1);
		putMessagePosition(1);
		putMessageBorderColor(Color.gray);
		putMessageMinimizable(false);
		putMessageWidth(500);
		putMessageShadowVisible(false);
		putMessageStyle(2);
		putMessageBackground(new Color(255, 254, 197));
		putMessageComponent(2);
		putMessageFont(FreeUtil.getFont13Bold());
		putMessageTail(0);
		
		addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				if(TWaverUtil.getPropertyName(event).equals("selected"))
				{
					putMessageShadowVisible(isSelected());
				}
			}
		});
	}
	
	public Component getQuichSettingComponent()
	{
		JPanel pane = new JPanel(new LabelValueLayout(10, 0, false));
		// The slider runs from 50 to 1000 and starts at the current message width. Each move calls
		// putMessageWidth at once, so the node resizes while dragging, with no separate apply
		// step.
		final JSlider slider = new JSlider(50, 1000, getMessageWidth());
		slider.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				int value = slider.getValue();
				putMessageWidth(value);
			}
		});
		pane.add(new JLabel("Text Width:"));
		pane.add(slider);
		return pane;
	}

	public Color getColor()
	{
		return getMessageForeground();
	}

	public void setColor(Color color)
	{
		putMessageForeground(color);
	}
}
