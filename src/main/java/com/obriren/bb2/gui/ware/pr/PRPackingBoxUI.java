/*
 * Read-only window for one packing box of a proforma receiver: a two-row grid of header fields
 * above a scrolling item table, with help, print, refresh and close buttons. The constructor lays
 * out the widgets once through init; setVO then fills the title, fields and table from a
 * PrPackingBoxVO. The same vo field is read by retrieveVO, which reloads the box from the
 * purchasing server by its own key, and by the print hooks, which pass the vo and this window to
 * PRPackingBoxTemplateGenerator. setVO therefore has to run with a non-null VO before a refresh or
 * a print.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PRPackingBoxUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    // -2.0 = preferred size, -1.0 = fill
    JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0}, 5, 5));
    JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * Also read by the print generator, which copies this table's sort order onto the printed
     * items.
     */
    PRPackingBoxItemTable table = new PRPackingBoxItemTable();
    DisplayTextField txtPfReceiver = new DisplayTextField();
    DisplayTextField txtPfPackingBox = new DisplayTextField();
    DisplayTextField txtVendorId = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtDimension = new DisplayTextField(2);
    DisplayTextField txtGrossWeight = new DisplayTextField(2);
    DisplayTextField txtNetWeight = new DisplayTextField(2);
    DisplayTextField txtWeightUnit = new DisplayTextField();
    /**
     * Null until setVO; retrieveVO and the print template read it without a null check.
     */
    PrPackingBoxVO vo;

    public PRPackingBoxUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * A null VO is stored but leaves the title, fields and table showing whatever they held
     * before.
     */
    public void setVO(PrPackingBoxVO vo) {
        this.vo = vo;

        if (vo == null) {
            return;
        }

        // Built the same way as the PDF title, so the window title and the printed heading read
        // the same; the box and receiver numbers are each followed by a quote character.
        setTitle(WareHouseUtil.getString("PRPackingBoxUI.PackingBox") + vo.getPk().getPackingBoxNumber() + "\"" + " " + WareHouseUtil.getString("PRPackingBoxUI.forProformaReceiver") + vo.getPk().getPfReceiverNumber() + "\"");
        // Replaces the table rows with the VO's items; the header fields are filled after this.
        table.installTableData(vo.getPackingBoxItems());

        txtPfReceiver.setText(vo.getPk().getPfReceiverNumber());
        txtPfPackingBox.setText(vo.getPk().getPackingBoxNumber());
        txtVendorId.setText(vo.getVendorId());
        txtStatus.setText(vo.getStatus());
        txtDimension.setText(vo.getDimension());
        txtGrossWeight.setText(vo.getGrossWeight());
        txtNetWeight.setText(vo.getNetWeight());
        txtGrossWeight.setHorizontalAlignment(JTextField.LEFT);
        txtNetWeight.setHorizontalAlignment(JTextField.LEFT);
        txtDimension.setHorizontalAlignment(JTextField.LEFT);
        txtPfPackingBox.setHorizontalAlignment(JTextField.LEFT);
        txtWeightUnit.setText(vo.getWeightUnit());
    }

    private void init() {
        add(buttonPane, BorderLayout.SOUTH);
        add(mainPane);
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Added without a constraint to a BorderLayout, so the table's scroll pane takes the
        // centre and gets all height left under the header grid.
        mainPane.add(new JScrollPane(table));
        infoPane.setBorder(ClientUtil.createGeneralTitleBorder());

        // Constraints are "column,row": row 0 holds receiver, box, vendor and status, row 1
        // dimension, gross weight, net weight and unit.
        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.PfReceiver")), "0,0");
        infoPane.add(txtPfReceiver, "1,0");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.PackingBoxT")), "2,0");
        infoPane.add(txtPfPackingBox, "3,0");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.VendorId")), "4,0");
        infoPane.add(txtVendorId, "5,0");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.StatusT")), "6,0");
        infoPane.add(txtStatus, "7,0");


        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.Dimension")), "0,1");
        infoPane.add(txtDimension, "1,1");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.GrossWeight")), "2,1");
        infoPane.add(txtGrossWeight, "3,1");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.NetWeight")), "4,1");
        infoPane.add(txtNetWeight, "5,1");

        infoPane.add(new JLabel(WareHouseUtil.getString("PRPackingBoxUI.WeightUnit")), "6,1");
        infoPane.add(txtWeightUnit, "7,1");
    }

    /**
     * Lookup by typed text is not offered here; the result is always null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Ignores the key argument and reloads by the primary key of the current VO, so it throws a
     * NullPointerException if setVO has not supplied a VO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getPrPackingBox(vo.getPk());
    }

    /**
     * A new generator per print, so it captures whatever VO is current at that moment.
     */
    public TemplateGenerator getConcretGenerator() {
        return new PRPackingBoxTemplateGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }

    /**
     * A single-element array holding the current VO, which may be null if setVO was never given
     * one.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PR_Packing_BOX;
    }
}
