/*
 * Holds the task result live data and the repository. Both start null until a caller sets them.
 */
package gift.landpage.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import gift.config.GiftRepository;

public class TaskResultViewModel extends ViewModel {
    public MutableLiveData<Boolean> resultLiveData;
    public GiftRepository repository;

}
