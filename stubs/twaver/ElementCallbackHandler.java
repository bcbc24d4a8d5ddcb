// Stand-in for the twaver widget kit (twaver.ElementCallbackHandler), written from this project's callers.
package twaver;

/** Visits elements one by one; returning false stops the walk. */
public interface ElementCallbackHandler {

	boolean processElement(Element element);
}
