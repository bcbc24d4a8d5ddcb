/*
 * Defines a toggle button that keeps the same rules as BB2UIButton: action events and a lowercase
 * 't' key go to onClick, the margins are trimmed, and in the free version the content fill is off
 * and the preferred height is fixed. In the free version it paints the tiled centre image with
 * both end caps. When selected, it draws that background rotated 180 degrees about its centre, so
 * the selected state shows the images upside down. The text and icon are always painted upright by
 * super.paintComponent afterwards.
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

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class BB2UIToggleButton extends JToggleButton {
	/**
	 * Both images are loaded per instance, when the button is constructed.
	 */
	ImageIcon backgroudIcon = FreeUtil.getImageIcon("button_center.png");
	ImageIcon backgroudLeftIcon = FreeUtil.getImageIcon("button_left.png");

	public BB2UIToggleButton() {
		this("");
	}

	public BB2UIToggleButton(String text) {
		this(text, IconStore.BB2UIBUTTON_ICON);
	}

	public BB2UIToggleButton(Icon icon) {
		this("", icon);
	}

	public BB2UIToggleButton(String text, Icon icon) {
		super(text, icon);
		init();
	}

	private void init() {
		this.setHorizontalAlignment(JToggleButton.LEFT);
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Action events fire on every toggle, both on and off, so onClick runs for both
				// directions; subclasses can read isSelected to tell them apart.
				BB2UIToggleButton.this.onClick();
			}
		});
		
		this.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				// Only the lowercase 't' character triggers onClick. The key press does not change
				// the selected state itself.
				if(e.getKeyChar()=='t'){
					BB2UIToggleButton.this.onClick();
				}
			}
		});
		
		Insets oldInsets = this.getMargin();
		// Left takes the old top and right takes the old bottom. For example, (2,14,2,14) becomes
		// (2,2,2,2).
		this.setMargin(new Insets(oldInsets.top,oldInsets.top,oldInsets.bottom,oldInsets.bottom));
		
		if(VersionManager.isFreeVersion()){
			this.setContentAreaFilled(false);
			setFocusPainted(false);
			setRolloverEnabled(true);
		}
	}
	
	protected void paintComponent(Graphics g) {
		if(VersionManager.isFreeVersion()){
			// The unselected path matches BB2UIButton's background but has no pressed greying.
			if(!isSelected()){
				Graphics2D g2d = (Graphics2D) g;
				Paint oldPaint = g2d.getPaint();
				
				BufferedImage bi = new BufferedImage(backgroudIcon.getIconWidth(), backgroudIcon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
				Graphics biGraphics = bi.createGraphics();
				biGraphics.drawImage(backgroudIcon.getImage(), 0, 0, null);
				biGraphics.dispose();
				
				// The texture anchor is icon width by button height, so each tile is stretched to
				// the full height.
				TexturePaint paint = new TexturePaint(bi,new Rectangle(0,0,backgroudIcon.getIconWidth(),getHeight()));
				g2d.setPaint(paint);
				
				g2d.fill(new Rectangle(0,0,getWidth(),getHeight()));
				
				//draw two side
				g2d.drawImage(backgroudLeftIcon.getImage(),0,0,null);
				g2d.drawImage(backgroudLeftIcon.getImage(),getWidth()-backgroudLeftIcon.getImage().getWidth(null), 0, null);
				
				g2d.setPaint(oldPaint);
			}else{
				Graphics2D g2d = (Graphics2D) g;
				Paint oldPaint = g2d.getPaint();
				
				BufferedImage bi = new BufferedImage(backgroudIcon.getIconWidth(), backgroudIcon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
				Graphics biGraphics = bi.createGraphics();
				biGraphics.drawImage(backgroudIcon.getImage(), 0, 0, null);
				biGraphics.dispose();
				
				TexturePaint paint = new TexturePaint(bi,new Rectangle(0,0,backgroudIcon.getIconWidth(),getHeight()));
				g2d.setPaint(paint);
				
				// The rotation is about the centre, so the fill and both caps are drawn upside
				// down. The left cap drawn at x=0 ends up at the right edge.
				g2d.rotate(Math.toRadians(180.0),getWidth()/2,getHeight()/2);
				
				g2d.fill(new Rectangle(0,0,getWidth(),getHeight()));
				
				//draw two side
				g2d.drawImage(backgroudLeftIcon.getImage(),0,0,null);
				g2d.drawImage(backgroudLeftIcon.getImage(),getWidth()-backgroudLeftIcon.getImage().getWidth(null), 0, null);
				
				// A second 180-degree turn about the same point undoes the first. Without it, the
				// border restore and super.paintComponent would draw the text and icon upside
				// down.
				g2d.rotate(Math.toRadians(180.0),getWidth()/2,getHeight()/2);
				
				g2d.setPaint(oldPaint);
			}
		}
		super.paintComponent(g);
	}
	
	public Dimension getPreferredSize(){
		Dimension size = super.getPreferredSize();
		if(VersionManager.isFreeVersion()){
			// Only the height is forced to FreeUtil.PREFER_HEIGHT; the computed width is kept.
			size.height = FreeUtil.PREFER_HEIGHT;
		}
		return size;
	}

	public void onClick() {
	}

	public void onPress() {
		// Gives callers a way to run the same onClick path without a toggle or key event.
		onClick();
	}
}
