package app.track;

import app.data.DataSource;

import cast.config.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The control config that BiManager.loadControlInfo fetches from the BI parameter provider:
 * no branches beyond the channel, version ranges matched against this app's version code, and
 * the last config registered (null when the provider gave none).
 */
public class ControlInfoStore implements DataSource {
    public volatile ConfigResponse.ConfigData config;

    @Override
    public List<String> getNames() {
        return new ArrayList<>();
    }

    @Override
    public int getCount() {
        try {
            return Integer.parseInt(BiManager.appInfo.appVersionCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void register(ConfigResponse.ConfigData data) {
        config = data;
    }
}
