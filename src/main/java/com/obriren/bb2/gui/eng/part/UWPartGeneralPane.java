/*
 * Wizard step panel that edits the general fields of a PartVO, such as flags, shipping weight and
 * dimensions, units, codes, volume and PO unit rate. The constructor builds the layout through
 * init and then copies the VO's values into the text fields, check boxes and combo boxes.
 * beforeLeave trims the text fields, validates the numeric entries and writes every value back
 * into the same VO. It returns false to keep the user on the step when validation fails. The VO is
 * the state shared between construction and beforeLeave; getDescription also reads the part number
 * from its key, and the other UpdateStep callbacks return fixed values or do nothing.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BuyerCodeComboBox;
import com.obriren.bb2.gui.base.MakeBuyComboBox;
import com.obriren.bb2.gui.base.PartUnitComboBox;
import com.obriren.bb2.gui.base.VolumnUnitComboBox;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * General information panel for Part under Update Wizard.
 * Included Components: weight, product code, PO unit, shipping volume, etc.
 */
public class UWPartGeneralPane extends JPanel implements UpdateStep {
    JTextField txtModel = new JTextField();
    JLabel jLabel3 = new JLabel();
    JPanel centerPane = new JPanel();
    BorderLayout layout = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    JComboBox shippingWeightUnitComBox = new WeightUnitComboBox();
    TableLayout paneTwoLayout1 = new TableLayout(10, 0);
    JPanel paneOne = new JPanel();
    JTextField txtShippingWeight = new JTextField();
    JTextField txtShippingVolumeWidth = new JTextField();
    JTextField txtShippingVolumeLength = new JTextField();
    JTextField txtShippingVolumeDepth = new JTextField();
    JTextField txtCommodityCode = new JTextField();
    JLabel jLabel115 = new JLabel();
    JComboBox buyerCodeComBox = new BuyerCodeComboBox();
    JLabel jLabel116 = new JLabel();
    JLabel jLabel117 = new JLabel();
    JLabel jLabel118 = new JLabel();
    JComboBox cbMakeBuyX = new MakeBuyComboBox();
    JLabel jLabel23 = new JLabel();
    JComboBox cbPartUnit = new PartUnitComboBox();
    private PartVO vo = null;
    BorderLayout centerLayout = new BorderLayout();
    JPanel cbPane = new JPanel();
    GridLayout cbLayout = new GridLayout();
    JCheckBox cbTraceable = new JCheckBox();
    JCheckBox cbNewPart = new JCheckBox();
    JPanel jPanel1 = new JPanel(new BorderLayout());
    JSeparator jPanel2 = new JSeparator();
    JLabel lbVolume = new JLabel();
    JLabel lbVolumeUnit = new JLabel();
    JTextField txtVolume = new JTextField();
    VolumnUnitComboBox txtVolumeUnit = new VolumnUnitComboBox();
    JLabel lbPOUnit = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnit"));
    JTextField txtPOUnit = new JTextField();
    JLabel lbPOUnitRate = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.POUnitRate"));
    JTextField txtPOUnitRate = new JTextField();
    GridLayout gridlayout = new GridLayout(1,5);
    /**
     * Eight columns alternate label and input, since init places labels at even column indexes and
     * inputs at odd ones, and there are four rows. Java runs field initializers in textual order,
     * so these arrays must stay declared before tablelayout, or it would receive null.
     */
    private double columns[] = {-2.0,-1.0,-2.0,-1.0,-2.0,-1.0,-2.0,-1.0};
    private double rows[] = {-2.0, -2.0, -2.0, -2.0};
    TableLayoutEx tablelayout = new TableLayoutEx(this.columns,this.rows,5,0);
    JLabel lbProductCode = new JLabel(EngineeringUtil.getString("UWPartGeneralPane.ProductCode"));
    JTextField txtProductCode = new JTextField();

    /**
     * init runs first so every component exists before values are loaded into it. With a null VO
     * the fields keep their defaults, for example shipping weight "0.0000", and beforeLeave later
     * skips all validation and copying.
     */
    public UWPartGeneralPane(PartVO vo)  {
        init();
        this.vo = vo;
        if (vo != null) {
            // A new-part value counts as set when it is neither null nor empty, which matches the
            // marker string beforeLeave writes.
            cbNewPart.setSelected(vo.getNewPart() != null && !vo.getNewPart().equalsIgnoreCase(""));
            // The Traceable box is ticked for any value other than the empty string, so
            // "TRACEABLE" and also null both tick it.
            cbTraceable.setSelected(!"".equalsIgnoreCase(vo.getTraceable()));
            txtShippingWeight.setText("" + vo.getShippingWeight());
            shippingWeightUnitComBox.setSelectedItem(vo.getShippingWeightUnit());
            cbPartUnit.setSelectedItem(vo.getPartUnit());
            txtCommodityCode.setText(vo.getCommodityCode());
            buyerCodeComBox.setSelectedItem(vo.getBuyerCode());
            cbMakeBuyX.setSelectedItem(vo.getMakeBuy());
            txtModel.setText(vo.getModelNumber());
            txtVolume.setText(ClientUtil.getNumberString(vo.getVolume()));
            txtVolumeUnit.setSelectedItem(vo.getVolumeUnit());
            // toString is called on the depth, length and width values, so the VO must hold
            // non-null dimensions when the pane is built.
            txtShippingVolumeDepth.setText(ClientUtil.getStringNumber(vo.getShippingDepth().toString()));
            txtShippingVolumeLength.setText(ClientUtil.getStringNumber(vo.getShippingLength().toString()));
            txtShippingVolumeWidth.setText(ClientUtil.getStringNumber(vo.getShippingWidth().toString()));
            txtProductCode.setText(vo.getProductCode());
            txtPOUnit.setText(vo.getPartPoUnit());
            txtPOUnitRate.setText(ClientUtil.getStringNumber( String.valueOf(vo.getPartPoUnitRate())));
        }
    }

