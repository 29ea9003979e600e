package k.f.broker;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of available modules.
 */
public class ModuleRegistry {

    /** Registered module list */
    public static final List<String> registeredModules = new ArrayList<>();

    /** Registry status, default to false, meaning registry disabled */
    public static boolean enabled = false;

    /**
     * Query if the given module is available
     *
     * @param moduleName name of the module to query
     *
     * @return whether a module is available
     */
    public static boolean isModuleAvailable(String moduleName) {
        // Returns false for every name while enabled is false, even a listed one; a null name is
        // looked up like any other.
        return enabled && registeredModules.contains(moduleName);
    }
}
