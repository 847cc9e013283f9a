package com.jaltevo.locationmonitor;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Link to the relay server: plain text lines over one TCP connection to the host and port of the
 * server_host and server_port strings. Writes run on one worker thread; a reader thread hands each
 * server message to the tracker that created this communicator, on the main thread.
 */
public class Communicator implements Runnable {

	/**
	 * Read once when the communicator is built, so the tracker must already be in AppState by
	 * then; a later tracker there is not seen here.
	 */
	private final LocationTracker tracker = AppState.monitorService;
	/**
	 * A single thread runs connect, every write and close, so lines leave in the order they were
	 * sent and never before the login line.
	 */
	private final ExecutorService network = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private int savedUid;
	private long deviceUid;
	private Socket socket;
	private BufferedReader reader;
	private PrintWriter writer;

	/**
	 * A saved uid of 0 asks the server for a new id.
	 */
	public void setID(int savedUid, long deviceUid) {
		this.savedUid = savedUid;
		this.deviceUid = deviceUid;
	}

	/**
	 * Connects and logs in; false when the server can't be reached. The id that the server gives
	 * comes back through the reader thread.
	 */
	public boolean start() {
		try {
			// get() blocks the caller until connect and login finish; connect gives up after 5000
			// ms.
			return network.submit(new Callable<Boolean>() {
				@Override
				public Boolean call() throws IOException {
					String host = tracker.service.getString(R.string.server_host);
					int port = Integer.parseInt(tracker.service.getString(R.string.server_port));
					socket = new Socket();
					socket.connect(new InetSocketAddress(host, port), 5000);
					reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					// Autoflush, so each println goes out at once instead of waiting in a buffer.
					writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
					// A saved uid of 0 is sent as "LOGIN 0 <deviceUid>", which asks for a new id.
					writer.println("LOGIN " + savedUid + " " + deviceUid);
					// The reader starts only after reader and writer exist and the login line is
					// written.
					new Thread(Communicator.this).start();
					return true;
				}
			}).get();
		} catch (Exception e) {
			// Once the executor is shut down, send() returns false, so nothing more is queued
			// after a failed start.
			network.shutdown();
			return false;
		}
	}

	public void stop() {
		network.execute(new Runnable() {
			@Override
			public void run() {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		// Lines queued before this call still run, then the close; later sends return false.
		network.shutdown();
	}

	public void sendPos(double lat, double lng, float speed, float direction) {
		send("POS " + lat + " " + lng + " " + speed + " " + direction);
	}

	public boolean sendAuth(int uid) {
		return send("AUTH " + uid);
	}

	public void sendSub(int uid) {
		send("SUB " + uid);
	}

	public void sendUnSub(int uid) {
		send("UNSUB " + uid);
	}

	public void sendCmdLocStop(int uid) {
		send("LOCSTOP " + uid);
	}

	/**
	 * True means the line was queued, not that it reached the server.
	 */
	private boolean send(final String line) {
		if( network.isShutdown() )
			return false;
		network.execute(new Runnable() {
			@Override
			public void run() {
				writer.println(line);
			}
		});
		return true;
	}

	@Override
	public void run() {
		try {
			String line;
			while( (line = reader.readLine()) != null ) {
				// Fields are split on single spaces after trimming.
				final String[] f = line.trim().split(" ");
				// Handled on the main thread, one message at a time, in the order the lines
				// arrived.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handle(f);
					}
				});
			}
		} catch (IOException e) {
			// closed by stop(), or the server went away
		}
	}

	private void handle(String[] f) {
		// Unknown message types fall through and are ignored.
		switch( f[0] ) {
		case "ID":
			AppUtils.saveUid(tracker.service, Integer.parseInt(f[1]));
			break;
		case "AUTH":
			tracker.handleAuthRequest(Integer.parseInt(f[1]));
			break;
		case "SUBRESP":
			tracker.handleSubResponse(Integer.parseInt(f[1]));
			break;
		case "UNSUBRESP":
			tracker.handleUnsubResponse(Integer.parseInt(f[1]));
			break;
		case "POS":
			// POS fields: sender uid, latitude, longitude, speed, direction, then an int.
			tracker.broadcastPosition(Integer.parseInt(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]),
					Float.parseFloat(f[4]), Float.parseFloat(f[5]), Integer.parseInt(f[6]));
			break;
		case "LOCSTART":
			// Someone subscribed: locate now and then on every alarm.
			tracker.startAlarm();
			tracker.resetAlarm();
			break;
		case "LOCSTOP":
			tracker.stopAlarm();
			break;
		}
	}
}
