// Stand-in for the twaver widget kit (twaver.SendToBottomFilter), written from this project's callers.
package twaver;

/** Decides per element whether the view allows it; views ask each of their filters. */
public interface SendToBottomFilter {

	boolean isSendToBottomable(Element element);
}
