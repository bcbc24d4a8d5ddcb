/*
 * Keeps a list screen's detail, edit and delete buttons enabled or disabled in line with the
 * table's selection, by listening to the table model's events. Any data change disables all three
 * buttons. A finished selection change enables them according to how many rows are selected, the
 * action manager's isUpdateable and isDeletable, and its per-row canUpdateRow and canDeleteRow
 * checks. For a BaseListTable the value object is the last cell of the row Vector; for a
 * HyperElementTable it comes from the data box selection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;

import twaver.Element;
import twaver.table.TTableAdapter;
import twaver.table.TTableModelEvent;

public class AbstractListUITableAdapter extends TTableAdapter
{
    private AbstractListUI ui = null;
    private AbstractButton detailButton;
    private AbstractButton editButton;
    private AbstractButton deleteButton;
    
    public AbstractListUITableAdapter(AbstractListUI ui, AbstractButton detailButton,AbstractButton editButton,AbstractButton deleteButton)
    {
        this.ui = ui;
        this.detailButton=detailButton;
        this.editButton=editButton;
        this.deleteButton=deleteButton;
    }


    /**
     * Every data change disables all three buttons, so none stays enabled for a selection made
     * before the change.
     */
    public void tableDataChanged(TTableModelEvent e)
    {
            editButton.setEnabled(false);
            detailButton.setEnabled(false);
            deleteButton.setEnabled(false);
    }
    
    public void rowSelectionChanged(java.util.List selectedRows, boolean isSelectionAdjusting)
    {
        // Events fired while the user is still dragging a selection are ignored; only the final
        // selection changes the buttons.
        if(isSelectionAdjusting) return;
        if (selectedRows == null || selectedRows.isEmpty())
        {
            detailButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
        else if (selectedRows.size() == 1)
        {
            // With a single row, all three buttons are first enabled and then narrowed by the
            // value object checks below.
            detailButton.setEnabled(true);
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
            Object o = null;
            // For any table type other than BaseListTable or HyperElementTable, o stays null and
            // all three buttons are disabled below.
            if(ui.getTable() instanceof BaseListTable){
                Vector rowData = (Vector) selectedRows.get(0);//First selected row
                o = rowData.get(rowData.size() - 1);//The last column is the value object
            }
            else if(ui.getTable() instanceof HyperElementTable){
                // If the data box has no selected element yet, the method returns and the three
                // buttons stay enabled as they were just set.
                if(((HyperElementTable)ui.getTable()).getDataBox().getSelectionModel().lastElement() == null)
                    return;
                o=((HyperElementTable)ui.getTable()).getDataBox().getSelectionModel().lastElement().getUserObject();
            }
            
            if(o != null)
            {
                if(ui.getActionManager().isUpdateable())
                {
                    editButton.setEnabled(ui.getActionManager().canUpdateRow(o));
                }
                else
                {
                    editButton.setEnabled(false);
                }
                if(ui.getActionManager().isDeletable()){

                    deleteButton.setEnabled(ui.getActionManager().canDeleteRow(o));
                }else{
                    deleteButton.setEnabled(false);
                }
            }
            else
            {
                detailButton.setEnabled(false);
                editButton.setEnabled(false);
                deleteButton.setEnabled(false);
            }
        }
        else
        {
            // Detail and edit need exactly one row, so they are disabled when several rows are
            // selected. Delete stays enabled only if every selected row passes canDeleteRow, and
            // the first row that fails ends the scan. For example, with three rows where the
            // second fails, delete is disabled.
            detailButton.setEnabled(false);
            editButton.setEnabled(false);
            if(ui.getActionManager().isDeletable()){
                
                boolean enable=true;
                if(ui.getTable() instanceof BaseListTable){
                    for (Iterator itr = selectedRows.iterator(); itr.hasNext();)
                    {
                        Vector rowData = (Vector) itr.next();
                        Object value = rowData.get(rowData.size() - 1);
                        if(!ui.getActionManager().canDeleteRow(value)){
                            enable=false;
                            break;
                        }
                    } 
                }else if(ui.getTable() instanceof HyperElementTable){
                    List selectedList=((HyperElementTable)ui.getTable()).getDataBox().getSelectionModel().getAllSelectedElement();
                    if(selectedList==null || selectedList.isEmpty())enable=false;
                    else{
                        for (Iterator itr = selectedList.iterator(); itr.hasNext();)
                        {
                            Element e = (Element) itr.next();
                            Object value = e.getUserObject();
                            if(!ui.getActionManager().canDeleteRow(value)){
                                enable=false;
                                break;
                            }
                        } 
                    }
                }else{
                    // With several rows selected in any other table type, delete is always
                    // disabled.
                    enable=false;
                }

                deleteButton.setEnabled(enable);     
                
            }else{
                deleteButton.setEnabled(false);
            }
        }
    }
}
