/*
 * Defines a button that sends both action events and a lowercase 't' key press to the empty
 * onClick hook for subclasses to override. In the free version it turns off the default content
 * fill and the focus paint. It then paints its own background: a tiled centre image, greyed while
 * pressed, with an end cap drawn at both the left and the right edge. The preferred height is also
 * fixed in that version.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class BB2UIButton extends JButton {
	
	String text = "";
	Icon icon = null;
	
	ImageIcon backgroudIcon = FreeUtil.getImageIcon("button_center.png");
	ImageIcon backgroudLeftIcon = FreeUtil.getImageIcon("button_left.png");

	public BB2UIButton() {
		this("");
	}

	public BB2UIButton(String text) {
		this(text, IconStore.BB2UIBUTTON_ICON);
	}

	public BB2UIButton(Icon icon) {
		this("", icon);
	}

	public BB2UIButton(String text, Icon icon) {
		super(text, icon);
		this.text = text;
		this.icon = icon;
		init();
	}

	public void paint(Graphics g) {
		if(VersionManager.isFreeVersion()){
			super.paint(g);
		}
		else{
			super.paint(g);
		}
	}

	protected void paintComponent(Graphics g) {
		if(VersionManager.isFreeVersion()){
			Graphics2D g2d = (Graphics2D) g;
			Paint oldPaint = g2d.getPaint();
			
			// The centre image is copied into an ARGB buffer. It is drawn through GrayFilter while
			// the button is pressed, which gives the pressed look.
			BufferedImage bi = new BufferedImage(backgroudIcon.getIconWidth(), backgroudIcon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
			Graphics biGraphics = bi.createGraphics();
			if(getModel().isPressed()){
				biGraphics.drawImage(GrayFilter.createDisabledImage(backgroudIcon.getImage()), 0, 0, null);
			}else{
				biGraphics.drawImage(backgroudIcon.getImage(), 0, 0, null);
			}
			biGraphics.dispose();
			
			// TexturePaint scales the image to this anchor: icon width by button height. For
			// example, a 4x20 image on a 30-high button tiles as 4x30 strips across the width.
			TexturePaint paint = new TexturePaint(bi,new Rectangle(0,0,backgroudIcon.getIconWidth(),getHeight()));
			g2d.setPaint(paint);
			
			g2d.fill(new Rectangle(0,0,getWidth(),getHeight()));
			
			//draw two side
			g2d.drawImage(backgroudLeftIcon.getImage(),0,0,null);
			// The same cap image is drawn a second time flush with the right edge, at width minus
			// cap width, without mirroring.
			g2d.drawImage(backgroudLeftIcon.getImage(),getWidth()-backgroudLeftIcon.getImage().getWidth(null), 0, null);
			
			// The old paint is restored so that super.paintComponent draws the text and icon with
			// it. With content fill off, super does not paint over this background.
			g2d.setPaint(oldPaint);
		}
		super.paintComponent(g);
	}

	private void init() {
		this.setHorizontalAlignment(JButton.LEFT);
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BB2UIButton.this.onClick();
			}
		});
		
		this.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				// Only the lowercase 't' character triggers onClick; Shift+T does not.
				if(e.getKeyChar()=='t'){
					BB2UIButton.this.onClick();
				}
			}
		});
		
		Insets oldInsets = this.getMargin();
		// The new insets are top=old top, left=old top, bottom=old bottom, right=old bottom. For
		// example, (2,14,2,14) becomes (2,2,2,2), which trims the side padding.
		this.setMargin(new Insets(oldInsets.top,oldInsets.top,oldInsets.bottom,oldInsets.bottom));
		
		if(VersionManager.isFreeVersion()){
			this.setContentAreaFilled(false);
			setFocusPainted(false);
			setRolloverEnabled(true);
		}
	}
	
	public Dimension getPreferredSize(){
		Dimension size = super.getPreferredSize();
		if(VersionManager.isFreeVersion()){
			// Only the height is replaced by FreeUtil.PREFER_HEIGHT; the computed width is kept.
			size.height = FreeUtil.PREFER_HEIGHT;
		}
		return size;
	}
	
	public void onClick() {
	}

	/**
	 * Gives callers a way to trigger the same onClick path without an event.
	 */
	public void onPress() {
		onClick();
	}
}
