package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.backend.State.Account;

/**
 * The device-link WebSocket of the stand-in backend (auth/socket/DeviceLinkSocket): a device asks
 * for a code ("key-request"), a signed-in phone enters it (AccountApi.verifyDevice, or a test's
 * {@link StandInBackend#approveDeviceLink}), and the device gets its tokens ("key-validation").
 * Codes live five minutes; an expired code is answered with a failed validation, after which the
 * device asks for a new one. The WebSocket handshake and frames (RFC 6455, text frames only) are
 * written out here, as the JDK's HTTP server does not hand over its connections.
 */
final class DeviceLinkServer {
    static final String PATH = "/v1/public/authentication/device-link";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Duration CODE_LIFE = Duration.ofMinutes(5);

    private final StandInBackend server;
    private final ServerSocket socket;
    private final ScheduledExecutorService timer;
    private final SecureRandom random = new SecureRandom();
    /** Codes shown by connected devices. */
    private final Map<String, Link> links = new HashMap<>();

    private static final class Link {
        Connection connection;
        JsonObject device;
        Instant issued;
    }

    private final class Connection {
        final Socket socket;
        final OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xFF);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) {
                    frame.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        void sendText(JsonObject message) {
            try {
                send(1, message.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    DeviceLinkServer(StandInBackend server, InetAddress address) throws IOException {
        this.server = server;
        this.socket = new ServerSocket(0, 50, address);
        this.timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in-device-link-timer");
            t.setDaemon(true);
            return t;
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "stand-in-device-link");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in-device-link-accept");
        accept.setDaemon(true);
        accept.start();
        timer.scheduleAtFixedRate(this::expire, 10, 10, TimeUnit.SECONDS);
    }

    void stop() {
        timer.shutdownNow();
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (server.state) {
            links.values().forEach(l -> l.connection.close());
            links.clear();
        }
    }

    /** Signs the device that shows the code in to the account; returns the device, or null for an unknown code. */
    JsonObject approve(Account account, String code) {
        Link link = code == null ? null : links.remove(code.trim());
        if (link == null) {
            return null;
        }
        JsonObject token = AuthRoutes.signIn(server, account, link.device, null);
        link.connection.sendText(J.o("name", "key-validation", "data", J.o("success", true, "token", token)));
        return J.o("deviceId", J.str(link.device, "deviceId"), "name", J.str(link.device, "name"),
                "type", J.str(link.device, "type"), "os", J.str(link.device, "os"), "osVersion", J.str(link.device, "osVersion"),
                "model", J.str(link.device, "model"));
    }

    private void expire() {
        synchronized (server.state) {
            Iterator<Map.Entry<String, Link>> it = links.entrySet().iterator();
            while (it.hasNext()) {
                Link link = it.next().getValue();
                if (link.issued.plus(CODE_LIFE).isBefore(Instant.now())) {
                    it.remove();
                    link.connection.sendText(J.o("name", "key-validation", "data", J.o("success", false)));
                }
            }
        }
    }

    private void serve(Socket client) {
        Connection c = null;
        try {
            InputStream in = client.getInputStream();
            String request = readHead(in);
            String[] lines = request.split("\r\n");
            String[] first = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            OutputStream out = client.getOutputStream();
            String path = first.length > 1 ? first[1].split("\\?")[0] : "";
            if (!PATH.equals(path) || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            c = new Connection(client);
            DataInputStream data = new DataInputStream(in);
            while (true) {
                int b0 = data.readUnsignedByte();
                int b1 = data.readUnsignedByte();
                // Only the opcode bits are read and the FIN bit is never checked, so a fragmented
                // message's continuation frames (opcode 0) match none of the cases below and are
                // dropped, whereas RFC 6455 joins them to the first frame's payload.
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = data.readUnsignedShort();
                } else if (length == 127) {
                    length = data.readLong();
                }
                byte[] mask = new byte[4];
                // A client frame without the mask bit is accepted and read as it is, whereas RFC
                // 6455 has the server close the connection when a client frame is unmasked.
                if ((b1 & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    c.send(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    break;
                } else if (opcode == 9) {
                    c.send(10, payload);
                } else if (opcode == 1) {
                    onText(c, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (EOFException e) {
            // the device went away
        } catch (IOException | RuntimeException e) {
            // a broken connection ends this device's link
        } finally {
            if (c != null) {
                Connection gone = c;
                synchronized (server.state) {
                    links.values().removeIf(l -> l.connection == gone);
                }
            }
            try {
                client.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void onText(Connection c, String text) {
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!"key-request".equals(J.str(message, "name"))) {
            return;
        }
        JsonObject device = J.obj(J.obj(message, "data"), "device");
        synchronized (server.state) {
            links.values().removeIf(l -> l.connection == c);
            String code;
            do {
                code = String.format("%06d", random.nextInt(1_000_000));
            } while (links.containsKey(code));
            Link link = new Link();
            link.connection = c;
            link.device = device == null ? new JsonObject() : device;
            link.issued = Instant.now();
            links.put(code, link);
            c.sendText(J.o("name", "key-request", "data", J.o("code", code)));
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        byte[] end = {'\r', '\n', '\r', '\n'};
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            head.write(b);
            matched = b == end[matched] ? matched + 1 : (b == '\r' ? 1 : 0);
            if (head.size() > 16384) {
                throw new IOException("request head too long");
            }
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static String accept(String key) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            return Base64.getEncoder().encodeToString(sha1.digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
