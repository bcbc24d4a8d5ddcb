/*
 * A modal dialog that finishes a proforma shipper for its parent ProformaShipperUI. The
 * constructor reloads the invoice from the server by the parent's PF number and fills the two date
 * pickers from it. The OK button writes the chosen dates back and optionally drops zero-quantity
 * packing box items. Unless shipping without box info is chosen, it also checks each box's
 * dimension, weights and weight unit. It then sends the invoice and both flags to
 * finishProformaShipper. On success the parent's refresh button is clicked and the dialog closes.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class FinishedPFOptionDialog extends JDialog {

    /**
     * Supplies the PF number loaded in the constructor, and is refreshed through its refresh
     * button after a successful finish.
     */
    ProformaShipperUI parent;

    JPanel mainPane = new JPanel(new BorderLayout());
    
    JPanel desPane = new JPanel(new BorderLayout());

    JPanel infoPane = new JPanel(new TableLayoutEx(
            new double[][] { { -2.0, -1.0, -2.0, -1.0 }, { -2.0, -2.0 } }, 5, 5));

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

    JCheckBox cbDeleteZero = new JCheckBox(WareHouseUtil.getString("FinishedPFOptionDialog.Deletezeroqtyitems"));

    JCheckBox cbShipWithoutBox = new JCheckBox(WareHouseUtil.getString("FinishedPFOptionDialog.ShipwithoutBoxinfo"));
    
    JLabel lbDateShipped = new JLabel(WareHouseUtil.getString("FinishedPFOptionDialog.DateShipped"));
    
    JDatePicker txtDateShipped = new JDatePicker();
    
    JLabel lbEstimatedArrival = new JLabel(WareHouseUtil.getString("FinishedPFOptionDialog.EstimatedArrival"));
    
    JDatePicker txtEstimatedArrival = new JDatePicker(null);
    
    JTextAreaLabel txtDes = new JTextAreaLabel();
    
    /**
     * Loaded copy that the OK action edits in place and sends; it stays null if the constructor's
     * load fails.
     */
    ProformaInvoiceVO vo = null;

    /**
     * Constructor
     * 
     * @param parent
     *            ProformaShipperUI
     */
    public FinishedPFOptionDialog(final ProformaShipperUI parent) {
        // The final true makes the dialog modal over the main window.
        super(MainUI.getInstance(), WareHouseUtil.getString("FinishedPFOptionDialog.FINISHEDProformaShipperOption"), true);
        this.parent = parent;
        try {
            vo = WarehouseServerActionManager.getInstance()
                    .getPFInvoiceByPFNumber(parent.vo.getPfInvoiceNumber());
            // If the load throws, init, sizing and window setup are skipped and the error is shown
            // against parent.
            init();
            txtDateShipped.setSelectedDate(vo.getDateShipped());
            txtEstimatedArrival.setSelectedDate(vo.getEstimatedArrival());
            this.setSize(500, 600);
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ClientUtil.showException(parent, ex);
        }
    }

    private void init() {
        // Dropping zero-quantity items is on by default.
        cbDeleteZero.setSelected(true);
        txtDes.setText(WareHouseUtil.getString("FinishedPFOptionDialog.when"));
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(desPane);
        infoPane.add(cbDeleteZero, "0,0,1,0");
        infoPane.add(cbShipWithoutBox, "2,0,3,0");
        infoPane.add(lbDateShipped, "0,1");
        infoPane.add(txtDateShipped, "1,1");
        infoPane.add(lbEstimatedArrival, "2,1");
        infoPane.add(txtEstimatedArrival, "3,1");
        
        desPane.add(new JScrollPane(txtDes));
        
        windowButtonPane.getOkButton().setText(WareHouseUtil.getString("FinishedPFOptionDialog.2CloseandShip"));
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disabled while the handler runs to stop repeated presses. The finally block
                // re-enables it on every exit, including the early return after a failed box
                // check.
                windowButtonPane.getOkButton().setEnabled(false);
                try {
                    // The dates and item removals are applied to vo before validation and stay on
                    // it if a box check below fails, so a later press starts from the edited copy.
                    vo.setShipped(txtDateShipped.getSelectedDate());
                    vo.setEstimatedArrival(txtEstimatedArrival.getSelectedDate());
                    if (vo.getPackingBoxes() != null) {
                        for (Iterator itr = vo.getPackingBoxes().iterator(); itr.hasNext();) {
                            PackingBoxVO pbVo = (PackingBoxVO) itr.next();
                            if (pbVo.getPackingBoxItems() != null) {
                                Iterator ite = pbVo.getPackingBoxItems().iterator();
                                while (ite.hasNext()) {
                                    PackingBoxItemVO pbItemVo = (PackingBoxItemVO) ite.next();
                                    // compareTo is used rather than equals, so a quantity such as
                                    // 0.00 also counts as zero.
                                    if ((pbItemVo != null && pbItemVo.getQuantity().compareTo(
                                            BigDecimal.ZERO) == 0)
                                            && cbDeleteZero.isSelected()) {
                                        // Removal goes through the iterator of the collection
                                        // returned by getPackingBoxItems.
                                        ite.remove();
                                    }
                                }
                            }
                            // Each box is checked right after its items are pruned, so a failing
                            // box stops the loop with later boxes still unpruned. A blank
                            // dimension or weight unit, or a zero gross or net weight, fails the
                            // check.
                            if (!cbShipWithoutBox.isSelected()) {
                                if ((pbVo.getDimension() == null || pbVo.getDimension().trim().equals(""))
                                        || pbVo.getGrossWeight().compareTo(BigDecimal.ZERO) == 0
                                        || pbVo.getNetWeight().compareTo(BigDecimal.ZERO) == 0
                                        || (pbVo.getWeightUnit() == null || pbVo.getWeightUnit().trim().equals(""))) {
                                    CommonUI
                                            .showMessage(
                                                    FinishedPFOptionDialog.this,
                                                    WareHouseUtil.getString("FinishedPFOptionDialog.PackingBoxInfoNotComplete"));
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when every box passed or the box checks were skipped; both
                    // check box states are also sent to the server.
                    WarehouseServerActionManager.getInstance()
                            .finishProformaShipper(vo, cbDeleteZero.isSelected(), cbShipWithoutBox.isSelected());
                    // Posted to the event queue so the parent refresh runs after this handler, and
                    // the dispose below, have finished.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            parent.windowButtonPane.getRefreshButton()
                                    .doClick();
                        }
                    });
                    dispose();
                } catch (ServerActionException ex1) {
                    // On a server failure the dialog stays open for another try.
                    ClientUtil.showException(FinishedPFOptionDialog.this, ex1);
                } finally {
                    windowButtonPane.getOkButton().setEnabled(true);
                }
            }
        });
    }
}
