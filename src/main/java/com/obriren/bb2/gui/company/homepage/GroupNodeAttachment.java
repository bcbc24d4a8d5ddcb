/*
 * Shows a node's title and notice entries as a stacked panel that floats next to that node, and
 * keeps both in step with the node. The title label sits first, followed by one content label per
 * notice entry. updateNoticeFromNode builds these labels from the node's '@'-separated notice
 * string, and updateNodeNotice writes them back. Title edits go through a reused undecorated
 * dialog holding txtTitle; updateTitle closes that dialog, then copies the text to the label and
 * the node. Every revalidate also calls updateBounds, so any layout change moves the panel back
 * into place beside the node.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.swing.VerticalLayout;

import free.FreeIconStore;
import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GroupNodeAttachment extends JPanel{
	String title = "";
	String content = "";
	JTextArea txtEditor = new JTextArea();
	JTextField txtTitle = new JTextField();
	/**
	 * The dialog holds only txtTitle and is reused for every title edit; it is undecorated and
	 * kept on top so it floats over the label like an inline editor.
	 */
	JDialog dlg = new JDialog();
	GroupNode node = null;
	/**
	 * One button instance is placed inside the title label and is shown or hidden by setEditable;
	 * a click on it appends a new content entry.
	 */
	private JButton button = new ListUIOperationButton(null, "");
	boolean editable = true;
	GroupNodeAttachmentTitleLabel titleLable = null;
	
	GroupNodeAttachmentContentLabel focusContentLable = null;
	
	public GroupNodeAttachment(GroupNode node){
		this.putClientProperty("NotSetup", Boolean.TRUE);
		dlg.add(txtTitle);
		dlg.setUndecorated(true);
		dlg.setAlwaysOnTop(true);
		this.setLayout(new VerticalLayout());
		this.node = node;
		this.setOpaque(false);
		
		String title = node.getTitle();
		// A missing or empty node title falls back to "Title" so the label never starts blank; the
		// node itself keeps its old title until updateNodeTitle runs.
		if(title == null || title.isEmpty()){
			title = "Title";
		}
		titleLable = new GroupNodeAttachmentTitleLabel(title);
		this.add(titleLable);
		
		// titleLable must already be set here, because the rebuild clears the panel and then
		// re-adds it first.
		updateNoticeFromNode();
		
		txtTitle.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {}
			// Leaving the field or pressing Enter both commit the edit; either path hides the
			// dialog and clears the field.
			public void focusLost(FocusEvent e) {
				updateTitle();
			}});
		txtTitle.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					updateTitle();
				}
			}
		});
	}
	
	/**
	 * Hides the add button and switches every content label between editing and read-only;
	 * read-only entries with a url then act as clickable links.
	 */
	public void setEditable(boolean editable){
		this.editable = editable;
		button.setVisible(editable);
		int count = this.getComponentCount();
		for(int i=0;i<count;i++){
			Component c = this.getComponent(i);
			if(c instanceof GroupNodeAttachmentContentLabel){
				GroupNodeAttachmentContentLabel lb = (GroupNodeAttachmentContentLabel)c;
				lb.setEditable(editable);
			}
		}
	}
	
	public boolean isEditable(){
		return editable;
	}
	
	/**
	 * Repositioning here means any size change, such as typing in an entry, keeps the panel
	 * anchored to the node.
	 */
	public void revalidate(){
		super.revalidate();
		updateBounds();
	}
	
	public void updateTitleFromNode(){
		titleLable.setText(node.getTitle());
		titleLable.revalidate();
		this.revalidate();
	}
	
	public void updateNoticeFromNode(){
		// Clearing and then re-adding the title keeps it at index 0 and drops every previous
		// content label, so label edits not yet saved by updateNodeNotice are discarded.
		this.removeAll();
		this.add(titleLable);
		String notice = node.getNotice();
		if(notice == null || notice.isEmpty()){
			return;
		}
		// Entries are separated by '@'; each may end with a "[url:...]" suffix
		String[] texts = notice.split("@");
		for(int i=0;i<texts.length;i++){
			String text = texts[i];
			// For an entry "Spec[url:X]", t becomes "Spec" and url is cut from "[url:" up to the
			// last character, giving "[url:X", then stripped of its prefix to "X"; the entry's
			// final character is expected to be the closing bracket.
			if(text.indexOf("[url:") != -1){
				String t = text.substring(0,text.indexOf("[url:"));
				String url = text.substring(text.indexOf("[url:"),text.length()-1).replaceFirst("\\[url:","");
				GroupNodeAttachmentContentLabel lb = new GroupNodeAttachmentContentLabel(t,this);
				lb.setUrl(url);
				this.add(lb);
			}else{
				GroupNodeAttachmentContentLabel lb = new GroupNodeAttachmentContentLabel(text,this);	
				this.add(lb);
			}
		}
	}
	
	public void updateTitle(){
		// The "parent" client property is the label stored by the double-click handler; an empty
		// field leaves that label's text unchanged.
		JLabel lb = (JLabel)txtTitle.getClientProperty("parent");
		if(lb != null && !txtTitle.getText().isEmpty()){
			lb.setText(txtTitle.getText());
			lb.revalidate();
			this.revalidate();
		}
		txtTitle.setText("");
		dlg.setVisible(false);
		// Runs even when nothing changed, rewriting the node title from the label.
		updateNodeTitle();
	}
	
	public void updateNodeNotice(){
		// Produces the format read by updateNoticeFromNode: each entry becomes text[url:u], joined
		// by '@'. An entry without a link becomes "text[url:]", which parses back to an empty url,
		// and with no content labels the notice is set to an empty string.
		String notice = "";
		int count = this.getComponentCount();
		for(int i=0;i<count;i++){
			Component c = this.getComponent(i);
			if(c instanceof GroupNodeAttachmentContentLabel){
				GroupNodeAttachmentContentLabel lb = (GroupNodeAttachmentContentLabel)c;
				if(notice.isEmpty()){
					notice = lb.getText()+"[url:"+lb.getUrl()+"]";
				}else{
					notice = notice+"@"+lb.getText()+"[url:"+lb.getUrl()+"]";
				}
			}
		}
		node.setNotice(notice);
	}
	
	public void updateNodeTitle(){
		node.setTitle(titleLable.getText());
	}
	
	public void updateBounds(){
		// Without a node location there is nothing to anchor to, so the current bounds are kept.
		if(node == null || node.getLocation() == null){
			return;
		}
		int width = getPreferredSize().width;
		int height = getPreferredSize().height;
		// The panel's top-left corner sits 30 px left of and 6 px below the node location, at its
		// preferred size; a node at (100,50) puts the panel at (70,56).
		int x = (int)node.getLocation().x-30;
		int y = (int)node.getLocation().y+6;
		this.setBounds(x, y, width, height);
	}
	
	public class GroupNodeAttachmentTitleLabel extends JLabel{
		
		private ImageIcon notice_title_icon = FreeUtil.getImageIcon("home_notice_title.png");
		private ImageIcon home_notice_title_separator = FreeUtil.getImageIcon("home_notice_title_separator.png");
		
		private int buttonVGap = 1;
		private int buttonHGap = 4;
		
		/**
		 * Only positions the button; the label text is still placed by the label's own UI.
		 */
		private LayoutManager layout = new LayoutManager(){

			@Override
			public void addLayoutComponent(String name, Component comp) {
			}

			@Override
			public void removeLayoutComponent(Component comp) {
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return null;
			}

			@Override
			public Dimension minimumLayoutSize(Container parent) {
				return null;
			}

			@Override
			public void layoutContainer(Container parent) {
				synchronized (parent.getTreeLock()) {
					Rectangle bound = GroupNodeAttachmentTitleLabel.this.getBounds();
					Icon icon = button.getIcon();
					// Right-aligns the button with 4 px horizontal and 1 px vertical padding; for
					// a 200 px wide label and a 16x16 icon the button gets bounds (176, 1, 24,
					// 18).
					int x = bound.width-icon.getIconWidth()-buttonHGap*2;
					int y = buttonVGap;
					int width = icon.getIconWidth()+buttonHGap*2;
					int height = icon.getIconHeight()+buttonVGap*2;
					button.setBounds(x, y, width, height);
				}
			}};
		
		private Point lastPoint = null;
		
		public GroupNodeAttachmentTitleLabel(){
			this("");
		}
		
		public GroupNodeAttachmentTitleLabel(String title){
			this.setFont(new Font("Calibri",Font.PLAIN,25));
			this.setBackground(new Color(237,237,237));
			this.setForeground(new Color(92,153,45));
			this.setBorder(BorderFactory.createEmptyBorder(0,15,0,10));
			this.setText(title);
			this.add(button);
			button.setIcon(FreeIconStore.ADD_ICON);
			button.setOpaque(false);
			this.setLayout(layout);
			
			this.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					if(editable){
						// A double-click opens the editor just below the label, matching the
						// label's width and height, and records which label to update; a single
						// click only selects the node.
						if(e.getClickCount() == 2){
							dlg.setVisible(true);	
							txtTitle.setText(GroupNodeAttachmentTitleLabel.this.getText());
							dlg.setBounds((int)GroupNodeAttachmentTitleLabel.this.getLocationOnScreen().x+2, (int)GroupNodeAttachmentTitleLabel.this.getLocationOnScreen().y+GroupNodeAttachmentTitleLabel.this.getSize().height, GroupNodeAttachmentTitleLabel.this.getSize().width, GroupNodeAttachmentTitleLabel.this.getSize().height);
							txtTitle.putClientProperty("parent", GroupNodeAttachmentTitleLabel.this);
						}else {
							node.setSelected(true);
						}
					}
				}
				
				public void mousePressed(MouseEvent e){
					node.setSelected(true);
					// Drag offsets are measured in screen coordinates from this point, because the
					// panel itself moves during the drag.
					lastPoint = e.getLocationOnScreen();
				}
			});
			
			this.addMouseMotionListener(new MouseMotionAdapter(){
				public void mouseDragged(MouseEvent e){
					if(editable){
						Point point = e.getLocationOnScreen();
						// Moves the node by the pointer's travel since the last event, then
						// re-anchors the panel; lastPoint advances so each step adds only the new
						// delta.
						int offsetX = (int)(point.x-lastPoint.x);
						int offsetY = (int)(point.y-lastPoint.y);
						Point p = node.getLocation();
						p.x += offsetX;
						p.y += offsetY;
						node.setLocation(p);
						updateBounds();
						lastPoint = point;
					}
				}
			});
			button.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// The single space gives the new entry non-empty text, so it is not removed as
					// soon as it loses focus; it is then stored on the network under FLAG as the
					// entry being edited.
					GroupNodeAttachmentContentLabel lb = new GroupNodeAttachmentContentLabel(" ",GroupNodeAttachment.this);
					GroupNodeAttachment.this.add(lb);
					GroupNodeAttachment.this.revalidate();
					node.setSelected(true);
					lb.requestFocus();
					node.getNetwork().putClientProperty(GroupNodeAttachmentContentLabel.FLAG,lb);
				}
				
			});
		}
		
		protected void paintComponent(Graphics g) {
			// Resets the title color on every paint.
			this.setForeground(new Color(92,153,45));
			Graphics2D g2d = (Graphics2D)g;
			Paint oldPaint = g2d.getPaint();
			
			// The title image is copied into an ARGB buffer and used as a texture that repeats
			// across the width, with its tile height stretched to the label's height; the
			// separator image is then tiled along the bottom strip before the text is drawn on
			// top.
			BufferedImage bi = new BufferedImage(notice_title_icon.getIconWidth(),notice_title_icon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
			Graphics biGraphics = bi.createGraphics();
			biGraphics.drawImage(notice_title_icon.getImage(),0,0,null);
			biGraphics.dispose();
			TexturePaint paint = new TexturePaint(bi,new Rectangle(0,0,notice_title_icon.getIconWidth(),this.getHeight()));
			g2d.setPaint(paint);
			g2d.fill(new Rectangle(0,0,this.getWidth(),this.getHeight()));
			
			bi = new BufferedImage(home_notice_title_separator.getIconWidth(),home_notice_title_separator.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
			biGraphics = bi.createGraphics();
			biGraphics.drawImage(home_notice_title_separator.getImage(),0,0,null);
			biGraphics.dispose();
			paint = new TexturePaint(bi,new Rectangle(0,0,home_notice_title_separator.getIconWidth(),this.getHeight()));
			g2d.setPaint(paint);
			g2d.fill(new Rectangle(0,this.getHeight()-home_notice_title_separator.getIconHeight(),this.getWidth(),this.getHeight()));
			
			g2d.setPaint(oldPaint);
			super.paintComponent(g);
		}
		
		public Dimension getPreferredSize(){
			Dimension size = super.getPreferredSize();
			// Adds the button's width so the right-aligned button does not cover the title text.
			size.width += button.getPreferredSize().width;
			return size;
		}
		
	}

	public GroupNodeAttachmentContentLabel getFocusContentLable() {
		return focusContentLable;
	}

	public void setFocusContentLable(GroupNodeAttachmentContentLabel focusContentLable) {
		this.focusContentLable = focusContentLable;
	}
}
