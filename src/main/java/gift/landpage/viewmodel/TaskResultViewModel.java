package gift.landpage.viewmodel;

import c.o.a0;
import c.o.r;

import gift.config.GiftRepository;

/**
 * Both fields start null and are filled in by whichever code first uses the model.
 */
public class TaskResultViewModel extends a0 {
    public r<Boolean> resultLiveData;
    public GiftRepository repository;

}
