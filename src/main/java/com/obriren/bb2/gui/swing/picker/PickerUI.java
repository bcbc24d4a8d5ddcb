/*
 * A modal dialog in which the user picks rows from one or more targets, each shown in its own tab
 * as a TargetPane. Construction builds one pane per target and records it in the target-to-pane
 * map. It then adds the tabs and lets each target add its own components. Pressing OK maps the
 * chosen rows through the current tab's target, and stores both the rows and their results on that
 * pane, where getSelectedObject and getSelectedRowObject read them back. The OK button's enabled
 * state is recomputed on tab switches and, in single-select mode, on table selection changes.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class PickerUI extends JDialog implements HelpTarget {

    private JTabbedPane tab = new JTabbedPane();
    /**
     * When true, rows are picked through the table's Select checkbox column; when false, that
     * column is hidden and a single selected row is picked.
     */
    private boolean canMultiSelect = false;

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    private TargetPane[] targetPanes = null;
    private PickerTarget[] targets = null;
    /**
     * Filled while the panes are created, so a target can look up its own pane during
     * setupComponent.
     */
    private Map<PickerTarget,TargetPane> map = new HashMap();

    public PickerUI(Window parent, PickerTarget target) {
        this(parent, target, false);
    }

    public PickerUI(Window parent, PickerTarget target, boolean canMultiSelect) {
        this(parent, new PickerTarget[] {target}, canMultiSelect);
    }
    
    public PickerUI(Window parent, PickerTarget[] targets) {
        this(parent, targets, false);
    }

    public PickerUI(Window parent, PickerTarget[] targets, boolean canMultiSelect) {
        super(parent);
        setModal(true);
        // Must be assigned before init, which reads it to hide columns and to choose the OK
        // behaviour.
        this.canMultiSelect = canMultiSelect;
        init(targets);
        setSize(600, 450);
        ClientUtil.setupWindow(this);
    }

    private void init(PickerTarget[] targets) {

        // The dialog title comes from the first target, so the array must hold at least one
        // element.
        setTitle(targets[0].getWindowTitle());
        this.targetPanes = generatetPaneFromTarget(targets);
        // The field must be set before addTargetPane, which reads this.targets rather than a
        // parameter to get the tab titles.
        this.targets = targets;
        setIconImage(TWaverUtil.getImage("/free/images/logo.png"));
        add(tab);
        addTargetPane(tab, targetPanes);
        // Runs after the panes exist and the map is filled, because targets such as
        // ShareCompanyTarget fetch their pane from getMap() here.
        setUpComponent(targets);
        add(buttonPane, BorderLayout.SOUTH);
        // Each tab has its own table and selection, so the title and the OK state are recomputed
        // whenever the selected tab changes.
        tab.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                setTitle(getTarget().getWindowTitle());

                TargetPane currentPane = targetPanes[tab.getSelectedIndex()];
                if (currentPane != null) {
                    HyperElementTable table = currentPane.getTable();

                    // OK is enabled only when the table has rows, and then either something is
                    // checked in multi-select mode or exactly one row is selected in single-select
                    // mode.
                    boolean enable = (table.getAllObject().size()>0) && ((canMultiSelect && table.getAllCheckedElements().size()>0) || (!canMultiSelect && table.getSelectedElements().size() == 1));

                    getButtonPane().getOkButton().setEnabled(enable);
                }
            }
        });
        if(!canMultiSelect) {
            for (TargetPane pane : targetPanes) {
                pane.getTable().getColumnByName("HyperElementTable.Select").setVisible(false);
            }
        }
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if(canMultiSelect){
                    // Uses the pane's own list first and falls back to the table's selected
                    // objects when that list is null or empty.
                    Vector v = getTargetPane().getList();
                    ArrayList list = new ArrayList();
                    if(v == null || v.isEmpty()){
                        v = getTargetPane().getTable().getSelectedObjects();
                    }
                    for(Object o: v){
                        list.add(o);
                    }
                    // The rows and their results go into parallel lists in the same order, so
                    // index i of the result list belongs to index i of the row list; a null result
                    // is still added.
                    ArrayList resultList = new ArrayList();
                    ArrayList selectedObjectList = new ArrayList();

                    Iterator it = list.iterator();
                    Object result = null;
                    Object selectedObject = null;
                    while(it.hasNext()){
                        selectedObject = it.next();
                        selectedObjectList.add(selectedObject);
                        result=getTarget().getResult(selectedObject);
                        resultList.add(result);
                    }

                    getTargetPane().setResult(resultList);
                    getTargetPane().setSelectedRowObject(selectedObjectList);
                    
                }else{
                    // In single-select mode the picked row is the last element in the data box's
                    // selection model.
                    Element element = getTargetPane().getTable().getDataBox().getSelectionModel().lastElement();
                    Object selectedObject = element.getUserObject();
                    Object result = getTarget().getResult(selectedObject);
                    getTargetPane().setResult(result);
                    getTargetPane().setSelectedRowObject(selectedObject);
                }
            }
        });
        // Listeners are attached before the initial selection below, so that selection already
        // runs through the OK-enabling listener.
        int size = targetPanes.length;
        for (int i = 0; i < size; i++) {
            addTableListener(targetPanes[i].getTable());
        }
        
        // In single-select mode the first element yielded by the reverse iterator is preselected,
        // so the dialog opens with OK usable whenever the table has rows.
        TargetPane currentPane = targetPanes[tab.getSelectedIndex()];
        if (currentPane != null && !canMultiSelect) {
            HyperElementTable table = currentPane.getTable();
            Iterator it = table.getDataBox().iteratorReverse();
            if (it.hasNext()) {
                ((Element) it.next()).setSelected(true);
            }
        }
    }

    public static ElementAttribute createColumn(String propertyName, String displayName, boolean expand) {
        return HyperElementTable.createClientProperty(propertyName, displayName, false, expand);
    }

    public ButtonPane getButtonPane() {
        return buttonPane;
    }

    public TargetPane getTargetPane(){
        // A selected index of -1, as when no tab is selected, also falls back to the first pane.
        if(tab.getSelectedIndex()<=0 && targetPanes != null)
            return targetPanes[0];
        return targetPanes[tab.getSelectedIndex()];
    }

    public PickerTarget getTarget(){
        if(tab.getSelectedIndex()<=0 && targets != null)
            return targets[0];
        return targets[tab.getSelectedIndex()];
    }

    public Object getSelectedObject(){
        return getTargetPane().getSelectedObject();
    }

    public Object getSelectedRowObject(){
        return getTargetPane().getSelectedRowObject();
    }

    /**
     * Panes are created in target order, so index i in targetPanes always matches index i in
     * targets and in the tabs.
     */
    private TargetPane[] generatetPaneFromTarget(PickerTarget[] targets){
        int size = targets.length;
        TargetPane[] targetPanes = new TargetPane[size];
        for(int i=0; i<size; i++){
            targetPanes[i] = new TargetPane(targets[i], this);
            map.put(targets[i], targetPanes[i]);
        }

        return targetPanes;
    }

    private void addTargetPane(JTabbedPane tab,TargetPane[] targetPanes) {
        int size = targetPanes.length;
        for(int i=0;i<size;i++){
            tab.add(targetPanes[i],targets[i].getWindowTitle());
        }
    }

    private void setUpComponent(PickerTarget[] targets){
        int size = targets.length;
        for(int i=0; i<size; i++){
            targets[i].setupComponent(this);
        }
    }

    private void addTableListener(final HyperElementTable table) {

        // A double-click acts as OK only in single-select mode; in multi-select mode it does
        // nothing here.
        table.addElementDoubleClickedActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if(!canMultiSelect){
                    buttonPane.getOkButton().doClick();
                }
            }
        });

        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new twaver.DataBoxSelectionListener(){

            public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
               // This counts the selected elements rather than giving a row index. In
               // single-select mode OK is enabled only when exactly one element is selected; in
               // multi-select mode this listener leaves the button unchanged.
               int selectRow = table.getDataBox().getSelectionModel().size();
               if(!canMultiSelect){
                    boolean enabledOKButton = ((selectRow == 1) && !canMultiSelect);
                    buttonPane.getOkButton().setEnabled(enabledOKButton);
               }
            }
        });
    }

    public Map<PickerTarget, TargetPane> getMap() {
        return map;
    }

    public void setLabelText(String strText) {
        // Only the first pane's label is changed, whatever tab is showing.
        targetPanes[0].setLabelText(strText);
    }

    public String getHelpKey() {
        if (targets[0] != null) {
            String className = ClientUtil.getClassNameWithoutPackage(targets[0]);
            // For example, if the name comes back as SecurityLevelTarget, the six characters of
            // "Target" are removed and the key becomes PickSecurityLevel.
            if (className.endsWith("Target")) {
                className = className.substring(0, className.length() - 6);
            }
            return new StringBuilder("Pick").append(className).toString();
        } else {
            return ClientUtil.getClassNameWithoutPackage(this);
        }
    }

    public boolean isCanMultiSelect() {
        return canMultiSelect;
    }

    public void setCanMultiSelect(boolean canMultiSelect) {
        this.canMultiSelect = canMultiSelect;
    }
}
