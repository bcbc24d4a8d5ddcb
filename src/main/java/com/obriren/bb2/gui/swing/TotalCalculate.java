package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

/**
 * Base for panels that show running totals of a table; subclasses receive the result through
 * doSetTotal and may rename the bean properties read per item.
 */
public abstract class TotalCalculate {

    private static BigDecimal HUNDRED = new BigDecimal(100);

	public TotalCalculate( HyperElementTable table, String order ) {
		addTableElementChangeListener( table, order );
	}
	
	/**
	 * Calculate sub total, tax total and grand total of one object.
	 *
	 * @param item  the object such as SpecialInvoiceItemVO, ToolConsumableCheckedOutVO, .
	 * @param order such as "SO", "TI", "PO"
	 * @return the item total object.
	 * @throws Exception can not get total fom objct.
	 */
	  public ItemTotalObject calculateEachTotalExcuter( Object item, String order ) throws Exception {
		  	// Each item must expose pricePerUnit, quantityOrdered, discount and taxRate as
		  	// non-null BigDecimal bean values, else the cast or divide throws.
		  	BigDecimal pricePerUnit = (BigDecimal)ReflectUtil.getObjectBeanValue(item, getPricePerUnitProperty() );
	        BigDecimal qtyOrder = (BigDecimal)ReflectUtil.getObjectBeanValue(item, getQuantityOrdered() );
	        // Discount and tax are stored as percentages, so 15 becomes 0.15 here.
	        BigDecimal discount = ((BigDecimal)ReflectUtil.getObjectBeanValue(item, "discount" )).divide(HUNDRED);
	        BigDecimal taxRate = ((BigDecimal)ReflectUtil.getObjectBeanValue(item, getTaxRate() )).divide(HUNDRED);
	        
			// Rounding happens at each step, e.g. qty 3 x 1.335 = 4.005 -> 4.01; discount 10% ->
			// 0.40; ext 3.61; tax 8% -> 0.29; grand 3.90.
			BigDecimal subTotal = qtyOrder.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP );

			// minus discount
			BigDecimal discountTotal = subTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP );
			BigDecimal extPrice = subTotal.subtract(discountTotal);
			BigDecimal taxTotal = extPrice.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP );
			BigDecimal itemGrandTotal = extPrice.add(taxTotal);
			
			// the Purchase Order will contain the total of discount.
			if( order.equalsIgnoreCase( "PO" ))
			  return new ItemTotalObject( extPrice, taxTotal, itemGrandTotal, discountTotal );
			
			// The subtotal slot carries the price after discount, not the raw quantity times
			// price.
			return new ItemTotalObject( extPrice, taxTotal, itemGrandTotal );
		}

	  /**
	   * Calculate sub total, tax total and grand total of all objects.
	   *
	   * @param items the collection of items, such as PartInvoceItemVO
	   * @param order such as "SO", "TI", "PO"
	   * @return the all item total object.
	   * @throws Exception can not get total fom objct.
	   */
		public ItemTotalObject calculateTotalExcuter( Collection items, String order ) throws Exception {
			// An empty collection yields the initial totals of a fresh ItemTotalObject.
			ItemTotalObject total = new ItemTotalObject();
			Iterator it = items.iterator();
			while ( it.hasNext()) {
				Object item = it.next();
				ItemTotalObject itemObject = calculateEachTotalExcuter( item, order );
			    // Summing the already rounded item figures keeps the grand total equal to the sum
			    // of the shown lines.
			    total.setGrandTotal( total.getGrandTotal().add( itemObject.getGrandTotal() ) );
				total.setSubTotal( total.getSubTotal().add( itemObject.getSubTotal() ) );
				total.setTaxTotal( total.getTaxTotal().add( itemObject.getTaxTotal() ) );
				// Discount is only summed for "PO", matching the only case where item objects
				// carry it.
				if( order.equalsIgnoreCase( "PO" )) 
					total.setDiscount( total.getDiscount().add( itemObject.getDiscount() ) );
			}
			return total;
		}

		/**
		 * Listen model data change to calculate total of sub, tax and grand.
		 */
		public void addTableElementChangeListener( final HyperElementTable table,
				                                    final String order ) {
			// Adds, removals, clears and any element property edit all trigger a full
			// recalculation over every row.
			table.getDataBox().addDataBoxListener(
					new DataBoxListener() {
						public void elementAdded(DataBoxEvent event) {
							doElementChange( table, order );
						}

						public void elementRemoved(DataBoxEvent event) {
							doElementChange( table, order );
						}

						public void elementsCleared( DataBoxEvent event) {
							doElementChange( table, order );
						}
					});
			table.getDataBox().addElementPropertyChangeListener(
					new PropertyChangeListener() {
						public void propertyChange( PropertyChangeEvent evt) {
							doElementChange( table, order );
						}
					});
		}

		public void doElementChange( HyperElementTable table, String order ) {
			// Any failure, such as a missing or null property on one row, is shown to the user and
			// the previous totals stay displayed.
			HashSet items = table.getAllObject();
			try {
				ItemTotalObject total = calculateTotalExcuter( items, order );
				doSetTotal( total );
			} catch (Exception e ) {
				ClientUtil.showException( table, e );
			}
		}
		
		public abstract void doSetTotal(ItemTotalObject total);
	    
		
	    /**
	     * Overridable so subclasses can read prices from differently named properties.
	     */
	    public String getPricePerUnitProperty() {
	    	return "pricePerUnit";
	    }
	    
	    public String getTaxRate() {
	    	return "taxRate";
	    }
	    
	    public String getQuantityOrdered() {
	    	return "quantityOrdered";
	    }	    
}
