/*
 * Receives the lifecycle of one asynchronous chat request: start, then a response or an error,
 * then finish.
 */
package chat.client.api;

import ru.soltavex.chat.model.phoenix.PhoenixEnvelope;

public interface ChatCallback<O> {

	void onStart();

	void onResponse(PhoenixEnvelope<O> message);

	void onError(Throwable error);

	void onFinish(boolean success);

}
