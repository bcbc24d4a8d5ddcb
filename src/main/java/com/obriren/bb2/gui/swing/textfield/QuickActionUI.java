/*
 * Window (a ClientUI) that wraps a given panel in nested padded panels, with a separator line and
 * a right-aligned button row beneath. When the panel is a HomePageBaseSearchPane, its search
 * button is moved into that row and the button's text becomes the window title. In that case,
 * showing the window also requests focus for the panel's component at index 1. closeByUser is only
 * a flag kept for callers to set and read.
 */
package com.obriren.bb2.gui.swing.textfield;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class QuickActionUI extends ClientUI {
	private JButton btnAction = null;

	private boolean closeByUser = true;

	private HomePageBaseSearchPane panel;

	public QuickActionUI(JPanel aPane) {
		setLayout(new BorderLayout());

		JPanel addPane = aPane;

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		JPanel addBorderPane = new JPanel(new BorderLayout());
		addBorderPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addBorderPane.setOpaque(true);
		addBorderPane.add(addPane);

		// 搜索面板的搜索按钮放到按钮区
		if (aPane instanceof HomePageBaseSearchPane) {
			// Adding the button to buttonPane detaches it from its place in the search pane, since
			// a Swing component has a single parent.
			btnAction = ((HomePageBaseSearchPane) aPane).getSearchButton();
			this.panel = (HomePageBaseSearchPane) aPane;
			buttonPane.add(btnAction);
		}

		JPanel addPaneParent = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Height grows by 20 px and width is at least 400 px; for example a 300x50 pane is given a
		// preferred size of 400x70.
		int h = addPane.getPreferredSize().height + 20;
		int w = addPane.getPreferredSize().width;
		w = Math.max(400, w);
		addPane.setPreferredSize(new Dimension(w, h));

		JPanel addContentPane = new JPanel(new BorderLayout());
		addContentPane.add(addBorderPane, BorderLayout.NORTH);
		JSeparator spLine = new JSeparator();
		spLine.setBorder(UnderlineBorder.INSTANCE);
		// 加份隔线
		JPanel separatorParent = new JPanel(new BorderLayout());
		separatorParent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		separatorParent.add(spLine, BorderLayout.CENTER);
		addContentPane.add(separatorParent, BorderLayout.CENTER);
		addContentPane.add(buttonPane, BorderLayout.SOUTH);
		addContentPane.setBorder(ClientUtil.createTitleBorder("", new Insets(0, 0, 0, 0)));
		buttonPane.setOpaque(true);

		JPanel gapPane = new JPanel(new BorderLayout());
		gapPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		gapPane.add(addContentPane, BorderLayout.CENTER);
		addPaneParent.add(gapPane);

		JPanel borderPane = new JPanel(new BorderLayout());
		borderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		borderPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		borderPane.add(addPaneParent, BorderLayout.CENTER);

		add(addPaneParent);

		// Single-row search panes get a 5 px left inset instead of 10 px; the other three sides
		// are 10 px either way.
		if (aPane instanceof HomePageSingleRowSearchPane) {
			aPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 10));
		} else {
			aPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		}

		aPane.setBackground(getBackground());

		// The title is empty when the panel supplied no search button.
		setTitle(btnAction == null ? "" : btnAction.getText());

		ClientUtil.setupWindow(this);
	}

	public void setCloseByUser(boolean closeByUser) {
		this.closeByUser = closeByUser;
	}

	public boolean getCloseByUser() {
		return this.closeByUser;
	}

	/**
	 * 更改标题
	 * 
	 * @param aTitle
	 */
	public void changeTitle(String aTitle) {
		setTitle(aTitle);
		// Precondition: the wrapped panel was a HomePageBaseSearchPane, because btnAction is null
		// otherwise.
		btnAction.setText(aTitle);
	}

	/*
	 * 显示后让搜索面板的控件获得焦点
	 */
	@Override
	public void setVisible() {
		super.setVisible();

		if (panel == null) {
			return;
		}

		int count = panel.getComponentCount();
		if (count < 1) {
			return;
		}

		// 设置默认选中的控件
		JComponent c = (JComponent) panel.getComponent(1);
		if (c != null) {
			c.requestFocus();
		}
	}
}
