package standin.msgcenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.BaseStruct;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.GatewayHeartbeatReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.GatewayHeartbeatRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.MsgPushSliceReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.MsgPushSliceRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterAccessReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterAccessRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterOnlineReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterOnlineRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.UnregisterAccessReq;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the IPTV message centre that the service SDK's SignOut talks to over UDP: one socket
 * on 127.0.0.1 is both the message server (register-access: names itself as register server and
 * hands out a key) and the register server (register-online with that key, heartbeats, pushes in
 * slices, acks, unregister). Heartbeat interval and failure threshold come from msgcenter.json.
 * It uses the framework's own message classes for the wire.
 */
public class MsgCenterServer {
	/** Heartbeat interval (s) and failure threshold sent on register-online; a test may change them. */
	public final JsonObject data = JsonParser.parseReader(new InputStreamReader(
			MsgCenterServer.class.getResourceAsStream("msgcenter.json"), StandardCharsets.UTF_8)).getAsJsonObject();
	/** The user ids of the register-access requests, in order. */
	public final List<String> accesses = new CopyOnWriteArrayList<>();
	/** The client ports the heartbeats came from, in order. */
	public final List<Integer> heartbeatPorts = new CopyOnWriteArrayList<>();
	/** Transaction id of each pushed slice acknowledged, with the ack's result. */
	public final Map<String, String> acks = new ConcurrentHashMap<>();
	/** The device ids that unregistered. */
	public final List<String> unregistered = new CopyOnWriteArrayList<>();
	/** While true, heartbeats are answered with result "1". */
	public volatile boolean refuseHeartbeats;

	private final DatagramSocket socket;
	private final Map<String, Long> keys = new ConcurrentHashMap<>();
	private final Map<String, Boolean> online = new ConcurrentHashMap<>();
	private final Random random = new Random();
	private volatile SocketAddress client;
	private int msgID;

	public static MsgCenterServer start() throws IOException {
		return new MsgCenterServer();
	}

	private MsgCenterServer() throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		Thread t = new Thread(this::serve, "MsgCenterServer");
		t.setDaemon(true);
		t.start();
	}

	/** host:port, as the portal property MsgPush_System_Domain gives it. */
	public String address() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	public void stop() {
		socket.close();
	}

	/** Pushes a message in that many slices to the client last heard from; the slices' transaction ids. */
	public synchronized List<String> push(String json, int slices) throws IOException {
		msgID++;
		List<String> ids = new ArrayList<>();
		int size = (json.length() + slices - 1) / slices;
		for (int i = 0; i < slices; i++) {
			MsgPushSliceReq slice = new MsgPushSliceReq();
			slice.setTransactionID(UUID.randomUUID().toString());
			slice.setMsgID(msgID);
			slice.setSliceNum(slices);
			slice.setCurrentIdx(i);
			slice.setMsgContent(json.substring(Math.min(json.length(), i * size), Math.min(json.length(), (i + 1) * size)));
			send(slice, client);
			ids.add(slice.getTransactionID());
		}
		return ids;
	}

	private void serve() {
		byte[] buf = new byte[64 * 1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				socket.receive(packet);
				answer(ByteBuffer.wrap(Arrays.copyOf(packet.getData(), packet.getLength())), packet.getSocketAddress());
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void answer(ByteBuffer in, SocketAddress from) throws IOException {
		RegisterAccessReq access = RegisterAccessReq.parsePackage(in);
		RegisterOnlineReq register = RegisterOnlineReq.parsePackage(in);
		GatewayHeartbeatReq heartbeat = GatewayHeartbeatReq.parsePackage(in);
		MsgPushSliceRsp ack = MsgPushSliceRsp.parsePackage(in);
		UnregisterAccessReq unregister = UnregisterAccessReq.parsePackage(in);
		if (access != null) {
			accesses.add(access.getUserID());
			long key = random.nextLong();
			keys.put(access.getDeviceID(), key);
			RegisterAccessRsp rsp = new RegisterAccessRsp();
			rsp.setResult("0");
			rsp.setRegSvrIP("127.0.0.1");
			rsp.setRegSvrPort(socket.getLocalPort());
			rsp.setDKey(key);
			send(rsp, from);
		} else if (register != null) {
			RegisterOnlineRsp rsp = new RegisterOnlineRsp();
			Long key = keys.get(register.getDeviceID());
			if (key != null && key == register.getDKey() && !register.getUserToken().isEmpty()) {
				online.put(register.getDeviceID(), true);
				client = from;
				rsp.setResult("0");
				rsp.setHeatTimer(data.get("heatTimer").getAsShort());
				rsp.setTimeOutTimer(data.get("timeOutTimer").getAsShort());
			} else {
				rsp.setResult("1");
				rsp.setDescription("access first");
			}
			send(rsp, from);
		} else if (heartbeat != null) {
			heartbeatPorts.add(((InetSocketAddress) from).getPort());
			client = from;
			GatewayHeartbeatRsp rsp = new GatewayHeartbeatRsp();
			boolean ok = !refuseHeartbeats && online.containsKey(heartbeat.getDeviceID());
			rsp.setResult(ok ? "0" : "1");
			rsp.setDescription(ok ? "" : "not online");
			send(rsp, from);
		} else if (ack != null) {
			acks.put(ack.getTransactionID(), ack.getResult());
		} else if (unregister != null) {
			online.remove(unregister.getDeviceID());
			unregistered.add(unregister.getDeviceID());
		}
	}

	private void send(BaseStruct message, SocketAddress to) throws IOException {
		byte[] bytes = message.toStruct().array();
		socket.send(new DatagramPacket(bytes, bytes.length, to));
	}
}
