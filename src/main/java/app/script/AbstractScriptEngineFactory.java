/*
 * Implements the engine and language name and version getters of ScriptEngineFactory by looking up
 * the standard ScriptEngine keys through getParameter, which subclasses supply, and casting each
 * result to String.
 */
package app.script;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;

public abstract class AbstractScriptEngineFactory implements ScriptEngineFactory {

    @Override
    public String getEngineName() {
        return (String) getParameter(ScriptEngine.ENGINE);
    }

    @Override
    public String getEngineVersion() {
        return (String) getParameter(ScriptEngine.ENGINE_VERSION);
    }

    @Override
    public String getLanguageName() {
        return (String) getParameter(ScriptEngine.LANGUAGE);
    }

    @Override
    public String getLanguageVersion() {
        return (String) getParameter(ScriptEngine.LANGUAGE_VERSION);
    }

    /**
     * A non-String value under NAME fails the cast with ClassCastException; null is returned as
     * is.
     */
    public String getName() {
        return (String) getParameter(ScriptEngine.NAME);
    }
}
