/*
 * Abstract blue, underlined, centered label that acts as a link: hovering switches its background
 * to the shared hyperlink focus color and shows the hyperlink cursor, and a single left click runs
 * the subclass's actionPerfomed with a wait cursor shown around it. Setting null or empty text
 * hides the label.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUnderlineBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class HyperLabel extends JLabel
{
	/**
	 * Background restored on mouse exit, read from a new DisplayTextField when the class loads.
	 */
	private static final Color NORMAL_COLOR = new DisplayTextField().getBackground();
	private static final Color FOCUS_COLOR = HyperLinkable.FOCUS_COLOR;

	public HyperLabel()
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalAlignment(SwingConstants.CENTER);
		setForeground(Color.BLUE);
		if (VersionManager.isFreeVersion())
		{
			setBorder(FreeUnderlineBorder.INSTANCE);
		}
		else
		{
			setBorder(UnderlineBorder.INSTANCE);
		}

		addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				HyperLabel.this.setBackground(FOCUS_COLOR);
				ClientUtil.showHyperCursor(HyperLabel.this);
			}

			public void mouseExited(MouseEvent e)
			{
				HyperLabel.this.setBackground(NORMAL_COLOR);
				ClientUtil.showDefaultCursor(HyperLabel.this);
			}

			public void mouseClicked(MouseEvent e)
			{
				// Double clicks and other buttons are ignored; the action runs on the event
				// thread, so the default cursor returns only after it finishes.
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1)
				{
					ClientUtil.showWaitCursor(HyperLabel.this);
					actionPerfomed(HyperLabel.this);
					ClientUtil.showDefaultCursor(HyperLabel.this);
				}
			}
		});
	}

	@Override
	public void setText(String text)
	{
		// Visibility follows the text: null or empty hides the label, anything else shows it, and
		// the text is stored in either case.
		if ((text == null) || ("".equalsIgnoreCase(text)))
		{
			setVisible(false);
		}
		else
		{
			setVisible(true);
		}
		super.setText(text);
	}

	public abstract void actionPerfomed(Component hyperLabel);
}
