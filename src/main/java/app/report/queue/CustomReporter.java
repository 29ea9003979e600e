/*
 * Reporter for caller-supplied records: it posts each batch to the config's production URL under
 * /report/custom as two parameters, a timestamped basicInfo object and the stored strings as a
 * JSON array named dataInfo. Nothing is sent unless basicInfo and every record parse as JSON
 * objects.
 */
package app.report.queue;

import app.net.HttpRequest;
import app.net.HttpTask;
import app.net.RequestManager;
import app.net.handler.ReportConfig;
import app.net.handler.ResponseHandler;
import data.post.dao.PostDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class CustomReporter extends BaseReporter {
    public ReportConfig config;

    public CustomReporter(PostDataDao dao, ReportConfig config) {
        super(dao);
        this.config = config;
    }

    @Override
    public void send(List<String> dataList) {
        String url = config.productionUrl + "/report/custom";/////url
        if (dataList != null && dataList.size() != 0) {
            JSONArray array = new JSONArray(dataList);
            // replace substitutes every occurrence of bi_currentTimeOnly with the current epoch
            // milliseconds.
            String basicInfo = config.basicInfoTemplate.replace("bi_currentTimeOnly", String.valueOf(System.currentTimeMillis()));
            String dataInfo = array.toString();
            boolean dataInfoValid = false;
            boolean basicInfoValid;
            try {
                new JSONObject(basicInfo);
                basicInfoValid = true;
            } catch (JSONException e) {
                e.printStackTrace();
                basicInfoValid = false;
            }
            // 每一条上报数据都必须是 json 对象
            try {
                // The array holds the records as strings, so getString returns each text for the
                // object check; e.g. a record "x" fails and blocks the whole batch.
                JSONArray items = new JSONArray(dataInfo);
                for (int index = 0; index < items.length(); index++) {
                    String item = items.getString(index);
                    new JSONObject(item);
                }
                dataInfoValid = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (basicInfoValid && dataInfoValid) {
                HashMap<String, String> params = new HashMap<>();
                params.put("basicInfo", basicInfo);
                params.put("dataInfo", dataInfo);
                HttpRequest request = new HttpRequest(url, params, new ResponseHandler(config, this));
                RequestManager manager = RequestManager.getInstance();
                ExecutorService executor = manager.executor;
                // The request runs asynchronously on the shared executor with a ResponseHandler
                // for this reporter; without an executor nothing is posted.
                if (executor != null) {
                    executor.submit(new HttpTask(manager, request));
                }
            }
        }
    }
}
