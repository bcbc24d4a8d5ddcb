package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.TWaverUtil;

public class GroupNodeAttachmentContentLabel extends JTextArea{
	
	/**
	 * Client property key on the network under which the entry currently being edited is stored.
	 */
	public static String FLAG = "FocusLabel";
	public static String DOC_SPLIT = "/&/";
	
	private ImageIcon notice_title_icon = FreeUtil.getImageIcon("home_notice_title.png");
	private ImageIcon notice_prefix_icon = FreeUtil.getImageIcon("notice_prefix.png");
	
	private boolean mouseEntered = false;
	private boolean mouseClicked = false;
	
	private String url = "";
	
	public GroupNodeAttachmentContentLabel(final GroupNodeAttachment parent){
		this("",parent);
	}
	
	public GroupNodeAttachmentContentLabel(String text, final GroupNodeAttachment parent){
		this.setBackground(new Color(237,237,237));
		this.setForeground(new Color(92,95,95));
		// border is a field declared further down, but field initializers run before this
		// constructor body, so it is already set here.
		this.setBorder(border);
		this.setText(text);
		
		this.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// Links act as links only when read-only; in edit mode, or for plain text, a click
				// selects the node, marks this entry as the focused one and passes it to the
				// network's getUrl.
				if(!isEditable() && isLink()){
					try {
						openURL(GroupNodeAttachmentContentLabel.this);
					} catch (Exception ex) {
						ClientUtil.showException(ex);
					}
				}else if(parent != null){
					parent.node.setSelected(true);
					parent.node.getNetwork().putClientProperty(FLAG,GroupNodeAttachmentContentLabel.this);
					parent.node.getNetwork().setEnalbeAll(true);
					parent.node.getNetwork().getUrl(GroupNodeAttachmentContentLabel.this);
				}
			}
			
			public void mousePressed(MouseEvent e){
				if(isLink() && !isEditable()){
					// mouseClicked drives the 1 px pressed offset in paintComponent and is cleared
					// on release.
					mouseClicked = true;
					GroupNodeAttachmentContentLabel.this.repaint();
				}
			}
			
			public void mouseReleased(MouseEvent e){
				if(isLink() && !isEditable()){
					mouseClicked = false;
					GroupNodeAttachmentContentLabel.this.repaint();
				}
			}
			
			public void mouseEntered(MouseEvent e){
				if(isLink() && !isEditable()){
					// Hovered links turn red; leaving restores the normal gray for every entry,
					// link or not.
					GroupNodeAttachmentContentLabel.this.setForeground(Color.red);
				}
				mouseEntered = true;
			}
			
