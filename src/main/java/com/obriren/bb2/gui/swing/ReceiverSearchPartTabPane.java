/*
 * Scrolls a caller-supplied content panel inside its scroll pane so that the SearchPart for a
 * chosen part number comes into view. Picking an entry in the combo box runs an exact,
 * case-insensitive search. The optional text box runs a prefix search that moves on to the next
 * match each time it is repeated, remembering the last part shown in oldPartNumber and wrapping to
 * the first match. Positions come from the content panel's current layout, so its components must
 * already be placed.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ReceiverSearchPartTabPane extends JPanel {

    private JComboBox comboBox;

    private JScrollPane scrollPane;

    private JPanel conPane;

    /**
     * Editable combo used as the free-text search box; initData fills its list.
     */
    private JComboBox txtPartNumber = new JComboBox();

    private BB2UIButton btnSearch = new BB2UIButton(GeneralUtil.getString("ReceiverSearchPartTabPane.Search"));

    /**
     * Part number of the last prefix match scrolled to; empty until the first prefix search.
     */
    private String oldPartNumber = "";

    /**
     * @param scroll
     * @param pane
     */
    public ReceiverSearchPartTabPane(JScrollPane scroll, JPanel pane) {
        scrollPane = scroll;
        conPane = pane;
        setLayout(new BorderLayout());
        comboBox = new JComboBox();
        comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        });
        add(comboBox, BorderLayout.CENTER);
    }

    /**
     * @param scroll
     * @param pane
     * @param showSearchPane
     */
    public ReceiverSearchPartTabPane(JScrollPane scroll, JPanel pane, boolean showSearchPane) {
        scrollPane = scroll;
        conPane = pane;
        setLayout(new BorderLayout());
        comboBox = new JComboBox();
        comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        });
        add(comboBox, BorderLayout.CENTER);
        
        txtPartNumber.setEditable(true);
        // Without showSearchPane the text combo is made editable but never added, so only
        // combo-box selection triggers searches.
        if(showSearchPane){
            JPanel searchPane = new JPanel(new BorderLayout());
            searchPane.add(txtPartNumber);
            searchPane.add(btnSearch,BorderLayout.EAST);
            btnSearch.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    doTxtSearch();
                }
            });
            txtPartNumber.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    doTxtSearch();
                }
            });
            add(searchPane, BorderLayout.EAST);
            ClientUtil.setupEnterKey(searchPane, btnSearch);
        }
    }

    private void doTxtSearch() {
        ClientUtil.trimWindowTextFields(txtPartNumber, true);
        // A null selection becomes an empty string, which doSearch then ignores.
        String partNumber = (txtPartNumber.getSelectedItem() == null)?"":txtPartNumber.getSelectedItem().toString();
        doSearch(partNumber, true);
    }

    protected void doSearch() {
        Object o = comboBox.getSelectedItem();
        // Returns when ClientUtil reports no usable selection.
        if (ClientUtil.isNullObject(o)) {
            return;
        }
        // Entries of the form "3 , P-100" are reduced to the part number before the exact search.
        String srchtxt = getPartNumber(o.toString());
        doSearch(srchtxt, false);
    }

    private void doSearch(String partNumber, boolean like) {
        if (partNumber == null || partNumber.isEmpty()) {
            return;
        }

        // Largest vertical position the viewport can scroll to
        double max = conPane.getSize().getHeight() - scrollPane.getViewport().getSize().getHeight();

        int count = conPane.getComponentCount();
        // passedOld becomes true once the loop reaches the previously shown part, so later matches
        // count as the next one.
        boolean passedOld = false;
        Component firstMatch = null;
        for (int i = 0; i < count; i++) {
            Component c = conPane.getComponent(i);
            if (c instanceof SearchPart) {
                SearchPart partPane = (SearchPart) c;

                if (like) {


                    if (partPane.getPartNumber().startsWith(partNumber)) {
                        if (firstMatch == null) {
                            firstMatch = c;
                        }
                        // A new match after the last one shown scrolls to it and is remembered so
                        // the next search with the same prefix can move past it.
                        if (!partPane.getPartNumber().equals(oldPartNumber)) {
                            // The match is taken if it comes after the previous one, or if the
                            // previous one does not share this prefix, e.g. old "XY1" with prefix
                            // "AB" takes the first match that is not "XY1", while old "AB12" must
                            // be passed first.
                            if (passedOld || !oldPartNumber.startsWith(partNumber)) {
                                oldPartNumber = partPane.getPartNumber();
                                Point p = c.getLocation();
                                // The target y is capped at max so the viewport never runs past
                                // the end, e.g. content 1000 high, viewport 300, part at y=850
                                // scrolls to 700.
                                p.setLocation(0, Math.min(max, p.y));
                                scrollPane.getViewport().setViewPosition(p);
                                return;
                            }
                        } else {
                            // If the previous match lies lower than max, the view is set to max
                            // again and the search ends here; otherwise the loop goes on to later
                            // matches.
                            passedOld = true;
                            Point p = c.getLocation();
                            if(p.y !=  Math.min(max, p.y)) {
                                p.setLocation(0, Math.min(max, p.y));
                                scrollPane.getViewport().setViewPosition(p);
                                return;
                            }


                        }
                    }
                } else {
                    // The exact search compares whole part numbers ignoring case and stops at the
                    // first hit.
                    if (partPane.getPartNumber().equalsIgnoreCase(partNumber)) {
                        Point p = c.getLocation();
                        p.setLocation(0, Math.min(max, p.y));
                        scrollPane.getViewport().setViewPosition(p);
                        return;
                    }
                }
            }
        }
        // No match after the last one shown: start again from the first match.
        if (firstMatch != null) {
            // Wrapping also resets oldPartNumber, so the next search with this prefix continues
            // after the first match.
            oldPartNumber = ((SearchPart) firstMatch).getPartNumber();
            Point p = firstMatch.getLocation();
            p.setLocation(0, Math.min(max, p.y));
            scrollPane.getViewport().setViewPosition(p);
        }
    }

    private String getPartNumber(String item) {
        // Only a comma after index 0 splits; the second field is trimmed and used, e.g. "3 ,
        // P-100" gives "P-100", and any text after a second comma is dropped.
        if (item.indexOf(",") > 0) {
            String[] items = item.split(",");
            return items[1].trim();
        } else {
            return item;
        }
    }

    /**
     * @param partNumber
     */
    public void showSelectedItem(String partNumber) {
        // Selecting a listed entry fires the combo's action listener, which scrolls to it; a value
        // not in the list changes nothing.
        comboBox.setSelectedItem(partNumber);
    }

    /**
     * @param partNumber
     */
    public void addPart(String partNumber) {
        // Adding to an empty combo selects that first item, which fires the action listener and
        // starts a search.
        comboBox.addItem(partNumber);

    }

    public void clearPart() {
        // Only the selection combo is cleared; the text search list keeps its entries until
        // initData replaces them.
        comboBox.removeAllItems();
    }

    /**
     * @param itemNumber
     * @param partNumber
     */
    public void removePart(Short itemNumber, String partNumber) {
        // Removal needs the exact entry text itemNumber + " , " + partNumber; the part number is
        // also taken out of the text search list.
        comboBox.removeItem(itemNumber + " , " + partNumber);
        txtPartNumber.removeItem(partNumber);
    }
    
    public void initData(TreeSet<String> partNumbers){
        // The model is replaced, not merged, and the list follows the TreeSet's sorted order.
        txtPartNumber.setModel(new DefaultComboBoxModel(new Vector(partNumbers)));
    }
}
