// Stand-in for the twaver widget kit (twaver.Generator), written from this project's callers.
package twaver;

/** Makes a value (an icon, a colour, a text, an id...) for an object. */
public interface Generator {

	Object generate(Object object);
}