			public void mouseExited(MouseEvent e){
				GroupNodeAttachmentContentLabel.this.setForeground(new Color(92,95,95));
				mouseEntered = false;
			}
		});
		
		this.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				if(!isEditable()){
					return;
				}
			}

			public void focusLost(FocusEvent e) {
				// An entry left empty removes itself from the panel; with a null parent it simply
				// stays where it is.
				if(GroupNodeAttachmentContentLabel.this.getText().isEmpty() && parent != null){
					parent.remove(GroupNodeAttachmentContentLabel.this);
				}
				if(parent != null){
					parent.revalidate();
				}
			}
		});
		// Each text change repaints and revalidates the parent, whose revalidate also re-anchors
		// it to the node, so the panel grows and stays in place while typing.
		this.getDocument().addDocumentListener(new DocumentListener(){

			public void changedUpdate(DocumentEvent e) {
				GroupNodeAttachmentContentLabel.this.repaint();
				if(parent != null){
					parent.revalidate();
				}
			}

			public void insertUpdate(DocumentEvent e) {
				GroupNodeAttachmentContentLabel.this.repaint();
				if(parent != null){
					parent.revalidate();
				}
			}

			public void removeUpdate(DocumentEvent e) {
				GroupNodeAttachmentContentLabel.this.repaint();
				if(parent != null){
					parent.revalidate();
				}
			}
			
		});
	}
	
	public void setEditable(boolean b){
		super.setEditable(b);
	}
	
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		Paint oldPaint = g2d.getPaint();
		
		// Uses the same texture as the title label so entries blend with the header; the prefix
		// icon is drawn at (1,1) and again by the border.
		BufferedImage bi = new BufferedImage(notice_title_icon.getIconWidth(),notice_title_icon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
		Graphics biGraphics = bi.createGraphics();
		biGraphics.drawImage(notice_title_icon.getImage(),0,0,null);
		biGraphics.dispose();
		TexturePaint paint = new TexturePaint(bi,new Rectangle(0,0,notice_title_icon.getIconWidth(),this.getHeight()));
		g2d.setPaint(paint);
		g2d.fill(new Rectangle(0,0,this.getWidth(),this.getHeight()));
		
		g2d.drawImage(notice_prefix_icon.getImage(), 1, 1,null);
		
		g2d.setPaint(oldPaint);
		
		// While a link is pressed, shifting the graphics by one pixel gives a pushed look.
		if(isLink() && mouseClicked && !isEditable()){
			g.translate(1, 1);
		}
		
		g.setColor(Color.red);
		super.paintComponent(g);
		
		// Links are underlined 2 px above the bottom edge, between the 15 px and 10 px border
		// insets; the line is red while hovered and blue otherwise.
		if(isLink() && mouseEntered && !isEditable()){
			g2d.setColor(Color.red);
			g2d.setStroke(TWaverUtil.createStroke(1));
			g2d.drawLine((int)getBorder().getBorderInsets(null).left,this.getHeight()-2,this.getWidth()-(int)getBorder().getBorderInsets(null).right,this.getHeight()-2);
		}else if(isLink() && !isEditable()){
			g2d.setColor(Color.blue);
			g2d.setStroke(TWaverUtil.createStroke(1));
			g2d.drawLine((int)getBorder().getBorderInsets(null).left,this.getHeight()-2,this.getWidth()-(int)getBorder().getBorderInsets(null).right,this.getHeight()-2);
		}
	}
	
	public Dimension getPreferredSize(){
		return super.getPreferredSize();
	}
	
	public boolean isLink(){
		if(url == null || url.isEmpty()){
			return false;
		}
		return true;
	}
	
	/**
	 * Fixed insets of 15 px left and 10 px right leave room for the bullet, which is drawn at half
	 * the left inset (x+7) and 6 px down.
	 */
	private Border border = new Border() {
		@Override
		public Insets getBorderInsets(Component c) {
			return new Insets(0,15,0,10);
		}
		@Override
		public boolean isBorderOpaque() {
			return false;
		}
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y,int width, int height) {
			g.drawImage(notice_prefix_icon.getImage(),(int)x+getBorderInsets(null).left/2,(int)y+6,null);
		}
		
	};
	
	public String getUrl(){
		return url;
	}
	
	public AllPartDocumentsPK getAllPartDocumentsPK(){
		if(url != null && url.startsWith("doc://")){
			String text = url;
			text = text.replaceFirst("doc://","");
			String[] texts = text.split(DOC_SPLIT);
			if(texts.length == 5){
				String pn = texts[0];
				String pa = texts[1];
				String languange = texts[2];
				String rev = texts[3];
				AllPartDocumentsPK pk = new AllPartDocumentsPK(pn,pa,languange,rev);
				return pk;
			}
		}
		return null;
	}
	
	public String getPartDocumentDescription(){
		if(url != null && url.startsWith("doc://")){
			String text = url;
			text = text.replaceFirst("doc://","");
			String[] texts = text.split(DOC_SPLIT);
			if(texts.length == 5){
				return texts[4];
			}
		}
		return null;
	}
	
	/**
	 * The url is stored as given. A tooltip is set only for http/https, showing the url itself, or
	 * for a doc url whose key parses; an empty or other url leaves any earlier tooltip in place.
	 */
	public void setUrl(String url){
		this.url = url;
		if(url != null && !url.isEmpty()){
			if(url.startsWith("http://") || url.startsWith("https://")){
				this.setToolTipText(url);
			}else if(url.startsWith("doc://")){
				if(getAllPartDocumentsPK() != null){
					String t = getAllPartDocumentsPK().toString();
					// Keeps the key's text between the first '[' and the final character; for a
					// string "PK[a,b]" that is "a,b".
					if(t.indexOf("[") != -1){
						t = t.substring(t.indexOf("[")+1,t.length()-1);
						this.setToolTipText(t);	
					}
				}
			}
		}
	}
	
	public void openURL(Component parent) throws Exception{
		// A url with any other scheme does nothing.
		if(url != null && (url.startsWith("http://") || url.startsWith("https://"))){
			if(url != null && !"".equalsIgnoreCase(url.trim())){
        		ClientUtil.openHttpUrl(parent, url);
	    	}
		}else if(url != null && url.startsWith("doc://")){
			// queryFromServer fetches the document info for the parsed key. The value handed to
			// actionPerformed is treated as that info: a zip extension, in any case, uses the
			// in-zip download, any other extension uses the plain download, and null shows a
			// no-data message.
			final AllPartDocumentsPK documentPK = getAllPartDocumentsPK();
			AbstractDetailThread thread = new AbstractDetailThread(parent, false) {
				public void actionPerformed(Object vo) throws Exception {
					AllPartDocumentsVO docVo = (AllPartDocumentsVO) vo;
					if (docVo != null) {
						if(docVo.getExtension() != null && "zip".equalsIgnoreCase(docVo.getExtension())){
							DocumentUtil.downloadInsideZipDocument(this.parent,docVo);
						}else{
							DocumentUtil.downloadDocument(this.parent, docVo);
						}
					} else {
						CommonUI.showNoData(this.parent);
					}
				}

				public Object queryFromServer() throws ServerActionException {
					AllPartDocumentsVO docVo = DocumentServerActionManager.getInstance().getPartDocumentInfo(documentPK);
					return docVo;
				}
			};
			thread.execute();
		}
	}
}
