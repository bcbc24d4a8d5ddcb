/*
 * Handles list actions for output file types (add, detail, edit and delete) and keeps a
 * client-side map of the types keyed by ii. The map is filled from the server on its first read
 * and dropped by clearCache. The main UI can call clearCache through its cache registry, and the
 * delete and update paths here call it after the server call returns, so the next read reloads.
 * The static factories build the add dialog, the detail view and the one-step update wizard, and
 * the add pane, renderer and detail UI use them too.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class OperatingOutputFileTypeActionManager  extends AbstractActionManager{
	static {
		// Registers clearCache by method name with the main UI's cache registry, once, when the
		// class loads.
		MainUIActionManager.registerCache(OperatingOutputFileTypeActionManager.class, "clearCache");
	}
	
	/**
	 * Null means not loaded. A LinkedHashMap keeps the server's return order, so tables built from
	 * values() list the types in that order. A repeated ii keeps its first position but holds the
	 * last item.
	 */
	private static Map<Integer, OperatingOutputFileTypeVO> OPERATING_OUTPUT_FILE_TYPE_CACHE = null;

	public static Map<Integer, OperatingOutputFileTypeVO> getOutputFileTypeCache() {
		// The map is assigned before the query, so if the server call throws, the error is shown
		// and an empty map stays cached until clearCache runs.
		if (OPERATING_OUTPUT_FILE_TYPE_CACHE == null) {
			OPERATING_OUTPUT_FILE_TYPE_CACHE = new LinkedHashMap<Integer, OperatingOutputFileTypeVO>();
			Collection<OperatingOutputFileTypeVO> result;
			try {
				// A range from 0 to Integer.MAX_VALUE asks for every type in a single page.
				result = ManServerActionManager.getInstance().findAllOperatingOutputFileType(0, Integer.MAX_VALUE);
				if(result != null) {
					for(OperatingOutputFileTypeVO item : result) {
						OPERATING_OUTPUT_FILE_TYPE_CACHE.put(item.getIi(), item);
					}
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		
		return OPERATING_OUTPUT_FILE_TYPE_CACHE;
	}
	
	public static void clearCache() {
		OPERATING_OUTPUT_FILE_TYPE_CACHE = null;
	}

	public OperatingOutputFileTypeActionManager(OperatingOutputFileTypeListUI listUI) {
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI() {
		return createAddUI();
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Only the ii of the selected row object is used; the detail view fetches a fresh copy
		// from the server.
		return createDetailUI(getListUI(), ((OperatingOutputFileTypeVO)vo).getIi());
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(getListUI(), ((OperatingOutputFileTypeVO)vo).getIi());
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		ManServerActionManager.getInstance()
		.deleteOperatingOutputFileType( ((OperatingOutputFileTypeVO)vo).getIi());
		// The cache is cleared only after the server delete returns; if the delete throws, the
		// cache is left as it was.
		clearCache();
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	public static ClientUI createAddUI() {
		return AddUI.createAddDialog(new OperatingOutputFileTypeAddPane(), ManufacturingUtil.getString("OperatingOutputFileTypeActionManager.AddOperatingOutputFileType"));
	}

	/**
	 * If the server lookup throws, the error is shown against parent and null is returned instead
	 * of a view.
	 */
	public static ClientUI createDetailUI(Component parent, Integer ii) {
		try {
			OperatingOutputFileTypeVO vo = ManServerActionManager.getInstance().getOperatingOutputFileType(ii);

			OperatingOutputFileTypeUI ui = new OperatingOutputFileTypeUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}

		return null;
	}

	public static ClientUI createUpdateUI(Component parent, Integer ii) {
		try {
			OperatingOutputFileTypeVO vo = ManServerActionManager.getInstance().getOperatingOutputFileType(ii);

			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			steps.add(new UWOperatingOutputFileTypePane(vo));

			// submitToServer sends the same vo object that the step pane writes into in
			// beforeLeave, then clears the cache and returns a fresh copy from the server for the
			// detail view.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				@Override
				public Object submitToServer() throws Exception {
					ManServerActionManager.getInstance().updateOperatingOutputFileType((OperatingOutputFileTypeVO)this.vo);
					OperatingOutputFileTypeActionManager.clearCache();
					return ManServerActionManager.getInstance().getOperatingOutputFileType(ii);
				}
				@Override
				public ClientUI getDetailUI() throws Exception {
					return new OperatingOutputFileTypeUI();
				}
			};

			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("OperatingOutputFileTypeActionManager.Title", "" + ii), steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}

		return null;
	}
}
