/*
 * Popup button that shows one check box per BB2DoubleString, labelled by description, with an OK
 * button below. Boxes whose identifier is in the given selection start checked. Clicking OK calls
 * the overridable preOKButtonClick hook and hides the popup. Callers then read the checked
 * identifiers through getSelectedId or getValue, in the order of the original collection.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * 复选按钮
 */
public class MultiCheckComboButton extends JPopupButton {

    /**
     * Check boxes in the same order as the collection passed in; each box's name holds the item's
     * identifier.
     */
    ArrayList<JCheckBox> items = new ArrayList<JCheckBox>();

    public MultiCheckComboButton(Collection<BB2DoubleString> c, Collection<String> selected) {
        init(c, selected);
    }

    /**
     * 初始化控件
     */
    private void init(Collection<BB2DoubleString> c, Collection<String> selected) {

        JPopupMenu menu = getPopupMenu();

        if (c != null) {
            // This value becomes the popup's preferred height: 20 pixels per item plus 30, capped
            // at 400. For example, 5 items give 130, and 20 or more give 400.
            int menuWidth = 400;
            if (c.size() < 20) {
                menuWidth = c.size() * 20 + 30;
            }
            menu.setPreferredSize(new Dimension(200, menuWidth));
            Iterator it = c.iterator();
            // One row per item, so the boxes stack vertically inside a scroll pane.
            JPanel pane = new JPanel(new GridLayout(c.size(), 1));
            while (it.hasNext()) {
                BB2DoubleString vo = (BB2DoubleString) it.next();
                JCheckBox item = new JCheckBox(vo.getDescription());
                pane.add(item);
                // The identifier is stored as the component name so getSelectedId can read it back
                // without another lookup.
                item.setName(vo.getIdentifier());
                items.add(item);
            }
            menu.add(new JScrollPane(pane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.NORTH);
        }
        BB2UIButton okItem = new BB2UIButton();
        okItem.setText(BB2Translator.getString("OKButton.OK"));
        okItem.setIcon(ClientUtil.getIcon("ok.png"));
        okItem.setMnemonic('O');

        okItem.setHorizontalAlignment(JButton.CENTER);

        JPanel OKPane = new JPanel(new BorderLayout());
        OKPane.add(okItem, BorderLayout.EAST);
        menu.add(OKPane, BorderLayout.SOUTH);
        // The hook runs before the popup is hidden.
        okItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                preOKButtonClick();
                getPopupMenu().setVisible(false);
            }
        });

        // A single space keeps the button text non-empty.
        setText(" ");

        //设置选择状态
        for (int i = 0; i < items.size(); i++) {
            JCheckBox item = items.get(i);
            // When there are items, selected must not be null, or contains throws
            // NullPointerException; identifiers not found in it stay unchecked.
            if (selected.contains(item.getName())) {
                item.setSelected(true);
            }
        }

    }

    /**
     * Empty hook that subclasses override to act before the popup closes.
     */
    public void preOKButtonClick() {

    }

    /**
     * 取得选中的code
     *
     * @see com.obriren.bb2.gui.swing.JPopupButton#getValue()
     */
    public String[] getSelectedId() {
        int count = items.size();
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            JCheckBox item = (JCheckBox) items.get(i);
            if (item.isSelected()) {
                String code = item.getName();
                ids.add(code);
            }
        }
        int length = ids.size();

        // No checked box gives an empty array, never null.
        if (length == 0) {
            return new String[0];
        }

        return ids.toArray(new String[0]);

    }

    /**
     * Returns a String[] of checked identifiers.
     */
    public Object getValue() {
        return getSelectedId();
    }

}
