/*
 * Builds the ActionListeners that a list screen attaches to its detail, refresh, add, edit, delete
 * and print controls, and routes each one through hooks that subclasses override. The constructor
 * stores the list UI and then runs init, which also attaches a Delete-key listener to the list's
 * table, so the table must already exist when a manager is created. Detail, edit and delete all
 * find the selected value object the same way: for the two Hyper table types it comes from the
 * data box selection, and for any other table it is the last cell of the selected row Vector.
 * Deleting asks for confirmation, passes each selected row to deleteVO and may then refresh the
 * list. The table adapter calls canUpdateRow and canDeleteRow when it decides which buttons to
 * enable.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintListSettingUI;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.UpdateUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public abstract class AbstractActionManager
{
    /**
     * The list screen this manager works on. It is set once in the constructor, and every listener
     * built by init reads it.
     */
    private AbstractListUI listUI = null;
    private ActionListener detailAction = null;
    private ActionListener refreshAction = null;
    private ActionListener addAction = null;
    private ActionListener editAction = null;
    private ActionListener deleteAction = null;
    private ActionListener printAction = null;
    
    public AbstractActionManager(AbstractListUI ui)
    {
        listUI = ui;
        // init has to run after listUI is assigned, because the listeners it creates use listUI
        // and it registers a key listener on listUI.getTable().
        init();
    }

    
    
    public AbstractListUI getListUI() {
        return listUI;
    }

    
    
    /**
     * Does something only when exactly one row is selected; with zero or several rows it returns
     * without any message. The value object is read on the calling thread. The thread's
     * queryFromServer then asks the subclass for the screen through getDetailUI, and
     * actionPerformed treats the object it is given as a ClientUI.
     */
    private void detailActionPerformed()
    {
        if(listUI.getTable().getSelectedRowCount() == 1) {
            // Declared final because the anonymous thread's queryFromServer captures it.
            final Object vo;
            if(listUI.getTable() instanceof HyperElementTable){
                vo = ((HyperElementTable)listUI.getTable()).getDataBox().getSelectionModel().lastElement().getUserObject();
            }else if(listUI.getTable() instanceof HyperTTreeTable){
                vo = ((HyperTTreeTable)listUI.getTable()).getDataBox().getSelectionModel().lastElement().getUserObject();
            }else{
                // In a plain table each row is a Vector with the value object in its last cell.
                // For example, a row of [name, date, vo] has size 3, so vo is read from index 2.
                Vector v = (Vector)listUI.getTable().getTableModel().getSelectedRows().get(0);
                vo= v.get(v.size()-1);
            }
            new AbstractDetailThread(listUI){

                // This parameter hides the outer vo. It is the object passed in by
                // AbstractDetailThread and is cast to a ClientUI, not the row's value object.
                public void actionPerformed(Object vo)throws Exception {
                    ClientUI detailUI=(ClientUI)vo;
                    ClientUtil.installRefreshFlag(detailUI,listUI);
                    MainUI.getInstance().showTab(detailUI);
                }

                public Object queryFromServer() throws ServerActionException {
                    return getDetailUI(vo);
                }
                
            }.execute();
            
        }
    }
    
    private void printActionPerformed()
    {
        PrintListSettingUI printSettingUI = new PrintListSettingUI(listUI);
        printSettingUI.setVisible(true);
    }

    private void init()
    {
        detailAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                detailActionPerformed();
            }
        };
        
        refreshAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                listUI.refresh();
                listUI.repaint();
            }
        };
        
        // getAddUI may return null, and then no tab is opened.
        addAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = getAddUI();
                if(ui != null){
                    MainUI.getInstance().showTab(ui);
                }
            }
        };
        
        editAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Like detail, edit needs exactly one selected row and finds the value object the
                // same way. A null value object or a null edit UI opens nothing, and a
                // ServerActionException is shown over the list.
                if(listUI.getTable().getSelectedRowCount() == 1) {
                    Object vo;
                    if(listUI.getTable() instanceof HyperElementTable){
                        vo = ((HyperElementTable)listUI.getTable()).getDataBox().getSelectionModel().lastElement().getUserObject();
                    }else if(listUI.getTable() instanceof HyperTTreeTable){
                        vo = ((HyperTTreeTable)listUI.getTable()).getDataBox().getSelectionModel().lastElement().getUserObject();
                    }else{
                        Vector v = (Vector)listUI.getTable().getTableModel().getSelectedRows().get(0);
                        vo = v.get(v.size()-1);
                    }
                    if(vo != null) {
                        try
                        {
                            ClientUI editUI = getEditUI(vo);                 
                            if(editUI != null) {
                                // The refresh flag is installed only on edit screens that
                                // implement UpdateUI; other edit screens open without it.
                                if(editUI instanceof UpdateUI){
                                    ClientUtil.installRefreshFlag(editUI,listUI);
                                }
                                MainUI.getInstance().showTab(editUI);
                            }
                        }
                        catch(ServerActionException e1)
                        {
                            ClientUtil.showException(listUI, e1);
                        }
                    }
                }
            }
        };
        
        deleteAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Unlike detail and edit, delete accepts one or more selected rows.
                if(listUI.getTable().getSelectedRowCount() >=1)
                {
                    delectActionPerformed();
                }
            }
        }; 

        
        printAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                printActionPerformed();
            }
        };
        
        // The Delete key goes through the same confirmation as the delete action. It is honored
        // only while the pane's delete button exists, is visible and is enabled, so hiding or
        // disabling the button also disables the key.
        listUI.getTable().addKeyListener(new KeyAdapter(){

            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode()==KeyEvent.VK_DELETE){
                    if(listUI.getOperationPane().getDeleteButton()!=null &&
                            listUI.getOperationPane().getDeleteButton().isVisible() &&
                            listUI.getOperationPane().getDeleteButton().isEnabled()){
                        delectActionPerformed();
                    }
                }
            }
            
        });
        
    }

    public ActionListener getDetailAction()
    {
        return detailAction;
    }

    public ActionListener getRefreshAction()
    {
        return refreshAction;
    }

    public ActionListener getAddAction()
    {
        return addAction;
    }

    public ActionListener getEditAction()
    {
        return editAction;
    }
    
    public ActionListener getDeleteAction()
    {
        return deleteAction;
    }

    public ActionListener getPrintAction()
    {
        return printAction;
    }
    
    /**
     * The two hooks that every subclass has to supply: the screen for an existing value object and
     * the screen for adding a new one.
     */
    protected abstract ClientUI getDetailUI(Object vo) throws ServerActionException;
    protected abstract ClientUI getAddUI();
    /**
     * Subclass eligible to provide this method 
     * @throws ServerActionException
     */
    protected void deleteVO(final Object vo) throws ServerActionException
    {
        
    }
    
    /**
     * Defaults to false. The table adapter keeps the delete button disabled unless a subclass
     * returns true here.
     */
    protected boolean isDeletable()
    {
        return false;
    }
    
    protected boolean isAddable()
    {
        return true;
    }
    
    /**
     * When this returns false, the adapter disables the edit button whatever canUpdateRow says.
     */
    protected boolean isUpdateable()
    {
        return true;
    }

    protected boolean hasDetailUI()
    {
        return true;
    }

    protected boolean showWaiting()
    {
        return true;
    }

    protected String getDeleteMessage()
    {
        return BB2Translator.getString("AbstractActionManager.DeleteConfirm");
    }

    /**
     * Returns null by default, so the edit action opens nothing unless a subclass overrides it.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        return null;
    }

    public boolean isRefreshable()
    {
        return true;
    }

    public boolean isPrintable()
    {
        return true;
    }

    public boolean isSeatchable()
    {
        return true;
    }

    
    /**
     * Shows a modal OK/Cancel warning dialog. Nothing is deleted unless the answer is OK; Cancel
     * and closing the dialog both give a different answer.
     */
    protected void delectActionPerformed()
    {
        int ans = JOptionPane.showConfirmDialog(getListUI(),
                                              getDeleteMessage(),
                                              BB2Translator.getString("AbstractActionManager.Delete"),
                                              JOptionPane.OK_CANCEL_OPTION,
                                              JOptionPane.WARNING_MESSAGE);
        if(ans == JOptionPane.OK_OPTION)
        {
            delectSelectList();
        }
    }
    
    protected void delectSelectList()
    {
        // The selected rows are taken from the table model as row Vectors. For Hyper tables, each
        // row Vector is mapped back to its element to get the user object.
        java.util.List selectedRows = listUI.getTable().getTableModel().getSelectedRows();
        boolean rowDeleted = false;
        try
        {
            Object vo = null;
            for (Iterator itr = selectedRows.iterator(); itr.hasNext();)
            {
                Object data= itr.next();//data is table rowData object in list ui.
                if(listUI.getTable() instanceof HyperElementTable){
                    vo = ((HyperElementTable)listUI.getTable()).getElementByRowData((Vector)data).getUserObject();
                }else if(listUI.getTable() instanceof HyperTTreeTable){
                    vo = ((HyperTTreeTable)listUI.getTable()).getElementByRowData((Vector)data).getUserObject();
                }else{
                    Vector v = ((Vector)data);
                    vo = v.get(v.size()-1);
                }  
                // The first ServerActionException ends the loop: earlier rows stay deleted, later
                // rows are skipped, and the error is shown. For example, with three rows selected
                // and a failure on the second, only the first is deleted and the list is still
                // refreshed.
                deleteVO(vo);
                rowDeleted = true;
            }
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(getListUI(), se);
        }  

        // rowDeleted is true only if at least one deleteVO call returned normally, so a failure on
        // the first row causes no refresh.
        if(rowDeleted && needRefreshAfterDelete()){
            listUI.refresh();
        }
      
    }
    
    /**
     * 
     * The default value is true. Sub class can override this method to customize that requirement.
     * 
     */
    protected boolean needRefreshAfterDelete() {
        return true;
    }

    /**
     * By default return true. Sub class can override it to indicate if the
     * specified row can be deleted. The default implementation return true.
     * @param value
     * @return
     */
    protected boolean canDeleteRow(Object value)
    {
        return true;
    }

    
    /**
     * A row can not be updated when any of its status properties is "CLOSED",
     * unless the current user can update anything.
     * 
     * @param value
     * @return
     */
    protected boolean canUpdateRow(Object value)
    {
        // A user who may update anything bypasses the status check completely.
        if(UserActionManager.canUpdateAnything())
        {
            return true;
        }
        boolean result=true;
        try
        {
            // Checks every bean property whose name contains "status" in any case, such as
            // "orderStatus". If any of them reads "closed" in any case, the row cannot be updated.
            // The value is turned into a string with ""+ first, so a null property value reads as
            // "null". Any exception, including one caused by a null value, is swallowed, and
            // result is returned as it stood at that point.
            BeanInfo info = Introspector.getBeanInfo(value.getClass());
            PropertyDescriptor[] propDesrs = info.getPropertyDescriptors();
            for(int i=0; i<propDesrs.length; i++)
            {
                String field = propDesrs[i].getName();
                if(field.toLowerCase().indexOf("status")!=-1
                        &&"CLOSED".equalsIgnoreCase(""+ReflectUtil.getObjectBeanValue(value,field)))
                {
                    result=false;
                }
            }
            return result;
        }
        catch (Exception e)
        {}
        return result;
    }
}
