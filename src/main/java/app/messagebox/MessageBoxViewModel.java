/*
 * Exposes message lists as LiveData for a message box screen. When the repository reports new or
 * cleaned data, it re-reads every message and the five newest from the DAO and posts both lists.
 * When the view model is cleared, it removes itself from the repository's listener list. The
 * manager must be set before any data callback arrives.
 */
package app.messagebox;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.base.greendao.MessageBean;

import app.message.repository.MessageRepository;

import e.j.b.database.MessageDaoUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageBoxViewModel extends ViewModel
  implements MessageRepository.DataListener
{
  public final String tag = "TMessageBoxViewModel";
  public MessageRepository manager;
  
  public MutableLiveData<List<MessageBean>> allMessages;
  public MutableLiveData<List<MessageBean>> recentMessages;
  
  @Override
  public void onUiDataUpdated()
  {
    Logger.log(tag, "onDataInserted: updateUiDate");
    postAllMessages();
    postRecentMessages();
  }
  
  @Override
  public void onDataCleaned()
  {
    postAllMessages();
    postRecentMessages();
  }
  
  @Override
  public void onCleared()
  {
    MessageRepository helper = manager;
    if (helper != null)
    {
      // unregister this view model from the repository's listeners
      ArrayList<MessageRepository.DataListener> listeners = helper.listeners;
      if (listeners != null)
      {
        // Removing through the iterator avoids a ConcurrentModificationException, and every entry
        // identical to this is removed, duplicates included.
        Iterator<MessageRepository.DataListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
          if (iterator.next() == this)
          {
            iterator.remove();
          }
        }
      }
      manager = null;
    }
  }
  
  public void postAllMessages()
  {
    List<MessageBean> data = manager.dao.queryAllMessages();
    if (allMessages != null)
    {
      allMessages.postValue(data);
    }
  }
  
  public void postRecentMessages()
  {
    MessageDaoUtils daoUtils = manager.dao;
    Logger.trace(daoUtils.tag, "queryAllMessageBean");
    // greenDAO appends this clause to its select, giving at most five rows, newest first by
    // creation time.
    List<MessageBean> data = daoUtils.daoSession.queryRaw(MessageBean.class, " ORDER BY MESSAGE_CREATE_TIME DESC LIMIT 5");
    if (recentMessages != null)
    {
      recentMessages.postValue(data);
    }
  }
}
