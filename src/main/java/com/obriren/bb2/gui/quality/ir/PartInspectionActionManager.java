/*
 * Connects the part-inspection list screen to the quality server. It builds the add dialog, the
 * detail screen and a one-step edit wizard, and it deletes records by primary key. createEditUI is
 * static, so PartInspectionAddPane can open the same edit wizard right after adding an inspection.
 * The wizard loads the inspection from the server before showing it and loads it again after
 * saving.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PartInspectionPK;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class PartInspectionActionManager extends AbstractActionManager
{
    public PartInspectionActionManager(PartInspectionListUI listUI)
    {
        super(listUI);
    }

    /**
     * Returns true unconditionally, so every inspection is reported as deletable.
     */
    protected boolean isDeletable()
    {
        return true;
    }

    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new PartInspectionAddPane(), QualityUtil.getString("PartInspectionAddPane.AddPartInspection"));
    }

    /**
     * Only the primary key is sent to the server for deletion.
     */
    protected void deleteVO(Object vo) throws ServerActionException
    {
        QualityServerActionManager.getInstance().deletePartInspection(((PartInspectionVO) vo).getPk());
    }

    protected ClientUI getDetailUI(Object vo)
    {
    	PartInspectionVO inspect=(PartInspectionVO)vo;
    	PartInspectionUI ui= new PartInspectionUI(); 
    	ui.setVO(inspect); 
        return ui;
    }

    /**
     * The list screen serves as the parent for the wizard and for any error dialog.
     */
    protected ClientUI getEditUI(Object vo)
    {
    	PartInspectionVO inspect=(PartInspectionVO)vo;
        return createEditUI(getListUI(), inspect.getPk());
    }

    public static ClientUI createEditUI(Component parent, PartInspectionPK pk)
    {
 
       Vector<UpdateStep> steps = new Vector<UpdateStep>(); 
       try
       {
            // The record is fetched fresh by key rather than taken from the list row, so the
            // wizard edits what the server currently holds.
            PartInspectionVO inspect = QualityServerActionManager.getInstance().getPartInspection(pk);  
            UWPartInspectionPane pane1 = new UWPartInspectionPane(inspect);
            steps.add(pane1);
    
            // The finish action saves the edited inspection, then fetches it again by key so that
            // the returned object reflects the stored record.
            UpdateFinishAction finishAction = new AbstractFinishAction(inspect, parent)
            {
                public Object submitToServer() throws ServerActionException
                {
                    QualityServerActionManager.getInstance().updatePartInspection((PartInspectionVO)vo);
                    return QualityServerActionManager.getInstance().getPartInspection(((PartInspectionVO)vo).getPk());
                }

                // Returns a new PartInspectionUI with no value object set on it here.
                public ClientUI getDetailUI()
                {
                    return new PartInspectionUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(QualityUtil.getString("PartInspectionAddPane.UpdatePartInspection"), steps, finishAction);
       }
       catch (Exception e)
       {
           // Any failure while loading or building the wizard is shown to the user and null is
           // returned, so callers receive null instead of an exception.
           ClientUtil.showException(parent, e);
           return null;
       }
      }

    }
