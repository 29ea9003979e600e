/*
 * Posts a successful win-record response unchanged to winRecordLiveData of the listener's view
 * model, and passes failures to the listener's onError. With no listener, both outcomes are
 * ignored.
 */
package gift.config;

import app.base.http.HttpCallback;

import androidx.lifecycle.MutableLiveData;

import com.ralsadex.dashboard.giftbox.bean.WinRecordListInfo;

import gift.landpage.viewmodel.LandPageWinRecordCallback;

public class WinRecordCallback extends HttpCallback {

    /**
     * Must be a LandPageWinRecordCallback at runtime, because onSuccess casts it to reach the view
     * model.
     */
    public final GiftRepository.WinRecordListener listener;

    public WinRecordCallback(GiftRepository repository, Class clazz, GiftRepository.WinRecordListener listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, Object response) {
        WinRecordListInfo winRecordListInfo = (WinRecordListInfo) response;
        if (null != listener) {
            MutableLiveData<WinRecordListInfo> winRecordData = ((LandPageWinRecordCallback) listener).viewModel.winRecordLiveData;
            // If the view model's LiveData field is null, the result is dropped.
            if (winRecordData != null) {
                winRecordData.postValue(winRecordListInfo);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != listener) {
            listener.onError(msg);
        }
    }
}
