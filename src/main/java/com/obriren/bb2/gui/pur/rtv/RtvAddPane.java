/*
 * Form for starting a new return-to-vendor record from either a vendor ID or one of our purchase
 * orders, chosen with two grouped radio buttons. In PO mode the user types a PO number and presses
 * refresh, which asks PurchasingServerActionManager for that order's items and fills the item
 * table. Editing the number afterwards colours the field and shows a note until the next refresh.
 * add validates the chosen input, sends an AddRTVAgent to the server, reloads the created record
 * by its returned number and keeps it in vo. getFollowingUI then uses vo to open the update UI for
 * that record.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.RefreshButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("all")
public class RtvAddPane extends AddActionPane
{
    TableLayout layout = new TableLayout();
    JPanel mainPane = new JPanel();

    JLabel lbDescription = new JLabel("<html><font color='blue'>"+PurchasingUtil.getString("RtvAddPane.PutinVendorIDorOurPONumberVend")+"</font></html>");
    AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    JTextField txtOurPoID = new JTextField();
    JTextField txtRmaID = new JTextField();
    
    JRadioButton rbVendorID = new JRadioButton(PurchasingUtil.getString("RtvAddPane.VendorID"),null,false);
    /**
     * PO-number mode is the default: this button starts selected, and init selects it again.
     */
    JRadioButton rbOurPONumber = new JRadioButton(PurchasingUtil.getString("RtvAddPane.OurPONumber"), null,true);
    
    ButtonGroup group = new ButtonGroup();
    
    /**
     * Record created by the last successful add; it stays null until then and feeds
     * getFollowingUI.
     */
    ReturnToVendorVO vo;
    
    RefreshButton btRefresh = new RefreshButton();
    
    JPanel poText = new JPanel();
    
    /**
     * Holds the items from the last refresh that returned data; add reads its selected rows.
     */
    POItemsforAddRTVTable itemTable = new POItemsforAddRTVTable();
    JLabel lbItems = new JLabel(PurchasingUtil.getString("RtvAddPane.POItems"));
    JScrollPane tableScroll = new JScrollPane();
    /**
     * Carries the refresh-needed text; it is hidden again by a refresh that returns items.
     */
    JLabel lbNote = new JLabel();
    
    public RtvAddPane()
    {
        init();
    }
    
    
    private void init()
    {
        // Grouping makes the two buttons exclusive, and since one starts selected, exactly one
        // mode is active at a time.
        group.add(rbOurPONumber);
        group.add(rbVendorID);
        
        lbDescription.setBorder(new EmptyBorder(5,0,20,0));
        this.setLayout(new BorderLayout());
        this.add(lbDescription, BorderLayout.NORTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.setLayout(layout);
        mainPane.add(rbVendorID, null);
        mainPane.add(txtVendorID, null);
        mainPane.add(rbOurPONumber, null);
        mainPane.add(poText, null);
        
        mainPane.add(new JLabel(""), null);
        mainPane.add(lbNote, null);
        mainPane.add(lbItems, null);
        
        tableScroll.getViewport().add(itemTable);
        
        mainPane.add(tableScroll, null);
        
        poText.setLayout(new BorderLayout());
        
        poText.add(txtOurPoID, BorderLayout.CENTER);
        poText.add(btRefresh, BorderLayout.EAST);
        
        // The initial state matches PO mode, with the PO field editable and the vendor field not.
        // updateEnable is not run here, because the change listener is only attached at the end of
        // init.
        rbOurPONumber.setSelected(true);
        txtOurPoID.setEditable(true);
        txtVendorID.setEditable(false);
        txtOurPoID.requestFocus();
        txtRmaID.setEditable(true);
        
        // A button ChangeListener fires on any change to the button model, such as rollover,
        // arming or pressing, not only on selection. updateEnable therefore runs often and must
        // give the same result when called repeatedly.
        ChangeListener listener = new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    RtvAddPane.this.updateEnable();
                }
            };
            
        // flag the PO number as needing a refresh whenever it is edited.
        txtOurPoID.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e)
                {
                    poNumberChanged();
                }
                
                public void removeUpdate(DocumentEvent e)
                {
                    poNumberChanged();
                }
                
                public void changedUpdate(DocumentEvent e)
                {
                    poNumberChanged();
                }
            });
            
        // add refresh listener and action. 
        btRefresh.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        // Fetches the order's items using the raw field text. A null result leaves
                        // the table, the warning colour and the note unchanged, and any exception
                        // is reported through ClientUtil.showException.
                        Collection<PurchaseOrderItemVO> items = PurchasingServerActionManager.getInstance().getPOItemsforRtv(txtOurPoID.getText());
                        
                        if( items != null )
                        {
                            itemTable.installTableData(items);
                            // A refresh that returns items clears the warning colour set by
                            // poNumberChanged.
                            txtOurPoID.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
                            lbNote.setVisible(false);
                        }
                    }
                    catch (Exception e1)
                    {
                        ClientUtil.showException(e1);
                    }
                }
            });
            
        // Add listener
        rbVendorID.addChangeListener(listener);
        rbOurPONumber.addChangeListener(listener);
    }
    
    
    /**
     * Runs for every insert or remove in the PO field, including each typed character, so any edit
     * after a refresh marks the field again until the next refresh.
     */
    private void poNumberChanged()
    {
        lbNote.setVisible(true);
        txtOurPoID.setBackground( ColorStore.BACKGROUND_WARNING_FIELD);
        
        lbNote.setText(PurchasingUtil.getString("RtvAddPane.POChangedNeedtorefreshagain"));
    }
    
    
    /**
     * Every control's state is derived from the current selection, so each call fully re-applies
     * it. Vendor mode makes the vendor field editable and hides the PO item controls; PO mode does
     * the reverse and enables refresh.
     */
    private void updateEnable() 
    {
        txtVendorID.setEditable( rbVendorID.isSelected());
        txtOurPoID.setEditable( rbOurPONumber.isSelected());
        btRefresh.setEnabled( rbOurPONumber.isSelected());
        lbItems.setVisible( rbOurPONumber.isSelected() );
        tableScroll.setVisible( rbOurPONumber.isSelected() );
        lbNote.setVisible( rbOurPONumber.isSelected() );
        
        if (rbVendorID.isSelected())
        {
            txtVendorID.getTextField().requestFocus();
        }
        
        if (rbOurPONumber.isSelected())
        {
            txtOurPoID.requestFocus();
        }

        // After editability and visibility change, ClientUtil.setTextFieldBorder is run over the
        // pane, then the pane is revalidated so shown or hidden components are laid out again.
        ClientUtil.setTextFieldBorder(this);
        this.revalidate();
    }
    
    @Override
    public boolean add() throws Exception
    {
        // This runs before any field is read, so the values below are taken after
        // ClientUtil.trimWindowTextFields has processed the pane.
        ClientUtil.trimWindowTextFields(this);
        
        String id = txtVendorID.getText();
        String poNumber = txtOurPoID.getText();
        String rmaNumber = txtRmaID.getText();
        
        AddRTVAgent agent = new AddRTVAgent();
        
        // The concatenation is empty only when all three inputs are empty; any single non-empty
        // value passes on to the mode checks.
        if( "".equalsIgnoreCase(id+poNumber+rmaNumber ))
        {
            CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.PleasePutinVendorIDorPONumberorRMANumber"));
            txtVendorID.requestFocus();
            return false;
        }
        // Only the selected mode's input is validated, and the other mode's field is ignored.
        if( rbVendorID.isSelected() )
        {
            if( id.equalsIgnoreCase(""))
            {
                CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.PleasePutinVendorId"));
            }
            else
            {
                // The vendor must exist as a VENDOR address before the server is asked to create
                // anything.
                if( CVAddressActionManager.isAddressExistent(id,Constant.CVAddressType.VENDOR))
                {
                    agent.setValue(id);
                    agent.setByVendor(true);
                    
                    // The server returns the new RTV number, which is then used to load the full
                    // record into vo; returning true reports success.
                    String rtvNumber = PurchasingServerActionManager.getInstance().addReturnToVendor(agent);
                    vo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
                    return true;
                }
                else
                {
                    CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.CustomerNotExistMessage",id));
                }
            }
            
            // Reached on any vendor-mode failure, which puts the user back on the vendor field
            // with its text selected.
            txtVendorID.requestFocus();
            txtVendorID.selectAll();
        }
        else if( rbOurPONumber.isSelected() )
        {
            if( poNumber.equalsIgnoreCase(""))
            {
                CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.PleasePutinOurPONumber"));
            }
            else
            {
                if( PurchaseOrderActionManager.isPurchaseOrderExistent(poNumber) )
                {
                    agent.setValue(poNumber);
                    agent.setByVendor(false);
                    
                    // Collects the primary keys of the rows selected in the item table, which
                    // holds whatever the last successful refresh loaded.
                    List<PurchaseOrderItemPK> checked = new ArrayList<PurchaseOrderItemPK>();
                    
                    Collection items = itemTable.getSelectedObjects();
                    for (Iterator iter = items.iterator(); iter.hasNext();)
                    {
                        PurchaseOrderItemVO item = (PurchaseOrderItemVO) iter.next();
                        
                        checked.add(item.getPk());
                    }
                    
                    // With no rows selected nothing is sent, and this branch returns at once
                    // without refocusing the PO field.
                    if( checked != null && checked.size() != 0)
                    {
                        agent.setPoItemPk(checked);
                        
                        String rtvNumber = PurchasingServerActionManager.getInstance().addReturnToVendor(agent);
                        vo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
                        return true;
                    }
                    else
                    {
                        CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.CheckItemsatfirst"));
                        return false;
                    }
                    
                }
                else
                {
                    CommonUI.showMessage(this, PurchasingUtil.getString("RtvAddPane.CannotfindPOwithPO")+poNumber);
                }
            }

            // Reached when the PO number is empty or no such order is found.
            txtOurPoID.requestFocus();
            txtOurPoID.selectAll();
        }
        
        return false;
    }

    
    
    @Override
    public ClientUI getFollowingUI() throws Exception
    {
        // vo is only set by a successful add, so before that this method returns null.
        if( vo != null)
        {
            return RTVActionManager.createUpdateUI(this, vo.getReturnToVendorNumber());
        }
        
        return null;
    }
    
    
}
