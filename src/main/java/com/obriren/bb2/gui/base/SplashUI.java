/*
 * Borderless startup window showing the splash image above a centred status line. The single
 * instance is built when the class is initialised, and callers change its text through setMessage
 * while it is shown.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import twaver.TWaverUtil;

public class SplashUI extends JWindow{
	
	private static final SplashUI instance = new SplashUI();
	
	public static SplashUI getInstance() {
		return instance;
	}
	
	private JLabel lbImage = new JLabel();
	private JLabel lbMessage = new JLabel();
	
	private SplashUI() {
		// Only the icon label goes in the centre, so the packed window takes its size from the
		// image plus the message strip below it.
		lbImage.setIcon(ClientUtil.getIcon("splash.png"));
		this.add(lbImage, BorderLayout.CENTER);
		lbMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lbMessage.setHorizontalTextPosition(SwingConstants.CENTER);
		lbMessage.setVerticalAlignment(SwingConstants.CENTER);
		lbMessage.setVerticalTextPosition(SwingConstants.CENTER);
		lbMessage.setText(BB2Translator.getString("SplashUI.StartingBB2"));
		lbMessage.setForeground(Color.white);
		lbMessage.setBackground(Color.black);
		lbMessage.setOpaque(true);
		this.add(lbMessage, BorderLayout.SOUTH);
		pack();
		TWaverUtil.centerWindow(this);
	}
	
	public void setMessage(String message) {
		lbMessage.setText(message);
	}
}
