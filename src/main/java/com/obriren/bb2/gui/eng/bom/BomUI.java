/*
 * Shows one bill of material in a detail window, with the part's general info on top, a tabbed
 * area in the middle and action buttons at the bottom. retrieveVO loads a bill from the server and
 * wraps it with the mode flag in a BomUIData. setVO then rebuilds the tabs from that data. In the
 * manufacturing (showPfep) mode only the tree view is shown; otherwise a list view and a tree with
 * manufacturer columns are added and filled on first selection. The button handlers, copy, print,
 * lookup and add/update hooks all read the current vo, so they rely on setVO or retrieveVO having
 * set it.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.PartGeneralInfoPane;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.pfep.PFEPActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * <p>Description: Bill of Material </p>
 *
 */
public class BomUI extends ClientUI implements UpdateableUI, TemplatePrintableDetailUI{

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    PartGeneralInfoPane generalPane = new PartGeneralInfoPane(true);
    protected ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

    BomTTreeTable treeTable;

    BomLeafTable listTable;


    JPanel listPane = new JPanel();
    BorderLayout listPaneLayout = new BorderLayout(5,0);


    JButton btnOnHand = new BB2UIButton();
    JButton btnShortages = new BB2UIButton();
    JButton btnSalesPartList = new BB2UIButton();
    JButton btnBomCost = new BB2UIButton();
    CopyButton btnCopy = new CopyButton();


    BomPrintSettingPane settingPane;

    /**
     * Stays null until setVO or retrieveVO succeeds; the button handlers, getLookUpPK, getUpdateUI
     * and retrieveVO with a null key all dereference it.
     */
    BillWithPartInfoResult vo = null;
    boolean showPfep ;

    // holds the tree view, list view and tree view with manufacturer tabs
    protected JTabbedPane tab = new JTabbedPane();

