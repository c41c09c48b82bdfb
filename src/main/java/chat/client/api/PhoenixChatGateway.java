/*
 * Talks to a chat backend in two ways: blocking GraphQL calls over HTTP for login, activities, the
 * message feed and read marks, and asynchronous work (Phoenix-style websocket envelopes and
 * multipart file uploads) that reports through ChatCallback. loginOneStepWay has to run first,
 * because it is the only place a websocket connection is opened; until then send and uploadFile
 * fail at once. Each asynchronous request is stored in pendingRequests, and a RequestTimeoutTask
 * is scheduled for it. The request is then finished by a matching incoming envelope, an upload
 * HTTP error, a socket error or close, or its timeout. completeRequest removes the entry and
 * clears its completed flag. failRequest, failAll and the timeout task deliver callbacks only if
 * they find the flag still set, and they check and clear it under the gateway's monitor.
 */
package chat.client.api;

import app.core.common.utils.ViewUtils;

import com.mobiletransport.connector.ConnectorException;
import com.mobiletransport.connector.ConnectorRemoteException;
import com.mobiletransport.connector.ConnectorTimeoutException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import io.aexp.nodes.graphql.CompatNetSslSocketFactoryWrapper;
import io.aexp.nodes.graphql.ConnectorUtils;
import io.aexp.nodes.graphql.GraphQLRequestEntity;
import io.aexp.nodes.graphql.Variable;

import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import chat.client.api.transport.socket.WebSocketClient;
import chat.client.websocket.core.SocketConnection;
import chat.client.websocket.core.SocketListener;
import chat.client.websocket.core.WebSocketConnection;

import app.logging.context.LogContext;
import app.logging.http.interceptor.HttpLogger;

import timber.log.Timber;

import ru.soltavex.chat.graphql.internal.ActivityCreateByFirstMessageGraphqlRequest;
import ru.soltavex.chat.graphql.internal.ActivityGetGraphqlRequest;
import ru.soltavex.chat.graphql.internal.CustomerLoginOneStepWayGraphqlRequest;
import ru.soltavex.chat.graphql.internal.GraphQlRequestUtils;
import ru.soltavex.chat.graphql.internal.MarkMessageReadGraphqlRequest;
import ru.soltavex.chat.graphql.internal.MessagesFeedGraphqlRequest;
import ru.soltavex.chat.model.ActivityDto;
import ru.soltavex.chat.model.ActivityStateDto;
import ru.soltavex.chat.model.AttachmentTypeDto;
import ru.soltavex.chat.model.CaseStatusDto;
import ru.soltavex.chat.model.GenderDto;
import ru.soltavex.chat.model.MessageDto;
import ru.soltavex.chat.model.MessageSenderDto;
import ru.soltavex.chat.model.attachment.FileMessageRequest;
import ru.soltavex.chat.model.attachment.FileResource;
import ru.soltavex.chat.model.attachment.FileType;
import ru.soltavex.chat.model.graphql.requests.ActivityCreateByFirstMessageRequest;
import ru.soltavex.chat.model.graphql.requests.ActivityGetRequest;
import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayRequest;
import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayResponse;
import ru.soltavex.chat.model.graphql.requests.MarkMessageReadRequest;
import ru.soltavex.chat.model.graphql.requests.MessagesFeedRequest;
import ru.soltavex.chat.model.graphql.requests.MessagesFeedResponse;
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope;
import ru.soltavex.chat.model.phoenix.PhoenixEvent;
import ru.soltavex.chat.model.phoenix.payload.HeartbeatPayload;
import ru.soltavex.chat.model.phoenix.payload.IsReadPayload;
import ru.soltavex.chat.model.phoenix.payload.IsTypingPayload;
import ru.soltavex.chat.model.phoenix.payload.JoinPayload;
import ru.soltavex.chat.model.phoenix.payload.LeavePayload;
import ru.soltavex.chat.model.phoenix.payload.SendMessagePayload;
import ru.soltavex.chat.model.phoenix.response.HeartbeatResponse;
import ru.soltavex.chat.model.phoenix.response.JoinResponse;
import ru.soltavex.chat.model.phoenix.response.LeaveResponse;
import ru.soltavex.chat.phoenix.ChatReplyErrorResponseException;
import ru.soltavex.chat.utils.FileUploadForbiddenException;
import ru.soltavex.transport.wss.SocketClosedConnectionException;

