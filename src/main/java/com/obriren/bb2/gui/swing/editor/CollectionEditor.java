/*
 * Edits collection-valued table cells. A cell with one item edits through the inherited button,
 * while a cell with several items shows a popup list of buttons and never starts an edit.
 * Subclasses supply the item text (getItemString), the click action (btn_Performed) and any
 * conversion of the cell value (parseValue); the base versions return null, do nothing and pass
 * the value through. The popup field is kept so that an item click can close the popup before
 * acting.
 */
package com.obriren.bb2.gui.swing.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

import twaver.TWaverUtil;
import twaver.swing.SingleFiledLayout;

public class CollectionEditor extends twaver.table.editor.ButtonEditor
{
	private JPopupMenu popup = null;
	
	private ActionListener itemListener = null;
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// The cast relies on the superclass returning a JButton, which is then given a gray line
		// border, blue text and no focus.
		JButton btnRefdoc = (JButton) comp;
		btnRefdoc.setBorder(BorderFactory.createLineBorder(Color.gray));
		btnRefdoc.setForeground(Color.blue);
		btnRefdoc.setMargin(new Insets(1, 1, 1, 1));
		btnRefdoc.setFocusable(false);
		return comp;
	}
	
	public void editPerformed()
	{
		
	}
	
	public boolean isCellEditable(EventObject e)
	{
		// Keyboard and other events never start editing; only a mouse event is examined.
		if(e instanceof MouseEvent)
		{
			SingleFiledLayout layout = new SingleFiledLayout(0, 2, 0);
			final JPanel pane = new JPanel(layout);
			pane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			
			final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
			// On hover, each popup button switches between this light gray 3D outline and the
			// empty border. Both are one pixel wide, so the text does not shift.
			final Border highlightBorder =  new Border()
			{
				public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
				{
					g.setColor(Color.lightGray);
					g.draw3DRect(0, 0, width - 1, height - 1, true);
				}

				public Insets getBorderInsets(Component c)
				{
					return new Insets(1, 1, 1, 1);
				} 

				public boolean isBorderOpaque()
				{
					return false;
				}
			};
			
			value = parseValue(value);
			
			// A non-collection value or an empty collection falls through to the final return of
			// false.
			if(value instanceof Collection)
			{
				Collection c = (Collection)value;
				final Object[] items = c.toArray();
				
				// With several items, one button per non-null item goes into the popup. False is
				// returned so the table never starts editing, and the popup is the whole
				// interaction.
				if(items.length > 1)
				{
					for(int i = 0; i < items.length; i ++)
					{
						if(items[i] != null)
						{
							final JButton button = new JButton();
							button.setFocusable(true);
							button.addMouseListener(new MouseAdapter()
							{
								public void mouseEntered(MouseEvent e)
								{
									button.setBorder(highlightBorder);
									button.setForeground(Color.blue);
									button.setFont(button.getFont().deriveFont(Font.BOLD));
								}

								public void mouseExited(MouseEvent e)
								{
									button.setBorder(emptyBorder);
									button.setFont(button.getFont().deriveFont(Font.PLAIN));
									button.setForeground(UIManager.getColor("Button.foreground"));
								}
							});
							final int j = i;
							button.addActionListener(new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
								{
									if(popup != null)
									{
										popup.setVisible(false);
									}
									// Each button keeps its own index j, so it passes its own item
									// to btn_Performed, with the table as parent.
									btn_Performed(table, items[j]);
								}
							});
							
							button.setBorder(emptyBorder);
							button.setFont(button.getFont().deriveFont(Font.PLAIN));
							button.setHorizontalAlignment(JButton.LEFT);
							String text = getItemString(items[i]);
							button.setText(text);
							pane.add(button);
						}
					}
					
					JScrollPane scroll = new JScrollPane(pane);
					// Width is the panel's preferred width plus 20; height is its preferred height
					// plus 3, capped at 300. A 140 by 100 panel gives a 160 by 103 popup, while a
					// panel 500 high is held to 300 and scrolls.
					int width = pane.getPreferredSize().width + 20;
					int height = Math.min(300, pane.getPreferredSize().height + 3);
					
					scroll.setPreferredSize(new Dimension(width, height));					

					// The popup opens at the click point on the table, and focus goes back to the
					// table.
					popup = TWaverUtil.showPopupComponet(scroll, table, new Point(((MouseEvent)e).getPoint()));
					table.requestFocus();
					return false;
				}
				else if(items.length == 1)
				{
					String text = getItemString(items[0]);
					// The single-item case writes onto the inherited button and returns true, so
					// the table shows that button as the editor, and a click runs btn_Performed
					// for the item.
					button.setText(text);
					// The listener from the previous single-item edit is removed before the new
					// one is added to the shared button.
					if(itemListener != null)
					{
						button.removeActionListener(itemListener);
					}
					itemListener = new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							btn_Performed(table, items[0]);
						}
					};
					button.addActionListener(itemListener);
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void okPerformed()
	{
		
	}
	
	public void cancelPerformed()
	{
		
	}
	
	/**
	 * Base returns null; subclasses override it to label both popup buttons and the single-item
	 * button.
	 */
	protected String getItemString(Object item)
	{
		return null;
	}
	
	protected void btn_Performed(Component parent, Object item)
	{

	}
	
	/**
	 * Hook for subclasses whose cell value must first be turned into a collection; results that
	 * are not collections are never edited.
	 */
	protected Object parseValue(Object value)
	{
		return value;
	}
}
