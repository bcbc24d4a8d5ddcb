/*
 * Combo box that shows a loading placeholder while a background thread, started in the
 * constructor, fetches its items through getComboBoxData. That thread swaps in a model built from
 * an array, a Vector or any other Collection. A failed fetch is reported and leaves a single error
 * entry. The loaded flag links the loader to setSelectedItem, which defers any selection made
 * before loading ends until the loader thread has finished.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import twaver.swing.TComboBox;

public abstract class LazyLoaderComboBox extends TComboBox {
	Thread lazyLoader = null;
	boolean loaded = false;
	private Object selectedItem = null;
	private String error = GeneralUtil.getString("LazyLoaderComboBox.LoadingDataError");

	public LazyLoaderComboBox() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(GeneralUtil.getString("LazyLoaderComboBox.LoadingData"));
		this.setModel(model);
		lazyLoader = new Thread() {
			public void run() {
				Object datas = null;
				try {
					// This runs on the loader thread, which starts during this constructor, so a
					// subclass implementation can run before the subclass's own constructor has
					// finished.
					datas = getComboBoxData();
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					DefaultComboBoxModel model = new DefaultComboBoxModel();
					model.addElement(error);
					setModel(model);
					loaded = true;
					return;
				}
				DefaultComboBoxModel model = null;
				if (datas instanceof Object[]) {
					model = new DefaultComboBoxModel((Object[]) datas);
				} else if (datas instanceof Vector) {
					model = new DefaultComboBoxModel((Vector) datas);
				} else if (datas instanceof Collection) {
					Collection list = (Collection) datas;
					model = new DefaultComboBoxModel(list.toArray());
				}
				// For null or any other type the placeholder stays and loaded stays false, so
				// deferred selections are dropped.
				if (model != null) {
					LazyLoaderComboBox.this.setModel(model);
					loaded = true;
				}
			}
		};

		lazyLoader.start();
	}

	protected abstract Object getComboBoxData() throws ServerActionException;

	public void setSelectedItem(final Object anObject) {
		if (loaded) {
			selectedItem = anObject;
			super.setSelectedItem(anObject);
		} else {
			// Wait for the loader thread before applying the selection
			Thread t = new Thread() {
				public void run() {
					// Waits for the loader thread to end, however it ends; the selection is applied
					// only when loading set loaded.
					try {
						lazyLoader.join();
					} catch (InterruptedException e) {
						return;
					}
					if (loaded) {
						selectedItem = anObject;
						setSelectedItem(anObject);
					}
				}
			};
			t.start();
		}
	}

	public Object getSelectedItem() {
		Object o = super.getSelectedItem();
		if (o == null)
			return null;
		// While the error entry is shown, this returns the last value passed to setSelectedItem
		// instead of the error text.
		if (o.toString().equals(error))
			return selectedItem;
		else
			return o;
	}
}
