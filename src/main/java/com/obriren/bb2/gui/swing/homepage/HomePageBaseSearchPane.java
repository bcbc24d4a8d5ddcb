/*
 * Provides the base home-page pane: a help button plus one action button. The action button asks
 * getSearchResultUI for a ClientUI and shows it as a main tab. If the result is a list UI with an
 * advanced search pane, the subclass's inputs are first cloned into that pane and their current
 * values are pushed into the list. The input is then checked, and a Search button is added that
 * re-runs the query from the cloned inputs. The static helpers read a value from a supported input
 * type or make a copy of one, and createLabelValueLayout shifts help buttons after layout.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SearchActionPane;
import com.obriren.bb2.gui.help.HomePageHelpButton;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CloneableComonent;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.MonthSpinner;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.WrapLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import free.FreeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import twaver.swing.LabelValueLayout;

public class HomePageBaseSearchPane extends SearchActionPane {
    private BB2UIButton searchButton = null;

    public HomePageBaseSearchPane(String buttonText) {
        // The anonymous subclass pins a five-pixel inset on each side of the button.
        searchButton = new BB2UIButton(buttonText) {
            @Override
            public Insets getInsets() {
                return new Insets(5, 5, 5, 5);
            }
        };
        searchButton.setHorizontalAlignment(SwingConstants.CENTER);
        searchButton.setIcon(IconStore.SEARCH_ICON);
        // helpButton is inherited, not declared here. Subclasses such as
        // HomePageDoubleRowSearchPane swap this layout out and add these components again.
        setLayout(new TableLayout(0, 0));
        add(helpButton);
        add(searchButton);
        setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        searchButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ClientUtil.trimWindowTextFields(HomePageBaseSearchPane.this, true);
                ClientUI ui = null;
                try {
                    // When this call throws, ui stays null, so nothing is opened after the error
                    // is shown.
                    ui = getSearchResultUI();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(HomePageBaseSearchPane.this, ex);
                }

                if (ui != null) {
                    if (ui instanceof AbstractListUI) {
                        final AbstractListUI listUi = (AbstractListUI) ui;
                        if (listUi.hasAdvancedSearchPane()) {
                            final JPanel searchPane = listUi.getSearchPane();
                            if (VersionManager.isFreeVersion()) {
                                ClientUtil.setBgColor(searchPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
                            }
                            int length = 0;
                            JComponent[] components = null;

                            // Multi-row panes get one labelled column for each input. A new JLabel
                            // is handed to the clone step, so a checkbox clone can take and clear
                            // its text without touching the home-page label.
                            if (HomePageBaseSearchPane.this instanceof HomePageMultiRowSearchPane) {
                                HomePageMultiRowSearchPane pane = (HomePageMultiRowSearchPane) HomePageBaseSearchPane.this;
                                length = pane.getInputComponentCount();
                                components = new JComponent[length];
                                searchPane.setLayout(new WrapLayout(0, 0, 0));
                                for (int i = 0; i < length; i++) {
                                    ColumnPane columnPane = new ColumnPane();
                                    JLabel label = new JLabel(pane.getLabel(i).getText());
                                    components[i] = pane.getInputComponent(i);
                                    listUi.setInputComponent(i, getCloneComponent(components[i], label));
                                    columnPane.setLabel(label);
                                    columnPane.setComponent(listUi.getCacheComponent(i));
                                    if (VersionManager.isFreeVersion()) {
                                        ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
                                    }
                                    searchPane.add(columnPane);
                                }
                                // The quick search pane is deleted only in the multi-row case.
                                listUi.getOperationPane().deleteQuickSearchPane();
                                listUi.addComponentListener(new ComponentAdapter() {
                                    @Override
                                    public void componentShown(ComponentEvent e) {
                                        listUi.repaint();
                                        listUi.revalidate();
                                    }
                                });
                            } else if (HomePageBaseSearchPane.this instanceof HomePageSingleRowSearchPane) {
                                HomePageSingleRowSearchPane pane = (HomePageSingleRowSearchPane) HomePageBaseSearchPane.this;
                                // A single-row pane is mirrored only when its component is a
                                // HomePageAgentPane. In every other case length stays 0: no
                                // advanced search is set up, and the tab is still shown.
                                if (pane.getComponent() instanceof HomePageAgentPane) {
                                    HomePageAgentPane agentPane = (HomePageAgentPane) pane.getComponent();
                                    length = 1;
                                    components = new JComponent[]{(JComponent) agentPane};
                                    // The clone gets no label, and the agent pane clone is
                                    // switched to horizontal layout.
                                    listUi.setInputComponent(0, getCloneComponent((JComponent) agentPane, null));
                                    searchPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
                                    searchPane.add(listUi.getCacheComponent(0));
                                }
                            }
                            if (length != 0) {
                                listUi.showAdvancedSearchPane();
                                for (int i = 0; i < length; i++) {
                                    // The first values come from the home-page originals in
                                    // components, not from the clones.
                                    listUi.setValue(i, getValue(components[i]));
                                }
                                boolean canContinue = false;
                                try {
                                    // When the check fails or throws, the handler returns before
                                    // showTab, so the tab does not open.
                                    canContinue = listUi.checkInput();
                                } catch (ServerActionException se) {

                                    ClientUtil.showException(se);
                                    return;
                                }
                                if (!canContinue) {
                                    return;
                                }
                                // A final copy of length, so the anonymous listener can use it.
                                final int flength = length;
                                BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);
                                btnSearch.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent e) {
                                        ClientUtil.trimWindowTextFields(searchPane, true);
                                        for (int i = 0; i < flength; i++) {
                                            // Later searches read the cached clones in the search
                                            // pane, which the user can edit, and no longer read
                                            // the home-page inputs.
                                            listUi.setValue(i, getValue(listUi.getCacheComponent(i)));
                                        }
                                        boolean canContinue = false;
                                        try {
                                            canContinue = listUi.checkInput();
                                        } catch (ServerActionException e2) {
                                            ClientUtil.showException(HomePageBaseSearchPane.this, e2);
                                        }
                                        if (!canContinue) {
                                            return;
                                        }
                                        // The page is reset to the first one before reloading, so
                                        // a new query does not open on a stale page number.
                                        listUi.getPagingPane().setCurrentPage(0);
                                        listUi.initData();
                                    }
                                });
                                ColumnPane columnPane = new ColumnPane();
                                // A blank label lines the button up with the labelled input
                                // columns.
                                columnPane.setLabel(new JLabel(" "));
                                columnPane.setComponent(btnSearch);
                                if (VersionManager.isFreeVersion()) {
                                    ClientUtil.setBgColorExeptTextField(columnPane, FreeUtil.ALL_UI_BACKGROUD_COLOR);
                                }
                                searchPane.add(columnPane);
                                WindowUtil.setBackground(searchPane);
                                // Pressing Enter in the advanced search pane triggers btnSearch.
                                ClientUtil.setupEnterKey(searchPane, btnSearch);
                                ClientUtil.setupWindow(searchPane);
                            }
                        }
                    }
                    MainUI.getInstance().showTab(ui);
                }
            }
        });
        // Pressing Enter in this pane triggers the home-page action button.
        ClientUtil.setupEnterKey(this, searchButton);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        return null;
    }

    public JButton getSearchButton() {
        return searchButton;
    }

    /**
     * The branches are tested in order and the first match wins. YesNoComboBox is tested before
     * JComboBox, so it answers through getValue and not through getSelectedItem. Checkboxes and
     * radio buttons give a boxed Boolean. AddressBrowserPickPane gives getTexts when multiple
     * selection is allowed and getText otherwise. Any unsupported type gives null.
     */
    public static Object getValue(JComponent component) {
        if (component instanceof HomePageBrowsePane) {
            HomePageBrowsePane oldComponent = (HomePageBrowsePane) component;
            return oldComponent.getValue();
        } else if (component instanceof JDatePicker) {
            JDatePicker oldComponent = (JDatePicker) component;
            return oldComponent.getSelectedDate();
        } else if (component instanceof JTextField) {
            JTextField oldComponent = (JTextField) component;
            return oldComponent.getText();
        } else if (component instanceof JCheckBox) {
            JCheckBox oldComponent = (JCheckBox) component;
            return oldComponent.isSelected();
        } else if (component instanceof JRadioButton) {
            return ((JRadioButton) component).isSelected();
        } else if (component instanceof YesNoComboBox) {
            YesNoComboBox oldComponent = (YesNoComboBox) component;
            return oldComponent.getValue();
        } else if (component instanceof JComboBox) {
            JComboBox oldComponent = (JComboBox) component;
            return oldComponent.getSelectedItem();
        } else if (component instanceof MonthSpinner) {
            MonthSpinner oldComponent = (MonthSpinner) component;
            return oldComponent.getDate();
        } else if (component instanceof HomePageAgentPane) {
            HomePageAgentPane oldComponent = (HomePageAgentPane) component;
            return oldComponent.getAgent();
        } else if (component instanceof AddressBrowserPickPane) {
            AddressBrowserPickPane oldComponent = (AddressBrowserPickPane) component;
            if (oldComponent.canSelectedMultiple()) {
                return oldComponent.getTexts();
            } else {
                return oldComponent.getText();
            }
        } else {
            return null;
        }
    }

    /**
     * A clone narrower than 50 pixels is widened to 50, so a preferred width of 30 becomes 50 and
     * 80 stays 80. It is null when the type is not supported.
     */
    public static JComponent getCloneComponent(JComponent component, JLabel label) {
        JComponent newComponent = cloneNewComponent(component, label);
        if (newComponent != null && newComponent.getPreferredSize().width < 50) {
            ClientUtil.setPreferredWidth(newComponent, 50);
        }
        return newComponent;
    }

    /**
     * A CloneableComonent makes its own copy; a HomePageBrowsePane that is also cloneable then
     * gets its value copied on top. Every other branch builds a new object of the same runtime
     * class through its no-argument constructor. When that fails, the exception is shown and null
     * is returned.
     */
    private static JComponent cloneNewComponent(JComponent component, JLabel label) {
        try {
            if (component instanceof CloneableComonent) {
                CloneableComonent oldComponent = (CloneableComonent) component;
                JComponent newComponent = oldComponent.cloneComponent();
                if (component instanceof HomePageBrowsePane) {
                    ((HomePageBrowsePane) newComponent).setValue(((HomePageBrowsePane) oldComponent).getValue());
                }
                return newComponent;
            } else if (component instanceof HomePageBrowsePane) {
                HomePageBrowsePane oldComponent = (HomePageBrowsePane) component;
                HomePageBrowsePane newComponent = (HomePageBrowsePane) oldComponent.getClass().newInstance();
                newComponent.setValue(oldComponent.getValue());
                return (JComponent) newComponent;
            } else if (component instanceof JDatePicker) {
                JDatePicker oldComponent = (JDatePicker) component;
                JDatePicker newComponent = (JDatePicker) oldComponent.getClass().newInstance();
                newComponent.setSelectedDate(oldComponent.getSelectedDate());
                return newComponent;
            } else if (component instanceof JTextField) {
                JTextField oldComponent = (JTextField) component;
                JTextField newComponent = (JTextField) oldComponent.getClass().newInstance();
                newComponent.setText(oldComponent.getText());
                return newComponent;
            } else if (component instanceof JCheckBox) {
                JCheckBox oldComponent = (JCheckBox) component;
                JCheckBox newComponent = (JCheckBox) oldComponent.getClass().newInstance();
                newComponent.setText(oldComponent.getText());
                // A checkbox with no text takes its caption from the label, minus a trailing
                // colon, so "Active:" becomes "Active". The label is then emptied, so the caption
                // does not appear twice.
                if (newComponent.getText() == null || newComponent.getText().equals("")) {
                    if (label != null && label.getText() != null) {
                        String text = label.getText();
                        if (text.endsWith(":")) {
                            text = text.substring(0, text.length() - 1);
                        }
                        newComponent.setText(text);
                        label.setText("");
                    }
                }
                newComponent.setSelected(oldComponent.isSelected());
                return newComponent;
            } else if (component instanceof JComboBox) {
                JComboBox oldComponent = (JComboBox) component;
                JComboBox newComponent = (JComboBox) oldComponent.getClass().newInstance();
                HashSet oldItems = new HashSet();
                HashSet newItems = new HashSet();
                for (int i = 0; i < oldComponent.getItemCount(); i++) {
                    oldItems.add(oldComponent.getItemAt(i));
                }
                // A new combo box may already hold items from its constructor. Only old items
                // missing from the new one are added, so none appear twice.
                for (int i = 0; i < newComponent.getItemCount(); i++) {
                    newItems.add(newComponent.getItemAt(i));
                }
                for (int i = 0; i < oldComponent.getItemCount(); i++) {
                    if (newItems.contains(oldComponent.getItemAt(i))) {
                        continue;
                    }
                    newComponent.addItem(oldComponent.getItemAt(i));
                }
                // The selection is copied by position, not by item. It matches only when both
                // lists keep the same order.
                newComponent.setSelectedIndex(oldComponent.getSelectedIndex());
                return newComponent;
            } else if (component instanceof JRadioButton) {
                JRadioButton oldComponent = (JRadioButton) component;
                JRadioButton newComponent = (JRadioButton) oldComponent.getClass().newInstance();
                newComponent.setSelected(oldComponent.isSelected());
                newComponent.setText(oldComponent.getText());
                newComponent.setIcon(oldComponent.getIcon());
                return (JComponent) newComponent;
            } else if (component instanceof MonthSpinner) {
                MonthSpinner oldComponent = (MonthSpinner) component;
                MonthSpinner newComponent = (MonthSpinner) oldComponent.getClass().newInstance();
                newComponent.setDate(oldComponent.getDate());
                return newComponent;
            } else if (component instanceof HomePageAgentPane) {
                HomePageAgentPane oldComponent = (HomePageAgentPane) component;
                HomePageAgentPane newComponent = (HomePageAgentPane) oldComponent.getClass().newInstance();
                newComponent.setAgent(oldComponent.getAgent());
                newComponent.changeToHorizontalLayout();
                // Implementations of HomePageAgentPane must be JPanels, or this cast throws and
                // the clone becomes null.
                return (JPanel) newComponent;
            }
            return null;
        } catch (Exception e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    public String getHelpKey() {
        // The key comes from the runtime class, so each subclass gets its own help key.
        return ClientUtil.getClassNameWithoutPackage(this);
    }

    /**
     * Uses a default horizontal gap of 10.
     */
    public static LabelValueLayout createLabelValueLayout() {
        return createLabelValueLayout(10);
    }

    public static LabelValueLayout createLabelValueLayout(int hGap) {
        return new LabelValueLayout(hGap, 2) {
            @Override
            public void layoutContainer(Container target) {
                super.layoutContainer(target);
                // After the normal layout, each HomePageHelpButton among the direct children is
                // moved 13 pixels right. This runs under the tree lock, like other layout work.
                synchronized (target.getTreeLock()) {
                    for (int i = 0; i < target.getComponentCount(); i++) {
                        Component m = target.getComponent(i);
                        if (m instanceof HomePageHelpButton) {
                            HomePageHelpButton helpButton = (HomePageHelpButton) m;
                            helpButton.setLocation(helpButton.getLocation().x + 13, helpButton.getLocation().y);
                        }
                    }
                }
            }
        };
    }
}
