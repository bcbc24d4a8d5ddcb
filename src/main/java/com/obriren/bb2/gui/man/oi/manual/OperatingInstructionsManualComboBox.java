/*
 * Drop-down multi-picker of manuals, showing each cached manual as a list node whose ID is its ii
 * and whose name is its description. Pressing OK joins the selected names into a read-only text
 * field and into a text area supplied by the caller. initTable records the operating-instructions
 * number and preselects the given items. getResult turns the current selection back into item VOs
 * keyed by that number and each ii.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualItemPK;
import com.obriren.bb2.common.OperatingInstructionsManualItemVO;
import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.OKButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Node;
import twaver.list.TList;
import twaver.swing.TDropDownSelector;

public class OperatingInstructionsManualComboBox extends JPanel {

    private JTextField txtText = new DisplayTextField();

    /**
     * Supplied by the caller and overwritten with the joined names each time OK is pressed.
     */
    private JTextArea txtManual = null;

    private TList list = new TList();

    private TDropDownSelector selector = null;

    /**
     * Set only by initTable. getResult copies it into every key, so it is null there if initTable
     * was never called.
     */
    private String operatingInstructionsNumber;

    private JPanel listPane = new JPanel(new BorderLayout(5, 5));

    public OperatingInstructionsManualComboBox(JTextArea txtManual) {
        this.txtManual = txtManual;
        // init must run first because it builds the list that initData fills.
        init();
        initData();
    }

    private void init() {

        JPanel optPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        JButton btnOk = new OKButton() {
            public void onClick() {

                // Joins the selected node names with "; ", for example nodes named A and B give
                // "A; B", and no separator is added after the last one.
                StringBuilder text = new StringBuilder();
                Iterator it = list.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
                while (it.hasNext()) {

                    Node node = (Node) it.next();

                    text.append(node.getName());
                    if (it.hasNext()) {
                        text.append("; ");
                    }
                }

                txtText.setText(text.toString());
                txtManual.setText(text.toString());

                // Hides the drop-down once both text fields have been updated.
                selector.hideSelector();
            }
        };

        optPane.add(btnOk);

        listPane.add(new JScrollPane(list));
        listPane.add(optPane, BorderLayout.SOUTH);

        selector = new TDropDownSelector(txtText, listPane);

        setLayout(new BorderLayout());
        add(selector);

        list.setIconVisible(false);
        list.setTListSelectionMode(1);
    }

    private void initData() {
        // Data comes from the shared cache, so a failed first load leaves the list empty.
        Collection<OperatingInstructionsManualVO> result = OperatingInstructionsManualActionManager.getManualCache().values();

        // Clearing first stops a second call from adding duplicate nodes.
        list.getDataBox().clear();

        for (OperatingInstructionsManualVO item : result) {
            Node node = new Node(item.getIi());
            node.setName(item.getDescription());

            list.getDataBox().addElement(node);
        }

        // Keeps the natural width but fixes the drop-down height at 250 pixels.
        listPane.setPreferredSize(new Dimension(listPane.getPreferredSize().width, 250));
    }

    /**
     * Marks each item's ii as selected if a node with that ID exists, and ignores any ii that is
     * not in the cache. Earlier selections are not cleared, and the text fields are not updated
     * here.
     */
    public void initTable(String operatingInstructionsNumber, Set<OperatingInstructionsManualItemVO> items) {

        this.operatingInstructionsNumber = operatingInstructionsNumber;

        if (items != null) {
            for (OperatingInstructionsManualItemVO item : items) {

                Node node = (Node) list.getDataBox().getElementByID(item.getPk().getIi());
                if (node != null) {

                    node.setSelected(true);
                }
            }
        }
    }

    /**
     * Builds new item VOs, each keyed by the stored operating-instructions number and the node ID.
     * The Integer cast holds because initData created every node with getIi as its ID.
     */
    public Set<OperatingInstructionsManualItemVO> getResult() {

        Set<OperatingInstructionsManualItemVO> result = new HashSet<>();

        for (Object o : list.getDataBox().getSelectionModel().getAllSelectedElement()) {
            Node node = (Node) o;

            OperatingInstructionsManualItemVO item = new OperatingInstructionsManualItemVO();
            OperatingInstructionsManualItemPK itemPk = new OperatingInstructionsManualItemPK();
            itemPk.setOperatingInstructionsNumber(operatingInstructionsNumber);
            itemPk.setIi((Integer) node.getID());
            item.setPk(itemPk);

            result.add(item);
        }

        return result;
    }
}
