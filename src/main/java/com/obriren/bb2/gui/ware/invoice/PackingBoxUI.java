/*
 * Detail window for a single packing box: general fields at the top, the box's items in a tab, and
 * a button bar at the bottom. setVO takes the box and the owning proforma shipper window, fills
 * the fields and loads the items. The edit button opens the update form for the current box, and
 * the add button creates a new box on the same invoice on the server, then refreshes the shipper
 * window and opens the new box for editing. For printing, the setting pane must be obtained before
 * the generator, since the generator is built from the pane stored on that call.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PackingBoxUI extends ClientUI implements DetailUI, PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    /**
     * Button bar created from a spec string; the handlers attached in init are for its update and
     * add buttons.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,add|close");

    JPanel mainPane = new JPanel();
    BorderLayout mainpaneLayout = new BorderLayout();
    PackingBoxGeneralInfoPane infoPane = new PackingBoxGeneralInfoPane();
    JTabbedPane tabPane = new JTabbedPane();

    PackingBoxItemTablePane tablePane = new PackingBoxItemTablePane(this);

    /**
     * Current box, set by setVO; the button handlers and retrieveVO read its key, so they need
     * setVO to have run first.
     */
    PackingBoxVO vo = null;
    /**
     * Owning proforma shipper window, refreshed after a box is added and passed along when data is
     * reloaded.
     */
    private ProformaShipperUI ui;

    /**
     * Stored by getConcretSettingPane and read by getConcretGenerator.
     */
    PackingBoxUIPrintSettingPane settingPane;

    public PackingBoxUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        layout.setHgap(10);
        setLayout(layout);
        mainPane.setLayout(mainpaneLayout);
        mainpaneLayout.setHgap(10);
        add(buttonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(infoPane, BorderLayout.NORTH);
        tabPane.add(tablePane, WareHouseUtil.getString("PackingBoxUI.Items"));
        mainPane.add(tabPane, BorderLayout.CENTER);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PackingBoxActionManager.showUpdatePackingBox(PackingBoxUI.this, vo.getPk());
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed();
            }
        });
    }

    void btnAdd_actionPerformed() {
        try {
            // Server creates a new box on the same proforma invoice and returns its key; on
            // failure the error is shown and nothing is refreshed.
            final PackingBoxPK pk = WarehouseServerActionManager.getInstance().addPackingBox(vo.getPk().getPfInvoiceNumber());
            // The new box's update form is opened through the refresh action on the owning shipper
            // window rather than directly.
            WindowUtil.invokeRefresh(ui, new RefreshAction() {
                public void actionPerformed() {
                    PackingBoxActionManager.showUpdatePackingBox(PackingBoxUI.this.ui, pk);
                }
            });
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }


    public void setVO(PackingBoxUIData data) {
        // A null argument leaves the window unchanged.
        if (data == null) return;
        vo = data.getVo();
        ui = data.getUi();
        String key = "PackingBoxUI.Title";
        // Title arguments are the box number and the proforma invoice number, filled into the
        // localized "PackingBoxUI.Title" pattern.
        String[] args = new String[]{vo.getPk().getPackingBoxNumber() + "", vo.getPk().getPfInvoiceNumber()};
        String title = WareHouseUtil.getString(key, args);
        setTitle(title);
        infoPane.txtPackingBox.setText(vo.getPk().getPackingBoxNumber() + "");
        infoPane.txtPFNumber.setText(vo.getPk().getPfInvoiceNumber());
        infoPane.txtShipToID.setText(vo.getBb2ShipTo());
        infoPane.txtShipToName.setText(vo.getBb2ShipToName());
        infoPane.txtShipVia.setText(vo.getBb2ShipVia());
        infoPane.txtStatus.setText(vo.getStatus());
        infoPane.txtDims.setText(vo.getDimension());
        infoPane.txtNetWeight.setText(ClientUtil.getNumberString(vo.getNetWeight()));
        infoPane.txtGrossWeight.setText(ClientUtil.getNumberString(vo.getGrossWeight()));
        infoPane.txtWtUnits.setText(vo.getWeightUnit());
        // Ship-to ID is passed to the item table before its rows are installed.
        tablePane.table.setShipToId(vo.getCustomerId());
        tablePane.table.installTableData(vo.getPackingBoxItems());
    }

    public PrintSettingPane getConcretSettingPane() {
        // Assigns and returns in one step; getConcretGenerator relies on this field being set.
        return settingPane = new PackingBoxUIPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
        return new PackingBoxPrintGenerator(settingPane);
    }

    /**
     * The key argument is not used; the box is reloaded by the current vo's key, and the result is
     * wrapped with the same shipper window, or null when the server no longer has it.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        PackingBoxVO tempVO = WarehouseServerActionManager.getInstance().getPackingBoxByPk(vo.getPk());
        if (tempVO == null) {
            return null;
        } else {
            return new PackingBoxUIData(tempVO,ui);
        }
    }

    /**
     * No lookup key for this window; always returns null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Pairs a box with the shipper window it was opened from; it is what setVO takes and what
     * retrieveVO returns.
     */
    public static class PackingBoxUIData {
        private PackingBoxVO vo;
        private ProformaShipperUI ui;

        public PackingBoxUIData(PackingBoxVO vo,ProformaShipperUI ui) {
            this.vo = vo;
            this.ui = ui;
        }

        public ProformaShipperUI getUi() {
            return ui;
        }

        public void setUi(ProformaShipperUI ui) {
            this.ui = ui;
        }

        public PackingBoxVO getVo() {
            return vo;
        }

        public void setVo(PackingBoxVO vo) {
            this.vo = vo;
        }
    }

    public ProformaShipperUI getUi() {
        return ui;
    }
}
