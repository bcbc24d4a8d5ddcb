package com.obriren.bb2.gui.swing;

import java.util.Collection;

/**
 * Makes the update screens: an UpdatePane showing the steps one under the other, whose finish
 * button checks every step and then runs the finish action.
 */
public class UpdateUIFactory {

	public static UpdatePane createUpdateUI(String title, UpdateStep[] steps, UpdateFinishAction finishAction) {
		UpdatePane pane = new UpdatePane(finishAction);
		// A null title leaves the pane's own title.
		if (title != null) {
			pane.setTitle(title);
		}
		pane.setWizardSteps(steps);
		pane.setHighlightColor();
		return pane;
	}

	public static UpdatePane createUpdateUI(String title, Collection steps, UpdateFinishAction finishAction) {
		// Every element must be an UpdateStep, or toArray throws ArrayStoreException. A null
		// collection throws NullPointerException.
		return createUpdateUI(title, (UpdateStep[]) steps.toArray(new UpdateStep[steps.size()]), finishAction);
	}

	/** finishText: the text of the finish button. */
	public static UpdatePane createUpdateUI(String title, Collection steps, UpdateFinishAction finishAction, String finishText) {
		UpdatePane pane = createUpdateUI(title, steps, finishAction);
		// The button text is set only after the pane is fully built.
		pane.setUpdateButtonText(finishText);
		return pane;
	}

	public static UpdatePane createUpdateUI(UpdateStep[] steps, UpdateFinishAction finishAction) {
		return createUpdateUI(null, steps, finishAction);
	}

	public static UpdatePane createUpdateUI(Collection steps, UpdateFinishAction finishAction) {
		return createUpdateUI(null, steps, finishAction);
	}
}