    /**
     * Field initializers run in order and showPfep still holds its default false here, so this
     * tree is always built with getBomTree(false, true); the same instance is reused across setVO
     * calls and refilled by the manufacturer tab listener.
     */
    BomTTreeTable treeTableWithMfg = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, true), true);
    JPanel setMfgPane = new JPanel();
	
    public BomUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    public void setVO(BomUIData data) {
        // A null argument leaves the window showing whatever it showed before.
        if (data == null) return;
        vo = data.getVo();
        this.showPfep = data.isShowPfep();
        // A new tree table is made on every call; earlier tabs are removed first, and the change
        // listeners are added only once per window.
        boolean listenersAdded = tab.getClientProperty("leafInited") != null;
        // listenersAdded is true only if an earlier non-manufacturing call stored "leafInited",
        // since only that branch sets the property.
        tab.removeAll();
        treeTable = new BomTTreeTable( BomTTreeTable.getBomTree(showPfep, false), false);
        prepareTreeTable(treeTable);
        // In manufacturing mode the on-hand, shortage, sales list, cost and copy buttons are
        // hidden; in normal mode they are shown again, so switching modes on the same window keeps
        // them consistent.
        btnOnHand.setVisible(showPfep?false:true);
        btnShortages.setVisible(showPfep?false:true);
        btnSalesPartList.setVisible(showPfep?false:true);
        btnBomCost.setVisible(showPfep?false:true);
        btnCopy.setVisible(showPfep?false:true);
        // Puts the current bill number in the look-up field, and getLookUpPK later pairs typed
        // text with this bill's type.
        windowButtonPane.getLookUpPane().setLookupText(vo.getBillPk().getBillNumber());

        if (showPfep)
            setTitle("[" + vo.getPartPk().getPartNumber() + "," +vo.getPartPk().getPartType() + "] " + EngineeringUtil.getString("BomUI.ManufacturingBOMProperties"));
        else
            setTitle("[" + vo.getPartPk().getPartNumber() + "," +vo.getPartPk().getPartType() + "] " + EngineeringUtil.getString("BomUI.BOM_Properties"));

        generalPane.setVO(vo);
        // The second argument selects the tree without manufacturer columns; the mfg tree at tab
        // index 2 passes true instead.
        treeTable.setRoot(vo, false);
        tab.addTab(EngineeringUtil.getString("BomUI.TreeView"), new JScrollPane(treeTable));



        if (!showPfep) {
            this.listTable = new BomLeafTable( BomLeafTable.getColumnDefination() );
            tab.addTab(EngineeringUtil.getString("BomUI.ListView"),new JScrollPane(listTable));
            // Resetting the flag to false on every call makes the list view query the server again
            // for the new bill the next time it is selected.
            tab.putClientProperty("leafInited",false);
            if (!listenersAdded) tab.addChangeListener(new ChangeListener()  {
                public void stateChanged( final ChangeEvent e )  {
                    // Index 1 is the list view, which exists only in the non-manufacturing branch.
                    if( tab.getSelectedIndex()== 1 )  {
                        Object flag = tab.getClientProperty("leafInited");

                        // The flag turns true only after the result has been installed, so the
                        // list keeps loading on selection until a query completes.
                        if(flag != null && ( Boolean )flag == false )  {
                            // queryFromServer asks the server for the item usage of the current
                            // bill, and actionPerformed installs the returned object into
                            // listTable, then marks the tab loaded; its parameter named vo hides
                            // the vo field.
                            final AbstractDetailThread thread = new AbstractDetailThread(BomUI.this) {

                                public Object queryFromServer() throws ServerActionException {
                                    return EngServerActionManager.getInstance().getBillItemUsageResults( BomUI.this.vo.getBillPk() );
                                }

                                public void actionPerformed( Object vo ) throws Exception {
                                    listTable.installTableData( vo );
                                    tab.putClientProperty( "leafInited", true );
                                }
                            };
                            thread.execute();
                        }
                    }
                }
            });

            tab.addTab(EngineeringUtil.getString("BomUI.TreeViewWithMfg"),new JScrollPane(treeTableWithMfg));

            tab.putClientProperty("mfgInited",false);
            if (!listenersAdded) tab.addChangeListener(new ChangeListener()  {
                public void stateChanged( final ChangeEvent e )  {
                    // Index 2 is the tab that uses the manufacturer columns; it is filled from vo
                    // on first selection, without a server query, and not filled again until the
                    // next setVO.
                    if( tab.getSelectedIndex()== 2 )  {
                        Object flag = tab.getClientProperty("mfgInited");
                            if(flag != null && ( Boolean )flag == false )  {
                                treeTableWithMfg.setRoot(vo,true);
                                tab.putClientProperty( "mfgInited", true );
                            }
                    }
                }
            });

        }  //end if
    }

    /**
     * Empty hook called on each new tree table before it gets its root; a subclass can override it
     * to adjust the table.
     */
    public void prepareTreeTable(BomTTreeTable t) {

    }

    private void init() {
        setLayout(borderLayout1);
        mainPane.setLayout(new BorderLayout(10,10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        listPane.setLayout(listPaneLayout);
        listPaneLayout.setHgap(2);
        add( mainPane, BorderLayout.CENTER );
        mainPane.add( generalPane, BorderLayout.NORTH );
        mainPane.add( listPane, BorderLayout.CENTER );
        listPane.add(tab,BorderLayout.CENTER);
        add( windowButtonPane, BorderLayout.SOUTH );
        btnOnHand.setText(EngineeringUtil.getString("BomUI.OnHand"));
        btnShortages.setText(EngineeringUtil.getString("BomUI.Shortages"));
        btnSalesPartList.setText(EngineeringUtil.getString("BomUI.Sales_Part_List"));

        // Left-hand buttons appear in the order copy, on hand, shortages, BOM cost.
        windowButtonPane.getLeftButtonPane().add(btnCopy);

        windowButtonPane.getLeftButtonPane().add(btnOnHand);
        windowButtonPane.getLeftButtonPane().add(btnShortages);

        btnBomCost.setText(EngineeringUtil.getString("BomUI.BOMCOST"));

        windowButtonPane.getLeftButtonPane().add(btnBomCost);

       // Each handler reads vo when clicked, so it acts on the bill most recently loaded, not the
       // one present when init ran.
       btnOnHand.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              BomActionManager.showBomOnHand(BomUI.this,vo.getBillPk());
           }
       });

       btnShortages.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              BomActionManager.showBomShortage(BomUI.this,vo.getBillPk());
           }
       });

       btnSalesPartList.addActionListener(new ActionListener()  {
           public void actionPerformed( ActionEvent e ){
               MainUI.getInstance().showTab(new BomSalesPartListUI(vo));
           }
       });

       btnBomCost.addActionListener(new ActionListener()  {
           public void actionPerformed( ActionEvent e ){
               BomActionManager.showBOMbyCost(BomUI.this, vo.getBillPk());
           }
       });

       btnCopy.addActionListener(new ActionListener()  {
            public void actionPerformed( ActionEvent e ){
                copy_action();
            }
       });

    }


    private void pfep_action(){
        PFEPActionManager.createPfepUI(this,vo.getBillPk());
    }

    /**
     * Copies the current bill under a number the user enters, keeping the current part type. For
     * example, copying a bill of part type X to number N requires part (N, X) to exist and bill
     * (N, X) not to exist. Input that ClientUtil.isNullObject treats as null does nothing.
     */
    private void  copy_action(){
        String bomNumber = CommonUI.getInputText(new PartNumberBrowsePane(), BomUI.this, EngineeringUtil.getString("BomActionManager.NewBOMNumber"));
        if( ClientUtil.isNullObject(bomNumber) == false ) {
            PartPK  pk = new PartPK(bomNumber,vo.getPartPk().getPartType());
            if(PartActionManager.isPartExistent(pk) == false){
                EngineeringUtil.showPartNotExist(BomUI.this,pk);
                return;
            }

            BillPK billPk = new BillPK(bomNumber, vo.getPartPk().getPartType());

            if( BomActionManager.isBomExistent( billPk ) ) {
                CommonUI.showMessage( BomUI.this, "BOM "+bomNumber+ " has exist" );
                return;
            }

            try {

                // On success the update window of the new bill opens in a tab; a server error is
                // shown and this window stays as it was.
                BillPK newPk =  EngServerActionManager.getInstance().copyBill(vo.getBillPk(),billPk);
                MainUI.getInstance().showTab(BomActionManager.createUpdateUI(this, newPk));

            }catch(ServerActionException ex){
                ClientUtil.showException(BomUI.this,ex);

            }
        }

    }

    /**
     * A new pane is made on each call and kept in settingPane, which getConcretGenerator reads;
     * settingPane holds null until this method has run once.
     */
    public PrintSettingPane getConcretSettingPane() {
        settingPane =  new BomPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator(){
       return new BomPrintGenerator(settingPane);
    }

    /**
     * A null key reloads the current bill. When the server returns nothing, null is returned and
     * vo is kept. Otherwise vo is replaced at once, before any setVO, and wrapped with the current
     * showPfep so the mode carries over.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BillPK pk = null;
        if( key == null ) {
            pk = vo.getBillPk();
        }else {
            pk = (BillPK)key;
        }

        BillWithPartInfoResult tempvo = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk( pk
                                                                              ,ClientContext.getLanguageCode() );
        if( tempvo == null )
        {
            return null;
        }
        else {
            vo = tempvo;
            return new BomUIData(vo,showPfep);
        }
    }

    /**
     * Builds the key for a look-up from the typed text and the bill type of the bill shown now.
     */
    public Object getLookUpPK(String text) {
        return new BillPK( text, vo.getBillPk().getBillType() );
    }

    /**
     * Pairs a bill result with the mode flag so that retrieveVO and setVO can pass both as one
     * object.
     */
    public static class BomUIData {
        private BillWithPartInfoResult vo ;
        private boolean showPfep ;

        public BomUIData(BillWithPartInfoResult vo, boolean showPfep) {
            this.vo = vo;
            this.showPfep = showPfep;
        }

        public boolean isShowPfep() {
            return showPfep;
        }
        public void setShowPfep(boolean showPfep) {
            this.showPfep = showPfep;
        }
        public BillWithPartInfoResult getVo() {
            return vo;
        }
        public void setVo(BillWithPartInfoResult vo) {
            this.vo = vo;
        }
    }

    public ClientUI getAddUI() {
        return AddUI.createAddDialog( new AddBomPane(), EngineeringUtil.getString("BomActionManager.AddNewBOM") );
    }

    /**
     * The mode flag picks which update window opens for the current bill.
     */
    public ClientUI getUpdateUI() {

        if(this.showPfep){
            return BomActionManager.createUpdateBomPfepUI( this, vo.getBillPk() );
        }
        return BomActionManager.createUpdateUI( this, vo.getBillPk() );
    }

    /**
     * The print template gets a one-element array holding the current bill result.
     */
    public Object[] getTemplatePrintData() {
         return new Object[] { vo };
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.BOM;
    }

}
