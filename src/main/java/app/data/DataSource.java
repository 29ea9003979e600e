package app.data;

import cast.config.model.ConfigResponse;

import java.util.List;

/**
 * Where BiManager.loadControlInfo hands the control config it reads for each branch: the branch
 * names to query after the channel, the count that the version ranges are matched against, and
 * the config found (null when a branch has none).
 */
public interface DataSource {
    List<String> getNames();

    int getCount();

    void register(ConfigResponse.ConfigData data);
}
