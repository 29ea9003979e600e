/*
 * Fragment that, once attached, treats its host context as a GiftDialogListener. It can replace
 * the content of R.id.fg_content with another fragment through the activity's fragment manager.
 */
package app.giftbox.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.dashboard.giftbox.R;

public class GiftDialogFragment extends Fragment {
  public GiftDialogListener listener;
  public MyGiftListFragment myGiftListFragment;
  public GiftMainFragment mainFragment;
  public boolean attached = false;

  public void showFragment(Fragment fragment) {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fg_content, fragment);
    transaction.commit();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attached = true;
    // The cast throws ClassCastException if the host does not implement GiftDialogListener.
    listener = (GiftDialogListener) context;
  }

  public interface GiftDialogListener {
    void onResult(boolean success);
  }
}
