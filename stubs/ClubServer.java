/*
 * Stand-in for the club's server, which can't be had here. It serves the club's data document
 * from club-data.json beside it (invented, fictional content), placeholder images from img/, and
 * takes the fans' man-of-the-match votes, tallying them into the document's vote results.
 *
 * Run from the project's folder: java stubs/ClubServer.java [port]   (18080 by default)
 *
 *   GET  /data        the document; "$SERVER" in it becomes this server's address, "$KICKOFF" a
 *                     kickoff two days ahead (MM/dd/yyyy HH:mm, UTC), and "votes" lists the home
 *                     players in the game, most points first
 *   POST /vote        body points=<3, 2 or 1>&player=<home player id>
 *   GET  /img/<name>  a file from stubs/img
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ClubServer {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Map<String, Object> data = (Map<String, Object>) new Parser(
                new String(Files.readAllBytes(Paths.get("stubs/club-data.json")), StandardCharsets.UTF_8)).value();
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((Map<String, Object>) data.get("game")).put("time",
                day.format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)) + " 19:45");
        List<Map<String, Object>> players = new ArrayList<>();
        for (Object player : (List<Object>) data.get("homeSquad")) {
            if (Boolean.TRUE.equals(((Map<String, Object>) player).get("inGame"))) {
                players.add((Map<String, Object>) player);
            }
        }
        Map<Object, Long> points = new HashMap<>();

        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/data", exchange -> {
            String document;
            synchronized (points) {
                List<Map<String, Object>> ranked = new ArrayList<>(players);
                ranked.sort((a, b) -> Long.compare(points.getOrDefault(b.get("id"), 0L), points.getOrDefault(a.get("id"), 0L)));
                List<Object> votes = new ArrayList<>();
                for (Map<String, Object> player : ranked) {
                    Map<String, Object> vote = new LinkedHashMap<>();
                    vote.put("id", player.get("id"));
                    vote.put("img", player.get("img"));
                    vote.put("firstName", player.get("firstName"));
                    vote.put("lastName", player.get("lastName"));
                    vote.put("number", player.get("number"));
                    vote.put("amount", points.getOrDefault(player.get("id"), 0L));
                    votes.add(vote);
                }
                data.put("votes", votes);
                document = write(data);
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    document.replace("$SERVER", "http://" + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/vote", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            try {
                long weight = Long.parseLong(form.get("points"));
                Long player = Long.valueOf(form.get("player"));
                if (weight < 1 || weight > 3 || players.stream().noneMatch(p -> player.equals(p.get("id")))) {
                    throw new IllegalArgumentException();
                }
                synchronized (points) {
                    points.merge(player, weight, Long::sum);
                }
                send(exchange, 204, null, null);
            } catch (IllegalArgumentException | NullPointerException e) {
                send(exchange, 400, "text/plain", "points must be 1 to 3, player a home player in the game".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/img/", exchange -> {
            Path file = Paths.get("stubs/img", new File(exchange.getRequestURI().getPath()).getName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, null, null);
            }
        });
        server.start();
        System.out.println("Club server on http://localhost:" + port + "/");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** JSON text of maps, lists, strings, numbers, booleans and null. */
    @SuppressWarnings("unchecked")
    static String write(Object value) {
        StringBuilder text = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                text.append(text.length() == 0 ? "{" : ",").append(write(entry.getKey())).append(':').append(write(entry.getValue()));
            }
            return text.length() == 0 ? "{}" : text.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                text.append(text.length() == 0 ? "[" : ",\n").append(write(item));
            }
            return text.length() == 0 ? "[]" : text.append(']').toString();
        }
        if (value instanceof String) {
            text.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    text.append('\\').append(c);
                } else if (c < ' ') {
                    text.append(String.format("\\u%04x", (int) c));
                } else {
                    text.append(c);
                }
            }
            return text.append('"').toString();
        }
        return String.valueOf(value);
    }

    /** Reads JSON text: objects as maps, arrays as lists, whole numbers as Long. */
    static class Parser {
        final String text;
        int at;

        Parser(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                for (at++; !closes('}'); ) {
                    String key = (String) value();
                    skipSpace();
                    at++; // ':'
                    map.put(key, value());
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                for (at++; !closes(']'); ) {
                    list.add(value());
                }
                return list;
            }
            if (c == '"') {
                StringBuilder string = new StringBuilder();
                for (at++; (c = text.charAt(at++)) != '"'; ) {
                    if (c == '\\') {
                        c = text.charAt(at++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                            at += 4;
                        } else if ("nrtbf".indexOf(c) >= 0) {
                            c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
                        }
                    }
                    string.append(c);
                }
                return string.toString();
            }
            int start = at;
            while (at < text.length() && ",:]} \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default: return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : Double.valueOf(word);
            }
        }

        /** Steps past a comma; then true, stepping past it, when the closing bracket is next. */
        boolean closes(char bracket) {
            skipSpace();
            if (text.charAt(at) == ',') {
                at++;
                skipSpace();
            }
            if (text.charAt(at) == bracket) {
                at++;
                return true;
            }
            return false;
        }

        void skipSpace() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
