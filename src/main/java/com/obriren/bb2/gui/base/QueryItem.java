package com.obriren.bb2.gui.base;

import javax.swing.JComponent;

/**
 * One field of a query screen: the PO property, its label and its input component.
 */
public class QueryItem {

	private String poPropertyName  = null;
    private String labelName = null;
    private JComponent component = null;
    /**
     * like marks that the field needs a like match; order marks that it takes part in ordering.
     */
    private boolean like  = false;
    private boolean order = false;
    
    
    /**
     * All fields stay null or false until the setters are called.
     */
    public QueryItem(){}

    public QueryItem(String poPropertyName,String labelName, 
        JComponent component, boolean like, boolean order){
        this.poPropertyName = poPropertyName;
        this.labelName = labelName;
        this.component = component;
        this.like = like;
        this.order = order;
    }
    
    /**
     * Gets the component.
     * @return Returns a JComponent
     */
    public JComponent getComponent() {
        return component;
    }
    
    /**
     * Gets the like.
     * @return <code>true</code> : need like function.<br>
     *         <code>false</code>: needn't like function.
     */
    public boolean hasLike() {
        return like;
    }
    /**
     * Gets the order.
     * @return Returns a boolean
     */
    public boolean hasOrder() {
        return order;
    }
    /**
     * Gets the labelName.
     * @return Returns a String
     */
    public String getLabelName() {
        return labelName;
    }

    /**
     * @return PO's property name
     */
    public String getPoPropertyName() {
        return poPropertyName;
    }
    
    /**
     * Sets the component.
     * @param component The component to set
     */
    public void setComponent(JComponent component) {
        this.component = component;
    }
    /**
     * Sets the like.
     * @param like The like to set
     */
    public void setLike(boolean like) {
        this.like = like;
    }
    /**
     * Sets the order.
     * @param order The order to set
     */
    public void setOrder(boolean order) {
        this.order = order;
    }
    /**
     * Sets the labelName.
     * @param labelName The labelName to set
     */
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
    /**
     * Sets the poPropertyName.
     * @param poPropertyName The poPropertyName to set
     */
    public void setPoPropertyName(String poPropertyName) {
        this.poPropertyName = poPropertyName;
    }
}
