/*
 * Frames one wizard page with a scrolling message list beneath it, and fills that list with the
 * page's errors and warnings when the page is a WizardPage. The constructor lays out both parts
 * and collects the messages once. It then recolors the whole tree with the wizard background
 * before giving the list and the scroll border their own colors. saveDatabeforeNext and
 * getInitializePane reach the wrapped page only when it implements WizardPage.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Node;
import twaver.TDataBox;
import twaver.list.TList;

public class WizardGeneralPane extends JPanel {
	/**
	 * The icon paths differ between the free edition and the others.
	 */
	public final static String ICON_ERROR = VersionManager.isFreeVersion() ? "/free/"
			+ "images"
			+ "/"
			+ "error.gif"
			: ClientUtil.getIconPath("error.gif");

	public final static String ICON_WARNING = VersionManager
			.isFreeVersion() ? "/free/images/error_status.png" : ClientUtil
			.getIconPath("error_status.png");

	private JPanel mainPane = null;
	private JScrollPane scroll;
	private TDataBox messageBox = new TDataBox();
	private TList messageList = new TList(messageBox);

	public WizardGeneralPane(JPanel mainPane, String text) {
		this.mainPane = mainPane;
		setLayout(new BorderLayout());
		// HORIZONTAL_WRAP fills messages across each row before wrapping, within a strip whose
		// preferred height is set to 100 below.
		messageList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		scroll = new JScrollPane(messageList);
		scroll.setPreferredSize(new Dimension(mainPane.getWidth(), 100));
		scroll.setBorder(null);
		JPanel centerPane = new JPanel(new BorderLayout());
		add(centerPane);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(mainPane);
		centerPane.add(scroll, BorderLayout.SOUTH);
		checkError(this.mainPane);
		setBgColor(this, WizardUI.WIZARD_BACKGROUND);
		// Set after setBgColor, which would otherwise give the list the wizard background, because
		// it reaches the list through the scroll pane and its viewport.
		messageList.setBackground(WizardUI.SCROLL_BACKGROUND);
		scroll.setBorder(BorderFactory
				.createLineBorder(WizardUI.CENTER_BACKGROUND));
	}

	/**
	 * Recurses through JComponent children: buttons keep their color, JTextFields are skipped
	 * unless they are DisplayTextFields, editable text areas turn white, and non-JComponent
	 * children are colored without descending into them.
	 */
	public static void setBgColor(JComponent componet, Color color) {
		componet.setBackground(color);
		if(componet instanceof JTextArea) {
	         if (((JTextArea) componet).isEditable()) {
	        	 componet.setBackground(Color.white);
	         }
		}
		int count = componet.getComponentCount();
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				Component comp = componet.getComponent(i);
				if (comp instanceof JButton)
					continue;
				// A DisplayTextField is colored here and then again by the recursive call below,
				// since it falls through to it.
				if (comp instanceof JTextField) {
		  			if(!(comp instanceof DisplayTextField)) {
		  				continue;
		  			} else {
		  				comp.setBackground(color);
					}
				}
				if (!(comp instanceof JComponent)) {
					comp.setBackground(color);
					continue;
				} else
					setBgColor((JComponent) comp, color);
			}
		}
	}

	public JScrollPane getErrorPane() {
		return scroll;
	}

	/**
	 * Each call replaces the list. Errors are added whenever present, and warnings follow them
	 * only when showWaringMessage returns true.
	 */
	protected void checkError(JPanel panel) {
		if (panel instanceof WizardPage) {
			messageBox.clear();
			WizardPage initPane = (WizardPage) panel;
			Vector<String> error = initPane.checkError();
			if (error != null && error.size() > 0) {
				for (int i = 0; i < error.size(); i++) {
					Node node = new Node();
					node.setName(error.get(i));
					node.setIcon(ICON_ERROR);
					node.setToolTipText(error.get(i));
					messageBox.addElement(node);
				}
			}
			Vector<String> waring = initPane.checkWaring();
			if (initPane.showWaringMessage() && waring != null && waring.size() > 0) {
				for (int i = 0; i < waring.size(); i++) {
					Node node = new Node();
					node.setName(waring.get(i));
					node.setIcon(ICON_WARNING);
					node.setToolTipText(waring.get(i));
					messageBox.addElement(node);
				}
			}

		}
	}

	protected void saveDatabeforeNext() {
		if (mainPane instanceof WizardPage) {
			WizardPage initPane = (WizardPage) mainPane;
			initPane.saveUIData();

		}
	}

	public WizardPage getInitializePane() {
		if(mainPane instanceof WizardPage) return (WizardPage)mainPane;
		return null;
	}

}
