/*
 * Part of the stand-ins for the inventory framework (not available): its inventory query service,
 * a small HTTP server on the loopback address that answers from the inventory file. Starting it
 * points the setting "invplugin.query.url" at it.
 */
package com.huawei.nce.anly.inv.cbb.host;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves POST /perfinv/inventory (rows of an "ANLY" type, keyed by commonuuid, a page at a time)
 * and POST /perfinv/link (rows of a "LINK" type). A request it cannot read gets status 400.
 */
public final class InventoryQueryServer {
    private static final Logger LOG = LoggerFactory.getLogger(InventoryQueryServer.class);

    private static final int DEFAULT_PAGE_SIZE = 1000;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;

    private InventoryQueryServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts the service on a free loopback port and points the address setting at it.
     *
     * @return the running service
     * @throws IOException when no port can be bound
     */
    public static InventoryQueryServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/perfinv/inventory", exchange -> answer(exchange, false));
        server.createContext("/perfinv/link", exchange -> answer(exchange, true));
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/perfinv";
        System.setProperty(PerfInvQueryReqBody.URL_PROPERTY, url);
        LOG.info("inventory query service listens at {}", url);
        return new InventoryQueryServer(server);
    }

    /**
     * Stops the service.
     */
    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, boolean link) throws IOException {
        int status = 200;
        byte[] body;
        try {
            Map<String, Object> request = MAPPER.readValue(exchange.getRequestBody(), Map.class);
            body = MAPPER.writeValueAsBytes(link ? queryLink(request) : queryInventory(request));
        } catch (IOException | RuntimeException e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> filterOf(Map<String, Object> request) {
        Map<String, Object> filter = new HashMap<>();
        for (Map<String, Object> body : (List<Map<String, Object>>) request.get("filters")) {
            if (!"in".equals(body.get("operator"))) {
                throw new IllegalArgumentException("unknown operator " + body.get("operator"));
            }
            filter.put((String) body.get("property"), body.get("values"));
        }
        return filter;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> queryInventory(Map<String, Object> request) {
        List<Map<String, Object>> rows = InventoryStore.current().query("ANLY", (String) request.get("resType"),
                null, filterOf(request));
        Collection<String> fields = (Collection<String>) request.get("fields");
        int pageSize = request.get("pageSize") == null ? DEFAULT_PAGE_SIZE : (Integer) request.get("pageSize");
        int pageNo = request.get("pageNo") == null ? 1 : (Integer) request.get("pageNo");
        int from = Math.min((pageNo - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        Map<String, Object> invdata = new LinkedHashMap<>();
        for (Map<String, Object> row : rows.subList(from, to)) {
            Map<String, Object> cut = new LinkedHashMap<>(row);
            cut.keySet().retainAll(fields);
            invdata.put(String.valueOf(row.get("commonuuid")), cut);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("invdata", invdata);
        response.put("mark", to < rows.size() ? "page_" + (pageNo + 1) : "");
        response.put("pageSize", pageSize);
        return response;
    }

    private static Map<String, Object> queryLink(Map<String, Object> request) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> rows = InventoryStore.current().query("LINK", (String) request.get("resType"),
                (Collection<String>) request.get("fields"), filterOf(request));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("relData", rows);
        return response;
    }
}
