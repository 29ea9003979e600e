package app.giftbox.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralsadex.dashboard.giftbox.R;

public class GiftDialogFragment extends Fragment {
  public GiftDialogListener listener;
  public MyGiftListFragment viewHelper;
  public GiftMainFragment stateHelper;
  public boolean attached = false;

  public void showFragment(Fragment fragment) {
    c.m.a.n fragmentManager = getActivity().c();
    c.m.a.t transaction = new c.m.a.a(fragmentManager);
    transaction.a(R.id.fg_content, fragment);
    transaction.a();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attached = true;
    // The hosting context must implement GiftDialogListener; otherwise attaching throws
    // ClassCastException.
    listener = (GiftDialogListener) context;
  }

  public interface GiftDialogListener {
    void onResult(boolean success);
  }
}
