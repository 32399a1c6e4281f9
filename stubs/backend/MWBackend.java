/**
 * Replacement for the app's HTTP backend (the server behind IMWApi and IIMGApi, which can't be had):
 * a small HTTP server on 127.0.0.1 that answers the paths the app calls, written from the app's
 * callers. Its data is a Store loaded from seed.json at start; every answer is computed from the
 * store and the request (paging, filters, writes that change the store), in the envelope that
 * GsonXHResponseBodyConverter and Result read. The app reaches it by setting
 * com.xh.basic.Config.APP_MAIN_HOST / APP_IMG_HOST to {@link #url()}.
 *
 * In-process: {@code MWBackend b = MWBackend.start(0); ... b.stop();}. Alone:
 * {@code mvn -B -q compile exec:java -Dexec.mainClass=backend.MWBackend -Dexec.args=8080}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class MWBackend {

    /** Answers one path: returns the reply's data, or throws Fail for a failed reply. */
    public interface Route {
        JsonElement answer(Request request, Store store);
    }

    /** Answers one path with a body of its own instead of the JSON envelope (a stand-in SDK's data). */
    public interface RawRoute {
        Raw answer(Request request, Store store);
    }

    /** A reply body and its content type. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A failed reply: success false with this code and msg. Code -1 asks the user to log in again. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** the seed data's image URLs start with this; replies put the server's own address there */
    static final String HOST = "${host}";

    /** the areas whose paths and seed data have files of their own (RoutesCourse, seed-course.json, ...) */
    private static final String[] AREAS = {"home", "course", "download", "live", "login", "user", "pay", "offline",
            "shortvideo", "vip", "cookbook", "info"};

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, RawRoute> rawRoutes = new LinkedHashMap<>();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** each request's method and target (path and query) as it arrived, as a server's access log keeps them */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    private MWBackend(int port) throws IOException {
        store = Store.seed("seed.json", AREAS);
        Routes.addTo(this);
        for (String area : AREAS) {
            // each area's paths: a class RoutesAREA with static addTo(MWBackend), where there is one
            try {
                Class.forName("backend.Routes" + Character.toUpperCase(area.charAt(0)) + area.substring(1))
                        .getDeclaredMethod("addTo", MWBackend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // no paths of that area yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // One request at a time, so the routes change the store without locking.
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a fresh store from seed.json. */
    public static MWBackend start(int port) throws IOException {
        return new MWBackend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for Config.APP_MAIN_HOST and APP_IMG_HOST */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** A table of the store as the app would see its rows (for a run or a test to look at). */
    public JsonElement rows(String table) {
        return Store.visible(store.table(table));
    }

    /** The access log: "METHOD target" of each request so far, in order. */
    public List<String> requested() {
        return requested;
    }

    /** A seed or registered user as the backend sends it. */
    public String user(int id) {
        return GSON.toJson(Store.visible(store.find("users", "id", id))).replace(HOST, url());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds a path to the route table (leading slash or not, as the app's relative paths). */
    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path : "/" + path, route);
    }

    /** The route an earlier area added for path (a later area hands it what it doesn't answer), or one that refuses. */
    Route registered(String path) {
        Route route = routes.get(path);
        return route != null ? route : (r, s) -> {
            throw new Fail(1, "没有这个接口");
        };
    }

    /** Adds a path answered with a body of its own; a Fail answers 404 with its message. */
    public void rawRoute(String path, RawRoute route) {
        rawRoutes.put(path.startsWith("/") ? path : "/" + path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            requested.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Request request = new Request(exchange);
            if (request.path.startsWith("/images/")) {
                image(exchange, request.path);
                return;
            }
            if (request.path.equals("/goswf") && "POST".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "text/plain; charset=UTF-8", upload(request).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // a raw path with its last segment as a parameter is registered as ".../{id}"
            RawRoute raw = rawRoutes.getOrDefault(request.path, rawRoutes.get(request.path.replaceAll("/[^/]*$", "/{id}")));
            if (raw != null) {
                try {
                    Raw answer = raw.answer(request, store);
                    send(exchange, 200, answer.type, answer.body);
                } catch (Fail fail) {
                    send(exchange, 404, "text/plain; charset=UTF-8", fail.getMessage().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Route route = routes.get(request.path);
            if (route == null && request.path.lastIndexOf('/') > 0) {
                // a path with its last segment as a parameter is registered as ".../{id}"
                route = routes.get(request.path.substring(0, request.path.lastIndexOf('/')) + "/{id}");
            }
            if (route == null && request.path.split("/").length > 3) {
                // and one with its last two segments as parameters as ".../{parentId}/{id}"
                route = routes.get(request.path.replaceAll("/[^/]*/[^/]*$", "") + "/{parentId}/{id}");
            }
            if (route == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = route.answer(request, store);
                reply.addProperty("success", true);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "成功");
                reply.add("data", Store.visible(data));
            } catch (Fail fail) {
                reply.addProperty("success", false);
                reply.addProperty("code", fail.code);
                reply.addProperty("msg", fail.getMessage());
                reply.add("data", null);
            }
            String json = GSON.toJson(reply).replace(HOST, request.base);
            send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * IIMGApi POST /goswf: stores the "fileupload" part under the folder named by "param" and
     * answers, as plain text, the URL it is served from.
     */
    private String upload(Request request) {
        byte[] file = request.parts.get("fileupload");
        if (file == null || file.length == 0) {
            return "";
        }
        String folder = request.text("param") != null ? request.text("param").replaceAll("[^A-Za-z0-9_-]", "") : "upload";
        String name = request.fileNames.get("fileupload");
        name = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/images/" + folder + "/" + (store.files.size() + 1) + "_" + name;
        store.files.put(path, file);
        return request.base + path;
    }

    /** Serves an uploaded file, or for a seed image a plain solid-colour placeholder PNG. */
    private void image(HttpExchange exchange, String path) throws IOException {
        byte[] file = store.files.get(path);
        if (file != null) {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
        } else if (path.startsWith("/images/seed/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MWBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement at " + backend.url() + " (Ctrl-C stops it)");
    }
}
