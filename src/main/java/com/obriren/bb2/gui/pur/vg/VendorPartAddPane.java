/*
 * Collects a new vendor part through an editable VendorPartGeneralPane, checks it, refuses
 * addresses the server marks as deleted, and sends it to the server. This class and the pane share
 * one VendorPartVO: generalPane.getVO() writes the form values into it. add() therefore has to
 * succeed before getFollowingUI(), which opens the update wizard for the key just stored.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;

import javax.swing.JTextField;

public class VendorPartAddPane extends AddActionPane
{
    private VendorPartGeneralPane generalPane = null;
    /**
     * The one record shared with generalPane; its key is filled in by generalPane.getVO() during
     * add().
     */
    private VendorPartVO vo = new VendorPartVO(new VendorPartPK());
    /**
     * Both constructors overwrite this before init() runs, so init() never sees the CUSTOMER
     * default.
     */
    private String type = Constant.CVAddressType.CUSTOMER;   
    
    /**
     * Uses the vendor address type for the picker and the address check.
     */
    public VendorPartAddPane()
    {
    	this(Constant.CVAddressType.VENDOR);   	
    }

    public VendorPartAddPane(String type)
    {
    	this.type = type;    	
    	// init() has to run first because it creates generalPane, which the lines below fill; type
    	// is already set so the pane gets it.
    	init();
        // Defaults both the vendor-part key and the linked part to type "P/A" from "INVENTORY"
        // before the form shows them.
        vo.getPk().setVendorPartType("P/A");
        vo.getPk().setVendorPartFrom("INVENTORY");
        vo.setPartType("P/A");
        vo.setPartFrom("INVENTORY");
        generalPane.setVO(vo);
    }

    private void init()
    {
        setLayout(new BorderLayout());
        generalPane = new VendorPartGeneralPane(true, true, type);
        add(generalPane);
    }

    public boolean add() throws Exception
    {
        // A false result means a field failed validation, and nothing is sent to the server.
        boolean result = generalPane.getVO();
        if (result)
        {
            //don't add vp if its address has been deleted.
            if (AddressServerActionManager.getInstance().isAddressDeleted(vo.getPk().getVendorId()))
            {
                CommonUI.showMessage(MainUI.getInstance(), QualityUtil.getString("QgUserAddPane.CustomerIDisinactive"));
                return false;
            }

            // Reached only when the form is valid and the address is active; the server add uses
            // the key that getVO just wrote into vo.
            WarehouseServerActionManager.getInstance().addVendorPart(vo);
        }
        return result;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        return VendorPartActionManager.showVendorPartUpdateUI(this, vo.getPk());
    }
    
	/**
	 * The four accessors expose the general pane's read-only key widgets; in add mode these
	 * widgets are not placed on the form.
	 */
	public AddressBrowserPane getTxtVendorID() {
		return generalPane.txtVendorID;
	}

	public JTextField getTxtVendorPartNumber() {
		return generalPane.txtVendorPartNumber;
	}

	public JTextField getTxtVendorPartType() {
		return generalPane.txtVendorPartType;
	}
	
	public PartFromTextField getTxtVendorPartFrom() {
		return generalPane.txtVendorPartFrom;
	}
    
}
