package com.obriren.bb2.gui.swing.homepage;

/**
 * Input panel for choosing an agent; the search pane reads and copies its value via getAgent and
 * setAgent.
 */
public interface HomePageAgentPane {

    public Object getAgent();

    public void setAgent(Object agent);

    public void changeToHorizontalLayout();

    /**
     * @return column count used to lay out the object panel in the agent list UI.
     */
    public int getColumnCount();
}
