/*
 * Declares the chat backend operations: blocking calls for login, activities, the message feed and
 * read marks, which return results directly, and socket sends and file uploads, which report only
 * through a ChatCallback.
 */
package chat.client.api;

import ru.soltavex.chat.model.ActivityDto;
import ru.soltavex.chat.model.attachment.FileMessageRequest;
import ru.soltavex.chat.model.graphql.requests.ActivityCreateByFirstMessageRequest;
import ru.soltavex.chat.model.graphql.requests.ActivityGetRequest;
import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayRequest;
import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayResponse;
import ru.soltavex.chat.model.graphql.requests.MarkMessageReadRequest;
import ru.soltavex.chat.model.graphql.requests.MessagesFeedRequest;
import ru.soltavex.chat.model.graphql.requests.MessagesFeedResponse;

public interface ChatGateway {

	void close();

	CustomerLoginOneStepWayResponse loginOneStepWay(CustomerLoginOneStepWayRequest request);

	ActivityDto createActivityByFirstMessage(ActivityCreateByFirstMessageRequest request);

	MessagesFeedResponse getMessagesFeed(MessagesFeedRequest request);

	boolean markMessageRead(MarkMessageReadRequest request);

	ActivityDto getActivity(ActivityGetRequest request);

	<PayloadType> void send(String channelId, PayloadType payload, ChatCallback callback);

	/**
	 * Like send, it returns nothing; the outcome reaches the caller only through the callback's
	 * start, response or error, and finish calls.
	 */
	void uploadFile(FileMessageRequest request, ChatCallback callback);

}
