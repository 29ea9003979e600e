/*
 * Inflates the message list layout, binds its VerticalGridView and feeds it from a
 * MessageBoxViewModel's allMessages LiveData through a MessageListObserver. The view model
 * outlives configuration changes, so its repository link and LiveData are created only when
 * missing. postAllMessages then asks for the current list, and the grid takes focus.
 */
package com.ralsadex.notify.message;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.base.BaseActivity;
import com.ralsadex.ff.component.leanbackrecyclerview.VerticalGridView;
import com.ralsadex.notify.R;

import app.message.repository.MessageRepository;
import app.message.ui.MessageListObserver;
import app.messagebox.MessageBoxViewModel;

/**
 * All stored messages in one column, newest first; the list follows the message store.
 * Extra "apkSource" names where it was opened from, for the click reports.
 */
public class AllMessageListActivity extends BaseActivity {

    public ActivityBinding binding;
    public String source;
    public MessageBoxViewModel viewModel;

    public static final class ActivityBinding {
        public final View rootView;
        public final VerticalGridView gridView;

        public ActivityBinding(View rootView, VerticalGridView gridView) {
            this.rootView = rootView;
            this.gridView = gridView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_all_message_list, null, false);
        binding = new ActivityBinding(rootView, rootView.findViewById(R.id.vgv_all_message_list));
        setContentView(binding.rootView);
        source = getIntent().getStringExtra("apkSource");

        viewModel = new ViewModelProvider(this).get(MessageBoxViewModel.class);
        // The null guard keeps a surviving view model from being added to the repository's
        // listeners a second time.
        if (viewModel.manager == null) {
            viewModel.manager = MessageRepository.getInstance(getApplicationContext());
            viewModel.manager.listeners.add(viewModel);
        }
        if (viewModel.allMessages == null) {
            viewModel.allMessages = new MutableLiveData<>();
        }
        // With the activity as lifecycle owner, updates arrive only while it is started and the
        // observer is dropped on destroy.
        viewModel.allMessages.observe(this, new MessageListObserver(this));
        viewModel.postAllMessages();
        binding.gridView.requestFocus();
    }
}
