/*
 * Form for one vendor part with label and field rows, whose widgets depend on two flags. isAdd
 * makes the four key fields editable pickers and combo boxes, and otherwise shows them as
 * read-only displays; isUpdate does the same for the linked part number, type and source. setVO
 * copies a record into whichever widgets are shown and keeps that record. getVO checks the
 * editable widgets and writes them back into the same record, so setVO must come first. A false
 * result means a check failed; most checks also show a message and move focus to the field at
 * fault.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VendorPartGeneralPane extends JPanel
{
    /**
     * Set by setVO and written by getVO, so the caller's object is changed in place.
     */
    private VendorPartVO vo;
    /**
     * When true, the linked part fields are editable and validated in getVO.
     */
    private boolean isUpdate;
    /**
     * When true, the key fields are editable and validated in getVO.
     */
    private boolean isAdd;

    /**
     * Read-only key widgets for non-add mode; package access lets VendorPartAddPane return them.
     */
    protected AddressBrowserPane txtVendorID = new AddressBrowserPane();
    protected JTextField txtVendorPartNumber = new JTextField();
    protected JTextField txtVendorPartType = new DisplayTextField();
    protected PartFromTextField txtVendorPartFrom = new PartFromTextField();
    private JTextField txtPartNumber = new DisplayTextField();
    private JTextField txtPartType = new DisplayTextField();
    private PartFromTextField txtPartFrom = new PartFromTextField();
    
    /**
     * Created in init() once type is known, because its constructor takes the address type.
     */
    private AddressBrowserPickPane txtPickVendorID = null;
    private PartTypeComboBox txtCBVendorPartType = new PartTypeComboBox();
    private PartFromComboBox txtCBVendorPartFrom = new PartFromComboBox();
    private PartNumberBrowsePane txtPickPartNumber = new PartNumberBrowsePane();
    private PartTypeComboBox txtCBPartType = new PartTypeComboBox();
    private PartFromComboBox txtCBPartFrom = new PartFromComboBox();
    
    /**
     * Address type passed to the picker and to the address existence check.
     */
    private String type = Constant.CVAddressType.CUSTOMER;

    /**
     * The two-argument form uses the customer address type.
     */
    public VendorPartGeneralPane(boolean isUpdate, boolean isAdd)
    {
    	this(isUpdate, isAdd, Constant.CVAddressType.CUSTOMER);
    }
    
    public VendorPartGeneralPane(boolean isUpdate, boolean isAdd, String type)
    {
    	this.type = type;
    	this.isUpdate = isUpdate;
        this.isAdd = isAdd;
        init();
    }

    private void init()
    {
        // The vendor part number is part of the key, so it is editable only when adding.
        txtVendorPartNumber.setEditable(isAdd);

        // Two columns, for labels and fields, and seven rows that match the "column,row"
        // constraints used below.
        setLayout(new TableLayoutEx(new double[]{-2.0, -1.0},
                                  new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0},
                                  5, 0));

        JLabel lbVendorID = new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.AddressID"));
        add(lbVendorID, "0,0");
        // Built in every mode but placed only when adding; setVO and getVO touch it only when
        // isAdd is true.
        txtPickVendorID = new AddressBrowserPickPane(type);
        if (isAdd)
            add(txtPickVendorID, "1,0");
        else
            add(txtVendorID, "1,0");

        JLabel lbVendorPartNumber = new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.SupplyChainPart"));
        add(lbVendorPartNumber, "0,1");
        add(txtVendorPartNumber, "1,1");
        add(new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.SupplyChainPartType")), "0,2");
        if (isAdd)
            add(txtCBVendorPartType, "1,2");
        else
            add(txtVendorPartType, "1,2");
        add(new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.SupplyChainPartFrom")), "0,3");
        if (isAdd)
            add(txtCBVendorPartFrom, "1,3");
        else
            add(txtVendorPartFrom, "1,3");

        JLabel lbPartNumber = new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.Part"));
        add(lbPartNumber, "0,4");
        if (isUpdate)
            add(txtPickPartNumber, "1,4");
        else
            add(txtPartNumber, "1,4");
        add(new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.PartType")), "0,5");
        if (isUpdate)
            add(txtCBPartType, "1,5");
        else
            add(txtPartType, "1,5");
        add(new JLabel(PurchasingUtil.getString("VendorPartGeneralPane.PartFrom")), "0,6");
        if (isUpdate)
            add(txtCBPartFrom, "1,6");
        else
            add(txtPartFrom, "1,6");

        // Required-field markers follow the same flags that make the widgets editable.
        if (isAdd)
        {
            ClientUtil.setRequisiteLabel(lbVendorID);
            ClientUtil.setRequisiteLabel(lbVendorPartNumber);
        }

        if (isUpdate)
            ClientUtil.setRequisiteLabel(lbPartNumber);
    }

    /**
     * Every field is filled in each mode; only the set of widgets receiving the values differs.
     */
    public void setVO(VendorPartVO vo)
    {
        this.vo = vo;
        txtVendorPartNumber.setText(vo.getPk().getVendorPartNumber());

        if (isAdd)
        {
            txtPickVendorID.setText(vo.getPk().getVendorId());
            // Combo boxes are selected by value, so a value the box does not list leaves the
            // selection as it was.
            txtCBVendorPartType.setSelectedItem(vo.getPk().getVendorPartType());
            txtCBVendorPartFrom.setSelectedItem(vo.getPk().getVendorPartFrom());
        }
        else
        {
            txtVendorID.setText(vo.getPk().getVendorId());
            txtVendorPartType.setText(vo.getPk().getVendorPartType());
            txtVendorPartFrom.setText(vo.getPk().getVendorPartFrom());
        }

        if (isUpdate)
        {
            txtPickPartNumber.setText(vo.getPartNumber());
            txtCBPartType.setSelectedItem(vo.getPartType());
            txtCBPartFrom.setSelectedItem(vo.getPartFrom());
        }
        else
        {
            txtPartNumber.setText(vo.getPartNumber());
            txtPartType.setText(vo.getPartType());
            txtPartFrom.setText(vo.getPartFrom());
        }
    }

    public boolean getVO()
    {
        // Key checks run only when adding; in other modes the key is shown but cannot change.
        if (isAdd)
        {
            if (ClientUtil.isNullObject(txtPickVendorID.getText()))
            {
                CommonUI.showMessage(this, PurchasingUtil.getString("VendorPartGeneralPane.AddressIDrequired"));
                txtPickVendorID.getTextField().requestFocus();
                return false;
            }

            // An ID with no matching address of this type stops the save and returns focus to the
            // picker.
            if (!CVAddressActionManager.isAddressExistent(this, txtPickVendorID.getTextField(), type))
            {
                txtPickVendorID.getTextField().requestFocus();
                return false;
            }

            // Returns true when the part number field is blank, which ends the save here.
            if (ClientUtil.isNullString(PurchasingUtil.getString("VendorPartGeneralPane.SupplyChainPart"), txtVendorPartNumber, this))
                return false;

            // The limit is checked after trimming, so "  ab12 " becomes "AB12" and counts as 4
            // characters.
            String vpn = txtVendorPartNumber.getText().trim().toUpperCase();
            if (vpn.length() > 20)
            {
                CommonUI.showMessage(this, PurchasingUtil.getString("VendorPartGeneralPane.SupplyChainPartNumberCannotBeMoreThan20"));
                txtVendorPartNumber.requestFocus();
                return false;
            }

            // Key text is trimmed and upper-cased; + "" stores each combo selection in its string
            // form.
            vo.getPk().setVendorId(txtPickVendorID.getText().trim().toUpperCase());
            vo.getPk().setVendorPartNumber(txtVendorPartNumber.getText().trim().toUpperCase());
            vo.getPk().setVendorPartType(txtCBVendorPartType.getSelectedItem() + "");
            vo.getPk().setVendorPartFrom(txtCBVendorPartFrom.getSelectedItem() + "");

            // The duplicate check uses the key just written into vo, so vo keeps the new key even
            // when this rejects it.
            if (VendorPartActionManager.isVendorPart(this, vo.getPk()))
            {
                CommonUI.showMessage(this, PurchasingUtil.getString("VendorPartGeneralPane.DuplicateSupplyChainPart") + txtVendorPartNumber.getText() + "\"");
                txtVendorPartNumber.requestFocus();
                return false;
            }
        }

        if (isUpdate)
        {
            if (ClientUtil.isNullObject(txtPickPartNumber.getText()))
            {
                EngineeringUtil.showMissPartNumber(this);
                txtPickPartNumber.getTextField().requestFocus();
                return false;
            }
            
            // Builds the part key from the trimmed, upper-cased number and the selected type; the
            // source picks which check follows.
            PartPK pk = new PartPK(txtPickPartNumber.getText().trim().toUpperCase(),  txtCBPartType.getSelectedItem() + "");
            
            // A source of "INVENTORY" is checked against parts; any other selection, including
            // none, is checked against tools.
            if ("INVENTORY".equals(txtCBPartFrom.getSelectedItem()))
            {
            	if (!PartActionManager.isPartExistent(pk))
                {
                    EngineeringUtil.showPartNotExist(this, pk);
                    txtPickPartNumber.getTextField().requestFocus();
                    return false;
                }
			}
            else if (!ToolActionManager.isToolExistent(pk))
            {
                ManufacturingUtil.showToolNotExist(this, pk);
                txtPickPartNumber.getTextField().requestFocus();
                return false;
            }            

            // The record changes only after every part check has passed.
            vo.setPartNumber(txtPickPartNumber.getText().trim().toUpperCase());
            vo.setPartType(txtCBPartType.getSelectedItem() + "");
            vo.setPartFrom(txtCBPartFrom.getSelectedItem() + "");
        }

        // With both flags false nothing is checked or written, and the result is true.
        return true;
    }
}
