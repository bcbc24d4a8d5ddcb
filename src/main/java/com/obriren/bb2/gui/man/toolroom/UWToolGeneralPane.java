/*
 * Shows a tool's general shipping and purchasing attributes from a ToolVO as a wizard step, and
 * writes the edited values back into that same object. The constructor first builds the widgets
 * through init and then copies the vo's fields into them. beforeLeave validates the fields and
 * copies them back into the vo, so the object passed in is edited in place and is shared with
 * whoever created the panel. beforeCancel asks the user to confirm, and afterActive and doHelp do
 * nothing. With a null vo the panel shows empty fields and beforeLeave writes nothing.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BuyerCodeComboBox;
import com.obriren.bb2.gui.base.MakeBuyComboBox;
import com.obriren.bb2.gui.base.PartUnitComboBox;
import com.obriren.bb2.gui.base.VolumnUnitComboBox;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class UWToolGeneralPane extends JPanel  implements UpdateStep {
    GridLayout mainLayout = new GridLayout();
    /**
     * The four TableLayout panels hold the label and field pairs, and paneOne's GridLayout places
     * them side by side in one row with a 10 pixel gap.
     */
    JPanel pane1 = new JPanel(new TableLayout(10,2));
    JPanel pane2 = new JPanel(new TableLayout(10,2));
    JPanel pane3 = new JPanel(new TableLayout(10,2));
    JPanel pane4 = new JPanel(new TableLayout(10,2));
    JTextField txtModel = new JTextField();
    JLabel jLabel3 = new JLabel();
    JPanel centerPane = new JPanel();
    BorderLayout layout = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    WeightUnitComboBox shippingWeightUnitComBox = new WeightUnitComboBox();
    JPanel paneOne = new JPanel();
    JTextField txtShippingWeight = new JTextField();
    JTextField txtCommodityCode = new JTextField();
    JLabel jLabel115 = new JLabel();
    BuyerCodeComboBox buyerCodeComBox = new BuyerCodeComboBox();
    JLabel jLabel116 = new JLabel();
    JLabel jLabel117 = new JLabel();
    JLabel jLabel118 = new JLabel();
    MakeBuyComboBox cbMakeBuyX = new MakeBuyComboBox();
    JLabel jLabel23 = new JLabel();
    PartUnitComboBox cbPartUnit = new PartUnitComboBox();
    BorderLayout centerLayout = new BorderLayout();
    JPanel cbPane = new JPanel();
    GridLayout cbLayout = new GridLayout();
    JCheckBox cbSaleable = new JCheckBox();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JSeparator sep = new JSeparator();
    JTextField txtShippingVolumeWidth= new JTextField();
    JTextField txtShippingVolumeLength= new JTextField();
    JTextField txtShippingVolumeDepth= new JTextField();
    JLabel lbVolumeUnit = new JLabel();
    VolumnUnitComboBox txtVolumeUnit = new VolumnUnitComboBox();
    /**
     * This is the record being edited. It is set once in the constructor, and when it is null the
     * panel only displays defaults and never writes back.
     */
    private ToolVO vo = null;

    /**
     * init runs before any value is copied, so every widget exists when it is filled. Any
     * exception during the copy, such as a getter returning null, is shown to the user, and every
     * field after the failing one keeps its default.
     */
    public UWToolGeneralPane(ToolVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                // Saleable is kept as a string. Any non-empty value checks the box, and
                // beforeLeave writes back "Y" or the empty string.
                cbSaleable.setSelected(!vo.getSaleable().equalsIgnoreCase(""));
                // The float is shown through Float.toString, so a stored weight of 2 appears as
                // "2.0".
                txtShippingWeight.setText(new Float(vo.getShippingWeight()).toString());

                // The unit combos are only set when the stored value is not null by
                // ClientUtil.isNullObject, so otherwise they keep their initial selection.
                if (!ClientUtil.isNullObject(vo.getShippingWeightUnit())){
                    shippingWeightUnitComBox.setSelectedItem(vo.getShippingWeightUnit());
                }

                if (!ClientUtil.isNullObject(vo.getPartUnit())){
                    cbPartUnit.setSelectedItem(vo.getPartUnit());
                }

                txtCommodityCode.setText(vo.getCommodityCode());
                buyerCodeComBox.setSelectedItem(vo.getBuyerCode());
                cbMakeBuyX.setSelectedItem(vo.getMakeBuy());
                txtModel.setText(vo.getModelNumber());
                // The BigDecimal dimensions go through ClientUtil.getStringNumber for display, and
                // beforeLeave passes the typed text through the same helper before parsing it.
                txtShippingVolumeDepth.setText(ClientUtil.getStringNumber(vo.getShippingDepth().toString()));
                txtShippingVolumeLength.setText(ClientUtil.getStringNumber(vo.getShippingLength().toString()));
                txtShippingVolumeWidth.setText(ClientUtil.getStringNumber(vo.getShippingWidth().toString()));
                txtVolumeUnit.setSelectedItem(vo.getVolumeUnit());

            }
        }
        catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init(){
        this.setLayout(layout);
        jLabel9.setText(ManufacturingUtil.getString("UWToolGeneralPane.ShippingWeight"));
        paneOne.setLayout(mainLayout);
        mainLayout.setColumns(4);
        mainLayout.setHgap(10);
        jLabel115.setText(ManufacturingUtil.getString("UWToolGeneralPane.Unit"));
        // Marks the part unit as required, which matches the emptiness check on cbPartUnit in
        // beforeLeave.
        ClientUtil.setRequisiteLabel(jLabel115);
        jLabel116.setText(ManufacturingUtil.getString("UWToolGeneralPane.MakeBuyX"));
        jLabel117.setText(ManufacturingUtil.getString("UWToolGeneralPane.BuyerCode"));
        jLabel118.setText(ManufacturingUtil.getString("UWToolGeneralPane.CommodityCode"));
        jLabel23.setText(ManufacturingUtil.getString("UWToolGeneralPane.ShippingWeightUnit"));
        lbVolumeUnit.setText(ManufacturingUtil.getString("UWToolGeneralPane.VolumeUnit"));
        centerPane.setLayout(centerLayout);
        txtModel.setText("");
        jLabel3.setText(ManufacturingUtil.getString("UWToolGeneralPane.Model"));
        cbSaleable.setMargin(new Insets(2, 0, 2, 2));
        cbSaleable.setText(ManufacturingUtil.getString("UWToolGeneralPane.Saleable"));
        cbPane.setLayout(cbLayout);
        cbLayout.setColumns(3);
        cbLayout.setHgap(5);
        cbPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        cbPane.add(cbSaleable);
        jPanel1.add(sep, BorderLayout.SOUTH);
        paneOne.add(pane1);
        paneOne.add(pane2);
        paneOne.add(pane3);
        paneOne.add(pane4);
        pane1.add(jLabel9, null);
        pane1.add(txtShippingWeight, null);
        pane1.add(jLabel23, null);
        pane1.add(shippingWeightUnitComBox, null);
        pane2.add(jLabel115, null);
        // The part unit combo is editable, so the user can type a unit that is not in the list,
        // and beforeLeave reads whatever getSelectedItem returns.
        cbPartUnit.setEditable(true);
        pane2.add(cbPartUnit, null);
        pane2.add(jLabel118, null);
        pane2.add(txtCommodityCode, null);
        pane3.add(jLabel3, null);
        pane3.add(txtModel, null);
        pane3.add(jLabel117, null);
        pane3.add(buyerCodeComBox, null);
        pane4.add(jLabel116, null);
        pane4.add(cbMakeBuyX, null);
        pane4.add(lbVolumeUnit, null);
        pane4.add(txtVolumeUnit, null);
        centerPane.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(cbPane, BorderLayout.WEST);
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(paneOne, BorderLayout.CENTER);

        // The dimension labels and fields are added after the other pairs, so they come last in
        // pane1 to pane3. pane4 gets no dimension.
        pane1.add(new JLabel(ManufacturingUtil.getString("UWToolGeneralPane.VolumeLength")));
        pane2.add(new JLabel(ManufacturingUtil.getString("UWToolGeneralPane.VolumeWidth")));
        pane3.add(new JLabel(ManufacturingUtil.getString("UWToolGeneralPane.VolumeDepth")));

        pane1.add(txtShippingVolumeLength);
        pane2.add(txtShippingVolumeWidth);
        pane3.add(txtShippingVolumeDepth);

    }

    public void afterActive() {
    }

    /**
     * Returns true only for YES. Any other answer, including closing the dialog, keeps the step
     * open.
     */
    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        else {
            return false;
        }    }

    /**
     * Finishing is never blocked here, because all input checks happen in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // A null vo gives the text with an empty part number. When vo is set, its key is assumed
        // to be non-null.
        if (vo == null) {
            return ManufacturingUtil.getString("UWToolGeneralPane.ReturnText", "");
        }
        return ManufacturingUtil.getString("UWToolGeneralPane.ReturnText",vo.getPk().getPartNumber());
    }

    public String getTitle() {
        return ManufacturingUtil.getString("UWToolGeneralPane.Title");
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
     * Text fields are trimmed first, so an entry of only spaces counts as blank in every check
     * below. The three dimensions are checked before any write, so a refusal there leaves the vo
     * untouched. A refusal on the weight or the part unit comes after saleable has already been
     * written.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // Dimension text that is not a number stops the step before anything is written.
            if (!isNumberOrBlank("UWToolGeneralPane.VolumeDepth", txtShippingVolumeDepth)
                    || !isNumberOrBlank("UWToolGeneralPane.VolumeLength", txtShippingVolumeLength)
                    || !isNumberOrBlank("UWToolGeneralPane.VolumeWidth", txtShippingVolumeWidth)) {
                return false;
            }
            vo.setSaleable(cbSaleable.isSelected() ? "Y" : "");

            // A blank weight leaves the vo's previous weight as it was, unlike blank dimensions,
            // which become zero. Typing "abc" shows the illegal weight message, moves focus back
            // to the field and keeps the step open.
            if (!txtShippingWeight.getText().equals("")){
                try {
                    vo.setShippingWeight(Float.valueOf(txtShippingWeight.getText()));
                } catch (NumberFormatException ex) {
                    CommonUI.showMessage(this, ManufacturingUtil.getString(
                        "UWToolGeneralPane.IllegalShippingWeight"));
                    txtShippingWeight.requestFocus();
                    return false;
                }
            }

            vo.setShippingWeightUnit(shippingWeightUnitComBox.getSelectedItem().toString());

            // When ClientUtil.isNullString judges the part unit empty, the step is refused before
            // the part unit and the fields after it are written.
            if (ClientUtil.isNullString(ManufacturingUtil.getString("UWToolGeneralPane.Unit"),cbPartUnit,this)) return false;
            vo.setPartUnit(cbPartUnit.getSelectedItem().toString());

            vo.setCommodityCode(txtCommodityCode.getText());
            // An unselected buyer code is stored as the empty string rather than causing a
            // failure.
            vo.setBuyerCode(buyerCodeComBox.getSelectedItem() == null ? "" : buyerCodeComBox.getSelectedItem().toString());
            vo.setMakeBuy(cbMakeBuyX.getSelectedItem().toString());
            vo.setModelNumber(txtModel.getText());
            vo.setVolumeUnit(txtVolumeUnit.getSelectedItem().toString());

            // Blank dimensions are stored as zero. Text that is not a number was already refused
            // at the start of this method.
            if (txtShippingVolumeDepth.getText().trim().equals("")){
                vo.setShippingDepth(BigDecimal.ZERO);
            }else {
                // The text has already passed isDoubleDigit at the top of the method, so here it
                // only goes through getStringNumber before parsing.
                vo.setShippingDepth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeDepth.getText())));
            }

            if (txtShippingVolumeLength.getText().trim().equals("")){
                vo.setShippingLength(BigDecimal.ZERO);
            }else {
                vo.setShippingLength(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeLength.getText())));
            }

            if (txtShippingVolumeWidth.getText().trim().equals("")){
                vo.setShippingWidth(BigDecimal.ZERO);
            }else {
                vo.setShippingWidth(new BigDecimal(ClientUtil.getStringNumber(txtShippingVolumeWidth.getText())));
            }

        }
        return true;
    }

    /**
     * A blank field passes without calling isDoubleDigit, so no message appears. Otherwise
     * ClientUtil.isDoubleDigit, given the localized label, decides whether the text is a number.
     * Because beforeLeave chains these calls with ||, it stops at the first failing field in the
     * order depth, length, width, so at most one field is reported per attempt.
     */
    private boolean isNumberOrBlank(String labelKey, JTextField field) {
        return field.getText().trim().equals("")
                || ClientUtil.isDoubleDigit(ManufacturingUtil.getString(labelKey), field, this);
    }
}
