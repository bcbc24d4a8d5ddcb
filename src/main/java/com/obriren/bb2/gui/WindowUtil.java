/*
 * Static Swing helpers that walk a component tree and adjust the look of its components, attach
 * listeners, lay out windows and find particular children. setupWindow is the main entry point: it
 * clamps and centres the window, picks the root JComponent, then runs setBackground,
 * installTabDoubleClickMaxmum, setTextFieldBorder and setTextFocuseAction in that order, and
 * attaches packTableListener. Client properties steer these walks: "NotSetup" skips a subtree,
 * "Color" carries a stored background and "BB2.SetUp" marks a root as done. The listener fields
 * are single shared instances attached to many components. invokeRefresh uses a ClientUI's monitor
 * to wait for a refresh before running a follow-up action.
 */
package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SearchActionPane;
import com.obriren.bb2.gui.base.TextComponentPopuMenu;
import com.obriren.bb2.gui.main.LoginUI;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.HelpButton;
import com.obriren.bb2.gui.swing.HtmlStyleTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.HyperTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.JTextAreaWithoutDoubleClickAction;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.PagingNavigatorPane;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.RefreshButton;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.capture.WindowSelectionUI;

import free.FreeMainDialog;
import free.FreeMetalComboBoxUI;
import free.FreeTextFieldBorder;
import free.FreeUpdateButtonPane;
import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

public class WindowUtil {
    
    
    /**
     * Acts only once MainUI has an instance. It re-applies the current look and feel to the main
     * tree, but only when the main UI is a DefaultMainUI, and then to the WaitingUI singleton if
     * one exists.
     */
    public static void updateLookAndFeelForWindows() {
	if (MainUI.isInstanced()) {
	    if (MainUI.getInstance() instanceof DefaultMainUI) {
		SwingUtilities.updateComponentTreeUI(((DefaultMainUI) MainUI.getInstance()).treePane.getMainTree());
	    }
	    if (WaitingUI.getInstance() != null) {
		SwingUtilities.updateComponentTreeUI(WaitingUI.getInstance());
	    }
	}
    }
    
    /**
     * One shared listener: when any component it is attached to is resized, it repacks the columns
     * of the hyper tables found under it, using packTable's search rules.
     */
    static ComponentAdapter packTableListener = new ComponentAdapter() {
	public void componentResized(java.awt.event.ComponentEvent e) {
	    Component component = e.getComponent();
	    if (component instanceof Container) {
		WindowUtil.packTable((Container) component);
	    }
	};
    };
    
    /**
     * Sizes the window to the usable screen area, which is the screen minus its insets, minus the
     * gap on each side. Example: a 1920x1080 screen with a 40 px bottom inset and gaps 50 and 30
     * gives 1820x980. The offsets are computed from the window's actual size after setSize, so
     * when that size is accepted they are 0 and the window lands at (insets.left, insets.top).
     */
    public static void setWindowBounds(Window window, int widthGap, int heightGap) {
	Toolkit kit = Toolkit.getDefaultToolkit();
	GraphicsConfiguration config = window.getGraphicsConfiguration();
	Insets insets = kit.getScreenInsets(config);
	Dimension screenSize = kit.getScreenSize();
	
	int screenWidth = screenSize.width - insets.left - insets.right - widthGap * 2;
	int screenHeight = screenSize.height - insets.top - insets.bottom - heightGap * 2;
	
	window.setSize(screenWidth, screenHeight);
	
	int x = (screenWidth - window.getWidth()) / 2;
	int y = (screenHeight - window.getHeight()) / 2;
	
	x += insets.left;
	y += insets.top;
	
	window.setLocation(x, y);
    }
    
    /**
     * Recursively applies the free-version component styling. A JComponent whose "NotSetup"
     * property is Boolean.TRUE is skipped together with its whole subtree. The test compares by
     * identity, so the marker must be the Boolean.TRUE constant, which autoboxing and
     * Boolean.valueOf return. JDatePicker subtrees are also left untouched.
     */
    public static void setupComponentUI(Component component) {
	if (component instanceof JComponent && ((JComponent) component).getClientProperty("NotSetup") instanceof Boolean) {
	    Boolean b = (Boolean) ((JComponent) component).getClientProperty("NotSetup");
	    if (b == Boolean.TRUE) return;
	}
	
	if (component instanceof JDatePicker) return;
	
	if (component instanceof JComboBox) {
	    JComboBox<?> cb = (JComboBox<?>) component;
	    
	    ClientUtil.setPreferredHeight(cb, FreeUtil.PREFER_HEIGHT);
	    // The width is read after the height is fixed and grows by 2 px. Each further call on the
	    // same combo box adds another 2 px.
	    ClientUtil.setPreferredWidth(cb, cb.getPreferredSize().width + 2);
	    cb.setUI(new FreeMetalComboBoxUI());
	}
	
	if (component instanceof JTextField && !(component instanceof HtmlStyleTextField)) {
	    JTextField txt = (JTextField) component;
	    // Text fields with no preferred size or a zero preferred width keep their size. All others
	    // get the standard height.
	    if (txt.getPreferredSize() == null || txt.getPreferredSize().width == 0) {
	    } else {
		ClientUtil.setPreferredHeight(txt, FreeUtil.PREFER_HEIGHT);
	    }
	}
	
	if (component instanceof JSpinner) {
	    JSpinner spinner = (JSpinner) component;
	    ClientUtil.setPreferredHeight(spinner, FreeUtil.PREFER_HEIGHT);
	    
	}
	
	if (component instanceof JSplitPane) {
	    JSplitPane split = (JSplitPane) component;
	    split.setDividerSize(2);
	    
	}
	
	if (component instanceof JScrollPane) {
	    JScrollPane scroll = (JScrollPane) component;
	    
	    // The label fills the top-right corner beside the column header with a fixed grey, and the
	    // scroll pane's border is removed.
	    JLabel lbCorner = new JLabel();
	    lbCorner.setOpaque(true);
	    lbCorner.setBackground(new Color(226, 228, 229));
	    
	    scroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	    scroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER, lbCorner);
	}
	