public class PhoenixChatGateway implements ChatGateway {

	/**
	 * Outer listener: each socket event is forwarded to it before the gateway does its own request
	 * bookkeeping.
	 */
	public final SocketListener<PhoenixEnvelope> envelopeListener;

	/**
	 * Login is sent here without an authorization header; every other GraphQL call goes to
	 * graphqlUrl with the caller's access token.
	 */
	public final String authGraphqlUrl;
	public final String graphqlUrl;
	public final String websocketBaseUrl;
	public final String userAgent;
	/**
	 * Both clients share TLS setup and timeouts and differ only in logging level. bodyClient
	 * carries the websocket and headersClient the upload, so the multipart file body is not
	 * written to the log.
	 */
	public final OkHttpClient bodyClient;
	public final OkHttpClient headersClient;
	/**
	 * Used as connect, read and write timeout for both HTTP clients, and as the delay before an
	 * unanswered socket or upload request is timed out.
	 */
	public final int timeoutMillis;
	/**
	 * Created as a daemon, so its single background thread, which runs every RequestTimeoutTask,
	 * does not keep the JVM alive.
	 */
	public final Timer timer;

	/**
	 * Open asynchronous requests. Socket sends are keyed by the message ref string and uploads by
	 * their temporary id.
	 */
	public final ConcurrentHashMap<String, PendingRequest> pendingRequests;

	/**
	 * Replaced on each connect. Ids are registered with expectResponse before sending and released
	 * once their request is finished.
	 */
	public WebSocketClient socketClient;
	/**
	 * Null until the first successful login; volatile so send and uploadFile see a connection
	 * assigned by loginOneStepWay on another thread.
	 */
	public volatile SocketConnection connection;

	/**
	 * Phoenix join counter. Only a JoinPayload advances it, so later envelopes carry the latest
	 * join's ref, and anything sent before the first join carries 0.
	 */
	public int joinRef = 0;
	/**
	 * Per-message counter whose value doubles as the request id; the first send gets "1".
	 */
	public long messageRef = 0;

	public PhoenixChatGateway(
			String authGraphqlUrl,
			String messagingGraphqlUrl,
			String websocketBaseUrl,
			String userAgent,
			SocketListener<PhoenixEnvelope> envelopeListener,
			int timeoutMillis) {

		this.authGraphqlUrl = authGraphqlUrl;
		this.graphqlUrl = messagingGraphqlUrl;
		this.websocketBaseUrl = websocketBaseUrl;
		this.userAgent = userAgent;
		// Must be assigned before createHttpClient runs below, because the builder reads this
		// field for its timeouts. Otherwise it would still be 0, which OkHttp treats as no
		// timeout.
		this.timeoutMillis = timeoutMillis;
		this.envelopeListener = envelopeListener;
		this.timer = new Timer(true);
		this.pendingRequests = new ConcurrentHashMap<String, PendingRequest>();
		this.bodyClient = createHttpClient(HttpLoggingInterceptor.Level.BODY);

		this.headersClient = createHttpClient(HttpLoggingInterceptor.Level.HEADERS);
	}

	@Override
	public void close() {
		// Locking the gateway keeps this close from interleaving with the close-and-reconnect in
		// loginOneStepWay.
		synchronized (this) {
			if (this.connection != null) {
				((WebSocketConnection) this.connection).close();
			}
		}
	}

