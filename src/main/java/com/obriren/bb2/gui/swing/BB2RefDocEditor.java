/*
 * Acts as a table cell editor that shows a reference-document button and opens documents through
 * ClientUtil.rendererForOrders. On a mouse edit attempt, isCellEditable unwraps the cell value
 * into a collection of references. With several references it shows a scrolling popup of link
 * buttons and refuses editing. With exactly one, it stores that text in refDoc and allows editing,
 * so a click on the editor button opens that document. The refDoc2 flag chooses the east or west
 * arrow icon and the direction flag passed to getRefDocString.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.RefDoc1;
import com.obriren.bb2.gui.base.RefDoc2;

import free.FreeIconStore;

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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import twaver.TWaverUtil;
import twaver.swing.SingleFiledLayout;
import twaver.table.editor.ButtonEditor;

public class BB2RefDocEditor extends ButtonEditor {
	
	/**
	 * Both icons are chosen once, when the class loads, based on whether the free version is
	 * running.
	 */
	private static Icon EAST_LINK_ICON = VersionManager.isFreeVersion() ? FreeIconStore.RIGHT_ICON : TWaverUtil.getIcon("/resource/image/direction/e.png");
	private static Icon WEST_LINK_ICON = VersionManager.isFreeVersion() ? FreeIconStore.LEFT_ICON : TWaverUtil.getIcon("/resource/image/direction/w.png");
	private JPopupMenu popup  = null;
	private boolean refDoc2 = true;
	public BB2RefDocEditor(){
		this("true");
	}
	
	public BB2RefDocEditor(String isRefDoc2){
		// Only "true" in any case sets the flag. Null or any other string clears it, and the
		// no-argument constructor passes "true".
		refDoc2 = "true".equalsIgnoreCase(isRefDoc2);
		button.setText("RefDoc");
		button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // refDoc is read at click time, so the click uses the text stored by the most
                // recent single-item isCellEditable call.
                showRefDoc(refDoc);
            }
        });
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// The cast relies on the inherited editor component being a JButton.
		JButton btnRefdoc = (JButton)comp;
		btnRefdoc.setBorder(BorderFactory.createLineBorder(Color.gray));
		btnRefdoc.setForeground(Color.blue);
		btnRefdoc.setMargin(new Insets(1,1,1,1));
		btnRefdoc.setFocusable(false);
		return comp;
	}
	
	public void editPerformed() {
		
	}
	
	/**
	 * Holds the text of the single reference from the last mouse edit; it is empty until then.
	 */
	String refDoc = "";
	public boolean isCellEditable(EventObject e) {
		// Only mouse events are considered. Keyboard and programmatic edit requests fall through
		// to false.
		if(e instanceof MouseEvent){
			SingleFiledLayout layout = new SingleFiledLayout(0,2,0);
			JPanel pane = new JPanel(layout);
			pane.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
			
			final Border emptyBorder = BorderFactory.createEmptyBorder(1,1,1,1);
			final Border highlightBorder = new Border(){

				public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
					g.setColor(Color.lightGray);
					g.draw3DRect(0,0,width-1,height-1,true);
				}
				public Insets getBorderInsets(Component c) {
					return new Insets(1,1,1,1);
				}
				public boolean isBorderOpaque() {
					return false;
				}
			};
			
			ActionListener action = new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					popup.setVisible(false);
					showRefDoc(((JButton)e.getSource()).getText());
				}
			};
			
			// The RefDoc2 check also runs on whatever the RefDoc1 unwrap produced.
			if(value instanceof RefDoc1){
				value = ((RefDoc1)value).getRefdoc1();
			}
			if(value instanceof RefDoc2){
				value = ((RefDoc2)value).getRefdoc2();
			}
			if(value instanceof Collection){
				Collection c = (Collection)value;
				Object[] items = c.toArray(new Object[0]);
				if(items.length>1){
					for(int i=0;i<items.length;i++){
						// Null items are skipped. An item that is neither a String nor a RefdocVO
						// still gets a button, with empty text.
						if(items[i]!=null){
							final JButton button = new JButton();
							button.setFocusable(true);
							button.addActionListener(action);
							// Hovering shows a raised border with bold blue text, and leaving
							// restores the plain look. This makes the borderless buttons read as
							// links.
							button.addMouseListener(new MouseAdapter(){
								public void mouseEntered(MouseEvent e) {
									button.setBorder(highlightBorder);
									button.setForeground(Color.blue);
									button.setFont(button.getFont().deriveFont(Font.BOLD));
								}
								public void mouseExited(MouseEvent e) {
									button.setBorder(emptyBorder);
									button.setFont(button.getFont().deriveFont(Font.PLAIN));
									button.setForeground(UIManager.getColor("Button.foreground"));
								}
							});
							button.setBorder(emptyBorder);
							button.setFont(button.getFont().deriveFont(Font.PLAIN));						
							if(!refDoc2){
								button.setIcon(WEST_LINK_ICON);
							}else{
								button.setIcon(EAST_LINK_ICON);
							}
							button.setHorizontalAlignment(SwingConstants.LEFT);
							
							String text = "";
							if(items[i] instanceof String){
								text = items[i].toString();
							}
							else if(items[i] instanceof RefdocVO){
								RefdocVO v = (RefdocVO)items[i];
								text = ClientUtil.getRefDocString(v,!refDoc2);
							}
							
							button.setText(text);
							pane.add(button);
						}
					}
					
					JScrollPane scroll = new JScrollPane(pane);
					// The width gets 20 pixels extra and the height is capped at 300. For example,
					// a pane 180 high gives 183, and one 500 high gives 300 with scrolling.
					int width = pane.getPreferredSize().width + 20;
					int height = Math.min(300,pane.getPreferredSize().height + 3);
					scroll.setPreferredSize(new Dimension(width,height));
					
					// The popup is kept in a field so the shared action listener can hide it
					// before opening the chosen document.
					popup = TWaverUtil.showPopupComponet(scroll,table,new Point(((MouseEvent)e).getPoint()));
					table.requestFocus();
					// Returns false so the table does not enter edit mode; the choice is made in
					// the popup instead.
					return false;
				}else if(items.length==1){
					String text = "";
					if(items[0] instanceof String){
						text = items[0].toString();
					}
					else if(items[0] instanceof RefdocVO){
						RefdocVO v = (RefdocVO)items[0];
						text = ClientUtil.getRefDocString(v,!refDoc2);
					}
					
					refDoc = text;
					button.setText(refDoc);
					
					if(!refDoc2){
						button.setIcon(WEST_LINK_ICON);
					}else{
						button.setIcon(EAST_LINK_ICON);
					}
					
					refDoc = text;
					return true;
				}
				
			}
		}
		return false;
	}
	
	public void okPerformed() {

	}

	public void cancelPerformed() {

	}
	
	private void showRefDoc(String refdocID){
		// Passes the inherited table together with the reference text.
		ClientUtil.rendererForOrders(table,refdocID);
	}
	
}
