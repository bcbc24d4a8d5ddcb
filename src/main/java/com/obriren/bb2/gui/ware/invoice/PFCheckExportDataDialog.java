/*
 * Shows a modal tree of the owner invoice's packing boxes with check boxes and exports the checked
 * ones. On OK it requires at least one checked box, stores the checked set and closes itself. It
 * then reloads the invoice from the server by PF number, replaces that invoice's boxes with the
 * checked set and serializes it with BB2Util.writeToBytes. The bytes are decoded as UTF-8 into a
 * read-only text area in a second modal dialog, whose copy button puts the text on the clipboard.
 * Server and encoding errors are shown, and then no export dialog opens.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TextTransfer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PFCheckExportDataDialog extends JDialog {
    /**
     * The OK listener below calls dispose itself only after the selection check passes, so an
     * empty selection leaves this dialog open.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("okWithoutClose|cancel");
    private ProformaShipperUI parent;
    private PackingBoxTree tree = null;
    /**
     * Boxes checked at the last OK that passed the check; null until then.
     */
    private Set<PackingBoxVO> checkData;

    public PFCheckExportDataDialog(ProformaShipperUI parent) {
        super(ClientUtil.getWindowForComponent(parent));
        setModal(true);
        setSize(400, 450);
        this.parent = parent;
        setTitle(WareHouseUtil.getString("PFCheckExportDataDialog.CheckItemsToExportData"));
        setLayout(new BorderLayout());
        tree = new PackingBoxTree(true, parent.vo.getPfInvoiceNumber());
        // The tree is filled from the owner's in-memory box set, not from the server.
        tree.setData(parent.vo.getPackingBoxes());
        tree.getDataBox().size();
        add(new JScrollPane(tree), BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Zero checked boxes shows a prompt and returns, with checkData and the dialog
                // unchanged.
                if (tree.getAllCheckedBoxes().size() == 0) {
                    CommonUI.showMessage(PFCheckExportDataDialog.this, PurchasingUtil.getString("PFCheckExportDataDialog.Selectitemsatfirst"));
                    return;
                }
                setCheckData(tree.getAllCheckedBoxes());
                // This dialog is closed before the export dialog is built, so the two modal
                // dialogs do not show at the same time.
                dispose();
                try {
                    // The invoice is read fresh by number rather than taken from the owner. Only
                    // its box set is swapped for the checked one before export.
                    ProformaInvoiceVO tempVO = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(parent.vo.getPfInvoiceNumber());
                    tempVO.setPackingBoxes(checkData);
                    final JDialog ui = new JDialog(MainUI.getInstance(), WareHouseUtil.getString("ProformaShipperUI.ExportPFData"), true);
                    ui.setSize(600, 400);
                    final JTextArea txtData = new JTextArea();
                    txtData.setEditable(false);
                    // The serialized bytes are read as UTF-8 text; an UnsupportedEncodingException
                    // from this decode goes to the second catch.
                    txtData.setText(new String(BB2Util.writeToBytes(tempVO), "UTF-8"));
                    JPanel p = new JPanel(new BorderLayout());
                    p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
                    p.add(new JScrollPane(txtData), BorderLayout.CENTER);
                    ui.add(p, BorderLayout.CENTER);
                    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("copy|ok");
                    // Index 0 of the left pane is the copy button from the "copy|ok" spec; it gets
                    // its label and clipboard action here.
                    JButton btnCopy = buttonPane.getLeftPaneButton(0);
                    btnCopy.setText(PurchasingUtil.getString("PurchaseOrderUI.CopytoClipboard"));
                    btnCopy.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            TextTransfer textTransfer = new TextTransfer();
                            textTransfer.setClipboardContents(txtData.getText());
                            CommonUI.showMessage(ui, PurchasingUtil.getString("PurchaseOrderUI.Exchangedatacopiedintoclipboard"));
                        }
                    });
                    ui.add(buttonPane, BorderLayout.SOUTH);
                    ClientUtil.setupWindow(ui);
                    // The export dialog is modal, so setVisible blocks here and the OK handler
                    // returns only after that dialog closes.
                    ui.setVisible(true);
                } catch (ServerActionException ex) {
                    ClientUtil.showException(ex);
                } catch (UnsupportedEncodingException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Returns the set stored by the last OK that passed the check, or null if none has.
     */
    public Set<PackingBoxVO> getCheckData() {
        return checkData;
    }

    public void setCheckData(Set<PackingBoxVO> checkData) {
        this.checkData = checkData;
    }
}
