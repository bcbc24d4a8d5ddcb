/*
 * Collects the header of a new contract price (name, currency, start and expire dates, and
 * description) and creates it on the sales server. add() refuses a blank name, sends the value
 * object and keeps the returned contract number. getFollowingUI() then uses that number to open
 * the update window for the new contract. Only the name is marked as required.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ContractPriceAddPane extends AddActionPane
{
    public static final String TITLE = "";
    public static final String ADD_TITLE = SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice");
    /**
     * Labels and inputs are added alternately in init(), each label before its field.
     */
    TableLayout layout = new TableLayout(10,5);
    JLabel jLabel2 = new JLabel();
    JTextField txtContractName = new JTextField();
    JLabel jLabel1 = new JLabel();
    JComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel jLabel3 = new JLabel();
    JDatePicker txtStartDate = new JDatePicker();
    JLabel jLabel4 = new JLabel();
    JDatePicker txtExpireDate = new JDatePicker();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    
    /**
     * Contract number returned by the server from the last add(); null until a save returns one.
     */
    String cp;

    public ContractPriceAddPane()
    {
        try
        {
            // A failure while building the form is printed, and the pane is still created with
            // whatever was built.
            init();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init()
    {
        setLayout(layout);
        jLabel2.setText(SalesUtil.getString("ContractPriceAddPane.ContractName"));
        txtContractName.setText("");
        txtContractName.setPreferredSize(new Dimension(150,22));
        jLabel1.setText(SalesUtil.getString("ContractPriceAddPane.Currency"));
        jLabel3.setText(SalesUtil.getString("ContractPriceAddPane.StartDate"));
        jLabel4.setText(SalesUtil.getString("ContractPriceAddPane.ExpireDate"));
        jLabel5.setText(SalesUtil.getString("ContractPriceAddPane.Description"));
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);
        add(jLabel2, null);
        add(txtContractName, null);
        add(jLabel1, null);
        add(txtCurrency, null);
        add(jLabel3, null);
        add(txtStartDate, null);
        add(jLabel4, null);
        add(txtExpireDate, null);
        add(jLabel5, null);
        add(jScrollPane1, null);
        // The description area is placed in the scroll pane's viewport, so the scroll pane added
        // above shows it with scrolling.
        jScrollPane1.getViewport().add(txtDescription, null);
        
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    public boolean add() throws Exception
    {
        // Trimming first makes a name of only spaces count as empty in the check below.
        ClientUtil.trimWindowTextFields(this);
        String name = txtContractName.getText();
        if (name.equals(""))
        {
            CommonUI.showMessage(this,
                SalesUtil.getString("ContractPriceAddPane.MissingContractNameMessage"));
            txtContractName.requestFocus();

            return false;
        }

        ContractPriceVO vo = new ContractPriceVO();
       
        vo.setContractName(name);
        // The dates are taken as the pickers report them; no order between start and expire is
        // checked here.
        vo.setCurrency(txtCurrency.getSelectedItem().toString());
        vo.setExpireDate(txtExpireDate.getSelectedDate());
        vo.setStartDate(txtStartDate.getSelectedDate());
        vo.setDescription(txtDescription.getText());

        // A null return is treated as a failed add.
        cp = SalesServerActionManager.getInstance().addContractPrice(vo);

        if (cp != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public ClientUI getFollowingUI() throws Exception
    {
        // Depends on add() having stored cp; before a successful add this returns null and no
        // follow-up window opens.
        if (cp != null)
        {
            return ContractPriceActionManager.createUpdateUI(this,
                       cp);
        }

        return null;
    }
}
