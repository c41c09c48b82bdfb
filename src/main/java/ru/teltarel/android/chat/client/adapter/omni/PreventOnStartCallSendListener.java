package ru.teltarel.android.chat.client.adapter.omni;

import com.mobiletransport.SendListener;

import com.mobiletransport.proxy.SendListenerDelegate;

/**
 * Отрезаем вызов {@link com.mobiletransport.proxy.SendListenerDelegate#onStart}.
 *
 * @param <I> send message
 * @param <O> receive message
 * @see com.mobiletransport.proxy.SendListenerDelegate#onStart()
 */
public class PreventOnStartCallSendListener<I, O> extends SendListenerDelegate<I, O> {

  public PreventOnStartCallSendListener(SendListener<I, O> sendListenerDelegate) {
    super(sendListenerDelegate);
  }

  /**
   * Left empty on purpose, so the wrapped listener's onStart is not called from here. Other
   * callbacks keep the behaviour inherited from SendListenerDelegate.
   */
  @Override
  public void onStart() {/* just prevents onStart() call */}
}
