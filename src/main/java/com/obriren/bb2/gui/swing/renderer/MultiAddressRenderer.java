/*
 * Renders a collection of address identifiers as a comma-separated row of HTML links in a table
 * cell. Clicking a HighUsagePartResult opens a modal picker listing its vendor addresses, with the
 * first one preselected. OK requires exactly one selection, then closes the picker and opens the
 * chosen address through CVAddressActionManager. Rendering and clicking use different value types:
 * rendering expects a Collection of strings, while the action expects the result row.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import twaver.Node;
import twaver.list.TList;

public class MultiAddressRenderer extends CenteredHyperRenderer implements CustomRenderer {
    /**
     * Icon resource path given to each vendor node in the picker list.
     */
    private static final String ICON_ADDRESS = "/com/obriren/bb2/gui/images/leaf.png";

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass sets colors and default text first, and the collection branch below then
        // replaces the text.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Collection) {
            Collection c = (Collection) value;
            // Elements must be strings, because toArray into a String array throws
            // ArrayStoreException otherwise.
            String[] items = (String[]) c.toArray(new String[0]);
            String text = "<html>";
            if (items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    // Null or blank entries get no link, and the comma depends only on the index.
                    // For example, ["A", "", "B"] gives <html><a href='#'>A</a>,<a href='#'>B</a>.
                    if (item != null && !item.trim().equals("")) {
                        text = text + "<a href='#'>" + item + "</a>";
                        if (i < items.length - 1) {
                            text = text + ",";
                        }
                    }
                }
                setText(text);
                return this;
            } else {
                // An empty collection clears the text, while a non-collection value keeps whatever
                // text the superclass set.
                setText(null);
            }
        }
        return this;
    }

    public void actionPerformed(final Component parent, Object value) {
        if (value instanceof HighUsagePartResult) {
            HighUsagePartResult result = (HighUsagePartResult) value;
            Collection vendors = result.getVendors();
            // Owning the dialog by the clicked component's window keeps the modal picker attached
            // to that window.
            Window window = ClientUtil.getWindowForComponent(parent);
            final JDialog dlg = new JDialog(window);
            dlg.setModal(true);
            dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dlg.setSize(400, 300);
            dlg.setTitle(GeneralUtil.getString("MultiAddressRenderer.PickVendorAddress"));
            // Vendors are read as strings, and each one becomes a list node whose name is the
            // address identifier.
            String[] items = (String[]) vendors.toArray(new String[0]);
            final TList list = new TList();
            if (items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    Node node = new Node();
                    node.setIcon(ICON_ADDRESS);
                    node.setName(item);
                    // Preselecting the first node lets OK succeed without the user clicking a row.
                    if (i == 0) {
                        node.setSelected(true);
                    }
                    list.getDataBox().addElement(node);
                }
            }
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            JPanel centerPane = new JPanel(new BorderLayout());
            centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            centerPane.add(new JScrollPane(list), BorderLayout.CENTER);
            dlg.getContentPane().add(centerPane, BorderLayout.CENTER);

            ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|ok,cancel");
            buttonPane.getOkButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Any selection count other than exactly one shows a message and leaves the
                    // dialog open.
                    if (list.getDataBox().getSelectionModel().size() != 1) {
                        CommonUI.showMessage(list, GeneralUtil.getString("MultiAddressRenderer.Pleaseselectoneaddress"));
                        return;
                    }
                    dlg.dispose();
                    // The node name is the address identifier set from the vendor list.
                    String addressID = list.getDataBox().getSelectionModel().lastElement().getName();
                    CVAddressActionManager.showCustomerVendorAddress(parent, addressID, false);
                }
            });
            dlg.getContentPane().add(buttonPane, BorderLayout.SOUTH);
            ClientUtil.setupWindow(dlg);
            // A modal dialog's setVisible blocks here until the dialog is disposed.
            dlg.setVisible(true);
        }
    }
}
