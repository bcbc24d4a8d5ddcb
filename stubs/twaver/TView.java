// Stand-in for the twaver widget kit (twaver.TView), written from this project's callers.
package twaver;

/**
 * A view over a TDataBox (table, tree, list, network).
 */
public interface TView {

	TDataBox getDataBox();

	/** Repaints the view after its elements changed outside of the box events. */
	void updateTViewUI();
}
