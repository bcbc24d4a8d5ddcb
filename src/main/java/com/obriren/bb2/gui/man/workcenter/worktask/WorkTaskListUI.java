/*
 * Shows the work tasks scheduled on one work center for one date, as described by a
 * WorkCenterOnDateAgent given at construction. The constructor titles the view from the agent's
 * date and work center ID and enables sorting on some columns. createTable defines nine columns by
 * client property name. queryFromServer asks the server for the load on that date and copies each
 * entry into a WorkTaskResult row. getTotalCount and queryFromServer each make their own server
 * call with the same agent, and getVO exposes the agent to the print pane.
 */
package com.obriren.bb2.gui.man.workcenter.worktask;

import com.obriren.bb2.common.WCLoadByDateResult;
import com.obriren.bb2.common.WCLoadOnDateResult;
import com.obriren.bb2.common.WorkCenterOnDateAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WCRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WorkTaskListUI extends AbstractListUI {
  /**
   * Holds the date and work center ID that every server call, the title and the print pane use.
   */
  private WorkCenterOnDateAgent agent;
  public WorkTaskListUI(WorkCenterOnDateAgent agent) {
    super(false);
    
    // The title is set before the field is assigned, so it reads the constructor parameter
    // directly.
    setTitle(ManufacturingUtil.getString("WorkTaskListUI.Title",
        ClientUtil.getDateLocalSystemString(agent.getDate()), agent.getWcID()
        ));
    this.agent = agent;
    // Columns 0, 1, 3, 4 and 5 (work center, work order, sequence, description, part) are made
    // sortable; the work order item at 2 and the estimate and time columns after 5 are left as
    // created.
    TTable table = getTable();
    table.setSortable(true);
    table.getColumnByIndex(0).setSortable(true);
    table.getColumnByIndex(1).setSortable(true);
    table.getColumnByIndex(3).setSortable(true);
    table.getColumnByIndex(4).setSortable(true);
    table.getColumnByIndex(5).setSortable(true);
    
  }
  
  /**
   * Counts the entries in the set returned for the agent; a null server result counts as zero
   * rows.
   */
  public int getTotalCount() throws ServerActionException {
    WCLoadOnDateResult result = ManServerActionManager.getInstance().
        getWCLoadOnDate(agent);
    if (result != null) {
      return result.getSet().size();
    }
    return 0;
  }
  
  
  /**
   * Column order is the order in which attributes are added here, and the column indices in the
   * constructor refer to that order.
   */
  public TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    
    ArrayList<ElementAttribute> attributes = new ArrayList();
    
    // Each first argument names a client property, and the names after the prefix mostly match the
    // WorkTaskResult properties filled in queryFromServer (wcID, wo, woItem, seq, description,
    // part, startDate, endDate).
    attributes.add(HyperElementTable.createClientProperty("bb2.wcID",
        ManufacturingUtil.getString("WorkTaskListUI.WcID"),
        false, new WCRenderer()));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.wo",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.WO"),
                                                          false,
                                                          new WORenderer()));

    attributes.add(HyperElementTable.createClientProperty("bb2.woItem",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.WOItem"),
                                                          false,
                                                          new CenteredRenderer()));

    attributes.add(HyperElementTable.createClientProperty("bb2.seq",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.WISeq"),
                                                          false,
                                                          new CenteredRenderer()));
    
    // Unlike the other columns, this one passes a boolean flag instead of a renderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.description",
        ManufacturingUtil.
                      getString(
        "WorkTaskListUI.WIDescription"),
                                                          false,
                                                          true));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.part",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.Part"),
                                                          false,
                                                          new BB2PartRenderer()));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.EstTime",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.EstSetup"),
                                                          false,
                                                          new CenteredRenderer()));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.StartTime"),
                                                          false,
                                                          new TimeRenderer()));
    
    attributes.add(HyperElementTable.createClientProperty("bb2.endDate",
                                                          ManufacturingUtil.
                                                          getString(
        "WorkTaskListUI.EndTime "),
                                                          false,
                                                          new TimeRenderer()));
    
    
    
    // Binds the columns to BB2Node elements; initExtendColumn runs after registration so it sees
    // all nine attributes.
    table.registerElementClassAttributes(BB2Node.class, attributes);
    table.initExtendColumn();
    
    return table;
  }
  
  /**
   * Row value objects are WorkTaskResult, the type that queryFromServer builds.
   */
  protected Class getVOClass() {
    return WorkTaskResult.class;
  }
  
  /**
   * The paging arguments are not passed on; each call fetches the full load for the agent's date
   * and work center.
   */
  public Collection queryFromServer(int firstIndex, int maxLength) throws
      ServerActionException {
    
    WCLoadOnDateResult result = ManServerActionManager.getInstance().
        getWCLoadOnDate(agent);
    if (result != null) {
      // Rows come out in the set's iteration order, and any column sorting applies afterwards.
      Set<WCLoadByDateResult> loadResult = result.getSet();
      Iterator<WCLoadByDateResult> iterator = loadResult.iterator();
      List<WorkTaskResult> freList = new ArrayList();
      while (iterator.hasNext()) {
        WCLoadByDateResult dateResult = iterator.next();
        // Work order, item and sequence come from the entry's key; partType, lastSeq and nextSeq
        // are not set here and stay null.
        WorkTaskResult freResult = new WorkTaskResult();
        freResult.setWo(dateResult.getPk().getWorkOrderNumber());
        freResult.setWoItem(dateResult.getPk().getWorkOrderItemNumber());
        freResult.setSeq(dateResult.getPk().getWorkInstructionSequence());
        freResult.setWcID(dateResult.getWorkCenterId());
        freResult.setPart(dateResult.getPart());
        freResult.setEstTime(dateResult.getEstSetup());
        freResult.setStartDate(dateResult.getStartDate());
        freResult.setEndDate(dateResult.getEndDate());
        freResult.setDescription(dateResult.getDescription());
        freList.add(freResult);
      }
      return freList;
    }
    
    // A null server result gives null rather than an empty list.
    return null;
  }

  public WorkCenterOnDateAgent getVO() {
    return agent;
  }
  
}
