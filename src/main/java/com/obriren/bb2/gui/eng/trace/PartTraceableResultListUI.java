/*
 * Defines the column layout of the part traceability result list: six columns, each bound to a
 * "bb2."-prefixed property key and registered for BB2Node rows, with renderers for the part and id
 * columns. It also supplies the header title.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartTraceableResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PartTraceableResultListUI extends AbstractListUI {

	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	protected Class getVOClass() {
		return PartTraceableResult.class;
	}

	public Collection queryFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		return null;
	}

	protected TTable createTable() {

        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Every column key gets this prefix, e.g. "bb2.traceableLevel". All six keys are
        // registered together for BB2Node below.
        String prefix = "bb2.";

        // The part column uses PartRenderer, and the two id columns are centred.
        att.add(HyperElementTable.createClientProperty(prefix + "partPk"
				, EngineeringUtil.getString("PartTraceableResultListUI.PartNumber"), false,
				new PartRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "traceableLevel"
        		, EngineeringUtil.getString("PartTraceableResultListUI.TraceableLevel"), false));

        att.add(HyperElementTable.createClientProperty(prefix + "categoryId"
        		, EngineeringUtil.getString("PartTraceableResultListUI.CategoryId"), false,
        		new CenteredRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "criticalityCategory"
        		, EngineeringUtil.getString("PartTraceableResultListUI.CriticalityCategory"), false, true));

        att.add(HyperElementTable.createClientProperty(prefix + "specificationId"
        		, EngineeringUtil.getString("PartTraceableResultListUI.SpecificationId"), false,
        		new CenteredRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "qualitySpecification"
        		, EngineeringUtil.getString("PartTraceableResultListUI.QualitySpecification"), false, true));
        
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

	/**
	 * The title text comes from the trace home-page search pane's resource key, so both screens
	 * show the same header.
	 */
	public String getHeaderTitle() {
		return  EngineeringUtil.getString("TraceHomePageSearchPane.HeaderTitle");
	}

}
