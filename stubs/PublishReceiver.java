// Stand-in for the service that receives maquette notifications (post.publish.api.url).
// That service is not part of this project: this receiver listens on localhost, accepts each
// POSTed MaquetteNotificationDto as JSON, prints its notification id, date and maquette code, and
// answers 204. Run with the JDK alone: java stubs/PublishReceiver.java [port]   (default 8099)

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishReceiver {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                // Field order of MaquetteNotificationDto: id, dateEnvoi, then the maquette, whose code
                // is the first "code" of the body.
                System.out.printf("notification id=%s date=%s maquette=%s%n",
                        field(body, "\"id\"\\s*:\\s*(-?\\d+)"),
                        field(body, "\"dateEnvoi\"\\s*:\\s*(\"[^\"]*\"|-?\\d+)"),
                        field(body, "\"code\"\\s*:\\s*\"([^\"]*)\""));
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("PublishReceiver listening on http://localhost:" + port + "/");
    }

    private static String field(String json, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(json);
        return matcher.find() ? matcher.group(1) : "?";
    }
}
