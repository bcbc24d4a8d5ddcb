/*
 * Lets the user name a bill of materials by number and part type, checks it against the
 * engineering server, and opens a tab where that bill is added to a contract price. The
 * constructor builds a two-field form, and add() validates in a fixed order (blank number, then
 * missing part, then missing bill), stopping at the first failure with a message. The list UI and
 * the contract number and name are only passed through to the new tab.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ContractPriceAddBomPane extends AddActionPane
{
    JLabel lbBom = new JLabel(SalesUtil.getString("ContractPriceAddBomPane.BOM"));
    JTextField txtBom = new JTextField(10);
    JLabel lbType = new JLabel(SalesUtil.getString("ContractPriceAddBomPane.Type"));
    PartTypeComboBox txtType = new PartTypeComboBox();
    ContractPriceItemListUI listUI;
    String contractNumber;
    String contractName;
    
    public ContractPriceAddBomPane(ContractPriceItemListUI listUI, String contractNumber, String contractName)
    {
        this.listUI = listUI;
        this.contractNumber = contractNumber;
        this.contractName = contractName;
        setLayout(new TableLayout());
        
        add(lbBom);
        add(txtBom);
        add(lbType);
        add(txtType);
        
        ClientUtil.setRequisiteLabel(lbBom);
        
        // Focus is requested later on the event queue, once the pane has been laid out and shown,
        // since asking for it during construction would usually have no effect.
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    txtBom.requestFocus();
                }
            }
        );
    }

    public boolean add() throws Exception
    {
        // The number is used as typed: only an exactly empty string is rejected below, so a number
        // of only spaces goes on to the part lookup.
        String bomNumber = txtBom.getText();
        String type = txtType.getSelectedItem().toString();
        PartPK partPk = new PartPK(bomNumber,type);
        BillPK billPk = new BillPK(bomNumber,type);
        
        if ("".equalsIgnoreCase(bomNumber))
        {
            CommonUI.showMessage(this,
                SalesUtil.getString("ContractPriceAddBomPane.BOMrequired"));
            return false;
        }
        
        //if no such Part, show error dialog
        if(!PartActionManager.isPartExistent(partPk))
        {
            EngineeringUtil.showPartNotExist(this,partPk);
            return false;
        }
        
        // The bill is fetched in the client's language; a null result means the part was found but
        // no bill exists under the same number and type.
        BillWithPartInfoResult bom = EngServerActionManager.getInstance().
                getBillWithPartInfoByBillPk(billPk,ClientContext.getLanguageCode());
        if(null == bom)
        {
            EngineeringUtil.showBomNotExist(this,billPk);
            return false;
        }
        
        MainUI.getInstance().showTab(new AddBOMToContractPriceUI(bom,listUI,contractNumber,contractName));
        
        return true;
    }

    /**
     * Returns null because add() opens its own tab instead of handing a follow-up UI back.
     */
    public ClientUI getFollowingUI() throws Exception
    {
        return null;
    }
}
