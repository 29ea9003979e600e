/*
 * Declares an empty class with no fields or methods.
 */
package e.j.b.database;

public class Placeholder {
}
