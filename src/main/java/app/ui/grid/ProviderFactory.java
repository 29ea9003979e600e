/*
 * Returns the ServiceLocator to use for a given adapter position.
 */
package app.ui.grid;

public interface ProviderFactory {

    ServiceLocator getProvider(int position);
}
