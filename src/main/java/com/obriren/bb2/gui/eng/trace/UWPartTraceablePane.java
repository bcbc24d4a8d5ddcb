/*
 * Update step pane that edits a part's traceability settings held in a PartTraceableInfoResult:
 * its tracing level and the criticality categories and quality specifications that apply to it.
 * Both tables are filled with the full lists from EngineeringConst. Each row carries a "checked"
 * client property that starts FALSE, and setData sets it TRUE for rows matching the part's current
 * entries. beforeLeave validates the level, then writes the level and new category and spec lists,
 * built from the checked rows, back into the same trace object.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableCategoryPK;
import com.obriren.bb2.common.PartTraceableCategoryVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTraceableSpecPK;
import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextFieldInputVerifier;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class UWPartTraceablePane extends UpdateStepPane
{
   BorderLayout borderLayout1 = new BorderLayout();
   /**
    * Rows hold TraceableCategoriesVO user objects; whether a row is ticked is kept in the
    * element's "checked" client property.
    */
   HyperElementTable catTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableCategoriesVO.xml");
   JPanel criticalityTablePane = new JPanel();
   JTextField txtTraceLevel = new JTextField();
   JPanel tablePane = new JPanel();
   BorderLayout borderLayout2 = new BorderLayout();
   JLabel qualitySpecificationTableTitle = new JLabel();
   JLabel jLabel1 = new JLabel();
   JScrollPane criticalityTableScroll = new JScrollPane();
   BorderLayout borderLayout3 = new BorderLayout();
   /**
    * Rows hold TraceableSpecsVO user objects, with the same "checked" client property used for
    * ticking.
    */
   HyperElementTable specTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableSpecsVO.xml");
   JScrollPane qualitySpecificationTableScroll = new JScrollPane();
   JLabel criticalityTableTitle = new JLabel();
   JPanel paneTwo = new JPanel(new TableLayoutEx(
           new double[]
               {-2,-1, -2,-1, -2,-1},
           new double[] 
               {-2, -2},
           5,0));
   JPanel qualitySpecificationTablePane = new JPanel();
   JPanel centerPane = new JPanel();
   RevisionBrowserPane txtRev = new RevisionBrowserPane();
   DisplayTextField txtDescription = new DisplayTextField();
   BorderLayout borderLayout5 = new BorderLayout();
   JLabel lbPart = new JLabel();
   PartPKPane partPKPane = new PartPKPane();
   GridLayout gridLayout1 = new GridLayout();
   BorderLayout borderLayout4 = new BorderLayout();
   
   /**
    * Shared with the caller: setData reads it, and beforeLeave overwrites its level, category list
    * and spec list.
    */
   PartTraceableInfoResult trace = null;

   public UWPartTraceablePane(PartTraceableInfoResult trace)
   {
       this.trace = trace;
       // The listeners are registered before installTableData runs, so every installed row starts
       // with checked set to FALSE.
       catTable.getDataBox().addDataBoxListener(new DataBoxListener(){

        @Override
        public void elementAdded(DataBoxEvent evt)
        {
            evt.getElement().putClientProperty("checked", Boolean.FALSE);
        }

        @Override
        public void elementRemoved(DataBoxEvent evt)
        {}

        @Override
        public void elementsCleared(DataBoxEvent evt)
        {}});
       
       specTable.getDataBox().addDataBoxListener(new DataBoxListener(){

        @Override
        public void elementAdded(DataBoxEvent evt)
        {
            evt.getElement().putClientProperty("checked", Boolean.FALSE);
        }

        @Override
        public void elementRemoved(DataBoxEvent evt)
        {}

        @Override
        public void elementsCleared(DataBoxEvent evt)
        {}});
       init();
       specTable.getTableModel().sortColumn(1, false);
       catTable.getTableModel().sortColumn(1, false);
       
       specTable.installTableData(EngineeringConst.getSpecs());
       catTable.installTableData(EngineeringConst.getCats());
       
       catTable.setEditable(true);
       specTable.setEditable(true);
       // setData must run after both tables are installed because it ticks existing rows; a later
       // install would add rows that the listeners reset to FALSE.
       setData();
       partPKPane.setPK(trace.getPartBasicInfo().getPartPk());
   }
   
   /**
    * Fills the header fields and ticks matching rows. A null traceable level leaves the level
    * field empty; level 5 shows as "5".
    */
   private void setData()
   {
       partPKPane.setPK(trace.getPartBasicInfo().getPartPk());
       if(trace.getTraceableLevel() != null)
       {
           int level = trace.getTraceableLevel().intValue();
           txtTraceLevel.setText(level+"");
       }
       
       // Mark the table rows matching the part's existing categories as checked
       if(trace.getCategory() != null && trace.getCategory().size() > 0)
       {
           Iterator it = trace.getCategory().iterator();
           while(it.hasNext())
           {
               PartTraceableCategoryVO cat = (PartTraceableCategoryVO)it.next();
               
               // Scans every row for each of the part's categories. IDs are compared
               // case-insensitively, and the break means only the first matching row is ticked.
               for(Iterator nodeIt = catTable.getDataBox().iterator(); nodeIt.hasNext(); )
               {
                   Element node = (Element) nodeIt.next();
                   TraceableCategoriesVO catVo = (TraceableCategoriesVO) node.getUserObject();
                   
                   if(catVo.getCategoryId().equalsIgnoreCase(cat.getCategoryId())) {
                       node.putClientProperty("checked", Boolean.TRUE);
                       break;
                   }
               }
           }
       }
       
       
       if(trace.getSpec() != null && trace.getSpec().size() > 0)
       {
           Iterator it = trace.getSpec().iterator();
           while(it.hasNext())
           {
               PartTraceableSpecVO spec = (PartTraceableSpecVO)it.next();
               
               for(Iterator nodeIt = specTable.getDataBox().iterator(); nodeIt.hasNext(); )
               {
                   Element node = (Element) nodeIt.next();
                   TraceableSpecsVO specVo = (TraceableSpecsVO) node.getUserObject();
                   // IDs are compared as Short values; a part spec with no matching row leaves
                   // nothing ticked for it.
                   if(specVo.getQualityId().equals(new Short(spec.getSpecificationId())))
                   {
                       node.putClientProperty("checked", Boolean.TRUE);
                       break;
                   }
               }
           }
       }
       
       txtRev.setPartPK(trace.getPartBasicInfo().getPartPk(), trace.getPartBasicInfo().getRevision());
       txtDescription.setText(trace.getPartBasicInfo().getDescription());
   }

   private void init()
   {
       txtTraceLevel.setInputVerifier(new JTextFieldInputVerifier("[0-9]", false));
       criticalityTablePane.setLayout(borderLayout2);
       this.setLayout(borderLayout1);
       tablePane.setLayout(borderLayout4);
       qualitySpecificationTableTitle.setText(EngineeringUtil.getString("SetPartTraceableUI.QualitySpecifications"));
       jLabel1.setRequestFocusEnabled(true);
       jLabel1.setText(EngineeringUtil.getString("SetPartTraceableUI.TracingLevel"));
       criticalityTableTitle.setText(EngineeringUtil.getString("SetPartTraceableUI.CriticalityCategories"));    
       qualitySpecificationTablePane.setLayout(borderLayout3);
       centerPane.setLayout(borderLayout5);
       centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
       borderLayout5.setHgap(10);
       borderLayout5.setVgap(10);
       lbPart.setText(EngineeringUtil.getString("SetPartTraceableUI.Part"));

       paneTwo.add(lbPart, "0,0");
       paneTwo.add(partPKPane, "1,0");
       paneTwo.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision")), "2,0");
       paneTwo.add(txtRev, "3,0");
       paneTwo.add(jLabel1, "4,0");
       paneTwo.add(txtTraceLevel, "5,0");
       paneTwo.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Part_Description")), "0,1");
       paneTwo.add(txtDescription, "1,1,5,1");

       centerPane.add(tablePane, BorderLayout.CENTER);
       centerPane.add(paneTwo,  BorderLayout.NORTH); 
       
       qualitySpecificationTablePane.add(qualitySpecificationTableScroll, BorderLayout.CENTER);
       qualitySpecificationTablePane.add(qualitySpecificationTableTitle, BorderLayout.NORTH);
       tablePane.add(criticalityTablePane,  BorderLayout.NORTH);
       qualitySpecificationTableScroll.getViewport().add(specTable);
       tablePane.add(qualitySpecificationTablePane,  BorderLayout.CENTER);
       criticalityTablePane.add(criticalityTableScroll, BorderLayout.CENTER);
       criticalityTablePane.add(criticalityTableTitle, BorderLayout.NORTH);
       criticalityTableScroll.getViewport().add(catTable);
       this.add(centerPane,  BorderLayout.CENTER); 
       ClientUtil.setRequisiteLabel(jLabel1);
   }
   
   /**
    * Returns false, leaving trace untouched, when the level fails ClientUtil.isInteger or exceeds
    * 127. Otherwise it rewrites the level and both lists in trace and returns true.
    */
   public boolean beforeLeave()
   {
       ClientUtil.trimWindowTextFields(this);
       if(!ClientUtil.isInteger(EngineeringUtil.getString("SetPartTraceableUI.TracingLevel"), txtTraceLevel, this))
       {
          return false;
       }
       
       int level = Integer.valueOf(txtTraceLevel.getText());
       // The level is stored with Byte.valueOf below, which would throw for anything larger.
       if(level > Byte.MAX_VALUE) 
       {
           CommonUI.showMessage(this, EngineeringUtil.getString("SetPartTraceableUI.TracelevelTooBig"));
           txtTraceLevel.requestFocus();
           return false;
       }
       
       PartPK partPK = trace.getPartBasicInfo().getPartPk();
       
       trace.setTraceableLevel(Byte.valueOf(txtTraceLevel.getText()));
       // A new list is built on each call from the rows that are ticked now, so rows the user
       // unticked are left out of what trace receives.
       Vector<PartTraceableCategoryVO> items = new Vector<PartTraceableCategoryVO>();
       for(Iterator it = catTable.getDataBox().iterator(); it.hasNext(); )
       {
           Element node = (Element) it.next();
           if(Boolean.TRUE.equals(node.getClientProperty("checked")))
           {
               TraceableCategoriesVO catVo = (TraceableCategoriesVO) node.getUserObject();

               PartTraceableCategoryVO cat = new PartTraceableCategoryVO();
               cat.setCategoryId(catVo.getCategoryId());
               
               // The key combines the part's number and type with an item code; for a category ID
               // starting with "A", the item code is 65.
               PartTraceableCategoryPK catPK = new PartTraceableCategoryPK();
               catPK.setPartNumber(partPK.getPartNumber());
               catPK.setPartType(partPK.getPartType());
               // The category item key is the character code of the category id's first letter
               catPK.setTraceableCategoryItem(new Short((short)catVo.getCategoryId().charAt(0)));
               
               cat.setCategoryDescription(catVo);
               cat.setPk(catPK);
               
               items.addElement(cat);
           }
       }
       trace.setCategory(items);
       
       Vector<PartTraceableSpecVO> itemsSpec = new Vector<PartTraceableSpecVO>();
       for(Iterator it = specTable.getDataBox().iterator(); it.hasNext(); )
       {    
           Element node = (Element) it.next();
           if(Boolean.TRUE.equals(node.getClientProperty("checked")))
           {
               TraceableSpecsVO specVo = (TraceableSpecsVO) node.getUserObject();
               
               PartTraceableSpecVO spec = new PartTraceableSpecVO();
               // The quality ID serves as both the specification ID and the key's item, giving one
               // entry per ticked spec row.
               spec.setSpecificationId(specVo.getQualityId());
               
               PartTraceableSpecPK specPK = new PartTraceableSpecPK();
               specPK.setPartNumber(partPK.getPartNumber());
               specPK.setPartType(partPK.getPartType());
               specPK.setPartTraceableSpecItem(specVo.getQualityId());
               
               spec.setPk(specPK);
               spec.setSpecification(specVo);
               itemsSpec.addElement(spec);
           }
       }
       
       trace.setSpec(itemsSpec);
       
       return true;
   }

}
