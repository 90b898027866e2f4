/*
 * Declares an empty public class with no fields or methods.
 */
package app.tormevio;

public class DirPaperStub {
}
