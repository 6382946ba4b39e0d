/*
 * One method carries any result object to its receiver, which may hand an object back.
 */
package app.search.model;

/** Receives the result of a search, a dialog or a list pick. */
public interface Callback {
	Object onResult(Object result);
}
