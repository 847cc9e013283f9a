/*
 * Stand-in for the app's relay server, which can't be had: a small working replacement that
 * listens on a TCP port of this machine and speaks Communicator's plain text lines.
 * Phone to server: LOGIN uid deviceUid, AUTH id, SUB id, UNSUB id, POS lat lng speed direction,
 * LOCSTOP id. Server to phone: ID uid, AUTH fromId, SUBRESP id, UNSUBRESP id,
 * POS id lat lng speed direction time, LOCSTART, LOCSTOP.
 * Start: java -cp target/classes relay.RelayServer [port]
 */
package relay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RelayServer implements Runnable {
	private final ServerSocket serverSocket;
	private final Map<Integer, Peer> online = new HashMap<Integer, Peer>();
	private final Set<Integer> usedIds = new HashSet<Integer>();
	/** For each id, the ids that it authorized to locate it. */
	private final Map<Integer, Set<Integer>> authorized = new HashMap<Integer, Set<Integer>>();
	/** For each id, the ids subscribed to its position. */
	private final Map<Integer, Set<Integer>> subscribers = new HashMap<Integer, Set<Integer>>();
	private int nextId = 10000;

	public RelayServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7100;
		RelayServer server = new RelayServer(port);
		System.out.println("relay server listening on port " + port);
		server.run();
	}

	@Override
	public void run() {
		try {
			while (true)
				new Thread(new Peer(serverSocket.accept())).start();
		} catch (IOException e) {
			// closed
		}
	}

	private synchronized void handle(Peer from, String[] f) {
		if (f[0].equals("POS")) {
			long time = System.currentTimeMillis() / 1000;
			for (int subscriber : idsOf(subscribers, from.id))
				sendTo(subscriber, "POS " + from.id + " " + f[1] + " " + f[2] + " " + f[3] + " " + f[4] + " " + time);
			return;
		}
		int id = Integer.parseInt(f[1]);
		switch (f[0]) {
		case "LOGIN":
			if (id == 0) {
				while (usedIds.contains(nextId))
					nextId++;
				id = nextId;
			}
			usedIds.add(id);
			from.id = id;
			online.put(id, from);
			from.out.println("ID " + id);
			break;
		case "AUTH":
			idsOf(authorized, from.id).add(id);
			sendTo(id, "AUTH " + from.id);
			break;
		case "SUB":
			if (idsOf(authorized, id).contains(from.id)) {
				idsOf(subscribers, id).add(from.id);
				from.out.println("SUBRESP " + id);
				sendTo(id, "LOCSTART");
			}
			break;
		case "UNSUB":
			idsOf(subscribers, id).remove(from.id);
			from.out.println("UNSUBRESP " + id);
			break;
		case "LOCSTOP":
			sendTo(id, "LOCSTOP");
			break;
		}
	}

	private static Set<Integer> idsOf(Map<Integer, Set<Integer>> map, int id) {
		Set<Integer> ids = map.get(id);
		if (ids == null) {
			ids = new HashSet<Integer>();
			map.put(id, ids);
		}
		return ids;
	}

	/** A message for an id that isn't connected is dropped. */
	private void sendTo(int id, String line) {
		Peer peer = online.get(id);
		if (peer != null)
			peer.out.println(line);
	}

	private class Peer implements Runnable {
		final Socket socket;
		final PrintWriter out;
		int id = 0;

		Peer(Socket socket) throws IOException {
			this.socket = socket;
			out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
		}

		@Override
		public void run() {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null)
					handle(this, line.trim().split(" "));
			} catch (IOException e) {
				// the phone went away
			} finally {
				synchronized (RelayServer.this) {
					if (online.get(id) == this)
						online.remove(id);
				}
			}
		}
	}
}
