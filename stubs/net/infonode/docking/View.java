// Stand-in for net.infonode.docking.View of InfoNode Docking Windows (no registry serves it): one
// component under a title bar that carries the title, icon and the minimize and close buttons.
package net.infonode.docking;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.infonode.docking.properties.RootWindowProperties;

/**
 * Shows one component under a title bar that carries the title, the icon and only a minimize and a
 * close button. InfoNode's View also offers maximize, restore and undock, and its title bar can be
 * dragged to dock the view elsewhere; none of these exist in this stub.
 */
public class View extends DockingWindow {
	private static final long serialVersionUID = 1L;

	private String title;

	private Icon icon;

	private Component component;

	private TitleBar titleBar;

	private JButton minimizeButton;

	private JButton closeButton;

	/** Where the view stood before it was minimized or closed, so it can go back there. */
	RootWindow.Place lastPlace;

	public View(String title, Icon icon, Component component) {
		this.title = title;
		this.icon = icon;
		this.component = component;
		titleBar = new TitleBar();
		add(titleBar, BorderLayout.NORTH);
		if (component != null)
			add(component, BorderLayout.CENTER);
		setBorder(BorderFactory.createLineBorder(Color.gray));
		windowPropertiesChanged();
	}

	public String getTitle() {
		return title;
	}

	public Icon getIcon() {
		return icon;
	}

	/** The component shown in the view. */
	public Component getComponent() {
		return component;
	}

	/** Moves the view out of the layout into its root window's bar of minimized views. */
	public void minimize() {
		RootWindow root = getRootWindow();
		if (root != null && getWindowProperties().getMinimizeEnabled())
			root.minimizeView(this);
	}

	/** Takes the view out of the layout. */
	public void close() {
		RootWindow root = getRootWindow();
		if (root != null && getWindowProperties().getCloseEnabled())
			root.closeView(this);
	}

	/**
	 * The undock setting is never read here, so no undock button appears whatever its value.
	 */
	protected void windowPropertiesChanged() {
		if (titleBar == null)
			return;
		minimizeButton.setVisible(getWindowProperties().getMinimizeEnabled());
		closeButton.setVisible(getWindowProperties().getCloseEnabled());
	}

	/** Applies the root window's title font and colour. */
	void applyRootProperties(RootWindowProperties properties) {
		Font font = properties.getTitleFont();
		titleBar.label.setFont(font != null ? font : UIManager.getFont("Label.font"));
		Color fg = properties.getTitleBarForeground();
		titleBar.label.setForeground(fg != null ? fg : UIManager.getColor("Label.foreground"));
		titleBar.repaint();
	}

	private class TitleBar extends JPanel {
		private static final long serialVersionUID = 1L;

		private JLabel label = new JLabel();

		TitleBar() {
			super(new BorderLayout());
			setOpaque(false);
			setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 2));
			label.setText(title);
			label.setIcon(icon);
			add(label, BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));
			buttons.setOpaque(false);
			minimizeButton = createButton(new ButtonIcon(false), "Minimize");
			minimizeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					minimize();
				}
			});
			closeButton = createButton(new ButtonIcon(true), "Close");
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close();
				}
			});
			buttons.add(minimizeButton);
			buttons.add(closeButton);
			add(buttons, BorderLayout.EAST);
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					showPopup(e);
				}

				public void mouseReleased(MouseEvent e) {
					showPopup(e);
				}
			});
		}

		private void showPopup(MouseEvent e) {
			RootWindow root = getRootWindow();
			if (e.isPopupTrigger() && root != null)
				root.showPopupMenu(View.this, this, e.getX(), e.getY());
		}

		private JButton createButton(Icon buttonIcon, String tip) {
			JButton b = new JButton(buttonIcon);
			b.setToolTipText(tip);
			b.setFocusable(false);
			b.setBorderPainted(false);
			b.setContentAreaFilled(false);
			b.setMargin(new java.awt.Insets(0, 0, 0, 0));
			b.setPreferredSize(new Dimension(14, 14));
			return b;
		}

		protected void paintComponent(Graphics g) {
			RootWindow root = getRootWindow();
			Color from = null;
			Color to = null;
			if (root != null) {
				from = root.getRootWindowProperties().getTitleBarBackground();
				to = root.getRootWindowProperties().getTitleBarGradientColor();
			}
			if (from == null)
				from = UIManager.getColor("Panel.background");
			if (to == null)
				to = from;
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setPaint(new GradientPaint(0, 0, from, 0, getHeight(), to));
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.dispose();
			super.paintComponent(g);
		}
	}

	/** A small cross (close) or bar (minimize) drawn in the title colour. */
	private class ButtonIcon implements Icon {
		private boolean cross;

		ButtonIcon(boolean cross) {
			this.cross = cross;
		}

		public int getIconWidth() {
			return 9;
		}

		public int getIconHeight() {
			return 9;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(titleBar.label.getForeground());
			if (cross) {
				g.drawLine(x + 1, y + 1, x + 7, y + 7);
				g.drawLine(x + 1, y + 7, x + 7, y + 1);
				g.drawLine(x + 2, y + 1, x + 8, y + 7);
				g.drawLine(x + 2, y + 7, x + 8, y + 1);
			} else {
				g.fillRect(x + 1, y + 6, 7, 2);
			}
		}
	}
}