	// Every Swing component is a Container, so the walk also descends into the internals of scroll
	// panes, combo boxes and spinners styled above.
	if (component instanceof Container) {
	    Container jc = (Container) component;
	    
	    int count = jc.getComponentCount();
	    for (int i = 0; i < count; i++) {
		Component c = jc.getComponent(i);
		setupComponentUI(c);
	    }
	    return;
	}
    }
    
    /**
     * First step: the window is shrunk to at most the usable screen area and centred in it.
     * FreeMainDialog and MainUI windows are excluded. Example: a 1920x1040 usable area with zero
     * left and top insets and an 800x600 window gives x=(1920-800)/2=560 and y=(1040-600)/2=220.
     */
    public static void setupWindow(Component component) {
	
	Window window = ClientUtil.getWindowForComponent(component);
	if (window != null && !(window instanceof FreeMainDialog) && !(window instanceof MainUI)) {
	    Toolkit kit = Toolkit.getDefaultToolkit();
	    GraphicsConfiguration config = window.getGraphicsConfiguration();
	    Insets insets = kit.getScreenInsets(config);
	    Dimension screenSize = kit.getScreenSize();
	    Dimension size = window.getSize();
	    int screenX = screenSize.width - insets.left - insets.right;
	    int screenY = screenSize.height - insets.top - insets.bottom;
	    size.width = size.width > screenX ? screenX : size.width;
	    size.height = size.height > screenY ? screenY : size.height;
	    window.setSize(size);
	    
	    int x = (screenX - size.width) / 2;
	    int y = (screenY - size.height) / 2;
	    x += insets.left;
	    y += insets.top;
	    
	    window.setLocation(x, y);
	}
	
	// JFrame and JDialog are not JComponents, so for a top-level window the walks start at its
	// content pane. Any other non-JComponent gets no further setup.
	JComponent jcomponent;
	if (component instanceof JComponent) {
	    jcomponent = (JComponent) component;
	} else if ((component instanceof JFrame) && ((JFrame) component).getContentPane() instanceof JComponent) {
	    jcomponent = (JComponent) ((JFrame) component).getContentPane();
	} else if ((component instanceof JDialog) && ((JDialog) component).getContentPane() instanceof JComponent) {
	    jcomponent = (JComponent) ((JDialog) component).getContentPane();
	} else {
	    jcomponent = null;
	}
	
	if (jcomponent != null) {
	    
	    boolean z = (component instanceof LoginUI);
	    // In the non-free version, setup runs once per root because of the marker. In the free
	    // version the marker is ignored and setup repeats on every call.
	    if (jcomponent.getClientProperty("BB2.SetUp") != null && !VersionManager.isFreeVersion()) return;
	    
	    // This receives the original argument, which may be the frame itself, so the whole window
	    // tree is styled.
	    if (VersionManager.isFreeVersion()) setupComponentUI(component);
	    
	    // The order matters: setTextFieldBorder runs after setBackground, so the text field
	    // backgrounds it sets replace any colour taken from a "Color" property.
	    setBackground(jcomponent);
	    installTabDoubleClickMaxmum(jcomponent);
	    setTextFieldBorder(jcomponent);
	    
	    // select all text when an editable text component gains focus
	    setTextFocuseAction(jcomponent);
	    
	    // pack table when resize the screen size
	    if (jcomponent instanceof Container) {
		// Every JComponent is a Container, so this check always passes. The listener is the shared
		// packTableListener instance.
		jcomponent.addComponentListener(packTableListener);
	    }
	    
	    // Set only after every step has finished. If a step throws, the marker is not set and the
	    // next call repeats the setup.
	    jcomponent.putClientProperty("BB2.SetUp", Boolean.TRUE);
	}
    }
    
    /**
     * Shared listener for divider moves. It repacks the tables on both sides of the split: left
     * and right for a horizontal split, top and bottom otherwise.
     */
    private static PropertyChangeListener PACK_TABLE_IN_SPLITPANE_LISTENER = new PropertyChangeListener() {
	public void propertyChange(PropertyChangeEvent evt) {
	    
	    // dividerLocation
	    if (evt.getSource() instanceof JSplitPane) {
		JSplitPane split = (JSplitPane) evt.getSource();
		if (split.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
		    if (split.getLeftComponent() instanceof Container) {
			packTable((Container) split.getLeftComponent());
		    }
		    if (split.getRightComponent() instanceof Container) {
			packTable((Container) split.getRightComponent());
		    }
		} else {
		    if (split.getTopComponent() instanceof Container) {
			packTable((Container) split.getTopComponent());
		    }
		    if (split.getBottomComponent() instanceof Container) {
			packTable((Container) split.getBottomComponent());
		    }
		}
	    }
	}
    };
    
    /**
     * Registers for DIVIDER_LOCATION_PROPERTY only, so other split pane property changes do not
     * trigger repacking.
     */
    public static void packTableInSplitPane(JSplitPane splitPane) {
	splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, PACK_TABLE_IN_SPLITPANE_LISTENER);
    }
    
    /**
     * A null title counts as empty, and the title is trimmed. A trailing dot is dropped only when
     * the title has more than one character. Examples: "Open File." becomes "Open File", "..."
     * becomes "..", and "." stays ".". The suffix from StringUtil.getCompanyNameForFrameTitle is
     * always appended.
     */
    public static String getWindowTitle(ClientUI window) {
	String title = window.getTitle();
	if (title == null) {
	    title = "";
	}
	title = title.trim();
	if (title.length() > 1 && title.charAt(title.length() - 1) == '.') {
	    title = title.substring(0, title.lastIndexOf('.'));
	}
	return title + StringUtil.getCompanyNameForFrameTitle();
	
    }
    
    /**
     * Paints stored "Color" properties onto the tree. It descends only into children of the listed
     * types, so the subtrees of other types, such as JTable, are not visited. When the parent has
     * a colour, JPanel children are made opaque so the colour shows.
     */
    public static void setBackground(JComponent c) {
	
	if (c.getClientProperty("Color") instanceof Color) {
	    c.setBackground((Color) c.getClientProperty("Color"));
	}
	
	if (c.getComponentCount() > 0) {
	    JComponent component;
	    for (int i = 0; i < c.getComponentCount(); i++) {
		Component child = c.getComponent(i);
		
		if (child instanceof JPanel && c.getClientProperty("Color") instanceof Color) {
		    ((JPanel) child).setOpaque(true);
		}
		
		if (child instanceof JPanel || child instanceof JLabel || child instanceof JScrollPane || child instanceof JViewport || child instanceof JTree || child instanceof JTabbedPane
			|| child instanceof BooleanTextField || child instanceof JTextAreaLabel || child instanceof BooleanTextField || child instanceof JRadioButton || child instanceof JSplitPane
			|| child instanceof JComboBox || child instanceof AbstractButton || child instanceof JTextComponent || child instanceof JPasswordField || child instanceof NumberDisplayTextField
			|| child instanceof JCheckBox) {
		    component = (JComponent) child;
		    if (component.getClientProperty("Color") instanceof Color) {
			component.setBackground((Color) component.getClientProperty("Color"));
		    }
		    setBackground(component);
		}
	    } // for
	    
	}
    }
    
    /**
     * Only records the colour as the "Color" property; nothing changes on screen until
     * setBackground reads it. A component with no children returns before storing anything.
     * JTextFields never receive the property. The subtrees of JComboBox and JTabbedPane are not
     * visited.
     */
    public static void setBackgroundColor(JComponent component, Color color) {
	if (component == null || component.getComponentCount() <= 0) {
	    return;
	}
	if (!(component instanceof JTextField)) {
	    component.putClientProperty("Color", color);
	}
	
	for (int i = 0; i < component.getComponentCount(); i++) {
	    Component child = component.getComponent(i);
	    if (child instanceof JComponent && !(child instanceof JComboBox) && !(child instanceof JTabbedPane)) {
		setBackgroundColor((JComponent) child, color);
	    }
	}
    }
    
    /**
     * The "NotSetup" marker on c stops the whole walk below it. Text components are styled but not
     * descended into. Other JComponents recurse.
     */
    public static void setTextFieldBorder(JComponent c) {
	if (c.getClientProperty("NotSetup") instanceof Boolean) {
	    Boolean b = (Boolean) c.getClientProperty("NotSetup");
	    if (b == Boolean.TRUE) {
		return;
	    }
	}
	
	if (c != null && c.getComponentCount() > 0) {
	    for (int i = 0; i < c.getComponentCount(); i++) {
		final Component child = c.getComponent(i);
		
		// PagingNavigatorPane and JSpinner subtrees are skipped entirely. A combo box only gets
		// the popup menu on its editor text component.
		if (child instanceof PagingNavigatorPane || child instanceof JSpinner) {
		} else if (child instanceof JComboBox) {
		    
		    JComboBox comboBox = (JComboBox) child;
		    for (int j = 0; j < comboBox.getComponentCount(); j++) {
			if (comboBox.getComponent(j) instanceof JTextComponent) {
			    addStringPopupMenu((JTextComponent) ((JComboBox) child).getComponent(j));
			}
		    }
		} else if (child instanceof JComponent) {
		    JComponent component = (JComponent) child;
		    if (ClientUtil.isHighlightComponent(component)) {
			setupHighlightComponent(component);
			
		    } else {
			if (child instanceof JTextField) {
			    JTextField text = (JTextField) child;
			    
			    if (VersionManager.isFreeVersion()) {
				if (!text.isEditable()) {
				    text.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
				}
			    }
			    // Read-only fields get the shared underline border; HtmlStyleTextField keeps its
			    // own border. An editable field that still carries the underline gets the normal
			    // variant instead. In the free version, editable fields then get a new
			    // FreeTextFieldBorder either way.
			    if (!text.isEditable()) {
				if (text.getBorder() != UnderlineBorder.INSTANCE && !(text instanceof HtmlStyleTextField)) {
				    text.setBorder(UnderlineBorder.INSTANCE);
				}
			    } else {
				if (text.getBorder() == UnderlineBorder.INSTANCE) {
				    text.setBorder(UnderlineBorder.INSTANCE_NORMAL);
				}
				if (VersionManager.isFreeVersion()) {
				    text.setBorder(new FreeTextFieldBorder());
				}
			    }
			    ((JTextComponent) child).addPropertyChangeListener(new PropertyChangeListener() {
				// Keeps the background in step with later "editable" changes: read-only gets the
				// UI background darkened by 0.99, and editable gets white. A new listener is added
				// every time the walk reaches this field.
				public void propertyChange(PropertyChangeEvent evt) {
				    if ("editable".equalsIgnoreCase(evt.getPropertyName())) {
					if (!((JTextComponent) child).isEditable()) {
					    ((JTextComponent) child).setBackground(ClientUtil.darker(FreeUtil.ALL_UI_BACKGROUD_COLOR, 0.99));
					} else {
					    ((JTextComponent) child).setBackground(Color.white);
					    
					}
				    }
				}
			    });
			    
			    // Both text field branches and the generic text-component branch add the popup
			    // menu. In the generic branch, the free-version styling below it is optional.
			    addStringPopupMenu(text);
			    
			} else if (child instanceof JTextComponent) {
			    addStringPopupMenu((JTextComponent) child);
			    
			    // In the free version only, and excluding JTextAreaLabel and JEditorPane: the font
			    // and background are set, and a grey line border is added outside AbstractListUI
			    // windows. A component that already has the shared underline border keeps it and
			    // gets the plain UI background instead.
			    if (VersionManager.isFreeVersion() && !(child instanceof JTextAreaLabel || child instanceof JEditorPane)) {
				((JTextComponent) child).setFont(FreeUtil.getFont12Plain());
				if (!((JTextComponent) child).isEditable()) {
				    ((JTextComponent) child).setBackground(ClientUtil.darker(FreeUtil.ALL_UI_BACKGROUD_COLOR, 0.99));
				} else {
				    ((JTextComponent) child).setBackground(Color.white);
				    
				}
				if (!(ClientUtil.getClientUIForComponent(child) instanceof AbstractListUI)) {
				    if (!UnderlineBorder.INSTANCE.equals(((JTextComponent) child).getBorder())) {
					((JTextComponent) child).setBorder(BorderFactory.createLineBorder(Color.gray));
				    } else {
					((JTextComponent) child).setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
				    }
				}
				((JTextComponent) child).addPropertyChangeListener(new PropertyChangeListener() {
				    public void propertyChange(PropertyChangeEvent evt) {
					if ("editable".equalsIgnoreCase(evt.getPropertyName())) {
					    if (!((JTextComponent) child).isEditable()) {
						((JTextComponent) child).setBackground(ClientUtil.darker(FreeUtil.ALL_UI_BACKGROUD_COLOR, 0.99));
					    } else {
						((JTextComponent) child).setBackground(Color.white);
						
					    }
					}
				    }
				});
			    }
			    
			} else {
			    setTextFieldBorder((JComponent) child);
			}
		    }
		}
	    }
	}
    }
    
    /**
     * Installs double-click maximize on every JTabbedPane found. A tabbed pane's own children are
     * not searched, so a tabbed pane nested inside another is not reached. A double-click moves
     * all tabs into a new tabbed pane that replaces the ClientUI's content, keeping only the
     * button pane. A double-click on that new pane moves the tabs back.
     */
    public static void installTabDoubleClickMaxmum(JComponent c) {
	if (c instanceof JTabbedPane) {
	    
	    final JTabbedPane thisTab = (JTabbedPane) c;
	    
	    thisTab.addMouseListener(new MouseAdapter() {
		
		@Override
		public void mouseClicked(MouseEvent e) {
		    if (e.getClickCount() > 1 && thisTab.getTabCount() > 0) {
			
			ClientUI clientUI = ClientUtil.getClientUIForComponent(thisTab);
			if (clientUI == null) {
			    return;
			}
			LayoutManager oldLayoutManager = clientUI.getLayout();
			// Only ClientUIs laid out with BorderLayout support maximizing.
			if (oldLayoutManager instanceof BorderLayout) {
			    // The three regions are captured before removeAll so that restoring can re-add
			    // them. Components in EAST or WEST are not captured and are not re-added on
			    // restore.
			    final Component southComponent = ((BorderLayout) oldLayoutManager).getLayoutComponent(clientUI, BorderLayout.SOUTH);
			    final Component centerComponent = ((BorderLayout) oldLayoutManager).getLayoutComponent(clientUI, BorderLayout.CENTER);
			    final Component northComponent = ((BorderLayout) oldLayoutManager).getLayoutComponent(clientUI, BorderLayout.NORTH);
			    int selectIndex = thisTab.getSelectedIndex();
			    final JTabbedPane maximizedTab = new JTabbedPane();
			    maximizedTab.addComponentListener(packTableListener);
			    // Always taking index 0 keeps the tab order. Each tab is removed before its
			    // component is added to the new pane, so thisTab's tab list stays consistent.
			    while (thisTab.getTabCount() > 0) {
				String title = thisTab.getTitleAt(0);
				Icon icon = thisTab.getIconAt(0);
				Component component = thisTab.getComponentAt(0);
				String tip = thisTab.getToolTipTextAt(0);
				thisTab.removeTabAt(0);
				maximizedTab.addTab(title, icon, component, tip);
			    }
			    maximizedTab.setSelectedIndex(selectIndex);
			    ButtonPane buttonPane = findButtonPane(clientUI);
			    // The bottom padding is dropped when a button pane will sit directly below the
			    // tabs.
			    maximizedTab.setBorder(BorderFactory.createEmptyBorder(10, 10, buttonPane == null ? 10 : 0, 10));
			    
			    clientUI.removeAll();
			    clientUI.add(maximizedTab);
			    // In the free version, the button pane's FreeUpdateButtonPane wrapper is moved
			    // when it has one, so the wrapper's extra content comes along.
			    if (buttonPane != null) {
				if (VersionManager.isFreeVersion()) {
				    
				    if (buttonPane.getParent() instanceof FreeUpdateButtonPane) {
					clientUI.add(buttonPane.getParent(), BorderLayout.SOUTH);
				    } else {
					clientUI.add(buttonPane, BorderLayout.SOUTH);
				    }
				} else {
				    clientUI.add(buttonPane, BorderLayout.SOUTH);
				}
			    }
			    maximizedTab.revalidate();
			    // maximizedTab is created fresh on each maximize, so each instance carries exactly
			    // one restore listener.
			    maximizedTab.addMouseListener(new MouseAdapter() {
				
				@Override
				public void mouseClicked(MouseEvent e) {
				    if (e.getClickCount() > 1) {
					
					// The restore puts back the saved region components, then moves every tab back
					// in order.
					clientUI.removeAll();
					if (southComponent != null) {
					    clientUI.add(southComponent, BorderLayout.SOUTH);
					}
					if (centerComponent != null) {
					    clientUI.add(centerComponent);
					}
					if (northComponent != null) {
					    clientUI.add(northComponent, BorderLayout.NORTH);
					}
					clientUI.repaint();
					
					while (maximizedTab.getTabCount() > 0) {
					    String title = maximizedTab.getTitleAt(0);
					    Icon icon = maximizedTab.getIconAt(0);
					    Component component = maximizedTab.getComponentAt(0);
					    String tip = maximizedTab.getToolTipTextAt(0);
					    maximizedTab.removeTabAt(0);
					    thisTab.addTab(title, icon, component, tip);
					}
					// This restores the selection saved at maximize time, not any tab selected
					// while maximized.
					thisTab.setSelectedIndex(selectIndex);
					return;
				    }
				}
			    });
			}
		    }
		}
	    });
	} else if (c instanceof Container) {
	    for (int i = 0; i < c.getComponentCount(); i++) {
		
		Component child = c.getComponent(i);
		if (child instanceof JComponent) {
		    installTabDoubleClickMaxmum((JComponent) child);
		}
	    }
	}
    }
    
    /**
     * Highlighted components get the ColorStore highlight colours, a 2 px horizontal padding, a
     * bold font (FreeUtil's in the free version) and opacity. Editable text components then swap
     * the padding for a 1 px border in the warning colour.
     */
    private static void setupHighlightComponent(JComponent component) {
	
	Color backgroundColor = ColorStore.BACKGROUND_HIGHLIGHT_FIELD;
	Color textcolor = ColorStore.FOREGROUND_HIGHLIGHT_FIELD;
	component.setBackground(backgroundColor);
	component.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
	Font font = component.getFont().deriveFont(Font.BOLD);
	component.setFont(VersionManager.isFreeVersion() ? FreeUtil.getFont13Bold() : font);
	component.setForeground(textcolor);
	component.setOpaque(true);
	if (component instanceof JTextComponent) {
	    JTextComponent text = (JTextComponent) component;
	    addStringPopupMenu(text);
	    if (text.isEditable()) {
		text.setBorder(BorderFactory.createLineBorder(ColorStore.BACKGROUND_WARNING_FIELD, 1));
	    }
	}
	
    }
    
    /**
     * Shared listener that shows the popup menu from TextComponentPopuMenu.getInstance for the
     * clicked text component at the mouse position. It checks isPopupTrigger on mouse release
     * only.
     */
    private static MouseListener TextPopuMenuListener = new MouseAdapter() {
	@Override
	public void mouseReleased(MouseEvent e) {
	    if (e.isPopupTrigger() && e.getSource() instanceof JTextComponent) {
		JTextComponent text = (JTextComponent) e.getSource();
		TextComponentPopuMenu.getInstance(text).show(text, e.getX(), e.getY());
	    }
	}
    };
    
    /**
     * Password fields never get the menu. Each call adds the shared listener again.
     */
    public static void addStringPopupMenu(JTextComponent text) {
	if (text instanceof JPasswordField) {
	    return;
	}
	
	text.addMouseListener(TextPopuMenuListener);
    }
    
    /**
     * Editable text components get select-on-focus. Read-only ones get nothing, and text
     * components are not descended into. SearchActionPane subtrees are skipped.
     */
    public static void setTextFocuseAction(JComponent pane) {
	if (pane != null && pane.getComponentCount() > 0) {
	    for (int i = 0; i < pane.getComponentCount(); i++) {
		final Component child = pane.getComponent(i);
		
		if (child instanceof SearchActionPane) {
		} else if (child instanceof JTextComponent) {
		    JTextComponent text = (JTextComponent) child;
		    if (text.isEditable()) {
			addSelectAllOnFocusListener(text);
		    }
		    
		} else if (child instanceof JComponent) {
		    setTextFocuseAction((JComponent) child);
		}
	    } // for
	}
    }
    
    /**
     * It is registered on any JTextComponent but selects all only in JTextFields. Temporary focus
     * gains, such as those after switching windows, are ignored.
     */
    private static final FocusListener SelectAllOnFocusListener = new FocusAdapter() {
	@Override
	public void focusGained(FocusEvent e) {
	    Object source = e.getSource();
	    if (source instanceof JTextField && !e.isTemporary()) {
		((JTextField) source).selectAll();
	    }
	}
    };
    
    public static void addSelectAllOnFocusListener(JTextComponent textField) {
	if (textField == null) {
	    return;
	}
	// Editors inside a JComboBox are excluded, so they are not selected on focus.
	if (!(textField.getParent() instanceof JComboBox)) {
	    textField.addFocusListener(SelectAllOnFocusListener);
	}
    }
    
    /**
     * A double-click on a text area with non-blank text opens its full text through
     * CommonUI.showTextArea. Blank or whitespace-only text does nothing.
     */
    private static MouseListener TextDoubleClickListener = new MouseAdapter() {
	public void mouseClicked(MouseEvent e) {
	    if (e.getSource() instanceof JTextComponent) {
		JTextComponent textComponent = (JTextComponent) e.getSource();
		if (e.getClickCount() > 1 && !textComponent.getText().trim().equals("")) {
		    CommonUI.showTextArea(textComponent, textComponent.getText());
		}
	    }
	}
    };
    
    /**
     * Adds the double-click viewer to JTextArea and JTextPane components that are read-only and
     * enabled at the time of the call. Later changes to either state do not add or remove it.
     * JTextAreaWithoutDoubleClickAction opts out.
     */
    public static void setTextAreaAction(JComponent c) {
	if (c != null && c.getComponentCount() > 0) {
	    for (int i = 0; i < c.getComponentCount(); i++) {
		
		Component child = c.getComponent(i);
		
		if (child instanceof JTextArea || child instanceof JTextPane) {
		    JTextComponent text = (JTextComponent) child;
		    
		    if (!text.isEditable() && text.isEnabled() && !(text instanceof JTextAreaWithoutDoubleClickAction)) {
			text.addMouseListener(TextDoubleClickListener);
		    }
		} else if (child instanceof JComponent) {
		    setTextAreaAction((JComponent) child);
		}
		
	    }
	}
    }
    
    /**
     * Depth-first search. At each level the first hyper table among the direct children is packed
     * and repainted, and the siblings after it are skipped. Containers before it are searched
     * first. Example: children [panelA, table T, panelB] pack every match inside panelA, then pack
     * T, and never visit panelB.
     */
    public static void packTable(Container container) {
	Component[] components = container.getComponents();
	if (components == null || components.length == 0) {
	    return;
	}
	
	for (int i = 0; i < components.length; i++) {
	    if (components[i] instanceof HyperTable) {
		((HyperTable) components[i]).packColumns();
		((HyperTable) components[i]).repaint();
		break;
	    } else if (components[i] instanceof HyperElementTable) {
		((HyperElementTable) components[i]).packColumns();
		((HyperElementTable) components[i]).repaint();
		break;
	    } else if (components[i] instanceof HyperTTreeTable) {
		((HyperTTreeTable) components[i]).packColumns();
		((HyperTTreeTable) components[i]).repaint();
		break;
	    } else if (components[i] instanceof Container) {
		packTable((Container) components[i]);
	    }
	}
    }
    
    /**
     * Forwards wheel events to the parent, so an enclosing scroll pane scrolls instead of this
     * one.
     */
    private static MouseWheelListener ScrollPaneNoMouseWheelListener = new MouseWheelListener() {
	public void mouseWheelMoved(MouseWheelEvent e) {
	    if (e.getComponent().getParent() != null) {
		e.getComponent().getParent().dispatchEvent(e);
	    }
	}
    };
    
    /**
     * Disables wheel scrolling on each scroll pane found and does not descend into it. Scroll
     * panes nested inside one that was handled keep their wheel.
     */
    public static void setScrollPaneNoMouseWheel(JComponent c) {
	if (c != null && c.getComponentCount() > 0) {
	    for (int i = 0; i < c.getComponentCount(); i++) {
		
		Component child = c.getComponent(i);
		
		if (child instanceof JScrollPane) {
		    final JScrollPane scroll = (JScrollPane) child;
		    scroll.setWheelScrollingEnabled(false);
		    scroll.addMouseWheelListener(ScrollPaneNoMouseWheelListener);
		    
		} else if (child instanceof JComponent) {
		    setScrollPaneNoMouseWheel((JComponent) child);
		}
	    }
	}
    }
    
    /**
     * The header goes NORTH and the table CENTER directly, without a scroll pane. Adding them to
     * this panel takes them out of any earlier parent.
     */
    public static JPanel getPanelfromTable(JTable table) {
	JPanel returnPane = new JPanel();
	returnPane.setLayout(new BorderLayout());
	returnPane.add(table.getTableHeader(), BorderLayout.NORTH);
	returnPane.add(table);
	
	return returnPane;
	
    }
    
    /**
     * Asks each column's header renderer, or the header's default renderer, for a component with
     * row -1, and keeps the tallest preferred height. With zero columns the height is 0. Only the
     * height is meaningful, and the width is set to 0.
     */
    public static void packTableHeaderHeight(JTable table) {
	
	if (table.getTableHeader() == null) {
	    return;
	}
	int height = 0;
	TableCellRenderer defaultHeaderRenderer = table.getTableHeader().getDefaultRenderer();
	for (int i = 0; i < table.getColumnCount(); i++) {
	    
	    TableColumn column = table.getColumnModel().getColumn(i);
	    
	    TableCellRenderer headerRenderer = column.getHeaderRenderer();
	    if (headerRenderer == null) {
		headerRenderer = defaultHeaderRenderer;
	    }
	    
	    Object value = column.getHeaderValue();
	    
	    Component c = headerRenderer.getTableCellRendererComponent(table, value, false, false, -1, i);
	    
	    height = Math.max(c.getPreferredSize().height, height);
	    
	}
	
	table.getTableHeader().setPreferredSize(new Dimension(0, height));
    }
    
    /**
     * Only JTextFields are handled. Unlike addSelectAllOnFocusListener, combo box editors are not
     * excluded.
     */
    public static void addSelectAllAndPopuMenu(Component c) {
	if (c instanceof JTextField) {
	    JTextField component = (JTextField) c;
	    addStringPopupMenu(component);
	    component.addFocusListener(SelectAllOnFocusListener);
	}
    }
    
    /**
     * Defers the focus request to the event queue, so it runs after the events already pending.
     */
    public static void setRequestFocus(JComponent component) {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		component.requestFocus();
	    }
	    
	});
    }
    
    public static void refreshLater(Component ui, RefreshAction action) {
	invokeRefresh(ui, action);
    }
    
    /**
     * Looks for a refresh button in the ClientUI holding ui. With no ClientUI,
     * findRefreshButton(null) returns null and the action runs at once on the calling thread.
     * Otherwise a worker thread clicks the button on the EDT and blocks in win.wait() until a
     * notify on the same ClientUI. It prints a message if that took 60 s or more, then runs the
     * action on the EDT.
     */
    public static void invokeRefresh(Component ui, final RefreshAction action) {
	final ClientUI win = ClientUtil.getClientUIForComponent(ui);
	JButton refreshButton = findRefreshButton(win);
	if (refreshButton != null) {
	    Thread thread = new Thread() {
		@Override
		public void run() {
		    synchronized (win) {
			try {
			    long start = System.currentTimeMillis();
			    SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				    refreshButton.doClick();
				}
			    });
			    win.wait();
			    long end = System.currentTimeMillis() - start;
			    if (end >= 60000) {
				System.out.println("Refresh Failed");
			    }
			} catch (Exception e) {
			    // An exception, including an interrupt during wait, is reported through
			    // ClientUtil.showException. The follow-up action still runs.
			    ClientUtil.showException(e);
			}
			SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
				if (action != null) {
				    action.actionPerformed();
				}
			    }
			});
		    }
		}
	    };
	    // The thread schedules the click while holding the window's monitor, so it is already
	    // waiting when the refresh can notify.
	    thread.start();
	    
	} else {
	    action.actionPerformed();
	}
	
    }
    
    /**
     * Pre-order depth-first search that returns the first ButtonPane found, including parent
     * itself, or null.
     */
    public static ButtonPane findButtonPane(Container parent) {
	if (parent == null) {
	    return null;
	}
	
	if (parent instanceof ButtonPane) {
	    return (ButtonPane) parent;
	}
	
	for (int i = 0; i < parent.getComponentCount(); i++) {
	    Component child = parent.getComponent(i);
	    if (child instanceof ButtonPane) {
		return (ButtonPane) child;
	    } else if (child instanceof Container) {
		ButtonPane result = findButtonPane((Container) child);
		if (result != null) {
		    return result;
		}
	    }
	}
	return null;
    }
    
    /**
     * An AbstractListUI short-circuits to its operation pane's button, and no deeper search is
     * made. Otherwise the first RefreshButton in pre-order is returned. The cast to JButton
     * implies that RefreshButton is a JButton.
     */
    public static JButton findRefreshButton(Container parent) {
	
	if (parent == null) {
	    return null;
	}
	
	if (parent instanceof AbstractListUI) {
	    return ((AbstractListUI) parent).getOperationPane().getRefreshButton();
	}
	
	if (parent instanceof RefreshButton) {
	    return (RefreshButton) parent;
	}
	
	for (int i = 0; i < parent.getComponentCount(); i++) {
	    Component child = parent.getComponent(i);
	    if (child instanceof RefreshButton) {
		return (RefreshButton) child;
	    } else if (child instanceof Container) {
		JButton result = findRefreshButton((Container) child);
		if (result != null) {
		    return result;
		}
	    }
	}
	return null;
    }
    
    /**
     * Same search as findRefreshButton, but a ButtonPane short-circuits to its own help button.
     */
    public static JButton findHelphButton(Container parent) {
	if (parent == null) {
	    return null;
	}
	
	if (parent instanceof ButtonPane) {
	    return ((ButtonPane) parent).getHelpButton();
	}
	
	if (parent instanceof HelpButton) {
	    return (HelpButton) parent;
	}
	
	for (int i = 0; i < parent.getComponentCount(); i++) {
	    Component child = parent.getComponent(i);
	    if (child instanceof HelpButton) {
		return (HelpButton) child;
	    } else if (child instanceof Container) {
		JButton result = findHelphButton((Container) child);
		if (result != null) {
		    return result;
		}
	    }
	}
	return null;
    }
    
    /**
     * Returns the column whose border the point lies within 3 px of, or null. Example: a
     * left-to-right column 2 spanning x 100 to 199 shrinks to x 103 with width 94. A point at
     * x=101 falls outside that, lies left of the midpoint 150, and gives column 1. A point at
     * x=198 gives column 2. The left edge of the first column gives -1 and so null. Right-to-left
     * headers mirror the choice.
     */
    public static TableColumn getResizingColumn(JTableHeader header, Point p) {
	if (header == null) {
	    return null;
	}
	
	int column = header.columnAtPoint(p);
	if (column == -1) {
	    return null;
	}
	
	Rectangle r = header.getHeaderRect(column);
	r.grow(-3, 0);
	if (r.contains(p)) {
	    return null;
	}
	
	int midPoint = r.x + r.width / 2;
	int columnIndex;
	if (header.getComponentOrientation().isLeftToRight()) {
	    columnIndex = (p.x < midPoint) ? column - 1 : column;
	} else {
	    columnIndex = (p.x < midPoint) ? column : column - 1;
	}
	
	if (columnIndex == -1) {
	    return null;
	}
	
	return header.getColumnModel().getColumn(columnIndex);
    }
    
    /**
     * Opens WindowSelectionUI for the given window and passes the cutMode flag through.
     */
    public static void captureWindow(Window parent, boolean cutMode) {
	WindowSelectionUI ui = new WindowSelectionUI(parent, cutMode);
	ui.setVisible(true);
    }
    
    /**
     * The canvas has the toolkit's best cursor size for the icon. The icon is drawn at the origin
     * without scaling, so a smaller canvas clips it, and a larger one leaves transparent ARGB
     * pixels. (x, y) is the hotspot. When custom cursors are unsupported the best size is 0x0, and
     * the BufferedImage constructor throws IllegalArgumentException.
     */
    public static Cursor createCursor(ImageIcon icon, int x, int y) {
	
	Dimension cursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(icon.getIconWidth(), icon.getIconHeight());
	
	BufferedImage bi = new BufferedImage(cursorSize.width, cursorSize.height, BufferedImage.TYPE_INT_ARGB); // Each pixel is stored using 4 bytes
	Graphics2D g2d = bi.createGraphics();
	g2d.drawImage(icon.getImage(), 0, 0, null);
	g2d.dispose();
	return Toolkit.getDefaultToolkit().createCustomCursor(bi, new Point(x, y), "");
    }
    
    /**
     * Scrolls in the nearest enclosing scroll pane.
     */
    public static void setComponentVisableInScrollPane(Component component) {
	setComponentVisableInScrollPane(null, component);
    }
    
    /**
     * y starts at the component's vertical centre and gains each ancestor's y until the target
     * scroll pane is reached, including the view and the viewport. Example: a component at y=400
     * with height 20 gives 410. A view scrolled to y=-300 brings it to 110, and a viewport at y=0
     * leaves 110. With no matching scroll pane among the ancestors, nothing happens.
     */
    public static void setComponentVisableInScrollPane(JScrollPane scroll, Component component) {
	if (component == null || (component instanceof JScrollPane)) {
	    return;
	}
	
	Component parent = component.getParent();
	int y = component.getHeight() / 2 + component.getY();
	
	if (scroll == null) {
	    
	    while (parent != null) {
		
		if (parent instanceof JScrollPane) {
		    JScrollPane scrollPane = (JScrollPane) parent;
		    scrollPane.getViewport().scrollRectToVisible(new Rectangle(0, y, component.getWidth(), component.getHeight()));
		    return;
		}
		
		y += parent.getY();
		parent = parent.getParent();
		
	    }
	} else {
	    while (parent != null) {
		
		if (parent == scroll) {
		    scroll.getViewport().scrollRectToVisible(new Rectangle(0, y, 0, 0));
		    break;
		}
		
		y += parent.getY();
		parent = parent.getParent();
		
	    }
	}
    }
    
    /**
     * The component found may be read-only or disabled. getFirstTextComponent already requests
     * focus on it directly, and the deferred request repeats that.
     */
    public static void setFocusOnFirstTextComponent(Container c) {
	
	JTextComponent text = getFirstTextComponent(c);
	if (text != null) {
	    WindowUtil.setRequestFocus(text);
	}
    }
    
    /**
     * Pre-order depth-first search for the first JTextComponent. It calls requestFocus on that
     * component as a side effect.
     */
    private static JTextComponent getFirstTextComponent(Container c) {
	if (c.getComponentCount() != 0) {
	    
	    for (int i = 0; i < c.getComponentCount(); i++) {
		Component child = c.getComponent(i);
		
		if (child instanceof JTextComponent) {
		    child.requestFocus();
		    return (JTextComponent) child;
		} else if (child instanceof Container) {
		    JTextComponent result = getFirstTextComponent((Container) child);
		    if (result != null) {
			return result;
		    }
		}
	    }
	}
	return null;
    }
    
    /**
     * Text components get setEditable, while combo boxes and check boxes are enabled or disabled
     * instead. The walk still descends into each of them, so a combo box's internal editor is
     * switched as well.
     */
    public static void setEditable(JComponent c, boolean editable) {
	if (c != null && c.getComponentCount() > 0) {
	    for (int i = 0; i < c.getComponentCount(); i++) {
		
		Component child = c.getComponent(i);
		if (child instanceof JTextComponent) {
		    ((JTextComponent) child).setEditable(editable);
		    
		}
		if (child instanceof JComboBox) {
		    ((JComboBox) child).setEnabled(editable);
		    
		}
		
		if (child instanceof JCheckBox) {
		    ((JCheckBox) child).setEnabled(editable);
		    
		}
		
		if (child instanceof JComponent) {
		    setEditable((JComponent) child, editable);
		}
		
	    }
	}
    }
    
    /**
     * The search starts at c's parent, so c itself never matches. It returns the nearest matching
     * ancestor, or null when either argument is null or nothing matches.
     */
    public static Component findComponentInParent(Component c, Class<?> type) {
	if (c == null || type == null) return null;
	Component parent = c.getParent();
	while (parent != null) {
	    // Matches when the parent is an instance of the given type, including its subclasses.
	    if (type.isInstance(parent)) {
		return parent;
	    }
	    parent = parent.getParent();
	}
	return null;
    }
    
}