	/**
	 * Builds an HTTP/1.1-only client that trusts the platform's default certificate store, uses
	 * timeoutMillis for every timeout, and logs traffic at the given level.
	 */
	public final OkHttpClient createHttpClient(HttpLoggingInterceptor.Level logLevel) {
		CompatNetSslSocketFactoryWrapper sslSocketFactory;
		X509TrustManager trustManager;
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null keystore makes the factory use the system default trust store.
			trustManagerFactory.init((KeyStore) null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			// OkHttp's sslSocketFactory(factory, trustManager) call below needs the matching
			// X509TrustManager, so any result other than exactly one such manager is rejected.
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
			}
			trustManager = (X509TrustManager) trustManagers[0];
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { trustManager }, null);
			SSLSocketFactory sslSocketFactory1 = sslContext.getSocketFactory();
			sslSocketFactory = new CompatNetSslSocketFactoryWrapper(sslSocketFactory1, ConnectorUtils.DEFAULT_ENABLED_PROTOCOLS);
		} catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
			// The checked setup exceptions are rethrown unchecked, so a platform without TLS or
			// default trust makes the constructor throw.
			throw new IllegalStateException("Checked exception of type '" + e.getClass() + "' passed to handleThrowable()", e);
		}

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
		builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
		builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
		// Only HTTP/1.1 is offered, so HTTP/2 is never negotiated on these clients.
		builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
		builder.retryOnConnectionFailure(true);
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
		loggingInterceptor.setLevel(logLevel);
		builder.addInterceptor(loggingInterceptor);
		builder.sslSocketFactory(sslSocketFactory, trustManager);
		return builder.build();
	}

	/**
	 * Maps a payload class to the class its reply is decoded as. IsTypingPayload and IsReadPayload
	 * have no entry, so send registers Void for them, and their timeout is reported as success.
	 */
	private static final class ResponseTypes {

		public static final Map<Class, Class> responseTypes = new HashMap<Class, Class>();

		static {
			responseTypes.put(JoinPayload.class, JoinResponse.class);
			responseTypes.put(SendMessagePayload.class, MessageDto.class);
			responseTypes.put(HeartbeatPayload.class, HeartbeatResponse.class);
			responseTypes.put(LeavePayload.class, LeaveResponse.class);
		}
	}

	/**
	 * Maps a payload class to the Phoenix event name written into the envelope. For a payload of
	 * any class not listed, send throws before the envelope goes out.
	 */
	private static final class EventTypes {

		public static final Map<Class, PhoenixEvent> eventTypes = new HashMap<Class, PhoenixEvent>();

		static {
			eventTypes.put(JoinPayload.class, PhoenixEvent.PHX_JOIN);
			eventTypes.put(SendMessagePayload.class, PhoenixEvent.NEW_MSG);
			eventTypes.put(IsTypingPayload.class, PhoenixEvent.IS_TYPING);
			eventTypes.put(HeartbeatPayload.class, PhoenixEvent.HEARTBEAT);
			eventTypes.put(IsReadPayload.class, PhoenixEvent.IS_READ);
			eventTypes.put(LeavePayload.class, PhoenixEvent.PHX_LEAVE);
		}

		/**
		 * Instance method over the static map; send creates a throwaway EventTypes just to call
		 * it.
		 */
		public final PhoenixEvent eventFor(Class payloadClass) {
			ViewUtils.checkArgument(EventTypes.eventTypes.containsKey(payloadClass), "Phoenix event not found for payload class '%s'", payloadClass);
			return eventTypes.get(payloadClass);
		}
	}

	/**
	 * Each call creates a fresh WebSocketClient, so ids registered on the previous client are not
	 * carried over. websocketBaseUrl is concatenated directly with "websocket", so it has to end
	 * with a path separator.
	 */
	public final WebSocketConnection connect(String token) {
		String url = websocketBaseUrl + "websocket?guardian_token=" + token + "&vsn=2.0.0";
		socketClient = new WebSocketClient();
		return new WebSocketConnection<PhoenixEnvelope>(socketClient, bodyClient, url, new EnvelopeListener());
	}

	/**
	 * Shared GraphQL setup. It sets the endpoint, adds a bearer authorization header only when a
	 * token is given, and registers Date and the enum types as scalars.
	 */
	public final GraphQLRequestEntity.RequestBuilder requestBuilder(String endpointUrl, String accessToken) {
		try {
			GraphQLRequestEntity.RequestBuilder result = GraphQLRequestEntity.Builder().url(endpointUrl);
			Map<String, String> headers = new HashMap<String, String>();

			if (accessToken != null) {
				headers.put("authorization", bearer(accessToken));
			}
			result = result.headers(headers);
			result = result.scalars(Date.class, CaseStatusDto.class, GenderDto.class, ActivityStateDto.class, MessageSenderDto.class, AttachmentTypeDto.class);
			return result;
		} catch (MalformedURLException e) {
			// The URL is checked only when a call is built, so a bad endpoint surfaces as
			// IllegalStateException on the first request rather than in the constructor.
			throw new IllegalStateException(String.format("Endpoint url is malformed. Passed URL: '%s'", endpointUrl), e);
		}
	}

	public static String bearer(String token) {
		return "Bearer " + token;
	}

	/**
	 * Exchanges a provider token for the chat token and then opens the websocket with that token.
	 */
	@Override
	public CustomerLoginOneStepWayResponse loginOneStepWay(CustomerLoginOneStepWayRequest request) {

		List<Variable> args = new ArrayList<Variable>();
		args.add(new Variable("provider", request.getProvider()));
		args.add(new Variable("token", request.getToken()));

		GraphQLRequestEntity requestEntity = requestBuilder(authGraphqlUrl, null)
				.variables(args)
				.request(CustomerLoginOneStepWayGraphqlRequest.class)
				.requestName("CustomerLoginOneStepWay")
				.build();

		// If the mutation throws, no connection is opened or replaced, and any existing one stays
		// in use.
		CustomerLoginOneStepWayResponse response = GraphQlRequestUtils.mutate(requestEntity, CustomerLoginOneStepWayGraphqlRequest.class).getResponse();

		// Closing the old connection and assigning the new one under the gateway lock keeps
		// close() and a concurrent login from acting on the connection mid-swap.
		synchronized (this) {
			if (connection != null) { // reauthorization
				((WebSocketConnection) connection).close();
			}
			this.connection = connect(response.getToken());
		}
		return response;
	}

	@Override
	public ActivityDto createActivityByFirstMessage(ActivityCreateByFirstMessageRequest request) {

		List<Variable> args = new ArrayList<Variable>();
		args.add(new Variable("channelIdentifier", request.getChannelIdentifier()));
		args.add(new Variable("text", request.getText()));

		GraphQLRequestEntity requestEntity = requestBuilder(graphqlUrl, request.getAccessToken())
				.variables(args)
				.request(ActivityCreateByFirstMessageGraphqlRequest.class)
				.requestName("ActivityCreateByFirstMessage")
				.build();

		return GraphQlRequestUtils.mutate(requestEntity, ActivityCreateByFirstMessageGraphqlRequest.class).getResponse();
	}

	@Override
	public MessagesFeedResponse getMessagesFeed(MessagesFeedRequest request) {

		List<Variable> args = new ArrayList<Variable>();

		// Both arguments are optional. A null cursor is left out, and so is a limit equal to
		// MessagesFeedRequest.UNINITIALIZED_LIMIT_VALUE.
		if (request.getCursor() != null) {
			args.add(new Variable("cursor", request.getCursor()));
		}
		if (request.getLimit() != MessagesFeedRequest.UNINITIALIZED_LIMIT_VALUE) {
			args.add(new Variable("limit", request.getLimit()));
		}

		GraphQLRequestEntity requestEntity = requestBuilder(graphqlUrl, request.getAccessToken())
				.variables(args)
				.request(MessagesFeedGraphqlRequest.class)
				.requestName("MessagesFeed")
				.build();

		// Sent through GraphQlRequestUtils.query, as getActivity is; the login, create and
		// read-mark calls use mutate.
		return GraphQlRequestUtils.query(requestEntity, MessagesFeedGraphqlRequest.class).getResponse();
	}

	@Override
	public boolean markMessageRead(MarkMessageReadRequest request) {

		List<Variable> args = new ArrayList<Variable>();
		args.add(new Variable("messageId", request.getMessageId()));

		GraphQLRequestEntity requestEntity = requestBuilder(graphqlUrl, request.getAccessToken())
				.variables(args)
				.request(MarkMessageReadGraphqlRequest.class)
				.requestName("ReadMessage")
				.build();

		return GraphQlRequestUtils.mutate(requestEntity, MarkMessageReadGraphqlRequest.class).getResponse();
	}

	@Override
	public ActivityDto getActivity(ActivityGetRequest request) {

		List<Variable> args = new ArrayList<Variable>();
		args.add(new Variable("id", request.getId()));

		GraphQLRequestEntity requestEntity = requestBuilder(graphqlUrl, request.getAccessToken())
				.variables(args)
				.request(ActivityGetGraphqlRequest.class)
				.requestName("ActivityGet")
				.build();

		return GraphQlRequestUtils.query(requestEntity, ActivityGetGraphqlRequest.class).getResponse();
	}

	/**
	 * Uploads over HTTP but completes over the socket. A successful POST delivers no callback; the
	 * request finishes when a NEW_MSG envelope with the same temporary id arrives. If none arrives
	 * in time, the timer calls onFinish(true), because FileMessageRequest has no entry in
	 * ResponseTypes.
	 */
	@Override
	public void uploadFile(FileMessageRequest fileMessageRequest, ChatCallback callback) {

		// Without a login there is no socket to deliver a result, so the callback gets start,
		// error and finish(false) at once.
		if (connection == null) {

			String message = String.format("Authentication and 'socketClient' initialization is required to upload attachment. Request will be ignored");
			callback.onStart();
			callback.onError(new ConnectorException(message));
			callback.onFinish(false);

			Timber.e(message);
			return;
		}

		String tempId = fileMessageRequest.getTemporaryId();
		LogContext logContext = requestContext(fileMessageRequest);
		try {
			// The expected type and the pending entry are registered before the POST, so a socket
			// message that arrives while execute() is still running finds both.
			socketClient.expectResponse(tempId, MessageDto.class);

			PendingRequest pendingRequest = new PendingRequest(tempId, fileMessageRequest, callback, logContext);
			pendingRequest.completed = true;
			callback.onStart();
			Timber.d(logContext.format("Start upload file '%s'", fileMessageRequest.getAttachment().getName()));
			pendingRequests.put(tempId, pendingRequest);
			// The timeout starts before the upload, so a slow POST counts against the same
			// timeoutMillis window.
			timer.schedule(new RequestTimeoutTask(pendingRequest, timeoutMillis), timeoutMillis);

			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
			bodyBuilder.addFormDataPart("temporary_id", fileMessageRequest.getTemporaryId());
			bodyBuilder.addFormDataPart("activity_id", fileMessageRequest.getActivityId());
			// The part's content type comes from the attachment's FileType via mediaTypeOf.
			bodyBuilder.addFormDataPart("attachment", fileMessageRequest.getAttachment().getName(), RequestBody.create(mediaTypeOf(fileMessageRequest.getAttachment()), fileMessageRequest.getAttachment().getContent()));
			MultipartBody requestBody = bodyBuilder.build();

			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(userAgent);
			requestBuilder.addHeader("authorization", bearer(fileMessageRequest.getAccessToken()));
			requestBuilder.method("POST", requestBody);
			Request request = requestBuilder.build();

			Call httpResponse = headersClient.newCall(request);

			// try-with-resources closes the response on every path. A 2xx response delivers
			// nothing here, because completion comes from the socket.
			try (Response body = httpResponse.execute()) {
				if (!body.isSuccessful()) {
					int code = body.code();
					String statusMessage = body.message();
					// uploadError throws for 403, so that case lands in the catch below and fails
					// the request with FileUploadForbiddenException. Any other code fails it with
					// ConnectorRemoteException.
					failRequest(tempId, uploadError(fileMessageRequest.getAttachment().getName(), statusMessage, code), callback);
				}
			}
		} catch (Exception e) {
			// Any other failure, such as an I/O error from execute(), also goes through
			// failRequest, which does nothing if the request was already finished.
			failRequest(tempId, e, callback);
		}
	}

	/**
	 * Turns a failed upload status into an error. 403 is thrown as FileUploadForbiddenException;
	 * any other code, for example 500 with message "Internal Server Error", is returned as
	 * ConnectorRemoteException carrying that code.
	 */
	public static Exception uploadError(String name, String statusMessage, int code) {
		if (code == 403) {
			throw new FileUploadForbiddenException(String.format("File '%s' has been rejected with reason '%s'", name, statusMessage));
		} else {
			return new ConnectorRemoteException(String.format("Error response received during file upload. Status message '%s'. Error code: '%s'", statusMessage, code), code);
		}
	}

	/**
	 * Fails a request only while it is still pending. The completed flag is read and cleared under
	 * the gateway lock, so if failAll or the timeout task got there first, nothing is delivered
	 * again. An id with no entry in the map is ignored.
	 */
	public final void failRequest(String requestUuid, Exception error, ChatCallback callback) {
		PendingRequest pending = pendingRequests.get(requestUuid);
		if (pending != null) {
			boolean completed;
			synchronized (this) {
				completed = pending.completed;
				if (completed) {
					pending.completed = false;
				}
			}
			if (completed) {
				pendingRequests.remove(requestUuid);
				socketClient.release(requestUuid);
				callback.onError(error);
				callback.onFinish(false);
			}
		}
	}

	/**
	 * Wraps a payload in a Phoenix envelope and sends it over the websocket. The outcome arrives
	 * later through the callback, from onMessage, failAll or the timer.
	 */
	@Override
	public <PayloadType> void send(String channelId, PayloadType payload, ChatCallback callback) {

		// Same immediate start, error, finish(false) sequence as uploadFile when no login has
		// happened.
		if (connection == null) {
			String message = String.format("Authentication and 'socketClient' initialization is required to send this request '%s'. Request will be ignored", payload.getClass().getName());
			callback.onStart();
			callback.onError(new ConnectorException(message));
			callback.onFinish(false);

			Timber.e(message);
			return;
		}

		LogContext logContext = requestContext(payload);

		// The reply envelope's message id is matched against this value in onMessage.
		String requestUuid = String.valueOf(nextMessageRef());
		Class responseType = ResponseTypes.responseTypes.containsKey(payload.getClass()) ? ResponseTypes.responseTypes.get(payload.getClass()) : Void.class;
		socketClient.expectResponse(requestUuid, responseType);
		// Only a join advances the join ref. For example, the first join goes out with join ref 1,
		// and every later message reuses 1 until the next join.
		boolean hasJoinRef = JoinPayload.class.equals(payload.getClass());
		// Heartbeats go to the fixed "phoenix" topic; everything else goes to the topic derived
		// from channelId.
		String topic = HeartbeatPayload.class.equals(payload.getClass()) ? "phoenix" : PhoenixEnvelope.getTopic(channelId);
		PhoenixEnvelope<PayloadType> envelope = new PhoenixEnvelope<PayloadType>(
				String.valueOf(nextJoinRef(hasJoinRef)),
				requestUuid,
				topic,
				new EventTypes().eventFor(payload.getClass()).getEvent(),
				payload
		);

		PendingRequest pendingRequest = new PendingRequest(requestUuid, envelope.getPayload(), callback, logContext);
		// Marked pending before it becomes visible in the map, so whichever path finds it can
		// finish it.
		pendingRequest.completed = true;
		Timber.d(logContext.format("Start sending PhoenixEnvelope request"));
		callback.onStart();
		// Stored before the envelope is sent, so a reply that arrives immediately still finds its
		// entry.
		pendingRequests.put(requestUuid, pendingRequest);
		((WebSocketConnection<PhoenixEnvelope>) connection).send(envelope);
		// The timeout is measured from after the send returns.
		timer.schedule(new RequestTimeoutTask(pendingRequest, timeoutMillis), timeoutMillis);
	}

	/**
	 * Synchronized so that concurrent sends never get the same ref. Passing false just reads the
	 * current value.
	 */
	public final synchronized int nextJoinRef(boolean increment) {
		if (increment) {
			joinRef+=1;
		}
		return joinRef;
	}

	public final synchronized long nextMessageRef() {
		messageRef+=1;
		return messageRef;
	}

	/**
	 * Tags log lines with the calling thread's id and the payload's simple class name, for example
	 * "Request payload: 'JoinPayload'".
	 */
	public static LogContext requestContext(Object payload) {
		String tag = String.format("Request payload: '%s'", payload.getClass().getSimpleName());
		String threadId = String.valueOf(Thread.currentThread().getId());
		return new LogContext(threadId, tag);
	}

	// no-op hook invoked for every incoming envelope
	public static void touch(PhoenixChatGateway gateway) {}

	/**
	 * Maps the attachment's FileType to a MIME type. A type missing from the table, or a null
	 * type, falls back to application/octet-stream, so every attachment gets a content type.
	 */
	public static MediaType mediaTypeOf(FileResource fileResource) {
		Map<FileType, String> resourceTypeExtensions = new HashMap<FileType, String>();
		resourceTypeExtensions.put(FileType.PNG, "image/png");
		resourceTypeExtensions.put(FileType.JPEG, "image/jpeg");
		resourceTypeExtensions.put(FileType.GIF, "image/gif");
		resourceTypeExtensions.put(FileType.TEXT, "text/plain");
		resourceTypeExtensions.put(FileType.PDF, "application/pdf");
		resourceTypeExtensions.put(FileType.DOC, "application/msword");
		resourceTypeExtensions.put(FileType.EXCEL, "application/vnd.ms-excel");
		resourceTypeExtensions.put(FileType.POWERPOINT, "application/vnd.ms-powerpoint");
		resourceTypeExtensions.put(FileType.FILE, "application/octet-stream");

		String mediaTypeString = resourceTypeExtensions.get(fileResource.getType());
		if (mediaTypeString == null) {
			mediaTypeString = "application/octet-stream";
		}
		return mediaTypeString != null ? MediaType.parse(mediaTypeString) : null;
	}

	/**
	 * One in-flight request; completed is true while it is still waiting and is cleared by
	 * whichever path finishes it.
	 */
	private static final class PendingRequest<I, O> {

		public final String requestId;
		public final I payload;
		public final ChatCallback<O> callback;
		public final LogContext logContext;
		/**
		 * Besides being volatile, every check-and-clear of this flag happens under the gateway's
		 * monitor, so only one of failRequest, failAll and the timeout task acts on it.
		 */
		public volatile boolean completed = false;

		public PendingRequest(String requestId, I payload, ChatCallback<O> callback, LogContext logContext) {
			this.requestId = requestId;
			this.payload = payload;
			this.callback = callback;
			this.logContext = logContext;
		}
	}

	/**
	 * Sits between the websocket and the outer listener: it forwards each event first, then
	 * resolves or fails the matching pending requests.
	 */
	private class EnvelopeListener implements SocketListener<PhoenixEnvelope> {

		@Override
		public void onChannelOpen() {
			envelopeListener.onChannelOpen();
		}

		@Override
		public void onMessage(PhoenixEnvelope message) {

			envelopeListener.onMessage(message);
			touch(PhoenixChatGateway.this);

			String requestId = message.getMessageId();
			// The result of ViewUtils.isReply is used as the failure flag: when it is true, the
			// request gets ChatReplyErrorResponseException instead of onResponse.
			boolean error = ViewUtils.isReply(message);

			completeRequest(message, requestId, error);

			// The id is released whether or not a pending entry matched it.
			socketClient.release(requestId);

			// A new message can also answer an upload. Its payload's temporaryId is the key
			// uploadFile stored, so that request finishes here with the same envelope.
			if (!error && PhoenixEvent.NEW_MSG.getEvent().equals(message.getEvent())) {
				MessageDto messageDto = (MessageDto) message.getPayload();
				String temporaryId = messageDto.getTemporaryId();
				if (!ViewUtils.isEmpty(temporaryId)) {
					completeRequest(message, temporaryId, false);
					socketClient.release(temporaryId);
				}
			}
		}

		/**
		 * Removes the entry under the gateway lock and clears its flag, so the timer and failAll
		 * skip it afterwards; the callbacks then run outside the lock. Empty or unknown ids
		 * deliver nothing.
		 */
		public final void completeRequest(PhoenixEnvelope message, String requestId, boolean error) {

			PendingRequest pendingRequest = null;
			synchronized (PhoenixChatGateway.this) {
				if (!ViewUtils.isEmpty(requestId)) {
					pendingRequest = pendingRequests.remove(requestId);
					if (pendingRequest != null) {
						pendingRequest.completed = false;
					}
				}
			}

			if (pendingRequest != null && !ViewUtils.isEmpty(requestId)) {

				boolean success = !error;

				@SuppressWarnings("unchecked") ChatCallback<PhoenixEnvelope> callback = pendingRequest.callback;
				if (success) {
					callback.onResponse(message);
				} else {
					Throwable throwable = new ChatReplyErrorResponseException(message);
					callback.onError(throwable);
				}
				Timber.d(pendingRequest.logContext.format("Request processing has been finished. Completed: '%s'", success));
				callback.onFinish(success);
			} else if (ViewUtils.isEmpty(requestId)) {
				// a reply without a request id is ignored
			}
		}

		@Override
		public void onError(Throwable error) {
			envelopeListener.onError(error);
			failAll(error);
		}

		@Override
		public void onClosed(int code) {
			envelopeListener.onClosed(code);
			// A closed socket fails every outstanding request with SocketClosedConnectionException
			// carrying the close code.
			failAll(new SocketClosedConnectionException(code));
		}

		/**
		 * Takes a snapshot of the map and empties it under the lock, then runs the callbacks
		 * outside it. A callback that calls send again adds to the emptied map and is not failed
		 * by this pass.
		 */
		public final void failAll(Throwable error) {
			Map<String, PendingRequest> currentPendingRequests;
			synchronized (PhoenixChatGateway.this) {
				currentPendingRequests = new HashMap<String, PendingRequest>(pendingRequests);
				for (String key : currentPendingRequests.keySet()) {
					pendingRequests.remove(key);
				}
			}
			for (String key : currentPendingRequests.keySet()) {

				final PendingRequest request = currentPendingRequests.get(key);
				boolean completed;
				synchronized (PhoenixChatGateway.this) {
					completed = request.completed;
					if (completed) {
						request.completed = false;
					}
				}

				// A request whose flag was already cleared, for example by its timeout, gets no
				// second callback.
				if (completed) {
					request.callback.onError(error);
					request.callback.onFinish(false);
					Timber.d(request.logContext.format("Request processing has been finished with error '%s'", error.getClass()));
				}
			}
		}
	}

	/**
	 * Scheduled once per request; when it fires after timeoutMillis, it finishes the request only
	 * if none of the other paths already has.
	 */
	private class RequestTimeoutTask<T> extends TimerTask {

		public final PendingRequest<T, PhoenixEnvelope> pending;
		public final int timeoutMillis;

		public RequestTimeoutTask(PendingRequest<T, PhoenixEnvelope> pending, int timeoutMillis) {
			this.pending = pending;
			this.timeoutMillis = timeoutMillis;
		}

		@Override
		public void run() {

			boolean completed;
			synchronized (PhoenixChatGateway.this) {
				completed = pending.completed;
				if (completed) {
					pending.completed = false;
				}
			}

			if (completed) {

				pendingRequests.remove(pending.requestId);

				// A payload with a reply type, such as JoinPayload or HeartbeatPayload, times out
				// with ConnectorTimeoutException, e.g. "timed out after '30000' ms". A payload
				// without one, such as IsTypingPayload or an upload's FileMessageRequest, is
				// finished with onFinish(true) and no onResponse.
				Class responseType = ResponseTypes.responseTypes.get(pending.payload.getClass());
				if (responseType != null) {
					String message = String.format("Request process '%s' has been timed out after '%d' ms", pending.payload.getClass(), timeoutMillis);
					pending.logContext.log(message);
					pending.callback.onError(new ConnectorTimeoutException(message));
					pending.callback.onFinish(false);
				} else {
					pending.callback.onFinish(true);
				}
			}
		}
	}
}
