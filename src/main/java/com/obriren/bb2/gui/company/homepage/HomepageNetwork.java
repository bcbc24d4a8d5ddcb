/*
 * Shows the homepage read-only: elements cannot be moved, every added HomepageElement is shown in
 * its non-edit look, and group nodes are made non-editable with their attachments placed on the
 * canvas. Mouse movement goes through mouseMovedAction, which sets the cursor and highlights the
 * element under the pointer. lastElement holds the highlighted element so that it can be restored
 * when the pointer moves on. A mouse release over any HomepageElement opens its link.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.MovableFilter;
import twaver.TDataBox;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;

public class HomepageNetwork extends TNetwork
{
	/**
	 * Element highlighted by the last mouseMovedAction call, or null; it is reset only by that
	 * method.
	 */
	private HomepageElement lastElement = null;

	public HomepageNetwork()
	{
		init();
	}

	public HomepageNetwork(TDataBox box)
	{
		super(box);
		init();
		// Only the constructor that takes a data box turns off double-click navigation up a level.
		setEnableDoubleClickToUp(false);
	}

	private void init()
	{
		getCanvas().addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
			public void mouseMoved(MouseEvent e)
			{
				mouseMovedAction(e);
			}
		});

		// Leaving the canvas runs the same hover logic, so the cursor and highlight are reset if
		// nothing lies at the exit point.
		getCanvas().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseExited(MouseEvent e)
			{
				mouseMovedAction(e);

			}
		});

		addMovableFilter(new MovableFilter()
		{
			public boolean isMovable(Element element)
			{
				return false;
			}
		});

		// Any release over an element opens its link, whatever the click count. A failure shows
		// the CannotOpen warning with the element's name, with the <html> tag removed.
		getCanvas().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				Element element = getElementLogicalAt(e.getPoint());
				if (element instanceof HomepageElement)
				{
					HomepageElement homepageElement = (HomepageElement) element;
					try
					{
						homepageElement.openURL(HomepageNetwork.this);
					}
					catch (Exception ex)
					{
						String message = CompanySettingsUtil.getString("HomepageNetwork.CannotOpen", homepageElement.getName().replaceAll("<html>", ""));
						CommonUI.showWarning(HomepageNetwork.this, message);
					}
				}
			}
		});

		getDataBox().addDataBoxListener(new DataBoxAdapter()
		{
			@Override
			public void elementAdded(DataBoxEvent e)
			{
				Element element = e.getElement();
				if (element instanceof HomepageElement)
				{
					HomepageElement homepageElement = (HomepageElement) element;
					homepageElement.updateElement(false, false);
				}

				if (element instanceof GroupNode)
				{
					GroupNode noticeNode = (GroupNode) element;
					noticeNode.setEditable(false);
					GroupNodeAttachment attachment = noticeNode.getAttachment();
					if (attachment != null)
					{
						getCanvas().add(attachment);
						attachment.updateBounds();
					}
				}
			}
		});

		setNetworkBackground(new ColorBackground(Color.white));

	}

	/**
	 * Sets the cursor and moves the focus highlight between elements. The hand cursor appears over
	 * sub-networks, over image nodes that have a URL, and over document nodes that have either a
	 * URL or a document key. Other elements and empty space get the default cursor.
	 */
	private void mouseMovedAction(MouseEvent e)
	{
		HomepageElement element = (HomepageElement) getElementLogicalAt(e.getPoint());
		// The pointer is still over the same element, so only the cursor is refreshed. Returning
		// here keeps the element from being highlighted again and then reset.
		if (element == lastElement)
		{
			if (element != null)
			{
				if (element instanceof DocumentNode)
				{
					DocumentNode node = (DocumentNode) element;
					if (ClientUtil.isNullObject(node.getURL()) && ClientUtil.isNullObject(node.getDocumentPK()))
					{
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					else
					{
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					}
				}

				if (element instanceof ImageNode)
				{
					ImageNode node = (ImageNode) element;

					if (!ClientUtil.isNullObject(node.getURL()))
					{
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					}
					else
					{
						getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}

				if (element instanceof BB2SubNetwork)
				{
					getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}
			else
			{
				getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			return;
		}

		if (element != null)
		{
			if (element instanceof DocumentNode)
			{
				DocumentNode node = (DocumentNode) element;
				if (ClientUtil.isNullObject(node.getURL()) && ClientUtil.isNullObject(node.getDocumentPK()))
				{
					getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				else
				{
					getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}

			if (element instanceof ImageNode)
			{
				ImageNode node = (ImageNode) element;

				if (!ClientUtil.isNullObject(node.getURL()))
				{
					getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				else
				{
					getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}

			if (element instanceof BB2SubNetwork)
			{
				getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}
		else
		{
			getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		// For a new element, document nodes and sub-networks save their current label and
		// underline colours as client properties before they are focused. Image nodes are focused
		// directly, and their updateElement ignores the focus flag.
		if (element != null)
		{
			if (element instanceof DocumentNode)
			{
				DocumentNode node = (DocumentNode) element;
				node.putClientProperty("oldLabelColor", node.getLabelColor());
				node.putClientProperty("oldLabelUnderlineColor", node.getLabelUnderlineColor());
				node.updateElement(false, true);
			}

			if (element instanceof ImageNode)
			{
				element.updateElement(false, true);
			}

			if (element instanceof BB2SubNetwork)
			{
				BB2SubNetwork node = (BB2SubNetwork) element;
				node.putClientProperty("oldLabelColor", node.getLabelColor());
				node.putClientProperty("oldLabelUnderlineColor", node.getLabelUnderlineColor());
				node.updateElement(false, true);
			}
		}
		// The previous element is reset after the new one is highlighted; when the pointer reaches
		// empty space, element is null, so only this reset runs.
		if (lastElement != null)
		{
			lastElement.updateElement(false, false);
		}
		lastElement = element;
	}

}
