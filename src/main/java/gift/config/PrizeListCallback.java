/*
 * Posts a successful prize-list response to the prizeListLiveData of the view model behind the
 * listener, and passes failures to the listener's onError. postValue allows delivery from a
 * non-main thread; observers run later on the main thread.
 */
package gift.config;

import app.base.http.HttpCallback;

import androidx.lifecycle.MutableLiveData;

import com.ralsadex.dashboard.giftbox.bean.PrizeListBean;

import gift.landpage.viewmodel.LandPagePrizeCallback;

public class PrizeListCallback extends HttpCallback {


    /**
     * Must be a LandPagePrizeCallback at runtime, because onSuccess casts it to reach its view
     * model.
     */
    public final GiftRepository.PrizeListListener listener;

    public PrizeListCallback(GiftRepository repository, Class clazz, GiftRepository.PrizeListListener listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, Object response) {
        PrizeListBean prizeListBean = (PrizeListBean) response;
        if (null != listener) {
            MutableLiveData<PrizeListBean> prizeListData = ((LandPagePrizeCallback) listener).viewModel.prizeListLiveData;
            if (prizeListData != null) {
                prizeListData.postValue(prizeListBean);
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
