package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.gui.VersionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * PickerTarget
 */
public interface PickerTarget {
	/**
	 * Page size shared by all pickers: 15 rows in the free version, otherwise 10; offsets are
	 * computed as page * SIZE.
	 */
	public static final int SIZE = VersionManager.isFreeVersion() ?
			15 : 10;

	/**
	 * Let target to setup its components
	 * 
	 * @param ui PickerUI
	 */
	public void setupComponent(final PickerUI ui);

	/**
	 * return the objects used for getting other properties of the object
	 * 
	 * @param searchString String
	 * @param pageNumbers int
	 * @return Collection
	 * @throws Exception
	 */
	public Collection getObjects(String searchString, int pageNumbers) throws Exception;

	/**
	 * Return how many items found by search string
	 * 
	 * @param searchString String
	 * @return int
	 * @throws Exception
	 */
	public int getObjectsCount(String searchString) throws Exception;

	/**
	 * Returns the title of picker window
	 * 
	 * @return String
	 */
	public String getWindowTitle();

	/**
	 * return the columns (attribute id and name) of the Picker UI
	 * 
	 * @return ArrayList
	 */
	public ArrayList<ElementAttribute> getColumns();

	/**
	 * Get the return value from the user selected object
	 * 
	 * @param selectedObject Object
	 * @return Object
	 */
	public Object getResult(Object selectedObject);

}
