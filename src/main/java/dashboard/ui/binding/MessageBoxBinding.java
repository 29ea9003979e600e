/*
 * Inflates the message box layout and optionally adds it to a parent. It checks that the message
 * list and its root container exist before returning a binding that holds them together with the
 * root.
 */
package dashboard.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.dashboard.R;

public final class MessageBoxBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RelativeLayout listRootLayout;

    public MessageBoxBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView messageList,
                             @NonNull RelativeLayout listRootLayout) {
        this.rootLayout = rootView;
        this.messageList = messageList;
        this.listRootLayout = listRootLayout;
    }

    @NonNull
    public static MessageBoxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which is added by hand when
        // asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.message_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The list is checked before its container, so when both are missing the message names
        // only the list.
        String missingId;
        RecyclerView messageBoxList = root.findViewById(R.id.rcv_message_box_list);
        if (messageBoxList != null) {
            RelativeLayout messageListRoot = root.findViewById(R.id.rl_message_box_list_root);
            if (messageListRoot != null) {
                // The cast requires the layout's root to be a RelativeLayout.
                return new MessageBoxBinding((RelativeLayout) root, messageBoxList,
                        messageListRoot);
            }
            missingId = "rlMessageBoxListRoot";
        } else {
            missingId = "rcvMessageBoxList";
        }

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
