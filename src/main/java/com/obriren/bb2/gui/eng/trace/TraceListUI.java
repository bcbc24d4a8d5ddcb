/*
 * Paged list of part traceable results built on PartListUI: the normal page and count queries use
 * the number and type of the key passed in, while quick search uses the search text as the part
 * number with the type fixed to "P/A". Rows are PartTraceableListResult objects, and actions go
 * through a TraceActionManager bound to this list.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Collection;

public class TraceListUI extends PartListUI {
    /**
     * Assigned only after super() returns, so it is still null while the PartListUI constructor
     * runs; the query and count methods dereference it.
     */
    private PartPK pk=null;
    public TraceListUI(PartPK pk) {
        super();
        this.pk=pk;
    }

    protected AbstractActionManager createActionManager() {
        return new TraceActionManager(this);
    }

    public Collection queryFromServer(int firstIndex, int length) throws
        ServerActionException {
        return
        EngServerActionManager.getInstance().findPartTraceableListResults(pk.getPartNumber(),pk.getPartType(), firstIndex, length);
    }

    public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getPartTraceabeListResultsCount(pk.getPartNumber(),pk.getPartType());
    }

    protected Class getVOClass() {
        return PartTraceableListResult.class;
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                           int length) throws
        ServerActionException {
        return EngServerActionManager.getInstance().findPartTraceableListResults(searchText,"P/A",firstIndex,length);
    }

    public int getCountOnQuickSearch(String quickSearchText) throws
        ServerActionException {
        return EngServerActionManager.getInstance().getPartTraceabeListResultsCount(quickSearchText,"P/A");
    }

    /**
     * Appends the text, a closing quote and a full stop to the resource prefix, so AB1 gives the
     * prefix followed by AB1".
     */
    public String getQuickSearchTitle(String quickSearchText) {
        return new StringBuilder(String.valueOf(EngineeringUtil.getString("TraceListUI.TracablesthatPartstartwith"))).append(quickSearchText).append("\".").
            toString();
    }
}