    /**
     * Builds the component tree: the check boxes sit in a three-column grid above a separator, and
     * the labelled inputs go into paneOne at "column,row" cells of the table layout.
     */
    private void init() {
        setLayout(layout);
        jLabel9.setText(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight"));
        paneOne.setLayout(this.tablelayout);
        jLabel115.setText(EngineeringUtil.getString("UWPartGeneralPane.Unit"));
        jLabel116.setText(EngineeringUtil.getString("UWPartGeneralPane.Make_Buy_X"));
        jLabel117.setText(EngineeringUtil.getString("UWPartGeneralPane.Buyer_Code"));
        jLabel118.setText(EngineeringUtil.getString("UWPartGeneralPane.Commodity_Code"));
        jLabel23.setText(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight_Unit"));
        centerPane.setLayout(centerLayout);
        this.gridlayout.setHgap(8);
        jLabel3.setText(EngineeringUtil.getString("UWPartGeneralPane.Model"));
        cbTraceable.setMargin(new Insets(2,0,2,2));
        cbTraceable.setText(EngineeringUtil.getString("UWPartGeneralPane.Traceable"));
        cbNewPart.setBorder(BorderFactory.createEmptyBorder(2,0,2,10));
        cbNewPart.setMargin(new Insets(2,0,2,2));
        cbNewPart.setText(EngineeringUtil.getString("UWPartGeneralPane.Engineering_New_Part"));
        this.lbVolume.setText(EngineeringUtil.getString("PartUIGeneralPane.Volume"));
        this.lbVolumeUnit.setText(EngineeringUtil.getString("PartUIGeneralPane.VolumeUnit"));
        cbPane.setLayout(cbLayout);
        cbLayout.setColumns(3);
        cbLayout.setHgap(5);
        cbPane.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
        // Shown only when no VO overwrites it, so a blank pane starts with a parseable weight.
        txtShippingWeight.setText("0.0000");

        cbPane.add(cbNewPart);
        cbPane.add(cbTraceable);
        jPanel1.add(jPanel2,BorderLayout.SOUTH);
        paneOne.add(jLabel9,"0,0");
        paneOne.add(txtShippingWeight,"1,0");
        paneOne.add(jLabel23,"0,1");
        paneOne.add(shippingWeightUnitComBox,"1,1");
        paneOne.add(this.lbVolumeUnit,"6,1");
        paneOne.add(this.txtVolumeUnit,"7,1");
        paneOne.add(this.lbVolume,"6,2");
        paneOne.add(this.txtVolume,"7,2");
        paneOne.add(jLabel116,"2,0");
        paneOne.add(cbMakeBuyX,"3,0");
        paneOne.add(jLabel117,"2,1");
        paneOne.add(buyerCodeComBox,"3,1");
        paneOne.add(jLabel3,"4,0");
        paneOne.add(txtModel,"5,0");
        paneOne.add(lbProductCode,"4, 1");
        paneOne.add(txtProductCode,"5, 1");
        paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Length")),"0,2");
        paneOne.add(txtShippingVolumeLength,"1,2");
        paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Width")),"2,2");
        paneOne.add(txtShippingVolumeWidth,"3,2");
        paneOne.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Height")),"4,2");
        paneOne.add(txtShippingVolumeDepth,"5,2");
        paneOne.add(jLabel118,"6,0");
        paneOne.add(txtCommodityCode,"7,0");
        paneOne.add(jLabel115,"0,3");
        paneOne.add(cbPartUnit,"1,3");
        paneOne.add(lbPOUnitRate, "2, 3");
        paneOne.add(txtPOUnitRate , "3, 3");
        paneOne.add(this.lbPOUnit, "4, 3");
        paneOne.add(txtPOUnit, "5, 3");
        centerPane.add(jPanel1,BorderLayout.NORTH);
        jPanel1.add(cbPane,BorderLayout.WEST);
        add(centerPane, BorderLayout.CENTER);
        centerPane.add(paneOne, BorderLayout.CENTER);

        // Passes the part-unit label to ClientUtil.setRequisiteLabel; no other label in this pane
        // is passed to it.
        ClientUtil.setRequisiteLabel(jLabel115);
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads vo.getPk(), so this needs a non-null VO with a key.
        return EngineeringUtil.getString("UWPartGeneralPane.General_Information", new String[]{vo.getPk().getPartNumber()});
    }

    public String getTitle() {
        return EngineeringUtil.getString("UWPartGeneralPane.Title");
    }

    public void doHelp() {

    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Returns false to stop leaving the step as soon as a numeric check fails; otherwise it copies
     * all fields into the VO and returns true.
     */
    public boolean beforeLeave() {

        // Trimming first means the blank checks and number parsing below see the text without
        // surrounding spaces.
        ClientUtil.trimWindowTextFields(this);

        if (vo != null) {
            // Check text fields for values in double format.
            if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight")), txtShippingWeight, this)) {
                return false;
            }
            // Unlike the dimensions, volume is checked even when blank, so the result for an empty
            // field depends on isDoubleDigit.
            if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Volume")), this.txtVolume, this)) {
                return false;
            }
            // Dimensions may be left blank; only a non-blank entry is validated, and a blank one
            // is stored as zero further down.
            if (!txtShippingVolumeLength.getText().trim().equals("") && !ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Length")), txtShippingVolumeLength, this)) {
                return false;
            }
            if (!txtShippingVolumeWidth.getText().trim().equals("") && !ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Width")), txtShippingVolumeWidth, this)) {
                return false;
            }
            if (!txtShippingVolumeDepth.getText().trim().equals("") && !ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Height")), txtShippingVolumeDepth, this)) {
                return false;
            }

            // The flags are stored as fixed marker strings or "", which the constructor reads back
            // as ticked or unticked.
            vo.setNewPart(cbNewPart.isSelected() ? "ENGINEERING USE ONLY" : "");
            vo.setTraceable(cbTraceable.isSelected() ? "TRACEABLE" : "");
            // new Float throws NumberFormatException for text it cannot parse, so it relies on the
            // weight check above having passed.
            vo.setShippingWeight(new Float( ClientUtil.getStringNumber(txtShippingWeight.getText())));
            vo.setShippingWeightUnit(shippingWeightUnitComBox.getSelectedItem() == null ? "" : shippingWeightUnitComBox.getSelectedItem().toString());
            vo.setPartUnit(cbPartUnit.getSelectedItem() == null ? "" : cbPartUnit.getSelectedItem().toString());
            vo.setCommodityCode(txtCommodityCode.getText());
            vo.setBuyerCode(buyerCodeComBox.getSelectedItem() == null ? "" : buyerCodeComBox.getSelectedItem().toString());
            // The make/buy selection has toString called without a null check, so a selection must
            // exist here, unlike the other combo boxes, which fall back to "".
            vo.setMakeBuy(cbMakeBuyX.getSelectedItem().toString());
            vo.setModelNumber(txtModel.getText());
            // Weight, volume and non-blank dimensions are validated above. The rate field is
            // checked separately below.
            vo.setVolume(new BigDecimal(ClientUtil.getStringNumber(txtVolume.getText())));
            vo.setVolumeUnit(txtVolumeUnit.getSelectedItem() == null ? "" : txtVolumeUnit.getSelectedItem().toString());
            // A blank dimension becomes zero. For example, depth "" is stored as 0, while depth
            // "12.5" is parsed through getStringNumber into a BigDecimal.
            if (this.txtShippingVolumeDepth.getText().trim().equals("")) {
                vo.setShippingDepth(BigDecimal.ZERO);
            } else {
                vo.setShippingDepth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeDepth.getText())));
            }
            if (this.txtShippingVolumeLength.getText().trim().equals("")) {
                vo.setShippingLength(BigDecimal.ZERO);
            } else {
                vo.setShippingLength(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeLength.getText())));
            }
            if (this.txtShippingVolumeWidth.getText().trim().equals("")) {
                vo.setShippingWidth(BigDecimal.ZERO);
            } else {
                vo.setShippingWidth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeWidth.getText())));
            }
            vo.setProductCode(this.txtProductCode.getText());
            // A blank rate defaults to one. Text that fails isDoubleDigit, such as "abc", matches
            // neither branch, so the VO keeps its previous rate and no message is shown.
            if (this.txtPOUnitRate.getText().trim().equals("")) {
                vo.setPartPoUnitRate(BigDecimal.ONE);
            } else if (ClientUtil.isDoubleDigit(txtPOUnitRate.getText(),  false)) {
                vo.setPartPoUnitRate(new BigDecimal(ClientUtil.getStringNumber(txtPOUnitRate.getText())));
            }
            // The PO unit is stored upper-cased, so "ea" is saved as "EA".
            vo.setPartPoUnit(this.txtPOUnit.getText().toUpperCase());
        }
        return true;
    }
}
