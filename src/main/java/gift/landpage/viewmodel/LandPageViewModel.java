/*
 * Holds the repository and three live data fields for prizes, win records and task data. All four
 * start null, and callers create them on first use, as MyGiftListFragment does.
 */
package gift.landpage.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.dashboard.giftbox.bean.PrizeListBean;
import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;
import com.ralsadex.dashboard.giftbox.bean.WinRecordListInfo;

import gift.config.GiftRepository;

public class LandPageViewModel extends ViewModel {
    public GiftRepository repository;

    public MutableLiveData<PrizeListBean> prizeListLiveData;

    public MutableLiveData<WinRecordListInfo> winRecordLiveData;

    public MutableLiveData<TaskListInfo.DateBean> taskListLiveData;


}
