/*
 * Parses a JSON string into an ActionPool through ActionPoolJsonConverter, with ActionPool as the
 * target type.
 */
package e.j.b.database;

import com.ralsadex.base.ActionPool;

import app.dashboard.base.json.ActionPoolJsonConverter;

public class ActionPoolLocator {

    public ActionPool getActionPool(String jsonString) {
        return ActionPoolJsonConverter.fromJson(jsonString, ActionPool.class);
    }
}
