// Stand-in for the twaver widget kit (twaver.SelectableFilter), written from this project's callers.
package twaver;

/** Decides per element whether the view allows it; views ask each of their filters. */
public interface SelectableFilter {

	boolean isSelectable(Element element);
}
